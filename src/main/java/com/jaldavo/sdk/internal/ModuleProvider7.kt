package com.jaldavo.sdk.internal

import app.rewards2.ProductRewardModule

/**
 * Maps a ProductRewardModule to a DialogListener5; implementations decide about instance reuse.
 */
internal interface ModuleProvider7 {

    fun createModule(module: ProductRewardModule): DialogListener5
}

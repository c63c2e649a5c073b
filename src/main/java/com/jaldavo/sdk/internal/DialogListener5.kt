package com.jaldavo.sdk.internal

/**
 * Implementations receive the ProductRewardFragment to handle.
 */
interface DialogListener5 {
    fun handleDialog(dialog: ProductRewardFragment)
}

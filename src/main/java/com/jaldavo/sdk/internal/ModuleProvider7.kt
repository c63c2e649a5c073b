package com.jaldavo.sdk.internal

/**
 * Maps a ModuleContext to a DialogListener5; implementations decide about instance reuse.
 */
internal interface ModuleProvider7 {

    fun createModule(module: ModuleContext): DialogListener5
}

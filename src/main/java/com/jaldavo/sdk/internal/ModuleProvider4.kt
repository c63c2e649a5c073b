package com.jaldavo.sdk.internal

/**
 * Builds the renderer and layout callbacks from the two given modules.
 */
internal interface ModuleProvider4 {
    fun createRenderer(module: Placeholder19): FragmentCallback13
    fun createLayout(module: StartGameRouterFactory): FragmentCallback4
}

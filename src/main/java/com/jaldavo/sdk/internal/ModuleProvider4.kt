/*
 * Contract for building a BriteVelComponent from a Placeholder19 and a FragmentCallback4 from a
 * StartGameRouterFactory.
 */
package com.jaldavo.sdk.internal

import britevel.BriteVelComponent

internal interface ModuleProvider4 {
    fun createRenderer(module: Placeholder19): BriteVelComponent
    fun createLayout(module: StartGameRouterFactory): FragmentCallback4
}

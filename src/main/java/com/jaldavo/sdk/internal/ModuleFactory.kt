/*
 * Builds a FragmentListener from the given ScreenComponentFactory2 passed as module.
 */
package com.jaldavo.sdk.internal

internal interface ModuleFactory {
    fun createModule(module: ScreenComponentFactory2): FragmentListener
}

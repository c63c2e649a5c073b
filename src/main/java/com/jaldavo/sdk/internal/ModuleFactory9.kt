/*
 * Declares a single factory that turns a ComponentModule into a FragmentListener19.
 */
package com.jaldavo.sdk.internal

internal interface ModuleFactory9 {
    fun createComponent(module: ComponentModule): FragmentListener19
}

/*
 * Declares a factory contract that turns a ModuleRequest into a FragmentListener20.
 */
package com.jaldavo.sdk.internal

internal interface ModuleFactory10 {
    fun createModule(module: ModuleRequest): FragmentListener20
}

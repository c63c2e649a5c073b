/*
 * Contract for turning a ModuleDefinition into a FragmentInjector.
 */
package com.jaldavo.sdk.internal

internal interface ModuleProvider5 {

    fun createModule(module: ModuleDefinition): FragmentInjector
}

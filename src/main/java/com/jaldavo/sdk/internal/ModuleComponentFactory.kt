/*
 * Builds a FragmentListener12 from the given CategoryPresenterArgs.
 */
package com.jaldavo.sdk.internal

interface ModuleComponentFactory {
    fun createComponent(module: CategoryPresenterArgs): FragmentListener12
}

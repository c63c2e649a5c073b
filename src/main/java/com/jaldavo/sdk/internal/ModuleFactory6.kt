package com.jaldavo.sdk.internal

/**
 * Single-method fun interface, so a lambda can implement it.
 */
internal fun interface ModuleFactory6 {

    fun createFor(module: WelcomeComponent): FragmentAttachListener2
}

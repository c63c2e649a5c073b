package com.jaldavo.sdk.internal

import io.reactivex.Single

/**
 * Single-method fun interface, so a lambda can implement it.
 */
internal fun interface ModuleFactory6 {

    fun createFor(module: WelcomeComponent): FragmentAttachListener2
}

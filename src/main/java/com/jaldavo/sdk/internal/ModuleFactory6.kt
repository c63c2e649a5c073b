/*
 * A functional interface through which a lambda turns a WelcomeComponent into a
 * FragmentAttachListener2.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import app.recipeevent2.WelcomeComponent

internal fun interface ModuleFactory6 {

    fun createFor(module: WelcomeComponent): FragmentAttachListener2
}

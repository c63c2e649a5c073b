/*
 * Lifecycle owner base class with no-op enter, exit and clear hooks for subclasses.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.LifecycleOwner

internal sealed class LifecycleBase : LifecycleOwner {

    open fun onEnter() {}

    open fun onExit() {}

    open fun onClear() {}
}

/*
 * Declares two callbacks, one for start and one for stop.
 */
package com.jaldavo.sdk.internal

internal interface LifecycleListener2 {
    fun onStart()
    fun onStop()
}

/*
 * Contract with two callbacks, onStart5 and onStop, for implementers to handle.
 */
package com.jaldavo.sdk.internal

internal interface LifecycleListener6 {
    fun onStart5()
    fun onStop()
}

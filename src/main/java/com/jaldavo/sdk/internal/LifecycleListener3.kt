/*
 * Callback pair an implementer receives on start and on stop.
 */
package com.jaldavo.sdk.internal

internal interface LifecycleListener3 {
    fun onStart()
    fun onStop()
}

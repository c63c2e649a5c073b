/*
 * Callback interface for start, stop and destroy lifecycle events.
 */
package com.jaldavo.sdk.internal

interface LifecycleListener5 {

    fun onStart()

    fun onStop()

    fun onDestroy()
}

package com.jaldavo.sdk.internal

/**
 * Lifecycle callbacks; every implementer must handle all three events.
 */
internal interface LifecycleListener5 {

    fun onStart()

    fun onStop()

    fun onDestroy()
}

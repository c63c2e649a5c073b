/*
 * Starts the SDK runtime once with the application context and exposes whether start-up finished
 * as read-only state. The state begins false and becomes true only when the runtime's completion
 * callback runs.
 */
package com.jaldavo.sdk.internal

import android.content.Context

class SdkInitializer2(private val context: Context): SdkInitializer{

    private val initializedState = stateFlowOf(false)
    private val isInitializedFlow = initializedState.toReadOnlyState()

    private fun markInitialized() {
        initializedState.value = true
    }

    override fun setEnabled(enabled: Boolean) {
        SdkRuntime.setEnabled(enabled)
    }

    /**
     * Synchronized so that concurrent callers cannot interleave the disable step with the
     * initialize call.
     */
    @Synchronized
    override fun initialize() {
        // An uninitialized runtime is disabled before it starts; setEnabled turns it back on.
        if (SdkRuntime.isInitialized().not()) {
            SdkRuntime.setEnabled(false)
        }
        // The application context is passed, so an Activity context given to the constructor is
        // not kept by the runtime.
        SdkRuntime.initialize(context.applicationContext) {
            markInitialized()
        }
    }

    override fun isInitialized(): ReadOnlyState<Boolean> {
        return isInitializedFlow
    }
}

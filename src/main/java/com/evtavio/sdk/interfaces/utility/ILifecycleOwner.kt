package com.evtavio.sdk.interfaces.utility

import androidx.lifecycle.Lifecycle

/**
 * Interface for lifecycle owners.
 */
internal interface ILifecycleOwner {
    /**
     * The current state of the lifecycle.
     */
    val currentState: Lifecycle.State
}

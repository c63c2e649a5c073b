/*
 * Exposes the lifecycle state of the whole app process rather than of a single activity or
 * fragment.
 */
package com.evtavio.sdk.utility

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import com.evtavio.sdk.interfaces.utility.ILifecycleOwner

/**
 * This implementation is dependent on ProcessLifecycleOwner
 */
class LifecycleOwnerWrapperImpl: ILifecycleOwner {
    /**
     * The process state is at least STARTED while any activity is started, and falls back after
     * all activities stop.
     */
    override fun getCurrentState(): Lifecycle.State {
        return ProcessLifecycleOwner.get().lifecycle.currentState
    }
}

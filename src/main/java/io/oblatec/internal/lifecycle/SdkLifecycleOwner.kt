/*
 * Tracks a lifecycle state that callers set by hand, so lifecycle-aware components can observe it.
 * Every transition runs under one shared lock. onCreate swaps in a fresh registry, which lets the
 * sequence start over after a destroy.
 */
package io.oblatec.internal.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import io.oblatec.internal.logging.SdkLoggerImpl

/**
 * Lifecycle owner whose state is set manually through the on* callbacks.
 */
internal class SdkLifecycleOwner : LifecycleOwner {
    val lock = Any()

    @Volatile
    private var lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    fun onCreate() {
        synchronized(lock) {
            // A new registry is needed here because the DESTROYED checks in onStart and onResume
            // would otherwise block every later transition.
            lifecycleRegistry = LifecycleRegistry(this)
            lifecycleRegistry.markState(Lifecycle.State.CREATED)
        }
    }

    fun onStart() {
        synchronized(lock) {
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.markState(Lifecycle.State.STARTED)
            }
        }
    }

    fun onResume() {
        synchronized(lock) {
            if (lifecycleRegistry.currentState != Lifecycle.State.DESTROYED) {
                lifecycleRegistry.markState(Lifecycle.State.RESUMED)
            }
        }
    }

    fun onDestroyed() {
        synchronized(lock) {
            SdkLoggerImpl.i("onDestroyed")
            lifecycleRegistry.markState(Lifecycle.State.DESTROYED)
        }
    }

    /**
     * Replaces the registry outright, and observers added to the old registry are not moved to the
     * new one.
     */
    internal fun setLifecycleRegistry(newValue: LifecycleRegistry) {
        synchronized(lock) {
            SdkLoggerImpl.i("setLifecycleRegistry newValue: $newValue")
            lifecycleRegistry = newValue
        }
    }
}

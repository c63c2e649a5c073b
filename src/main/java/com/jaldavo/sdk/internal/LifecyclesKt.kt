/*
 * Helpers for suspending until a Lifecycle reaches STARTED and for re-registering an observer. The
 * wait returns at once if the lifecycle is already started. Otherwise it registers a one-shot
 * observer whose onStart resumes the coroutine.
 */
package com.jaldavo.sdk.internal

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun Lifecycle.awaitStarted() {
    if (currentState.isAtLeast(Lifecycle.State.STARTED)) return

    var observer: LifecycleObserver? = null
    try {
        // If the waiting coroutine is cancelled, the finally block still unregisters the observer,
        // so it does not stay attached.
        suspendCancellableCoroutine<Unit> {
            observer = object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) {
                    it.resume(Unit)
                }
            }
            addObserver(observer!!)
        }
    } finally {
        // The observer is removed whether the wait completed or failed.
        observer?.let { removeObserver(it) }
    }
}

internal fun Lifecycle.reattachObserver(observer: LifecycleObserver) {
    // Removing first keeps the observer from being registered twice. Adding it again makes the
    // lifecycle replay events up to its current state.
    removeObserver(observer)
    addObserver(observer)
}

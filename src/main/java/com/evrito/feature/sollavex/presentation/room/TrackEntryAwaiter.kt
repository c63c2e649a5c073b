/*
 * Turns a Spine animation listener callback into a suspend call, so coroutine code can wait for
 * one track to finish.
 */
package com.evrito.feature.sollavex.presentation.room

import kotlinx.coroutines.suspendCancellableCoroutine
import com.esotericsoftware.spine.AnimationState
import kotlin.coroutines.resume

/** Suspends until an entry on [trackIndex] of [spine] completes. */
suspend fun awaitTrackEntry(
    spine: AnimationState,
    trackIndex: Int
) {
    suspendCancellableCoroutine<Unit> {
        val listener = object : AnimationState.AnimationStateAdapter() {
            override fun complete(entry: AnimationState.TrackEntry) {
                if (entry.trackIndex == trackIndex) {
                    // Detaching before resuming stops later completions on the track from resuming
                    // again.
                    spine.removeListener(this)
                    if (it.isActive) it.resume(Unit)
                }
            }
        }
        spine.addListener(listener)
        // On cancellation the listener is detached, so it never outlives the waiting coroutine.
        it.invokeOnCancellation { spine.removeListener(listener) }
    }
}

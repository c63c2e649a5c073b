/*
 * Registers the animator with the tracker first, then starts it.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator

internal fun Animator.startTracked(tracker: AnimatorTracker) {
    tracker.track(this)
    start()
}

/*
 * Starts an animator after registering it with the given tracker.
 */
package app.animation2

import android.animation.Animator

fun Animator.startTracked(tracker: AnimatorTracker) {
    tracker.track(this)
    start()
}

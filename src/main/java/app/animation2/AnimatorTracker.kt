/*
 * Keeps a list of running animators so they can be cancelled together; each animator removes
 * itself from the list when it ends.
 */
package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimatorTracker {
    private val animators = mutableListOf<Animator>()

    fun stopAll() {
        // Snapshot and clear before cancelling, and remove listeners first so end callbacks don't
        // run.
        val animators = animators.toList()
        this.animators.clear()
        animators.forEach {
            it.removeAllListeners()
            it.cancel()
        }
    }

    fun track(animator: Animator) {
        animators.add(animator)
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animators.remove(animation)
            }
        })
    }
}

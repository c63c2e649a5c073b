/*
 * Keeps a list of running animators so they can all be cancelled at once, and each one removes
 * itself from the list when it ends.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimatorTracker {
    private val animators = ArrayList<Animator>()

    fun cancelAll() {
        // Listeners come off before cancel(), so the end callback that cancel() fires cannot
        // change the list. The loop runs over a copy taken before the list is cleared.
        val copy = animators.toList()
        animators.clear()
        copy.forEach {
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

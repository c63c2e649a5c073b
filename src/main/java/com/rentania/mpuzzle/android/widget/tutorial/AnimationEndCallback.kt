/*
 * Wraps a lambda as an Animator listener that runs it whenever an animation ends; other listener
 * callbacks keep the adapter's empty defaults.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class AnimationEndCallback(
    private val action: () -> Unit,
) : AnimatorListenerAdapter() {
    /**
     * Also fires after cancel(), so the action runs for cancelled animations.
     */
    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}

/*
 * Turns a lambda into an Animator listener that runs it when the animation ends, leaving start,
 * cancel and repeat events unhandled.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

internal class ContinuationCallback(
    private val action: () -> Unit
) : AnimatorListenerAdapter() {
    /**
     * A cancelled animator still reaches this, so the action runs there too.
     */
    override fun onAnimationEnd(animation: Animator) {
        action.invoke()
    }
}

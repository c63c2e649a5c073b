/*
 * Runs the supplied callback when the animation ends, which on Android also follows a cancel.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ProgressEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}

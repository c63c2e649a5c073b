/*
 * Runs the callback when its animation ends; it is used on the whole mission progress animator.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SetEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}

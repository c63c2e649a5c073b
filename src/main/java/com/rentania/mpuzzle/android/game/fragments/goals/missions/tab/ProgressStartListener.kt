/*
 * Runs the callback when its animation starts; in the mission progress animator that follows the
 * scale-up.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class ProgressStartListener(private val onProgressStart: () -> Unit) :
    AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onProgressStart()
    }
}

/*
 * Runs the supplied callback when the animation it listens to starts, not when it ends.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class HideOldCardListener(private val onHideOldCard: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationStart(animation: Animator) {
        onHideOldCard()
    }
}

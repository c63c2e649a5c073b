/*
 * Runs the callback when its animation ends; the card replace animator attaches it to the whole
 * sequence.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class SequenceEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        onEnd()
    }
}

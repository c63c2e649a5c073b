/*
 * Starts a card's unlocked-boost animation only when its reveal slide ends normally. Animator
 * calls onAnimationEnd after a cancel too, so a cancel sets a flag that skips that end call, and
 * the next start clears it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.animation.Animator

class UnlockedBoostListener(
    private val card: BoostCardView
) : Animator.AnimatorListener {
    private var cancelled = false

    override fun onAnimationStart(animation: Animator) {
        cancelled = false
    }

    override fun onAnimationEnd(animation: Animator) {
        if (!cancelled) card.animateUnlockedBoost()
    }

    override fun onAnimationCancel(animation: Animator) {
        cancelled = true
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

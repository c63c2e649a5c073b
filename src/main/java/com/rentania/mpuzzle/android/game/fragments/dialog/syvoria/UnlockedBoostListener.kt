package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.animation.Animator

/**
 * Starts the card's unlocked-boost animation when its slide ends. Animator also reports an end
 * after a cancel.
 */
class UnlockedBoostListener(
    private val card: BoostCardView
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        card.animateUnlockedBoost()
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }
}

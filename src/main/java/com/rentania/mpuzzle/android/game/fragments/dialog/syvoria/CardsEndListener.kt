/*
 * Calls the given Callback when the card-reveal AnimatorSet ends, including after a cancel, since
 * Animator calls onAnimationEnd then too.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.rentania.utils.Callback

class CardsEndListener(
    private val endListener: Callback
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endListener.call()
    }
}

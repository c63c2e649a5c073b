/*
 * Calls the given Callback when the bottom-margin animator ends, whether it finished normally or
 * was cancelled, since onAnimationEnd follows a cancel too.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.syvoria

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import com.rentania.utils.Callback

class MarginEndListener(
    private val endListener: Callback
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        endListener.call()
    }
}

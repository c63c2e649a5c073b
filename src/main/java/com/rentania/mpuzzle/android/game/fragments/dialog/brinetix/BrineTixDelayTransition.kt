/*
 * Provides a Visibility transition for a disappearing view. It waits delay ms, grows the view to
 * 1.2 scale over 150 ms, then shrinks it to 0.8 while hiding it over 250 ms. onStart runs when the
 * growth step begins, so the caller is told when the visible part starts rather than when the
 * transition itself starts.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.utils.ViewAnimators

class BrineTixDelayTransition(val delay: Long, val onStart: () -> Unit): Visibility() {

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        return AnimatorSet().apply {
            val holdAnimator = ViewAnimators.getHoldAnimator()
                .apply { duration = this@BrineTixDelayTransition.delay }
            val enlargeAnimator = ViewAnimators.getScaleAnimator(view, 1f, 1.2f)
                .apply {
                    duration = 150L
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animation: Animator) {
                            this@BrineTixDelayTransition.onStart()
                        }
                    })
                }
            val hideAnimators = AnimatorSet().apply {
                val squashAnimator = ViewAnimators.getScaleAnimator(view, 1.2f, 0.8f)
                val hideAnimator = ViewAnimators.getHideAnimator(view)
                playTogether(squashAnimator, hideAnimator)
                duration = 250L
            }
            // The hold comes first so the delay is part of the returned animator. The whole set
            // therefore lasts delay + 400 ms.
            playSequentially(holdAnimator, enlargeAnimator, hideAnimators)
        }
    }

    companion object
}

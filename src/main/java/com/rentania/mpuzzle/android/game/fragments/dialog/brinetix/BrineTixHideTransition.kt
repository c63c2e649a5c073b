/*
 * Provides a Visibility transition for a disappearing view. It plays a 300 ms bounce 1→1.2→0.8 on
 * both axes, then grows the view 0.8→1 over 150 ms while hiding it over 250 ms. onHide is called
 * when that second phase starts, after the bounce has finished.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.utils.Action
import com.rentania.utils.ViewAnimators

class BrineTixHideTransition(val onHide: Action): Visibility() {

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        val confirmBounceAnimator = AnimatorSet().apply {
            val bounceAnimator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.2f, 0.8f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.2f, 0.8f))
                .apply { duration = 300L }
            val sequence = AnimatorSet().apply {
                    val squashAnimator = ViewAnimators.getScaleAnimator(view, 0.8f, 1f)
                        .apply { duration = 150L }
                    val hideAnimator = ViewAnimators.getHideAnimator(view).apply { duration = 250L }
                    playTogether(squashAnimator, hideAnimator)
                }
            sequence.addListener(object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    onHide.call()
                }
            })
            // The second phase starts at 0.8, the value the bounce ends on, so the scale stays
            // continuous. Its length is set by the longer 250 ms hide animator.
            playSequentially(bounceAnimator, sequence)
        }
        return confirmBounceAnimator
    }

    companion object
}

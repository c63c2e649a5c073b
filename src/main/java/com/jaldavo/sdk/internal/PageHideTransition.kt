/*
 * Defines a Visibility transition that customises only disappearance, returning a sequential
 * animator set built from the fixed durations and scales in the companion object. The onHide
 * callback is invoked from an animator listener rather than at transition end, so it runs while
 * the view is still fading.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class PageHideTransition(val onHide: Callback11) : Visibility() {

    companion object {
        private const val BOUNCE_DURATION = 300L
        private const val STRETCH_DURATION = 150L
        private const val SHRINK_DURATION = 250L

        private const val STRETCH_SCALE = 1.2f
        private const val SHRINK_SCALE = 0.8f
    }

    // Bounces the view, then scales and fades it out; onHide fires when the second phase starts.
    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return AnimatorSet().apply {
            // Phase one lasts 300 ms and scales both axes 1 → 1.2 → 0.8. Phase two starts only
            // after phase one ends and lasts as long as its longer child, 250 ms, so the whole
            // hide takes about 550 ms.
            playSequentially(
                ObjectAnimator.ofPropertyValuesHolder(
                    view,
                    PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, STRETCH_SCALE, SHRINK_SCALE),
                    PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, STRETCH_SCALE, SHRINK_SCALE),
                ).apply {
                    duration = BOUNCE_DURATION
                },
                AnimatorSet().apply {
                    playTogether(
                        ViewAnimators.createUniformScaleAnimator(view, SHRINK_SCALE, 1f).apply {
                            duration = STRETCH_DURATION
                        },
                        ViewAnimators.createFadeOutAnimator(view).apply {
                            duration = SHRINK_DURATION
                        },
                    )
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationStart(animator: Animator) {
                            onHide.call()
                        }
                    })
                }
            )
        }
    }
}

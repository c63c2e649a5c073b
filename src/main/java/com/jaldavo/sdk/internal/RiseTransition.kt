/*
 * Visibility transition that combines a fade with a vertical slide of riseHeight pixels. Views
 * rise into place when they appear and keep rising as they disappear.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class RiseTransition(private val riseHeight: Float) : Visibility() {

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return AnimatorSet().apply {
            // Fades in while translationY goes from riseHeight to 0. For example, with 40 the view
            // starts 40 px below its final spot and moves up.
            playTogether(
                ViewAnimators.createFadeInAnimator(view),
                ObjectAnimator.ofFloat(
                    view,
                    View.TRANSLATION_Y,
                    riseHeight,
                    0f
                )
            )
        }
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return AnimatorSet().apply {
            // Fades out while translationY goes from 0 to -riseHeight, so the view leaves by
            // moving up by the same distance.
            playTogether(
                ViewAnimators.createFadeOutAnimator(view),
                ObjectAnimator.ofFloat(
                    view,
                    View.TRANSLATION_Y,
                    0f,
                    -riseHeight
                )
            )
        }
    }

}

/*
 * Supplies a Visibility transition that overrides only onDisappear, so a leaving view plays a
 * scale pulse. The constructor values set the peak scale and the duration passed to each phase.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

internal class ScalePulseVisibility(
    private val maxScale: Float,
    private val scaleUpDuration: Long,
    private val scaleDownDuration: Long
) : Visibility()
{

    // Scales the view up to maxScale, then shrinks it down to nothing.
    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        val scalePulseAnimator = AnimatorSet()
        // Sequential play starts the shrink only after the growth ends. If the two ran together,
        // both would drive the same view's scale at once.
        scalePulseAnimator.playSequentially(
            createScaleAnimator(view, 1F, maxScale, scaleUpDuration),
            createScaleAnimator(view, maxScale, 0F, scaleDownDuration)
        )
        return scalePulseAnimator
    }

}

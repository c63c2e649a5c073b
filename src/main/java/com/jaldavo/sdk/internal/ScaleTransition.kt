package com.jaldavo.sdk.internal

import android.animation.Animator
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues

/**
 * A transition that scales a view's horizontal and vertical scale values.
 *
 * This transition captures the scaleX and scaleY values of a view before
 * and after an animation, and creates an animator that transitions between them.
 */
internal class ScaleTransition : Transition() {
    /**
     * Start and end share this capture, so both maps hold the same two keys that createAnimator
     * reads.
     */
    private fun captureScale(transitionValues: TransitionValues) {
        transitionValues.values.put(PROP_SCALE_X, transitionValues.view.scaleX)
        transitionValues.values.put(PROP_SCALE_Y, transitionValues.view.scaleY)
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureScale(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureScale(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        if (startValues != null && endValues != null) {
            val view = endValues.view

            // These casts hold because captureScale stores Float values under both keys. A missing
            // key would throw instead of returning null.
            val startScaleX = startValues.values[PROP_SCALE_X] as Float
            val endScaleX = endValues.values[PROP_SCALE_X] as Float
            val startScaleY = startValues.values[PROP_SCALE_Y] as Float
            val endScaleY = endValues.values[PROP_SCALE_Y] as Float

            // No animator when neither axis changes, e.g. 1.0 to 1.0 on both. A change on either
            // axis animates both axes together.
            if (startScaleX != endScaleX || startScaleY != endScaleY) {
                return ViewAnimators.createScaleXYAnimator(view!!, startScaleX, endScaleX, startScaleY, endScaleY)
            }
        }
        return null
    }

    companion object Factory {
        private const val PROP_SCALE_X = "ScaleTransition:scaleX"
        private const val PROP_SCALE_Y = "ScaleTransition:scaleY"
    }
}

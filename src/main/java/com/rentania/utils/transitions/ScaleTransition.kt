/*
 * Animates a change in a view's scale between two scenes. The same capture step stores scaleX and
 * scaleY for the start and end scenes. createAnimator compares the two pairs and asks the shared
 * helper for a scale animator only when they differ.
 */
package com.rentania.utils.transitions

import android.animation.Animator
import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import com.rentania.utils.AnimationUtils2

class ScaleTransition : Transition() {
    /**
     * Both capture hooks use this, so the start and end maps always hold the same two keys.
     */
    private fun captureValues(transitionValues: TransitionValues) {
        transitionValues.values[SCALE_X_PROPERTY] = transitionValues.view.scaleX
        transitionValues.values[SCALE_Y_PROPERTY] = transitionValues.view.scaleY
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // A view present in only one scene has no pair to compare, so nothing is animated.
        if (startValues == null || endValues == null) {
            return null
        }
        val view = endValues.view
        // The casts rely on captureValues having stored Float values under these keys.
        val startScaleX = startValues.values[SCALE_X_PROPERTY] as Float
        val endScaleX = endValues.values[SCALE_X_PROPERTY] as Float
        val startScaleY = startValues.values[SCALE_Y_PROPERTY] as Float
        val endScaleY = endValues.values[SCALE_Y_PROPERTY] as Float
        // For example, scaleX going from 1.0 to 1.5 animates, while an unchanged scale in both
        // axes returns null and skips the view.
        if (startScaleX != endScaleX || startScaleY != endScaleY) {
            return AnimationUtils2.createScaleAnimator(view, startScaleX, endScaleX, startScaleY, endScaleY)
        }
        return null
    }

    companion object {
        /**
         * Keys carry the class name so they cannot clash with values other transitions store in
         * the same map.
         */
        private const val SCALE_X_PROPERTY = "ScaleTransition:scaleX"
        private const val SCALE_Y_PROPERTY = "ScaleTransition:scaleY"
    }
}

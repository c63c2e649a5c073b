/*
 * Visibility transition that scales a view on X and Y through the given scale values. Both
 * appearing and disappearing set the view to the first value, then animate through the whole array
 * in order.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.utils.ViewUtils2

/**
 * At least one scale is needed, because both callbacks read scales[0].
 */
internal class ScaleVisibility(vararg scales: Float) : Visibility() {

    private val scales: FloatArray = scales

    /**
     * One animator drives SCALE_X and SCALE_Y with the same keyframes, so width and height scale
     * together.
     */
    private fun createScaleAnimator(view: View, vararg scale: Float): Animator {
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, *scale),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, *scale)
        )
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        // Setting the first scale before returning the animator makes the view start there, e.g.
        // scales 0.8, 1 grow it from 0.8 to full size.
        ViewUtils2.setScale(view, scales[0])
        return createScaleAnimator(view, *scales)
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        ViewUtils2.setScale(view, scales[0])
        return createScaleAnimator(view, *scales)
    }
}

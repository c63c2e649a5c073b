/*
 * Visibility transition that rotates a view through the given angle keyframes, the same way on
 * appear and on disappear. It ignores the captured transition values.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class RotationTransition(private vararg val angle: Float) : Visibility() {

    private fun createRotationAnimator(view: View, vararg angle: Float): Animator {
        // Rotates through each angle in order, so 0f, 90f gives a quarter turn. A single value
        // animates from the view's current rotation.
        return ObjectAnimator.ofFloat(view, View.ROTATION, *angle)
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return createRotationAnimator(view, *angle)
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return createRotationAnimator(view, *angle)
    }

}

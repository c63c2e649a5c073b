/*
 * Visibility transition that animates a view's Y-axis rotation through the given keyframe angles.
 * Appearing and disappearing views get the same animation.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

internal class RotationVisibility(
    private vararg val rotation: Float
) : Visibility() {

    private fun createRotationAnimator(target: View, vararg rotation: Float): Animator {
        return ObjectAnimator.ofFloat(target, View.ROTATION_Y, *rotation)
    }

    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        // Sets the start angle before the animator runs, so the view does not show its old
        // rotation first. An empty vararg makes rotation[0] throw.
        view.rotationY = rotation[0]
        return createRotationAnimator(view, *rotation)
    }

    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        view.rotationY = rotation[0]
        return createRotationAnimator(view, *rotation)
    }
}

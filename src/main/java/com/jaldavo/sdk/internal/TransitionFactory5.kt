/*
 * Builds androidx transitions that animate the views passed in: a jump along a custom path, a
 * fade, and a move that combines rotation, scaling and an arc path. The jump and move sets share
 * an overshoot interpolator with tension 0.5 and target only the given view.
 */
package com.jaldavo.sdk.internal

import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

internal object TransitionFactory5 {

    fun createJumpTransition(view: View, jumpHeight: Float): Transition {
        return TransitionSet().apply {
            addTransition(
                ChangeTransform().apply {
                    pathMotion = JumpPathMotion(jumpHeight)
                }
            )
            interpolator = OvershootInterpolator(0.5f)
            duration = 1500
            addTarget(view)
        }
    }

    fun createFadeTransition(vararg view: View): Transition {
        return Fade().apply {
            duration = 500
            // If no views are passed, no target is added, and a Transition with no targets applies
            // to every view in the scene.
            view.forEach {
                addTarget(it)
            }
        }
    }

    fun createMoveTransition(view: View, startPosition: Position): Transition {
        return TransitionSet().apply {
            addTransition(RotationTransition(90f, 0f))
            addTransition(ScaleTransition(0f, 1f))
            addTransition(
                ArcMotionTransition(
                    PointF(
                        startPosition.x - view.x - view.contentOffsetX(),
                        startPosition.y - view.y - view.contentOffsetY()
                    ),
                    PointF(0f, 0f)
                )
            )
            interpolator = OvershootInterpolator(0.5f)
            duration = 600
            addTarget(view)
        }
    }
}

/*
 * Builds androidx transitions for this dialog; each method sets its own targets and duration and
 * returns the Transition without running it. Fades cover opening the chest and hiding UI at 500
 * ms, and showing UI at 300 ms. getChestFlyTransition moves one view over 300 ms. getFlyTransition
 * combines Y rotation, scaling and a path move into one 600 ms set.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.norsavel

import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.transition.anim.PathVisibility
import app.transition.anim.RotationYTransition
import app.transition.anim.ScaleXYTransition
import app.transition.anim.TranslationTransition
import com.rentania.utils.Position
import com.rentania.utils.heightHalf
import com.rentania.utils.widthHalf

object NorsaVelTransitions {
    fun getChestFlyTransition(view: View): Transition {
        val set = TransitionSet().apply {
            addTransition(TranslationTransition())
            addTarget(view)
            duration = 300
        }
        return set
    }

    /**
     * Called with no views, the Fade has no targets, so it is not limited to any view.
     */
    fun getChestOpenTransition(vararg view: View): Transition {
        return Fade().apply {
            duration = 500
            view.forEach {
                addTarget(it)
            }
        }
    }

    /**
     * The offset is read from view.x and view.y when this is called, so the view should already be
     * at its final place; startPosition (500, 800), view at (100, 200), widthHalf 100, heightHalf
     * 50 gives a start offset of (300, 550).
     */
    fun getFlyTransition(view: View, startPosition: Position): Transition {
        val set = TransitionSet().apply {
            addTransition(RotationYTransition(90f, 0f))
            addTransition(ScaleXYTransition(0f, 1f))
            // Moves the view's center from startPosition to its own place
            addTransition(PathVisibility(
                    PointF(startPosition.x - view.x - view.widthHalf, startPosition.y - view.y - view.heightHalf),
                    PointF(0f, 0f)))
            // Tension 0.5 makes the motion pass its end slightly and settle back; the set passes
            // this interpolator and duration to all three child transitions.
            interpolator = OvershootInterpolator(0.5f)
            duration = 600
            addTarget(view)
        }
        return set
    }

    fun getHideUITransition(vararg view: View): Transition {
        return Fade().apply {
            duration = 500
            view.forEach {
                addTarget(it)
            }
        }
    }

    fun getShowUITransition(vararg view: View): Transition {
        return Fade().apply {
            duration = 300
            view.forEach {
                addTarget(it)
            }
        }
    }
}

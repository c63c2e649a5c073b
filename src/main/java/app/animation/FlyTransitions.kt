/*
 * Builds the entrance animation for one view: a Y-axis rotation from 90 to 0 degrees, a scale from
 * 0 to 1 and a path move from a given position, all in one TransitionSet, which plays its children
 * together by default. Each call builds a new set, and nothing is shared between calls.
 */
package app.animation

import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.transition.anim.PathVisibility
import app.transition.anim.RotationYTransition
import app.transition.anim.ScaleXYTransition
import com.rentania.utils.Position

object FlyTransitions {

    fun getFlyTransition(view: View, startPosition: Position): Transition {
        val rotationY = 90f

        return TransitionSet().apply {
            addTransition(RotationYTransition(rotationY, 0f))
            addTransition(ScaleXYTransition(0f, 1f))

            // fly from the start position, taken relative to the view's center, to the view's own place
            addTransition(
                PathVisibility(
                    PointF(
                        startPosition.x - view.x - view.width / 2f,
                        startPosition.y - view.y - view.height / 2f
                    ), PointF(0f, 0f)
                )
            )

            // The interpolator and duration set here on the TransitionSet are passed down to the
            // three child transitions.
            interpolator = OvershootInterpolator(0.5f)
            duration = FLY_TRANSITION_DURATION
            startDelay = 200L

            // Without a target the set would animate every view that changes in the scene, not
            // just this one.
            addTarget(view)
        }
    }

    private const val FLY_TRANSITION_DURATION = 600L


}

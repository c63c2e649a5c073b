/*
 * Builds the transitions used to animate chests. One moves a view using a JumpPathMotion of the
 * given height, one fades views in or out for opening, and one flips, scales and flies a view in
 * from a given point. Each call returns a new transition targeting only the views passed in, so
 * the transitions never share state.
 */
package app.zalvira

import android.graphics.PointF
import android.view.View
import android.view.animation.OvershootInterpolator
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet
import app.transition.anim.PathVisibility
import app.transition.anim.RotationYTransition
import app.transition.anim.ScaleXYTransition
import com.rentania.utils.Position
import com.rentania.utils.heightHalf
import com.rentania.utils.widthHalf

object ChestTransitions {
    fun getChestFlyTransition(view: View, jumpHeight: Float): Transition {
        val set = TransitionSet()
        val changeTransform = ChangeTransform().apply {
            setPathMotion(JumpPathMotion(jumpHeight))
        }
        set.apply {
            addTransition(changeTransform)
            // Tension 0.5 overshoots the end only slightly before settling, milder than the
            // default of 2.
            interpolator = OvershootInterpolator(0.5f)
            duration = 1500
            addTarget(view)
        }
        return set
    }

    /**
     * Every passed view becomes a target, and an empty call yields a fade with no targets.
     */
    fun getChestOpenTransition(vararg view: View): Transition{
        val transition = Fade().apply {
            duration = 500
            view.forEach { addTarget(it) }
        }
        return transition
    }

    fun getFlyTransition(view: View, startPosition: Position): Transition {
        val transiton = TransitionSet().apply {
            addTransition(RotationYTransition(90f, 0f))
            addTransition(ScaleXYTransition(0f, 1f))
            // The start offset places the view's centre on startPosition. For example, with
            // startPosition (300, 500), view at (100, 200), widthHalf 40 and heightHalf 30, it
            // starts at (160, 270) and ends at (0, 0).
            addTransition(PathVisibility(
                    PointF(startPosition.x - view.x - view.widthHalf, startPosition.y - view.y - view.heightHalf),
                    PointF(0f, 0f)
                    )
            )
            interpolator = OvershootInterpolator(0.5f)
            duration = 600
            addTarget(view)
        }
        return transiton
    }

}

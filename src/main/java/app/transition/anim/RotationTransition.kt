/*
 * Visibility transition that animates View.ROTATION through the given keyframe angles. Appearing
 * and disappearing views use the same angles.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class RotationTransition(vararg private val angles : Float) : Visibility() {

    /**
     * The angles are spread into ObjectAnimator keyframes. A single angle animates from the view's
     * current rotation to it, and angles (0, 360) give one full turn.
     */
    private fun createRotationAnimator(view: View, vararg angles : Float) : Animator {
        return ObjectAnimator.ofFloat(view, View.ROTATION, *angles)
    }

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?) : Animator {
        return createRotationAnimator(view, *angles)
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?) : Animator {
        // Disappear uses the same keyframes as appear, in the same order, not reversed.
        return createRotationAnimator(view, *angles)
    }

}

/*
 * Visibility transition that animates View.ROTATION_Y through the rotations keyframes. Appearing
 * and disappearing views run the same sequence.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

class RotationYTransition(vararg private val rotations : Float) : Visibility() {

    private fun createRotationYAnimator(view: View, vararg rotations : Float) : Animator {
        return ObjectAnimator.ofFloat(view, View.ROTATION_Y, *rotations)
    }

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // rotationY jumps to the first keyframe before the animation, so no frame shows the old
        // angle. Passing no rotations throws an index exception here.
        view.rotationY = rotations[0]
        return createRotationYAnimator(view, *rotations)
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {
        // Disappear jumps the same way, so the exit also starts at rotations[0] and runs forward.
        view.rotationY = rotations[0]
        return createRotationYAnimator(view, *rotations)
    }

}

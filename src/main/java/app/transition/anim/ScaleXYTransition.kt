/*
 * Visibility transition that scales views uniformly on both axes through the scales keyframes.
 * Appearing and disappearing views run the same sequence.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility
import com.rentania.utils.setScale

class ScaleXYTransition(vararg private val scales : Float) : Visibility() {

    /**
     * One ObjectAnimator drives SCALE_X and SCALE_Y from matching holders, so both axes stay in
     * step. For example, scales (0, 1.2, 1) grow the view past full size and then settle it.
     */
    private fun createScaleAnimator(view: View, vararg scales : Float) : Animator {
        return ObjectAnimator.ofPropertyValuesHolder(view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, *scales),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, *scales))
    }

    override fun onAppear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {

        // setScale jumps the view to the first keyframe before the animation starts. Empty scales
        // throw an index exception here.
        view.setScale(scales[0])

        return createScaleAnimator(view, *scales)
    }

    override fun onDisappear(sceneRoot: ViewGroup, view: View, startValues: TransitionValues?, endValues: TransitionValues?): Animator {

        // Disappear repeats the same sequence from the first keyframe rather than reversing it.
        view.setScale(scales[0])

        return createScaleAnimator(view, *scales)
    }

}

/*
 * Transition that animates changes in scaleX and scaleY between scenes. Both the start and end
 * captures store the two scales under private keys. createAnimator then compares them and passes
 * any change to ViewAnimators.getScaleAnimator. A view whose scale did not change, or that lacks a
 * start or end capture, gets no animator.
 */
package app.transition.anim

import android.animation.Animator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Transition
import com.rentania.utils.ViewAnimators

class ScaleTransition : Transition() {

    /**
     * The scales go into the values map as boxed Floats, and createAnimator casts them back, so
     * both captures must go through this method.
     */
    private fun captureValues(transitionValues: TransitionValues) {
        transitionValues.values[PROPNAME_SCALE_X] = transitionValues.view.scaleX
        transitionValues.values[PROPNAME_SCALE_Y] = transitionValues.view.scaleY
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(sceneRoot: ViewGroup, startValues: TransitionValues?, endValues: TransitionValues?): Animator? {
        // A view present in only one scene, because it is appearing or vanishing, is not animated.
        if (startValues == null || endValues == null) return null
        val view = endValues.view
        val startScaleX = startValues.values[ScaleTransition.PROPNAME_SCALE_X] as Float
        val endScaleX = endValues.values[ScaleTransition.PROPNAME_SCALE_X] as Float
        val startScaleY = startValues.values[ScaleTransition.PROPNAME_SCALE_Y] as Float
        val endScaleY = endValues.values[ScaleTransition.PROPNAME_SCALE_Y] as Float
        // The comparison is exact. If X goes from 1.0 to 1.0 and Y goes from 1.0 to 1.5, the
        // animator still gets both axes.
        if (startScaleX != endScaleX || startScaleY != endScaleY) {
            return ViewAnimators.getScaleAnimator(view!!, startScaleX, endScaleX, startScaleY, endScaleY)
        }
        return null
    }

    companion object {
        /**
         * The class-name prefix keeps these keys apart from other transitions' entries in the same
         * values map.
         */
        private const val PROPNAME_SCALE_X = "ScaleTransition:scaleX"
        private const val PROPNAME_SCALE_Y = "ScaleTransition:scaleY"
    }

}

/*
 * Animates a view's translationZ from the value captured before a scene change to the value
 * captured after. Both capture callbacks store it under one prefixed key, and createAnimator
 * compares the two snapshots.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Transition

// 控件Z轴位移
class TranslationZTransition : Transition() {

    private fun captureValues(transitionValues: TransitionValues) {
        val translationZ = transitionValues.view.translationZ
        transitionValues.values[TRANSITION_VIEW_TRANSLATION_Z] = translationZ
    }

    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Null is returned when a snapshot is missing or Z did not change, for example 4f to 4f,
        // which tells the framework to skip this view.
        var scale: ObjectAnimator? = null
        if (startValues != null && endValues != null) {
            val targetView = endValues.view
            val startEffect = startValues.values[TRANSITION_VIEW_TRANSLATION_Z] as Float
            val targetEffect = endValues.values[TRANSITION_VIEW_TRANSLATION_Z] as Float
            if (startEffect == targetEffect) return null
            // 创建一个对象动画.
            scale = ObjectAnimator.ofFloat(
                targetView,
                View.TRANSLATION_Z,
                startEffect,
                targetEffect
            )
        }
        return scale
    }

    companion object {

        private const val PREFIX = "TranslationTransition"

        /**
         * The key carries a prefix so it stays apart from other entries in the same values map.
         */
        private const val TRANSITION_VIEW_TRANSLATION_Z = "$PREFIX:translationZ"
    }
}

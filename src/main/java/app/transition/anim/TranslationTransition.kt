/*
 * Animates a view's translationX and translationY between the values it had before and after a
 * scene change. Both capture callbacks store the current translation under prefixed keys.
 * createAnimator later reads those keys from the start and end snapshots and plays the X and Y
 * animators together. When nothing moved it returns null, so the framework runs no animation for
 * that view.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Transition

// 控件移动

class TranslationTransition : Transition() {

    /**
     * 在动画的捕获期间捕获视图的当前状态
     */
    private fun captureValues(transitionValues: TransitionValues) {
        // 捕捉View设置的X/Y轴位移：默认的view.translationX/translationY为0f
        transitionValues.values[TRANSITION_VIEW_TRANSLATION_X] = transitionValues.view.translationX
        transitionValues.values[TRANSITION_VIEW_TRANSLATION_Y] = transitionValues.view.translationY
    }

    /**
     * 稍后会在动画捕获值的期间被调用
     */
    override fun captureEndValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    /**
     * 稍后会在动画捕获值的期间被调用
     */
    override fun captureStartValues(transitionValues: TransitionValues) {
        captureValues(transitionValues)
    }

    override fun createAnimator(
        sceneRoot: ViewGroup,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator? {
        // Stays null when either snapshot is missing, such as for a view present in only one
        // scene, so that view gets no animation.
        var animator: AnimatorSet? = null
        if (startValues != null && endValues != null) {
            val view = endValues.view
            val startX = startValues.values[TRANSITION_VIEW_TRANSLATION_X] as Float
            val startY = startValues.values[TRANSITION_VIEW_TRANSLATION_Y] as Float
            val endX = endValues.values[TRANSITION_VIEW_TRANSLATION_X] as Float
            val endY = endValues.values[TRANSITION_VIEW_TRANSLATION_Y] as Float
            // If X and Y both match, for example 0 to 0 on each axis, null is returned; a change
            // on either axis alone still builds both animators.
            if (startX == endX && startY == endY) return null
            animator = AnimatorSet()
            // ObjectAnimator可以直接操作对象属性来执行动画
            val translateX = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, startX, endX)
            val translateY = ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, startY, endY)
            animator.playTogether(translateX, translateY)
        }
        return animator
    }

    companion object {

        private const val PREFIX = "TranslationTransition"

        private const val TRANSITION_VIEW_TRANSLATION_X = "$PREFIX:translationX"
        private const val TRANSITION_VIEW_TRANSLATION_Y = "$PREFIX:translationY"
    }
}

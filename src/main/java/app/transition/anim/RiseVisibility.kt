/*
 * Slides a view vertically between an offset of riseHeight and its resting position: appearing
 * goes from riseHeight to 0, and disappearing goes from 0 back to riseHeight.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import androidx.transition.TransitionValues
import androidx.transition.Visibility

// 上升的动画
// TranslationY
class RiseVisibility(private val riseHeight: Float) : Visibility() {

    // 当视图首次出现时调用的方法
    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        // Screen Y grows downward, so with riseHeight 200 the view starts 200 px lower and rises
        // into place.
        return ObjectAnimator.ofFloat(
            endValues?.view,
            View.TRANSLATION_Y,
            riseHeight,
            0f
        )
    }

    // 当视图消失时调用的方法
    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            0f,
            riseHeight
        )
    }
}

/*
 * Shakes a view sideways by animating translationX through 0, +distance, 0, -distance and 0, both
 * when it appears and when it disappears. The count sets how many extra rounds follow the first.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.transition.TransitionValues
import androidx.transition.Visibility

// 抖动入场动画
class ShakeVisibility(
    val distance: Float, // 抖动距离
    val count: Int // 抖动回合
) : Visibility() {

    // 创建抖动的动画对象
    private fun buildShakeAnimator(view: View?): Animator {
        val animator = ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_X,
            0f,
            distance,
            0f,
            -distance,
            0f
        )
        // Linear timing keeps the speed even, so each swing gets an equal share of one round.
        animator.interpolator = LinearInterpolator() // 均速动画
        // repeatCount counts the repeats after the first run, so count 2 gives three full
        // left-right rounds, each ending at 0.
        animator.repeatCount = count // 设置重复次数
        return animator // 返回构建好的动画对象
    }

    // 当视图首次出现时调用的方法
    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return buildShakeAnimator(endValues?.view) // 返回抖动动画
    }

    // 当视图消失时调用的方法
    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return buildShakeAnimator(view) // 返回抖动动画
    }
}

/*
 * Tints an ImageView with a color filter that shifts between two colors as it appears or
 * disappears. Both callbacks use one builder that makes a 0-to-1 ValueAnimator, and each frame the
 * listener blends the colors by the animated fraction. Disappearing swaps the pair, so it runs
 * endColor back to startColor.
 */
package app.transition.anim

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.TransitionValues
import androidx.transition.Visibility

// 图标渐变变色的入场动画
class ColorFadeVisibility(
    val startColor: Int, // 渐变的起始色
    val endColor: Int // 渐变的结束色
) : Visibility() {

    // 构建颜色渐变动画的Animator
    private fun buildColorAnimator(view: ImageView?, startColor: Int, endColor: Int): Animator {
        // The animator drives no property itself and only supplies a fraction, so with a null view
        // it still runs but tints nothing.
        val animator = ValueAnimator()
        animator.setFloatValues(0f, 1f) // 设置浮点值范围
        animator.addUpdateListener { updateColor(view, startColor, endColor, it) } // 添加更新监听器
        return animator
    }

    // 更新视图颜色的方法
    private fun updateColor(view: ImageView?, startColor: Int, endColor: Int, animation: ValueAnimator) {
        if (view != null) { // 检查视图是否存在
            val color = ArgbEvaluator().evaluate(
                animation.animatedFraction, // 获取动画的进度
                startColor, // 起始颜色
                endColor // 结束颜色
            ) as Int
            view.setColorFilter(color) // 设置颜色过滤器
        }
    }

    // 当视图首次出现时调用的方法
    override fun onAppear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        // Uses the end-state view; if it is missing or not an ImageView the cast yields null and
        // every frame is skipped.
        return buildColorAnimator(endValues?.view as? ImageView, startColor, endColor) // 构建颜色动画
    }

    // 当视图消失时调用的方法
    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        return buildColorAnimator(view as? ImageView, endColor, startColor) // 构建反向颜色动画 从结束色渐变到起始色
    }
}

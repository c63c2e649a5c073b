package com.rentania.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View

/**
 * Alpha and scale animators for transitions and fades.
 */
object AnimationUtils2 {

    @JvmStatic
    fun createAppearAnimator(view: View): Animator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)

    @JvmStatic
    fun createDisappearAnimator(view: View): Animator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f)

    @JvmStatic
    fun createScaleAnimator(view: View, startScaleX: Float, endScaleX: Float, startScaleY: Float, endScaleY: Float): Animator =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, startScaleX, endScaleX),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, startScaleY, endScaleY)
            )
        }

    @JvmStatic
    fun fadeIn(view: View, duration: Int): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f).setDuration(duration.toLong())

    @JvmStatic
    fun fadeOut(view: View, duration: Int): ObjectAnimator =
        ObjectAnimator.ofFloat(view, View.ALPHA, 1f, 0f).setDuration(duration.toLong())
}

/*
 * Builds property animators for Android views: scale, fade, show and hide, rotation and
 * translation, plus helpers that wrap animators in an AnimatorSet. The overloads build on each
 * other. Duration variants set a duration on the duration-less builders, and uniform scale
 * delegates to the separate X/Y scale builder. None of the returned animators is started, so
 * callers must start them or combine them further. interpolate is plain arithmetic and touches no
 * view.
 */
package com.rentania.utils

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object ViewAnimators {
    @JvmStatic
    fun getScaleAnimator(view: View, from: Float, to: Float, duration: Long): Animator {
        val animator = getScaleAnimator(view, from, to)
        animator.setDuration(duration)
        return animator
    }

    @JvmStatic
    fun getScaleUpAndDownAnimator(
        view: View, from: Float, to: Float, duration: Long
    ): Animator {
        val animatorSet = AnimatorSet()
        // Scales from→to, then back to→from, so the set lasts twice the duration. For example,
        // 1→1.2→1 with 150 ms each takes 300 ms.
        animatorSet.playSequentially(
            getScaleAnimator(view, from, to, duration),
            getScaleAnimator(view, to, from, duration)
        )
        return animatorSet
    }

    fun getFadeAnimator(view: View, from: Float, to: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, from, to)
    }

    fun getHideAnimator(view: View, hideDuration: Int): ObjectAnimator {
        val animator = getHideAnimator(view)
        // hideDuration is an Int in milliseconds, widened to Long for the platform setter.
        animator.setDuration(hideDuration.toLong())
        return animator
    }

    fun getHoldAnimator(): Animator {
        // A single-value animator changes no property. Inside a sequential set it only adds a
        // pause, whose length is its default duration unless one is set.
        return ValueAnimator.ofFloat(0f)
    }

    fun getInfiniteRotationAnimator(view: View, rotationTime: Long): ObjectAnimator {
        return getRotationAnimator(view, rotationTime, true)
    }

    fun getRotationAnimator(
        view: View, rotationTime: Long, isInfinite: Boolean
    ): ObjectAnimator {
        val animator = ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f)
        animator.setDuration(rotationTime)
        animator.setInterpolator(LinearInterpolator())
        // Without isInfinite the view turns once. INFINITE repeats the full 0–360 turn, and the
        // linear interpolator keeps the speed even across the repeats.
        if (isInfinite) animator.setRepeatCount(ValueAnimator.INFINITE)
        return animator
    }

    fun getScaleYAnimator(view: View, from: Float, to: Float): Animator {
        return ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)
    }

    fun getShowAnimator(view: View, showDuration: Long): ObjectAnimator {
        val animator = getShowAnimator(view)
        animator.setDuration(showDuration)
        return animator
    }

    fun getTranslationAnimator(
        view: View, fromX: Float, toX: Float, fromY: Float, toY: Float
    ): Animator {
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, toX),
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY)
        )
    }

    fun getTranslationYAnimator(
        view: View, from: Float, to: Float
    ): Animator {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to)
    }


    fun interpolate(start: Float, end: Float, phase: Float): Float {
        // Phase 0 gives start and 1 gives end; for example, start 10, end 20 and phase 0.25 give
        // 12.5. Phases outside 0..1 extrapolate past the ends.
        return start + phase * (end - start)
    }

    fun playSequentially(vararg items: Animator?): AnimatorSet {
        val result = AnimatorSet()
        // The vararg array is spread into the platform call, so the items run in the order given.
        result.playSequentially(*items)
        return result
    }

    fun playTogether(vararg items: Animator?): AnimatorSet {
        val result = AnimatorSet()
        result.playTogether(*items)
        return result
    }

    fun getHideAnimator(view: View): ObjectAnimator {
        // The start value is the view's alpha when the animator is built. A view already at 0.5
        // fades from 0.5 instead of jumping to 1.
        return ObjectAnimator.ofFloat(view, View.ALPHA, view.alpha, 0f)
    }

    fun getScaleAnimator(
        view: View, from: Float, to: Float
    ): Animator {
        return getScaleAnimator(view, from, to, from, to)
    }


    fun getShowAnimator(view: View): ObjectAnimator {
        // The start value is fully transparent whatever the current alpha, so a visible view
        // flickers to 0 first.
        return ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f)
    }

    fun getScaleAnimator(
        view: View, fromX: Float, toX: Float, fromY: Float, toY: Float
    ): Animator {
        // One animator drives both axes through two value holders, so X and Y stay in step over
        // the same duration.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(View.SCALE_X, fromX, toX),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, fromY, toY)
        )
    }
}

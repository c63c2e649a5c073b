/*
 * Factory helpers that build Android property animators for translation, scale, rotation and alpha
 * on a view. The helpers also combine animators into sets. Most helpers leave duration and
 * interpolator at the platform defaults, and only the scale, rotation and timed fade-in helpers
 * set a duration. Callers start, cancel and hold the returned animators themselves.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator

object ViewAnimators {

    /**
     * Linear interpolation. For example, start 10, end 20 and percentage 0.25 give 12.5, and
     * percentages outside 0..1 extrapolate past the ends.
     */
    fun interpolate(start: Float, end: Float, percentage: Float): Float {
        return start + percentage * (end - start)
    }

    fun createTranslationXYAnimator(view: View, fromX: Float, toX: Float, fromY: Float, toY: Float): Animator {
        val first = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, fromX, toX)
        val second = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, fromY, toY)
        // Both axes run in one animator, so they share a duration and interpolator and stay in
        // step.
        return ObjectAnimator.ofPropertyValuesHolder(view, *arrayOf(first, second))
    }

    fun createTranslationYAnimator(view: View, from: Float, to: Float): Animator {
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, from, to)
    }

    fun createScaleXYAnimator(view: View, fromX: Float, toX: Float, fromY: Float, toY: Float): Animator {
        val first = PropertyValuesHolder.ofFloat(View.SCALE_X, fromX, toX)
        val second = PropertyValuesHolder.ofFloat(View.SCALE_Y, fromY, toY)
        return ObjectAnimator.ofPropertyValuesHolder(view, *arrayOf(first, second))
    }

    fun createUniformScaleAnimator(view: View, from: Float, to: Float): Animator {
        return createScaleXYAnimator(view, from, to, from, to)
    }

    fun createScaleYAnimator(view: View, from: Float, to: Float): Animator {
        return ObjectAnimator.ofFloat(view, View.SCALE_Y, from, to)
    }

    @JvmStatic
    fun createScaleAnimator(view: View, from: Float, to: Float, period: Long): Animator {
        val animator = createUniformScaleAnimator(view, from, to)
        animator.duration = period
        return animator
    }

    fun createInfiniteRotation(view: View, duration: Long): ObjectAnimator {
        return createRotationAnimator(view, duration, true)
    }

    fun createRotationAnimator(view: View, duration: Long, infinite: Boolean): ObjectAnimator {
        // A full 0 to 360 turn with a linear interpolator keeps the speed constant, so repeated
        // laps join without easing at each boundary.
        val objectAnimator = ObjectAnimator.ofFloat(view, View.ROTATION, 0.0f, 360.0f)
        objectAnimator.duration = duration
        objectAnimator.interpolator = LinearInterpolator()
        if (infinite)
            // An infinite rotation runs until the caller cancels it.
            objectAnimator.repeatCount = ValueAnimator.INFINITE
        return objectAnimator
    }

    fun createFadeInAnimator(view: View): ObjectAnimator {
        return createAlphaAnimator(view, 0.0f, 1.0f)
    }

    fun createFadeOutAnimator(view: View): ObjectAnimator {
        // Fade-out starts from the current alpha, so a half-faded view does not jump back to
        // opaque, while fade-in always starts from 0.
        return createAlphaAnimator(view, view.alpha, 0.0f)
    }

    fun createAlphaAnimator(view: View, fromAlpha: Float, toAlpha: Float): ObjectAnimator {
        return ObjectAnimator.ofFloat(view, View.ALPHA, fromAlpha, toAlpha)
    }

    fun createTimedFadeIn(view: View, period: Long): ObjectAnimator {
        val animator = createFadeInAnimator(view)
        animator.duration = period
        return animator
    }

    fun createZeroAnimator(): Animator {
        // The animator targets no view or property, so running it changes nothing on screen.
        return ValueAnimator.ofFloat(0.0f)
    }

    @JvmStatic
    fun createPulseAnimator(view: View, floatToExpand: Float, floatToReturnTo: Float, duration: Long): Animator {
        val set = AnimatorSet()
        // The two halves run in order. For example, 1.2, 1.0 and 300 ms scale from 1.2 to 1.0 and
        // then back to 1.2, for 600 ms in total.
        val animator = createScaleAnimator(view, floatToExpand, floatToReturnTo, duration)
        val animator2 = createScaleAnimator(view, floatToReturnTo, floatToExpand, duration)
        set.playSequentially(animator, animator2)
        return set
    }

    fun together(vararg items: Animator): AnimatorSet {
        val set = AnimatorSet()
        // No duration is set on the set, so each child keeps its own and the set lasts as long as
        // its longest child.
        set.playTogether(*items)
        return set
    }

    fun sequence(vararg items: Animator): AnimatorSet {
        val set = AnimatorSet()
        // Each animator starts when the previous one ends, so the total time is the sum of the
        // children's durations.
        set.playSequentially(*items)
        return set
    }
}

/*
 * Builds a linear animator sweeping 0 to 360 every 10 seconds, repeating forever and passing each
 * frame's angle to the callback. The caller must start it and cancel it.
 */
package com.rentania.utils

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.LinearInterpolator

object ShineAnimationUtils {

    fun createShineValueAnimator(onUpdate: (Float) -> Unit): Animator {
        return ValueAnimator.ofFloat(0f, 360f).apply {
            duration = 10000
            interpolator = LinearInterpolator()
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener { onUpdate(animatedValue as Float) }
        }
    }

}

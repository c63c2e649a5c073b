/*
 * Builds preset view transitions and looping animators; each call returns a new, configured object
 * that the caller starts. Most transitions target only the views passed in, while
 * scaleUpWithEndAction has no target and so covers every view the scene change touches. The spin
 * and bob animators sweep one cosine period over five seconds and repeat until cancelled.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionSet

import kotlin.math.cos

internal object TransitionFactory3 {

    /**
     * Runs onEnd after the 200 ms fade of the view ends.
     */
    fun fadeWithEndAction(view: View, onEnd: () -> Unit): Transition {
        return Fade().apply {
            duration = 200L
            addTarget(view)
            addListener(TransitionEndListener(onEnd))
        }
    }

    fun fadeInSlow(view: View): Transition {
        return Fade().apply {
            duration = 400L
            addTarget(view)
        }
    }

    fun fadeIn(view: View): Transition {
        return Fade().apply {
            duration = 300L
            addTarget(view)
        }
    }

    /**
     * Same scale as scaleDown, but the overshoot interpolator lets it pass its end value and
     * settle back.
     */
    fun scaleDownOvershoot(view: View): Transition {
        return BounceTransition(0f).apply {
            duration = 300L
            interpolator = OvershootInterpolator()
            addTarget(view)
        }
    }

    /**
     * With no target, the transition covers all changing views; a null onEnd just skips the
     * callback.
     */
    fun scaleUpWithEndAction(onEnd: (() -> Unit)? = null): Transition {
        return BounceTransition(0.5f).apply {
            duration = 400L
            interpolator = OvershootInterpolator()
            addListener(NullableTransitionEndListener(onEnd))
        }
    }

    /**
     * The set's 200 ms duration and 300 ms delay apply to both the fade and the scale, so they run
     * together.
     */
    fun fadeAndScaleIn(vararg view: View): Transition {
        return TransitionSet().apply {
            addTransition(Fade())
            addTransition(BounceTransition(0.5f))
            startDelay = 300L
            duration = 200L
            view.forEach { addTarget(it) }
        }
    }

    fun scaleDown(view: View): Transition {
        return BounceTransition(0f).apply {
            duration = 300L
            addTarget(view)
        }
    }

    /**
     * Pulses the scale rather than rotating: scale = 1 + 0.05 × (1 − cos v), so it is 1 at the
     * start, 1.1 halfway through the 5 s loop and 1 again at the end.
     */
    fun spin(view: View): Animator {
        return ValueAnimator.ofFloat(0f, 6.2831855f).apply {
            addUpdateListener {
                val value = animatedValue as Float
                val scale = (cos(value) - 1) * -0.5f * 0.1f + 1f
                view.setScale(scale)
            }
            duration = 5_000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    /**
     * translationY = maxFloatValue × (1 − cos v) / 2; with maxFloatValue 20 the view starts at 0,
     * reaches 20 at 2.5 s and returns by 5 s.
     */
    fun bob(view: View, maxFloatValue: Float): Animator {
        return ValueAnimator.ofFloat(0f, 6.2831855f).apply {
            addUpdateListener {
                val value = animatedValue as Float
                val translation = (cos(value) - 1) * -0.5f * maxFloatValue
                view.translationY = translation
            }
            duration = 5_000L
            repeatCount = Animation.INFINITE
            interpolator = LinearInterpolator()
        }
    }

    fun morphTransform(view: View): Transition {
        return ChangeTransform().apply {
            duration = 700L
            interpolator = OvershootInterpolator(1f)
            addTarget(view)
        }
    }

    fun popIn(view: View): Transition {
        return PopVisibility(1.3f, 300L, 200L).apply {
            addTarget(view)
        }
    }

    fun fadeOut(view: View): Transition {
        return Fade().apply {
            duration = 300L
            addTarget(view)
        }
    }

    /**
     * Unlike fadeAndScaleIn, this starts at once, and both parts use a linear interpolator.
     */
    fun fadeAndScaleOut(vararg view: View): Transition {
        return TransitionSet().apply {
            addTransition(Fade())
            addTransition(BounceTransition(0f))
            duration = 200L
            interpolator = LinearInterpolator()
            view.forEach { addTarget(it) }
        }
    }

}

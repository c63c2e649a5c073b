/*
 * Builds the transitions and looping animators the level-up dialog uses: fades, overshooting
 * zooms, a transform for the flying reward icon, and two endless cosine-driven pulses. Each call
 * returns a new object aimed at the views passed in; the content transition sets no target, so it
 * covers every view in the scene it runs on. End callbacks are attached through two private
 * listener adapters.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator

import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet

import app.transition.anim.ZoomTransition

import com.rentania.utils.setScale

import kotlin.math.cos

object TransitionFactory {

    fun getBgHideTransition(view: View, onEnd: () -> Unit): Transition =
        Fade().apply {
            duration = 200
            addTarget(view)
            // onEnd fires when the fade finishes, so the caller can chain the next step.
            addListener(TransitionEndListener { onEnd() })
        }

    fun getBgShowTransition(view: View): Transition =
        Fade().apply {
            duration = 400
            addTarget(view)
        }

    fun getCardHideTransition(view: View): Transition =
        Fade().apply {
            duration = 300
            addTarget(view)
        }

    fun getCardShowTransition(view: View): Transition =
        ZoomTransition(0.0f).apply {
            duration = 300
            // OvershootInterpolator goes past the end value before settling, giving a bounce.
            interpolator = OvershootInterpolator()
            addTarget(view)
        }

    fun getContentShowTransition(onEnd: (() -> Unit)? = null): Transition =
        ZoomTransition(0.5f).apply {
            duration = 400
            interpolator = OvershootInterpolator()
            // onEnd is optional; the nullable listener calls it only when supplied.
            addListener(NullableTransitionEndListener { onEnd?.invoke() })
        }

    fun getControlsHideTransition(vararg view: View): Transition =
        TransitionSet().apply {
            addTransition(Fade())
            addTransition(ZoomTransition(0.5f))
            // Children play together, and the set passes its 200 ms duration to both, so fade and
            // zoom finish at the same time after the 300 ms delay.
            startDelay = 300
            duration = 200
            for (v in view)
                addTarget(v)
        }

    fun getParticlesHideTransition(view: View): Transition =
        ZoomTransition(0.0f).apply {
            duration = 300
            addTarget(view)
        }

    fun getParticlesScaleAnimator(view: View): Animator =
        ValueAnimator.ofFloat(0.0f, (2.0 * Math.PI).toFloat()).apply {
            addUpdateListener { applyScalePulse(view, it) }
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

    fun getRewardIconFloatAnimator(view: View, maxFloatValue: Float): Animator =
        ValueAnimator.ofFloat(0.0f, (2.0 * Math.PI).toFloat()).apply {
            addUpdateListener { applyTranslationPulse(maxFloatValue, view, it) }
            duration = 5000
            repeatCount = ValueAnimator.INFINITE
            interpolator = LinearInterpolator()
        }

    fun getRewardIconFlyTransition(view: View): Transition =
        ChangeTransform().apply {
            duration = 700
            // Tension 1 gives a milder overshoot than the default of 2.
            interpolator = OvershootInterpolator(1f)
            addTarget(view)
        }

    /**
     * Pops the icon to 130% in 300 ms, then shrinks it to nothing in 200 ms.
     */
    fun getRewardIconHideTransition(view: View): Transition =
        ScaleTransition(
            maxScale = 1.3f,
            scaleUpDuration = 300,
            scaleDownDuration = 200
        ).apply {
            addTarget(view)
        }

    fun getShineHideTransition(view: View): Transition =
        Fade().apply {
            duration = 300
            addTarget(view)
        }

    fun getShineShowTransition(vararg view: View): Transition =
        TransitionSet().apply {
            addTransition(Fade())
            addTransition(ZoomTransition(0.0f))
            // The set passes its duration and linear interpolator to both children.
            duration = 200
            interpolator = LinearInterpolator()
            for (v in view)
                addTarget(v)
        }

    // Pulses the scale smoothly between 1.0 and 1.1 over one animation cycle
    private fun applyScalePulse(view: View, animator: ValueAnimator) {
        val at = animator.animatedValue as Float
        // At 0, cos is 1 and scale is 1.0; at π, cos is −1 and scale is 0.5 × −0.1 × −2 + 1 = 1.1;
        // it is back to 1.0 at 2π.
        val scale = 0.5f * -0.1f * (cos(at.toDouble()).toFloat() - 1) + 1
        view.setScale(scale)
    }

    // Moves the view smoothly between 0 and maxFloatValue along Y over one animation cycle
    private fun applyTranslationPulse(maxFloatValue: Float, view: View, animator: ValueAnimator) {
        val at = animator.animatedValue as Float
        // At 0 this is 0; at π it is −0.5 × m × (−2) = m, so with m = 20 the view sits 20 px lower
        // at mid-cycle, since positive translationY moves down.
        view.translationY = -0.5f * maxFloatValue * (cos(at.toDouble()).toFloat() - 1)
    }

    /**
     * Handles only the end event; the adapter's empty defaults ignore all others.
     */
    private class TransitionEndListener(
        private val onEnd: () -> Unit
    ) : TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            onEnd()
        }
    }

    private class NullableTransitionEndListener(
        private val onEnd: (() -> Unit)?
    ) : TransitionListenerAdapter() {

        override fun onTransitionEnd(transition: Transition) {
            onEnd?.invoke()
        }
    }
}

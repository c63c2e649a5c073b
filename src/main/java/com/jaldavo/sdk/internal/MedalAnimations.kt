/*
 * Builds animators and a transition for medal views. createProgressAnimator runs the press pulse
 * together with a 200 ms float animation whose values go to a callback. createMedalFallTransition
 * targets each medal's view with a 300 ms overshooting fall that MedalPropagation staggers, and
 * calls the optional onEnd when the transition finishes.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.transition.anim.FallTransition
import medals.MedalHolder

internal object MedalAnimations {
    /**
     * Delegates to createPulseAnimator with 1f, 1.1f and 100 ms.
     */
    fun createPressAnimator(
        view: View
    ): Animator = createPulseAnimator(
        view,
        1f,
        1.1f,
        100L
    )

    fun createProgressAnimator(
        view: View,
        progressFrom: Float,
        progressTo: Float,
        onUpdateProgress: (Float) -> Unit
    ): Animator = AnimatorSet().apply {
        playTogether(
            createPressAnimator(view),
            ValueAnimator.ofFloat(progressFrom, progressTo).apply {
                addUpdateListener {
                    onProgressUpdate(it, onUpdateProgress)
                }
                duration = 200
            }
        )
        // An interpolator set on the AnimatorSet is applied to both child animators, replacing
        // their own.
        interpolator = LinearInterpolator()
    }

    private fun onProgressUpdate(
        animator: ValueAnimator,
        update: (Float) -> Unit
    ) = with(animator.animatedValue as Float) {
        update(this)
    }

    fun createMedalFallTransition(
        medals: List<MedalHolder<*>>,
        fallHeight: Float,
        onEnd: (() -> Unit)?
    ): Transition = FallTransition(fallHeight).apply {
        duration = 300
        propagation = MedalPropagation(medals)
        interpolator = OvershootInterpolator()
        medals.forEach {
            addTarget(it.view)
        }
        addListener(TransitionEndListener(onEnd))
    }

    internal class TransitionEndListener(
        val onEnd: (() -> Unit)?
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            super.onTransitionEnd(transition)
            // A null onEnd lets the transition finish without a callback.
            onEnd?.invoke()
        }
    }
}

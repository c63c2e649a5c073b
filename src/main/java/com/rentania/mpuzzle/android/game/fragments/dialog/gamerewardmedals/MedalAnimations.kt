/*
 * Builds the animators and the transition for the reward medals panel: a short scale pulse on one
 * medal, that pulse played with a progress value animation, and a fall-in transition over all
 * medal views. Callers receive these objects and start them themselves, and nothing here keeps
 * state between calls.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import app.transition.anim.FallTransition
import com.rentania.utils.ViewAnimators
import medals.MedalHolder

object MedalAnimations {
    /**
     * The cast holds because the only animator passed in is built with ValueAnimator.ofFloat.
     */
    private fun invokeWithAnimatedValue(function: (Float) -> Unit, animator: ValueAnimator) {
        function.invoke(animator.animatedValue as Float)
    }

    fun getMedalProgressAnimator(
        view: View,
        progressFrom: Float,
        progressTo: Float,
        onUpdateProgress: (Float) -> Unit,
    ): Animator {
        return AnimatorSet().apply {
            val medalAnimator = getMedalAnimator(view)
            // Example: going from 0.2 to 0.8, the callback gets 0.5 at 100 ms, because the set's
            // LinearInterpolator is applied to each child animator.
            val progressAnimator = ValueAnimator.ofFloat(progressFrom, progressTo).apply {
                addUpdateListener { invokeWithAnimatedValue(onUpdateProgress, it) }
                duration = 200
            }
            playTogether(medalAnimator, progressAnimator)
            interpolator = LinearInterpolator()
        }
    }

    fun getMedalAnimator(view: View): Animator = ViewAnimators.getScaleUpAndDownAnimator(
        view,
        from = 1.0f,
        to = 1.1f,
        duration = 100,
    )

    fun getMedalsShowTransition(
        medals: List<MedalHolder<*>>,
        fallHeight: Float,
        onEnd: (() -> Unit)?,
    ): Transition {
        // The duration, propagation and interpolator act only on the medal views added as targets
        // below, and onEnd runs, if it is non-null, when the transition ends.
        val medalsTransitionPropagation = MedalsTransition(medals)
        return FallTransition(fallHeight).apply {
            duration = 300

            propagation = medalsTransitionPropagation

            interpolator = OvershootInterpolator()

            medals.forEach { holder ->
                addTarget(holder.view)
            }

            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)

                    onEnd?.invoke()
                }
            })
        }
    }
}

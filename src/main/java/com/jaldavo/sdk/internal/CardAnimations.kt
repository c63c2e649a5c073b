/*
 * Builds ready-to-start Android animators and a transition for card swaps, float tweens, progress
 * bar fills and a looping checkpoint jump with a spreading wave. The caller starts each result.
 * Android calls onAnimationEnd after a cancel too, so every onEnd callback here also runs when the
 * animation is cancelled.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import androidx.transition.Transition
import com.rentania.mpuzzle.android.widget.FloatProgressBar

object CardAnimations {

    /**
     * Runs for 300 ms with the default interpolator and sends each frame's value to onUpdate.
     */
    fun animateFloat(
        fromValue: Float,
        toValue: Float,
        onUpdate: (Float) -> Unit,
        onEnd: () -> Unit
    ): Animator {
        return ValueAnimator.ofFloat(fromValue, toValue).apply {
            addUpdateListener {
                onUpdate(it.animatedValue as Float)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
            duration = 300
        }
    }

    fun swapCards(
        oldCard: View,
        newCard: View,
        onHideOldCard: () -> Unit,
        onShowNewCard: () -> Unit,
        onEnd: () -> Unit
    ): Animator {
        // The new card is hidden and pre-shrunk before anything runs, so it never appears at full
        // size while the old card is still shrinking.
        newCard.visibility = View.INVISIBLE
        newCard.uniformScale = 0.9f

        // The old card shrinks from 1 to 0.9 in 150 ms, and onHideOldCard fires as soon as this
        // half starts.
        val half1 = Animators.uniformScaleAnimator(oldCard, 1f, 0.9f).apply {
            duration = 150
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    onHideOldCard()
                }
            })
        }

        // The new card grows from 0.9 to 1 in 300 ms with overshoot and becomes visible only when
        // this half starts. Played back to back, the whole swap lasts about 450 ms.
        val half2 = Animators.uniformScaleAnimator(newCard, 0.9f, 1f).apply {
            duration = 300
            interpolator = OvershootInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    newCard.visibility = View.VISIBLE
                    onShowNewCard()
                }
            })
        }

        return Animators.playSequentially(half1, half2).apply {
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }
    }

    fun createScaleTransition(): Transition {
        val transition = ScaleVisibility(0f, 1f)
        transition.duration = 300
        transition.interpolator = OvershootInterpolator()
        return transition
    }

    fun createProgressAnimation(
        progressBar: FloatProgressBar,
        progressFrom: Float,
        progressTo: Float,
        onProgressStart: () -> Unit,
        onEnd: () -> Unit
    ): Animator {
        // The bar grows to 1.2, fills linearly from progressFrom to progressTo, then shrinks back
        // to 1. onProgressStart fires when the fill begins, not when the whole sequence starts.
        val animatorSet = Animators.playSequentially(
            Animators.uniformScaleAnimator(progressBar, 1f, 1.2f),
            ValueAnimator.ofFloat(progressFrom, progressTo).apply {
                interpolator = LinearInterpolator()
                addUpdateListener {
                    progressBar.progress = it.animatedValue as Float
                }
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        onProgressStart()
                    }
                })
            },
            Animators.uniformScaleAnimator(progressBar, 1.2f, 1f)
        )

        return animatorSet.apply {
            duration = 300
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    onEnd()
                }
            })
        }
    }

    fun createCheckpointAnimation(
        checkpoint: ActiveCheckpointItem,
        initialDelay: Long,
        period: Long,
        jumpHeight: Float
    ): Animator {
        // The wave starts at scale 0 and alpha 0 so it stays hidden until its own animators run.
        val wave = checkpoint.binding.wave
        wave.uniformScale = 0f
        wave.alpha = 0f

        val jump = ObjectAnimator.ofFloat(checkpoint.binding.image, View.TRANSLATION_Y, 0f, -jumpHeight, 0f).apply {
            duration = 2000
            interpolator = OvershootInterpolator()
        }

        val wavePlus = Animators.uniformScaleAnimator(wave, 0.7f, 2f).apply {
            duration = 2500
        }

        val waveAlphaIn = ObjectAnimator.ofFloat(wave, View.ALPHA, 0f, 1f).apply {
            duration = 200
        }

        val waveAlphaOut = ObjectAnimator.ofFloat(wave, View.ALPHA, 1f, 0f).apply {
            duration = 2300
        }

        // The 200 ms fade-in plus the 2300 ms fade-out matches the 2500 ms growth. With the 300 ms
        // delay, one cycle lasts 2800 ms. The wave ends at alpha 0, so it stays hidden through the
        // wait between cycles.
        val wavesAnimator = Animators.playTogether(wavePlus, Animators.playSequentially(waveAlphaIn, waveAlphaOut)).apply {
            startDelay = 300
        }

        return Animators.playTogether(jump, wavesAnimator).apply {
            // Restarts itself after `period` until it is cancelled
            addListener(object : AnimatorListenerAdapter() {
                // Android calls onAnimationEnd right after onAnimationCancel, so this flag is what
                // blocks the restart.
                private var canceled = false

                override fun onAnimationCancel(animation: Animator) {
                    canceled = true
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (!canceled) {
                        // This overwrites initialDelay, so only the first cycle waits initialDelay
                        // and each later cycle waits period.
                        animation.startDelay = period
                        animation.start()
                    }
                }

                override fun onAnimationStart(animation: Animator) {
                    // Clearing the flag lets a cancelled animator loop again when it is started
                    // later.
                    canceled = false
                }
            })
            this.startDelay = initialDelay
        }
    }
}

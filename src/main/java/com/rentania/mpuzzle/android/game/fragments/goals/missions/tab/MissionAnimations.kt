/*
 * Builds the animators and the transition for the missions tab: swapping one card for another,
 * growing card content in, filling a progress bar, bouncing a checkpoint chest with a pulsing wave
 * in a loop, and tweening a plain float value. Steps are chained with the ViewAnimators sequential
 * and parallel helpers. The small listener classes in this package report start and end moments
 * back through the caller's lambdas. None of the methods starts what it returns; the caller does
 * that.
 */
package com.rentania.mpuzzle.android.game.fragments.goals.missions.tab

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import app.missions.checkpoint.SuperCheckpointView
import app.transition.anim.ScaleXYTransition
import androidx.transition.Transition
import com.rentania.mpuzzle.android.widget.FloatProgressBar
import com.rentania.utils.ViewAnimators
import com.rentania.utils.setScale

object MissionAnimations {
    //region private methods
    private fun updateProgress(bar: FloatProgressBar, animator: ValueAnimator){
        // The cast holds only because the caller builds this animator with ValueAnimator.ofFloat.
        bar.progress = animator.animatedValue as Float
    }

    /**
     * Unwraps the animator's current float value and hands it to the update callback once per
     * frame.
     */
    private fun invokeWithAnimatedValue(function: (Float) -> Unit, animator: ValueAnimator){
        val value = animator.animatedValue as Float
        function.invoke(value)
    }

    //endregion
    //region public methods
    fun getCardReplaceAnimator(
        oldCard: View,
        newCard: View,
        onHideOldCard: () -> Unit,
        onShowNewCard: () -> Unit,
        onEnd: () -> Unit
    ): Animator {
        // The new card starts hidden and already at 0.9 scale, the first value of its own
        // scale-up, so it does not show at full size during the old card's shrink;
        // ShowNewCardListener reveals it.
        newCard.visibility = View.INVISIBLE
        newCard.setScale(0.9f)

        // Trace: the old card shrinks from 1 to 0.9 in 150 ms, then the new card grows from 0.9 to
        // 1 with overshoot in 300 ms, about 450 ms in all.
        return ViewAnimators.playSequentially(
            ViewAnimators.getScaleAnimator(oldCard, 1f, 0.9f).apply {
                duration = 150
                interpolator = AccelerateInterpolator()
                // onHideOldCard fires when the shrink begins, not after it.
                addListener(HideOldCardListener(onHideOldCard))
            },
            ViewAnimators.getScaleAnimator(newCard, 0.9f, 1f).apply {
                duration = 300
                interpolator = OvershootInterpolator()
                addListener(ShowNewCardListener(newCard, onShowNewCard))
            }
        ).apply {
            // onEnd fires once the whole sequence ends, after the new card's overshoot settles.
            addListener(SequenceEndListener(onEnd))
        }
    }

    /**
     * Scales content from 0 to 1 on both axes over 300 ms, overshooting slightly before settling.
     */
    fun getCardShowContentTransition(): Transition = ScaleXYTransition(0f, 1f).apply {
        duration = 300
        interpolator = OvershootInterpolator()
    }

    fun getMissionProgressAnimator(
        progressBar: FloatProgressBar,
        progressFrom: Float,
        progressTo: Float,
        onProgressStart: () -> Unit,
        onEnd: () -> Unit
    ): Animator = ViewAnimators.playSequentially(
        ViewAnimators.getScaleAnimator(progressBar, 1f, 1.2f),
        ValueAnimator.ofFloat(progressFrom, progressTo).apply {
            // Linear, so the bar fills at a constant rate between progressFrom and progressTo.
            interpolator = LinearInterpolator()
            addUpdateListener {
                updateProgress(progressBar, it)
            }
            // onProgressStart fires when the fill begins, that is, after the bar has grown to 1.2.
            addListener(ProgressStartListener(onProgressStart))
        },
        ViewAnimators.getScaleAnimator(progressBar, 1.2f, 1f)
    ).apply {
        // The 300 ms is set on the combined animator, not on each of the three steps.
        duration = 300
        addListener(SetEndListener(onEnd))
    }

    fun getObsaVexCheckpointAnimator(
        checkpoint: SuperCheckpointView,
        initialDelay: Long,
        period: Long,
        jumpHeight: Float
    ): Animator {
        // delta holds the wave pulse back behind the chest jump and shortens the fade-out, so
        // fade-in plus fade-out (200 + 2200 ms) ends 100 ms before the 2500 ms scale.
        val delta = 300L
        val maxScale = 2f

        val vb = checkpoint.vb
        // The wave starts invisible (scale 0, alpha 0), so nothing shows during the 300 ms before
        // the pulse begins.
        vb.wave.setScale(0f)
        vb.wave.alpha = 0f
        // The chest rises by jumpHeight and comes back down over 2000 ms, with overshoot giving it
        // a bounce.
        val upAndDown = ObjectAnimator.ofFloat(
            vb.chest,
            View.TRANSLATION_Y,
            0f,
            -jumpHeight,
            0f
        ).apply {
            duration = 2000L
            interpolator = OvershootInterpolator()
        }
        val scaleUp = ViewAnimators.getScaleAnimator(vb.wave, 0.7f, maxScale).apply {
            duration = 2500L
        }
        val fadeIn = ObjectAnimator.ofFloat(vb.wave, View.ALPHA, 0f, 1f).apply {
            this.duration = 200L
        }
        val fadeOut = ObjectAnimator.ofFloat(vb.wave, View.ALPHA, 1f, 0f).apply {
            duration = 2500L - delta
        }

        val pulse = ViewAnimators.playTogether(
            scaleUp,
            ViewAnimators.playSequentially(
                fadeIn,
                fadeOut
            )
        ).apply {
            // The pulse runs from 300 ms to 2800 ms and outlasts the 2000 ms jump, so one cycle
            // lasts about 2800 ms.
            startDelay = delta
        }

        return ViewAnimators.playTogether(
            upAndDown,
            pulse
        ).apply {
            // RepeatListener reruns the whole set after each natural end and swaps its start delay
            // for period, so initialDelay applies only to the first run.
            addListener(RepeatListener(period))
            startDelay = initialDelay
        }
    }
    fun getObsaVexProgressAnimator(
        fromValue: Float,
        toValue: Float,
        onUpdate: (value: Float) -> Unit,
        onEnd: () -> Unit
    ): Animator {
        return ValueAnimator.ofFloat(fromValue, toValue).apply {
            addUpdateListener {
                invokeWithAnimatedValue(onUpdate, it)
            }
            // onEnd is called on end, which on Android also follows a cancel.
            addListener(ProgressEndListener(onEnd))
            duration = 300
        }
    }
    //endregion
}

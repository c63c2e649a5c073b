/*
 * Runs a three-phase hand animation. The hand falls into view through a transition, swings
 * horizontally there and back while reporting a frame number, then plays its frame drawable and
 * falls out of view. state makes start and stop act only from the opposite state. stop and
 * onDestroyView drop pending animator listeners and handler callbacks, so later phases are not
 * started. finishCallback runs when the sequence ends or when stop interrupts it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.rateit

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.graphics.drawable.AnimationDrawable
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionManager
import app.tordalin.Dimen
import app.tordalin.Drawable2
import app.transition.anim.FallTransition
import com.rentania.utils.getResDimen
import com.rentania.utils.getResDrawable

internal class RateItHandAnimator(
    private val handView: ImageView,
    private val rootContainer: ViewGroup,
    private val handMoveCallback: (Int) -> Unit,
    private val finishCallback: () -> Unit
) {
    enum class AnimationState {
        STARTED, STOPPED
    }

    /**
     * Kept so cancelAnimations can stop the current swing; replaced on every swing.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * STARTED from start() until the frame phase ends or stop() runs.
     */
    private var state: AnimationState = AnimationState.STOPPED
    /**
     * Main-looper handler that times the end of the frame phase; cleared on stop and destroy.
     */
    private val handler = Handler(Looper.getMainLooper())

    private fun playHandSwing(onEnd: () -> Unit) = with(handView) {
        // The swing goes from the current offset to 0 and back, for example 150 to 0 to 150.
        val startLeft = translationX
        val endLeft = 0f
        animatorSet = AnimatorSet().apply {
            playSequentially(
                createSwingAnimator(startLeft, endLeft),
                createSwingAnimator(endLeft, startLeft)
            )
            addListener(AnimationEndListener(onEnd))
        }
        animatorSet?.start()
    }

    private fun createSwingAnimator(from: Float, to: Float): Animator {
        // The empty-heart drawable's width is the step size for mapping offset to frame.
        val handDrawableWidth =
            handView.context.getResDrawable(Drawable2.rate_it_heart_empty).intrinsicWidth
        return ObjectAnimator.ofFloat(handView, View.TRANSLATION_X, from, to).apply {
            duration = PHASE_FAST_MS
            startDelay = PHASE_DELAY_MS
            addUpdateListener {
                val value = it.animatedValue as Float

                // Rounds offset divided by width to the nearest whole number, then adds 1. With
                // width 100 and value 150, (150 + 50) / 100 = 2, giving frame 3; value 0 gives
                // frame 1.
                val frame = ((value + handDrawableWidth / 2) / handDrawableWidth).toInt() + 1
                handMoveCallback(frame)
            }
        }
    }

    private fun animateHandFall(isVisible: Boolean, transitionFinishCallback: (() -> Unit)? = null) {
        val fallHeight = handView.context.getResDimen(Dimen.rate_it_hand_fall_height)
        val transition = FallTransition(fallHeight).apply {
            duration = PHASE_MS
            addTarget(handView)
            addListener(TransitionEndListener(transitionFinishCallback))
        }
        // Must come before the visibility change so the transition captures and animates it; the
        // callback runs at transition end, after 400 ms.
        TransitionManager.beginDelayedTransition(rootContainer, transition)
        handView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    private fun playFrameAnimation(onEnd: () -> Unit) {
        // The cast throws if the hand's drawable is not an AnimationDrawable.
        val drawable = handView.drawable as AnimationDrawable
        drawable.start()

        // The end of the frame phase is timed by summing the frame durations; three frames of 100
        // ms give 300 ms.
        var duration = 0L
        (0 until drawable.numberOfFrames).forEach { frameNumber ->
            duration += drawable.getDuration(frameNumber)
        }

        handler.postDelayed({ onEnd() }, duration)
    }

    private fun cancelAnimations() {
        animatorSet?.run {
            // Listeners are removed first because cancel() also fires onAnimationEnd, which would
            // otherwise start the frame phase.
            removeAllListeners()
            cancel()
        }
    }

    fun onDestroyView() {
        cancelAnimations()
        // The null token removes every pending callback, including the frame-phase end.
        handler.removeCallbacksAndMessages(null)
    }

    fun start() {
        if (state == AnimationState.STOPPED) {
            animateHandFall(true) {
                // Checked because stop() may run during the fall; the swing is then skipped.
                if (state == AnimationState.STARTED) playHandSwing {
                    playFrameAnimation {
                        state = AnimationState.STOPPED
                        animateHandFall(false)
                        finishCallback()
                    }
                }
            }
            // Set right after scheduling; the fall callback runs later, so it already sees
            // STARTED.
            state = AnimationState.STARTED
        }
    }

    fun stop() {
        if (state == AnimationState.STARTED) {
            cancelAnimations()
            handler.removeCallbacksAndMessages(null)
            // Hides the hand with no callback; finishCallback is reported at once, not after the
            // fall.
            animateHandFall(false)
            finishCallback()
            state = AnimationState.STOPPED
        }
    }

    private class AnimationEndListener(
        private val onEnd: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) = onEnd()
    }

    private class TransitionEndListener(
        private val onEnd: (() -> Unit)?
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            onEnd?.invoke()
        }
    }

    companion object {
        private const val PHASE_MS = 400L
        /**
         * Each swing leg waits 200 ms and then runs 700 ms, so the full swing takes about 1800 ms.
         */
        private const val PHASE_FAST_MS = 700L
        private const val PHASE_DELAY_MS = 200L
    }
}

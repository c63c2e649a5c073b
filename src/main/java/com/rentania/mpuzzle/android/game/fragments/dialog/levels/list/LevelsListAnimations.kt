/*
 * Builds the animations for the levels list. It supplies a fade transition and a transform
 * transition, each of which calls an optional callback when it ends, and a five-step
 * squash-and-jump animation on a reward icon. Every end listener only forwards to the callback it
 * was given.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.list

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.transition.ChangeTransform
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.rentania.utils.ViewAnimators

internal object LevelsListAnimations {
    private const val ANIMATION_DURATION = 150L
    private const val ANIMATION_DURATION_SHORT = 100L

    /**
     * The callback is nullable. When it is null, the end of the fade is simply ignored.
     */
    fun getAvatarVisibilityTransition(onEnd: (() -> Unit)?): Transition {
        return Fade().apply {
            addListener(AvatarVisibilityEndListener(onEnd))
        }
    }

    fun getListOffsetTransition(onEnd: (() -> Unit)?): Transition {
        return ChangeTransform().apply {
            addListener(ListOffsetEndListener(onEnd))
        }
    }

    private class AvatarVisibilityEndListener(
        private val onEnd: (() -> Unit)?
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            onEnd?.invoke()
        }
    }

    private class ListOffsetEndListener(
        private val onEnd: (() -> Unit)?
    ) : TransitionListenerAdapter() {
        override fun onTransitionEnd(transition: Transition) {
            onEnd?.invoke()
        }
    }

    /**
     * Android also calls onAnimationEnd after a cancel, so onEnd runs whether the jump finishes or
     * is cancelled.
     */
    private class AnimationEndListener(
        private val onEnd: () -> Unit
    ) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
    }

    /**
     * Runs flatten, then jump, then fall, then bounce, then unbounce in sequence. That totals 150
     * × 3 + 100 × 2 = 650 ms before onEnd. translationY grows downward, so an upward jump needs a
     * negative jumpHeight.
     */
    fun animateRewardIconJump(view: View, jumpHeight: Float, onEnd: () -> Unit) {
        // Pivoting at the bottom edge keeps the base fixed while the view squashes and stretches
        // vertically.
        view.pivotY = view.height.toFloat()

        val animationSet = AnimatorSet()

        val flattenAnimation = ViewAnimators.getScaleYAnimator(view, 1f, 0.75f).apply {
            duration = ANIMATION_DURATION
        }
        // The rise and the return from the squashed scale of 0.75 run together in one 150 ms step.
        val jumpAnimationSet = AnimatorSet().apply {
            playTogether(
                ViewAnimators.getTranslationYAnimator(view, 0f, jumpHeight),
                ViewAnimators.getScaleYAnimator(view, 0.75f, 1f)
            )
            duration = ANIMATION_DURATION
        }
        // A linear interpolator makes the fall keep a constant speed.
        val fallAnimation = ViewAnimators.getTranslationYAnimator(view, jumpHeight, 0f).apply {
            duration = ANIMATION_DURATION
            interpolator = LinearInterpolator()
        }

        val bounce = ViewAnimators.getScaleYAnimator(view, 1f, 0.9f).apply {
            duration = ANIMATION_DURATION_SHORT
        }

        val unbounce = ViewAnimators.getScaleYAnimator(view, 0.9f, 1f).apply {
            duration = ANIMATION_DURATION_SHORT
        }

        with(animationSet) {
            playSequentially(
                flattenAnimation,
                jumpAnimationSet,
                fallAnimation,
                bounce,
                unbounce
            )
            addListener(AnimationEndListener(onEnd))
            start()
        }
    }

}

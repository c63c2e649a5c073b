package app.animation2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Path
import android.view.Gravity
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import androidx.transition.Fade
import androidx.transition.Slide
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import androidx.transition.TransitionSet

/**
 * The animations and transitions of the moneybox popup.
 */
object AnimatorFactory {

    private const val COINS_DURATION_MS = 1000L
    private const val PIG_PULSE_SCALE = 1.1f
    private const val PIG_PULSE_DURATION_MS = 300L
    private const val TRANSITION_DURATION_MS = 300L

    /**
     * Counts from prevCoins to newCoins, reporting each intermediate value to onUpdate.
     */
    fun getAccumulatedCoinsProgressAnimator(prevCoins: Int, newCoins: Int, onUpdate: (Int) -> Unit): Animator =
        ValueAnimator.ofInt(prevCoins, newCoins).apply {
            duration = COINS_DURATION_MS
            addUpdateListener { onUpdate(it.animatedValue as Int) }
        }

    /**
     * Briefly enlarges the pig and brings it back to its current scale.
     */
    fun getUpdatePigSizeAnimator(pig: View): Animator {
        val scale = pig.scaleX
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(pig, View.SCALE_X, scale, scale * PIG_PULSE_SCALE, scale),
                ObjectAnimator.ofFloat(pig, View.SCALE_Y, scale, scale * PIG_PULSE_SCALE, scale)
            )
            duration = PIG_PULSE_DURATION_MS
        }
    }

    fun getHideProgressBarTransition(endAction: () -> Unit): Transition =
        Fade(Fade.OUT).setDuration(TRANSITION_DURATION_MS).withEndAction(endAction)

    /**
     * The text slides in from the top while fading in; a taller text takes a little longer.
     */
    fun getShowDiscountTextDescriptionTransition(height: Int, endAction: () -> Unit): Transition =
        TransitionSet()
            .addTransition(Fade(Fade.IN))
            .addTransition(Slide(Gravity.TOP))
            .setDuration((TRANSITION_DURATION_MS + height).coerceAtMost(2 * TRANSITION_DURATION_MS))
            .withEndAction(endAction)

    fun getShowDiscountLabelTransition(endAction: () -> Unit): Transition =
        Fade(Fade.IN).setDuration(TRANSITION_DURATION_MS).withEndAction(endAction)

    private const val REWARD_SHOW_DURATION_MS = 500L
    private const val REWARD_HIDE_DURATION_MS = 300L
    private const val COIN_FLY_DURATION_MS = 600L
    private const val PIG_SHAKE_DURATION_MS = 500L
    private const val PIG_SHAKE_DEGREES = 8f

    fun createAnimatorTracker(): AnimatorTracker = AnimatorTracker()

    /** The reward card grows from nothing while it rises from [fromTranslationY] to its place. */
    fun getShowRewardCardAnimation(card: View, fromTranslationY: Float, endAction: () -> Unit): Animator =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(card, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(card, View.SCALE_Y, 0f, 1f),
                ObjectAnimator.ofFloat(card, View.TRANSLATION_Y, fromTranslationY, 0f)
            )
            duration = REWARD_SHOW_DURATION_MS
            interpolator = OvershootInterpolator()
        }.withEndAction(endAction)

    fun getHideRewardCardAnimation(card: View): Animator = getScaleOutAnimator(card)

    /** Counts from [from] to [to] over [durationMs], reporting each value. */
    fun getRewardCoinsProgressAnimator(from: Int, to: Int, durationMs: Long, onUpdate: (Float) -> Unit): Animator =
        ValueAnimator.ofFloat(from.toFloat(), to.toFloat()).apply {
            duration = durationMs
            addUpdateListener { onUpdate(it.animatedValue as Float) }
        }

    /** A coin falls from [fromY] to [toY] after [delayMs]. */
    fun getCoinFlyDownAnimator(coin: View, fromY: Float, toY: Float, delayMs: Long): Animator =
        ObjectAnimator.ofFloat(coin, View.Y, fromY, toY).apply {
            duration = COIN_FLY_DURATION_MS
            startDelay = delayMs
            interpolator = AccelerateInterpolator()
        }

    /** A coin follows [path] (its x and y) after [delayMs]. */
    fun createCoinFlyAnimator(coin: View, path: Path, delayMs: Long): Animator =
        ObjectAnimator.ofFloat(coin, View.X, View.Y, path).apply {
            duration = COIN_FLY_DURATION_MS
            startDelay = delayMs
        }

    fun getShakePigAnimation(pig: View): Animator =
        ObjectAnimator.ofFloat(
            pig, View.ROTATION, 0f, -PIG_SHAKE_DEGREES, PIG_SHAKE_DEGREES, -PIG_SHAKE_DEGREES, PIG_SHAKE_DEGREES, 0f
        ).apply { duration = PIG_SHAKE_DURATION_MS }

    fun getHidePigAnimation(pig: View, endAction: () -> Unit): Animator = getScaleOutAnimator(pig).withEndAction(endAction)

    fun getShowRewardPigAnimation(pig: View, endAction: () -> Unit): Animator =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(pig, View.SCALE_X, 0f, 1f),
                ObjectAnimator.ofFloat(pig, View.SCALE_Y, 0f, 1f)
            )
            duration = REWARD_SHOW_DURATION_MS
            interpolator = OvershootInterpolator()
        }.withEndAction(endAction)

    private fun getScaleOutAnimator(view: View): Animator =
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(view, View.SCALE_X, view.scaleX, 0f),
                ObjectAnimator.ofFloat(view, View.SCALE_Y, view.scaleY, 0f)
            )
            duration = REWARD_HIDE_DURATION_MS
        }

    private fun Animator.withEndAction(endAction: () -> Unit): Animator = apply {
        addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                endAction()
            }
        })
    }

    private fun Transition.withEndAction(endAction: () -> Unit): Transition =
        addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                endAction()
            }
        })
}

package app.animation2

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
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

    private fun Transition.withEndAction(endAction: () -> Unit): Transition =
        addListener(object : TransitionListenerAdapter() {
            override fun onTransitionEnd(transition: Transition) {
                endAction()
            }
        })
}

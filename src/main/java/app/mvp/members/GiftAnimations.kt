/*
 * Holds the card-flip and shine-rotation animations for the gift dialog. Every animator it starts
 * is registered in the inherited animators collection, which all callers share because this is a
 * singleton object.
 */
package app.mvp.members

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.rentania.mpuzzle.android.game.fragments.AnimatorController
import com.rentania.utils.ViewAnimators

object GiftAnimations : AnimatorController() {
    /**
     * Flips the card around its horizontal axis in two halves: 0 to -90 degrees, then 90 to 0. The
     * start callback fires as the flip begins. The half callback fires when the card is edge-on,
     * so its content can be swapped unseen. The end callback fires after both halves.
     */
    fun animateCardFlip(card: View, flipDuration: Long, flipStartCallback: () -> Unit,
                        flipHalfCallback: () -> Unit,
                        flipEndCallback: () -> Unit) {
        val firstAnim: Animator = ObjectAnimator.ofFloat(card, View.ROTATION_X, 0f, -90f).apply {
            interpolator = AccelerateInterpolator()
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator, isReverse: Boolean) {
                    flipStartCallback()
                }

                override fun onAnimationEnd(animation: Animator) {
                    flipHalfCallback()
                }
            })
        }

        val secondAnim: Animator = ObjectAnimator.ofFloat(card, View.ROTATION_X, 90f, 0f).apply {
            interpolator = DecelerateInterpolator()
        }

        val animatorSet: AnimatorSet = AnimatorSet().apply {
            playSequentially(firstAnim, secondAnim)
            // The set's duration applies to each child, so each half takes half of flipDuration:
            // 500 ms gives 250 ms per half and 500 ms in all.
            duration = flipDuration / 2
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    flipEndCallback()
                }
            })
            start()
        }

        animators.add(firstAnim)
        animators.add(secondAnim)
        animators.add(animatorSet)
    }

    fun animateShineRotation(shine: View) {
        // Starts an endless rotation of the view, passing 10 000 ms to the helper.
        val animator = ViewAnimators.getInfiniteRotationAnimator(shine, 10 * 1000L).apply {
            start()
        }
        animators.add(animator)
    }
}

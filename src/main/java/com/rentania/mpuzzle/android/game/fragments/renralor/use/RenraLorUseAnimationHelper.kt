/*
 * Runs a chest-opening animation and builds the transitions for the step that follows it.
 * playOpenAnimation chains three phases after a 500 ms delay. First the cup moves up by the open
 * distance while the shine grows, then the cup moves back while the shine shrinks. Last, the cup
 * flies off and fades while the box shrinks and the bag grows and brightens. When the last phase
 * ends, the bag shine starts spinning without end and onFinish runs. Every started animator is
 * added to the inherited animators collection.
 */
package com.rentania.mpuzzle.android.game.fragments.renralor.use

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.transition.ChangeBounds
import androidx.transition.Fade
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.rentania.mpuzzle.android.game.fragments.AnimationHelperBase
import com.rentania.mpuzzle.gp.R
import com.rentania.utils.AppContext

class RenraLorUseAnimationHelper : AnimationHelperBase() {

    companion object {}

    fun playOpenAnimation(
        chestCup: View,
        chestBox: View,
        chestBottom: View,
        chestShine: View,
        bag: View,
        bagText: View,
        bagShine: View,
        onFinish: () -> Unit
    ) {
        // Negative translationY moves a view up, so targetY sits above the cup's resting position.
        // For example, initialY 0 and an open distance of 40 px give a targetY of -40.
        val initialY = chestCup.translationY
        val targetY = initialY - AppContext.getInstance().getDimension(
            chestCup.context,
            R.dimen.cross_bonus_use_chest_cup_open_distance
        )

        val dropAnimation = createDropAnimation(
            chestCup, chestShine, initialY, targetY
        )
        val riseAnimation = createRiseAnimation(
            chestCup, chestShine, targetY, initialY
        )
        val openingSequence = createChestOpenSequence(
            chestCup, chestBox, chestBottom, chestShine,
            bag, bagText, bagShine, onFinish
        )

        // Total runtime before onFinish is 500 ms delay + 1200 + 1000 + 400 for the transform (its
        // longest part is a 200 ms delay plus a 200 ms bag scale) + 400 for the bag reveal = 3500
        // ms.
        AnimatorSet().apply {
            startDelay = 500
            playSequentially(dropAnimation, riseAnimation, openingSequence)
            start()
            animators.add(this)
        }
    }

    /**
     * This ChangeBounds animates only the ribbon and bonus_content views, and onFinish runs once
     * the transition ends. The anticipate-overshoot interpolator makes the moved views pull back
     * first and then overshoot their new bounds.
     */
    fun createContinueStepTransition(onFinish: () -> Unit): Transition {
        return ChangeBounds().apply {
            addTarget(R.id.ribbon)
            addTarget(R.id.bonus_content)
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onFinish()
                }
            })
            setInterpolator(AnticipateOvershootInterpolator())
        }
    }

    /**
     * Fades in only the step_continue view and calls onFinish when the fade ends.
     */
    fun createContinueContentTransition(onFinish: () -> Unit): Transition {
        return Fade(Fade.IN).apply {
            addTarget(R.id.step_continue)
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    onFinish()
                }
            })
        }
    }

    private fun spin(view: View) {
        // Makes one full turn every 10 s and restarts from 0 endlessly. This class does not stop
        // it; the animator is only recorded in animators.
        ObjectAnimator.ofFloat(view, View.ROTATION, 0f, 360f).apply {
            duration = 10000
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.RESTART
            start()
            animators.add(this)
        }
    }

    private fun createChestOpenSequence(
        chestCup: View,
        chestBox: View,
        chestBottom: View,
        chestShine: View,
        bag: View,
        bagText: View,
        bagShine: View,
        onFinish: () -> Unit
    ): Animator {
        // This is read while the sequence is being built, before any phase plays. It is therefore
        // the cup's resting Y, which is also where the rise phase leaves the cup.
        val targetY = chestCup.translationY
        val hideCupAnimation = createTranslationAnimator(
            chestCup,
            targetY,
            targetY - AppContext.getInstance().getDimension(
                chestCup.context,
                R.dimen.cross_bonus_use_chest_cup_open_hide_distance
            ),
            250,
            AccelerateInterpolator()
        )
        val hideCupFadeOut = ObjectAnimator.ofFloat(
            chestCup,
            View.ALPHA,
            1f,
            0f
        ).apply {
            duration = 250
            interpolator = AccelerateInterpolator()
        }
        // Over 200 ms the box shrinks from full size to half size, and the listener attached to it
        // receives this animator's events.
        val revealBoxAnimation = createScaleAnimator(
            chestBox,
            1f,
            0.5f,
            AccelerateInterpolator(),
            200
        ).apply {
            addListener(BagRevealListener(bag, bagText, chestBox, chestShine))
        }
        val hideBottomAnimation = ObjectAnimator.ofFloat(
            chestBottom,
            View.ALPHA,
            1f,
            0f
        ).apply {
            duration = 100
            interpolator = AccelerateInterpolator()
        }
        // The trailing 200 is a start delay. The bag therefore grows from half to full size only
        // after the box has finished shrinking, from 200 to 400 ms into this phase.
        val revealBagAnimation = createScaleAnimator(
            bag,
            0.5f,
            1f,
            AccelerateInterpolator(),
            200,
            200
        )

        // All five animators start together. The phase ends when the longest one, the delayed bag
        // scale, finishes at 400 ms.
        val transformAnimation = AnimatorSet().apply {
            playTogether(
                hideCupAnimation,
                hideCupFadeOut,
                revealBoxAnimation,
                hideBottomAnimation,
                revealBagAnimation
            )
        }
        val revealBagAnimation2 = createBagRevealAnimation(bag, bagShine)
        return AnimatorSet().apply {
            playSequentially(transformAnimation, revealBagAnimation2)
            // The listener sits on the outer set, so the shine spin and onFinish wait for the bag
            // and shine fade-in as well as the transform.
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    spin(bagShine)
                    onFinish()
                }
            })
        }
    }

    private fun createBagRevealAnimation(
        bag: View,
        bagShine: View
    ): Animator {
        // The bag brightens from 0.6 to full alpha while its shine fades in from invisible, both
        // over 400 ms.
        return AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(bag, View.ALPHA, 0.6f, 1f).apply {
                    duration = 400
                    interpolator = AccelerateInterpolator()
                },
                ObjectAnimator.ofFloat(bagShine, View.ALPHA, 0f, 1f).apply {
                    duration = 400
                    interpolator = AccelerateInterpolator()
                }
            )
        }
    }

    private fun createTranslationAnimator(
        view: View,
        from: Float,
        to: Float,
        duration: Long,
        interpolator: TimeInterpolator
    ): Animator {
        return ObjectAnimator.ofFloat(
            view,
            View.TRANSLATION_Y,
            from,
            to
        ).apply {
            this.duration = duration
            this.interpolator = interpolator
        }
    }

    private fun createRiseAnimation(
        chestCup: View,
        chestShine: View,
        from: Float,
        to: Float
    ): Animator {
        // Returns the cup from targetY to its resting Y over 1000 ms, accelerating, while the
        // shine shrinks back to 0.8 scale.
        val riseAnimation = createTranslationAnimator(
            chestCup,
            from,
            to,
            1000,
            AccelerateInterpolator()
        )
        val compressShineAnimation = createScaleAnimator(
            chestShine,
            1f,
            0.8f,
            AccelerateInterpolator(),
            1000
        )
        return AnimatorSet().apply {
            playTogether(riseAnimation, compressShineAnimation)
        }
    }

    private fun createDropAnimation(
        chestCup: View,
        chestShine: View,
        from: Float,
        to: Float
    ): Animator {
        // Moves the cup up from its resting Y to targetY over 1200 ms, decelerating, while the
        // shine grows from 0.8 to full scale alongside it.
        val translationAnimation = createTranslationAnimator(
            chestCup,
            from,
            to,
            1200,
            DecelerateInterpolator()
        )
        val scaleAnimation = createScaleAnimator(
            chestShine,
            0.8f,
            1f,
            DecelerateInterpolator(),
            1200,
        )
        return AnimatorSet().apply {
            playTogether(translationAnimation, scaleAnimation)
        }
    }

    private fun createScaleAnimator(
        view: View,
        scaleFrom: Float,
        scaleTo: Float,
        interpolator: TimeInterpolator,
        duration: Long,
        startDelay: Long = 0
    ): Animator {
        // The same from and to values drive both SCALE_X and SCALE_Y, so the view scales
        // uniformly. startDelay defaults to 0, and three of the four callers rely on that default
        // to start at once.
        return ObjectAnimator.ofPropertyValuesHolder(
            view,
            PropertyValuesHolder.ofFloat(
                View.SCALE_X,
                scaleFrom,
                scaleTo
            ),
            PropertyValuesHolder.ofFloat(
                View.SCALE_Y,
                scaleFrom,
                scaleTo
            )
        ).apply {
            this.duration = duration
            this.startDelay = startDelay
            this.interpolator = interpolator
        }
    }
}

/*
 * An overlay that highlights focus targets and loops an animated hand through a list of animation
 * steps. show() passes the focus settings to the focus view, copies the steps and fades the hand
 * in at the first step's target. It then chains playNextStep, animateHandTo and the click
 * animation through end callbacks. After the last step, animateLoopBack moves the hand back and
 * restarts at index 0. The chain shares currentStepIndex, steps, canPlayAnimation and animatorSet,
 * and hide() clears them so that any later callback returns at the entry check in playNextStep.
 */
package com.rentania.mpuzzle.android.widget.tutorial

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import app.tutorial.AnimationStep
import com.rentania.mpuzzle.android.databinding.TutorialViewBinding
import app.tutorial.TutorialSettings

class TutorialView : FrameLayout {
    interface TutorialActionsListener

    var tutorialActionsListeners: TutorialActionsListener? = null

    private lateinit var binding: TutorialViewBinding
    private lateinit var animatedHandClickView: AnimatedHandClickView
    private lateinit var handView: View

    /**
     * Index of the next step to play; when it equals steps.size, every step has been played and
     * the next call loops back.
     */
    private var currentStepIndex = 0
    /**
     * Holds the hand-movement set that is running now, so that stopAnimations can cancel it before
     * a new move starts or when the view is hidden.
     */
    private var animatorSet: AnimatorSet? = null
    /**
     * Gates the callback chain: playNextStep returns at once while this is false. show() sets it
     * true and hide() sets it false.
     */
    var canPlayAnimation = false
    private var steps: MutableList<AnimationStep> = mutableListOf()

    constructor(context: Context) : super(context) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initViews(context)
    }

    constructor(context: Context, attrs: AttributeSet, style: Int) : super(
        context,
        attrs,
        style
    ) {
        initViews(context)
    }

    private fun stopAnimations() {
        animatorSet?.let {
            // Listeners are removed before cancel because cancelling an AnimatorSet also fires
            // onAnimationEnd, which would run the end action and continue the step chain.
            it.removeAllListeners()
            it.cancel()
        }
        animatedHandClickView.stopAnimationClick()
    }

    private fun initViews(context: Context) {
        binding = TutorialViewBinding.inflate(LayoutInflater.from(context), this, true)

        animatedHandClickView = binding.animatedHandClickView
        handView = animatedHandClickView.hand()
        // Calling hide() here means the view starts invisible with no steps and playback disabled.
        hide()
    }

    private fun animateHandTo(
        fromX: Float,
        toX: Float,
        fromY: Float,
        toY: Float,
        duration: Long,
        onAnimationEndedAction: () -> Unit
    ) {
        val translateX = ObjectAnimator.ofFloat(handView, TRANSLATION_X, fromX, toX)
        val translateY = ObjectAnimator.ofFloat(handView, TRANSLATION_Y, fromY, toY)

        // The previous set is stopped before the new one starts, so its end callback cannot also
        // advance the chain.
        stopAnimations()
        val as1 = AnimatorSet().apply {
            playTogether(translateX, translateY)
            this.duration = duration
            addListener(AnimationEndListener(onAnimationEndedAction))
            start()
        }
        animatorSet = as1
    }

    private fun showFirstStep(onAnimationEndedAction: () -> Unit) {
        animatedHandClickView.resetClickLightEffect()
        if (steps.isNotEmpty()) {
            val step = steps[0]
            handView.visibility = VISIBLE
            // The hand is placed at the first step's target (toX/toY); the first move then
            // animates from that step's fromX/fromY.
            handView.translationX = step.toX
            handView.translationY = step.toY
            animatedHandClickView.showHandWithAlpha(onAnimationEndedAction)
        } else {
            handView.visibility = GONE
        }
    }

    private fun playNextStep() {
        if (canPlayAnimation.not() ||
            steps.isEmpty()
        ) return

        // With 3 steps, indices 0, 1 and 2 play, and the index then reaches 3 == size, which
        // triggers the loop back.
        if (currentStepIndex == steps.size) {
            animateLoopBack()
            return
        }

        val step = steps[currentStepIndex]
        // The index is advanced before the move starts, so the recursive call in the end callback
        // picks up the following step.
        currentStepIndex++

        animateHandTo(step.fromX, step.toX, step.fromY, step.toY, step.duration) {
            val targetX = step.toX
            val targetY = step.toY

            animatedHandClickView.playAnimationClick(targetX, targetY) {
                playNextStep()
            }
        }
    }

    private fun animateLoopBack() {
        // The return move runs from the last step's target to the first step's target, using the
        // last step's duration.
        val fromStep = steps[steps.size - 1]
        val toStep = steps[0]
        animateHandTo(
                fromStep.toX,
                toStep.toX,
                fromStep.toY,
                toStep.toY,
                fromStep.duration,
            {
                // The index is reset before the call, so step 0 replays from its fromX/fromY.
                currentStepIndex = 0
                playNextStep()
            })
    }

    fun hide() {
        stopAnimations()
        currentStepIndex = 0
        canPlayAnimation = false
        steps.clear()
        visibility = INVISIBLE
    }

    fun isVisible(): Boolean {
        return visibility == VISIBLE
    }

    fun show(tutorialViewSettings: TutorialSettings) {
        stopAnimations()
        binding.focusView.apply {
            focusTargets = tutorialViewSettings.focusTargets
            needConsumeTouchInFocusArea = tutorialViewSettings.needConsumeTouchInFocusArea
            focusTargetClickHandler = { }
        }

        visibility = VISIBLE
        // The steps are copied into this view's own list, so hide() clearing it leaves the
        // caller's settings untouched.
        steps.clear()
        steps.addAll(tutorialViewSettings.animationSteps)
        currentStepIndex = 0
        canPlayAnimation = true
        showFirstStep {
            playNextStep()
        }
    }

    // Runs the given action once the hand movement animation has ended.
    private class AnimationEndListener(private val onEnd: () -> Unit) : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            onEnd()
        }
    }
}

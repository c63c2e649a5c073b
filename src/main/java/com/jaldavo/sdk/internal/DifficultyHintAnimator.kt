/*
 * Shows a pattern-type hint in a TextView and plays a short rise-and-fade animation on it. show
 * turns the difficulty's pattern type into text, makes the view visible, sets the text and
 * restarts the animation, and clear cancels a running one. The start and end translations are
 * captured once at construction, and one AnimatorSet instance is reused for every run.
 */
package com.jaldavo.sdk.internal

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.TextView

class DifficultyHintAnimator(
    val hintView: TextView,
    private val context: Context,
) : DifficultyHintController {

    private val animatorSet = AnimatorSet()

    private var startY = 0f
    private var endY = 0f

    /**
     * Captures the rest position once, so each run starts from the translation the view had at
     * construction and rises by the dimension offset. For example, a start of 0 and an offset of
     * 24 give an end of -24.
     */
    init {
        startY = hintView.translationY
        endY = hintView.translationY -
                context.resources.getDimension(R.dimen.difficulty_selection_hint_offset)
    }

    override fun show(difficulty: Difficulty2) {
        val text = resolveText(difficulty)
        showText(text)
    }

    override fun clear() {
        stopAnimations()
    }

    /**
     * Unknown pattern types throw. A mapped resource id equal to INVALID gives an empty string
     * instead of a getString call.
     */
    private fun resolveText(difficulty: Difficulty2): String {
        return when (difficulty.patternType) {
            PatternType.DEFAULT -> StringResources2.puzzle_pattern_default
            PatternType.RADIAL -> StringResources2.puzzle_pattern_radial
            PatternType.ANIMAL -> StringResources2.puzzle_pattern_animal
            PatternType.FLORAL -> StringResources2.puzzle_pattern_floral
            PatternType.MANDALA -> StringResources2.puzzle_pattern_mandala
            PatternType.CIRCLE -> StringResources2.puzzle_pattern_circle
            else -> throw IllegalArgumentException("Unknown pattern type")
        }.takeIf { it != INVALID }?.let {
            context.getString(it)
        } ?: ""
    }

    private fun showText(text: String) {
        hintView.visibility = View.VISIBLE
        hintView.text = text
        animateIn()
    }

    private fun animateIn() {
        // Cancels any earlier run first, so two runs do not drive the view at the same time.
        stopAnimations()

        val translationAnimator = ValueAnimator.ofFloat(startY, endY).apply {
            duration = 1100
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // Restores full opacity because an earlier run may have ended or been
                    // cancelled while faded out.
                    hintView.alpha = 1.0f
                }

                override fun onAnimationEnd(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }
            })
            addUpdateListener { updateTranslation(it) }
        }
        // Fades from 1 to 0 over 500 ms after a 600 ms delay, so the fade ends at 1100 ms,
        // together with the rise.
        val alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f).apply {
            duration = 500
            startDelay = 600
            addUpdateListener { updateAlpha(it) }
        }
        animatorSet.playTogether(translationAnimator, alphaAnimator)
        animatorSet.start()
    }

    private fun updateTranslation(valueAnimator: ValueAnimator) {
        hintView.translationY = valueAnimator.animatedValue as Float
    }

    private fun updateAlpha(valueAnimator: ValueAnimator) {
        hintView.alpha = valueAnimator.animatedValue as Float
    }

    private fun stopAnimations() {
        animatorSet.let {
            it.removeAllListeners()
            it.cancel()
        }
    }

    companion object {
        private const val INVALID = 0
    }
}

/*
 * Shows a text hint for the selected difficulty's pattern type in a TextView and animates it
 * sliding upward while fading out. The DifficultyCallbacks methods drive it:
 * showPatternTypePopupHint resolves a string for the pattern type, makes the view visible, sets
 * the text and restarts one shared AnimatorSet, and onDetach cancels that set. The slide path is
 * fixed in init from the view's translationY and a dimension offset, so every later hint animates
 * between the same two positions.
 */
package com.rentania.mpuzzle.android.widget.difficulty

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.TextView
import com.rentania.mpuzzle.android.StringResourceIds
import app.pattern.Difficulty
import app.pattern.PatternType
import app.resources.DimensionIds

class DifficultyHintPresenter(
    val difficultyHintView: TextView,
    val context: Context,
) : DifficultyCallbacks {

    private var startY: Float = 0f
    private var endY: Float = 0f
    /**
     * One set is reused for every hint and cancelled before each start, so a hint shown
     * mid-animation restarts from startY instead of running alongside the previous one.
     */
    private val hintAnimators: AnimatorSet = AnimatorSet()

    /**
     * Positions are read once, at construction, from the view's current translationY. The animation writes
     * them as translationY values.
     */
    init {
        val h = context.resources.getDimension(DimensionIds.difficulty_selection_hint_offset)
        startY = difficultyHintView.translationY
        // For example, translationY 0 and an offset of 40 give a path from 0 to -40.
        endY = difficultyHintView.translationY - h
    }

    override fun onDetach() {
        cancelAnimation()
    }

    override fun onAttach() {
    }

    override fun showPatternTypePopupHint(difficulty: Difficulty) {
        showMessage(getPatternHintText(difficulty))
    }

    /**
     * Resolves the pattern type to a string resource id and returns an empty string when the id is
     * 0, so the view is still shown and animated, only with no text.
     */
    private fun getPatternHintText(difficulty: Difficulty): String {
        return when (difficulty.patternType) {
            PatternType.DEFAULT -> StringResourceIds.puzzle_pattern_default
            PatternType.RADIAL -> StringResourceIds.puzzle_pattern_radial
            PatternType.ANIMAL -> StringResourceIds.puzzle_pattern_animal
            PatternType.FLORAL -> StringResourceIds.puzzle_pattern_floral
            PatternType.MANDALA -> StringResourceIds.puzzle_pattern_mandala
            PatternType.CIRCLE -> StringResourceIds.puzzle_pattern_circle
            else -> throw IllegalArgumentException("Unknown pattern type")
        }.takeIf { it != 0 } // 0 means there is no string resource
            ?.let { context.getString(it) } ?: ""
    }

    private fun showMessage(message: String) {
        difficultyHintView.visibility = View.VISIBLE
        difficultyHintView.text = message
        startAnimation()
    }

    private fun startAnimation() {
        // Stops the previous run so that its update listeners no longer write translationY and
        // alpha while the new run starts.
        cancelAnimation()
        val animatorMove =
            ValueAnimator.ofFloat(startY, endY).apply {
                // The move lasts 1100 ms, and the fade starts at 600 ms and runs for 500 ms, so
                // both end together at 1100 ms.
                duration = 1100

                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            // The previous run leaves alpha at 0, or part way down if it was
                            // cancelled, so it is reset here before the fade's start delay passes.
                            difficultyHintView.alpha = 1f
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    },
                )
                addUpdateListener {
                    updateTranslation(it)
                }
            }
        val animatorAlpha =
            ValueAnimator.ofFloat(1f, 0f).apply {
                duration = 500
                startDelay = 600
                addUpdateListener {
                    updateAlpha(it)
                }
            }
        // Both animators start at the same moment; only the fade's startDelay offsets it.
        hintAnimators.playTogether(
            animatorMove,
            animatorAlpha,
        )
        hintAnimators.start()
    }

    private fun updateTranslation(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        difficultyHintView.translationY = value
    }

    private fun updateAlpha(valueAnimator: ValueAnimator) {
        val value = valueAnimator.animatedValue as Float
        difficultyHintView.alpha = value
    }

    /**
     * Cancelling leaves the view at whatever translation and alpha it had reached; onDetach relies
     * on this to stop updates to the view.
     */
    private fun cancelAnimation() {
        hintAnimators.removeAllListeners()
        hintAnimators.cancel()
    }

    companion object
}

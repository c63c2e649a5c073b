/*
 * Visibility transition that animates only disappearance: the target scales from 1 up to maxScale,
 * then down to 0, each leg with its own duration.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.levels.levelup

import android.animation.Animator
import android.animation.AnimatorSet
import android.view.View
import android.view.ViewGroup

import androidx.transition.TransitionValues
import androidx.transition.Visibility

import com.rentania.utils.ViewAnimators

class ScaleTransition(
    private val maxScale: Float,
    private val scaleUpDuration: Long,
    private val scaleDownDuration: Long
) : Visibility() {

    /**
     * Appearing targets use Visibility's default onAppear, which returns no animator, so nothing
     * plays for them.
     */
    override fun onDisappear(
        sceneRoot: ViewGroup,
        view: View,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Animator {
        val scaleUp = ViewAnimators.getScaleAnimator(view, 1f, maxScale, scaleUpDuration)
        val scaleDown = ViewAnimators.getScaleAnimator(view, maxScale, 0f, scaleDownDuration)

        return AnimatorSet().apply {
            // Legs run one after another, so the total is scaleUpDuration plus scaleDownDuration,
            // e.g. 300 + 200 = 500 ms as TransitionFactory sets it.
            playSequentially(scaleUp, scaleDown)
        }
    }
}

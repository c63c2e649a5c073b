/*
 * Staggers the start of each medal's transition according to that medal's position in the medals
 * collection, so the medals animate one after another in iteration order.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamerewardmedals

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionPropagation
import androidx.transition.TransitionValues
import medals.MedalHolder

class MedalsTransition(
    val medals: Collection<MedalHolder<*>>
) : TransitionPropagation() {
    /**
     * Nothing is captured, because the delay depends only on which view is being animated.
     */
    override fun captureValues(transitionValues: TransitionValues) {}

    override fun getPropagationProperties(): Array<String>? {
        return null
    }

    override fun getStartDelay(
        sceneRoot: ViewGroup,
        transition: Transition,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Long {
        // The end view is matched by identity against each holder's view, and the delay is the
        // index times 50 ms, so the third medal (idx 2) starts 100 ms after the first.
        medals.forEachIndexed { idx, medal ->
            if (medal.view == endValues?.view) {
                return idx * 50L
            }
        }
        // no matching medal: index -1
        return -1 * 50L
    }

    companion object {
    }
}

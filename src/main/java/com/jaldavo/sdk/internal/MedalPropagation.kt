/*
 * Staggers transition start times by each end view's position in medals, 50 ms per step, and
 * captures no values of its own.
 */
package com.jaldavo.sdk.internal

import android.view.ViewGroup
import androidx.transition.Transition
import androidx.transition.TransitionValues
import androidx.transition.TransitionPropagation
import medals.MedalHolder

class MedalPropagation(
    private val medals: Collection<MedalHolder<*>>
) : TransitionPropagation() {

    companion object {}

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
        // A null endValues or a view that is not in medals gives index -1, so the delay becomes
        // -50.
        val endView = endValues?.view
        val index = medals.indexOfFirst {
            it.view == endView
        }
        // For example, the third medal has index 2 and starts after 100 ms.
        return index * 50L
    }
}

/*
 * Staggers transition start times so each card starts 50 ms after the one before it, by its
 * position in the given collection.
 */
package app.ingredient.transition

import android.view.ViewGroup
import androidx.transition.TransitionPropagation
import androidx.transition.TransitionValues
import androidx.transition.Transition

class CardStartDelayTransition(val cards: Collection<Card>) : TransitionPropagation() {

    override fun captureValues(transitionValues: TransitionValues) {}

    override fun getPropagationProperties(): Array<String>? = null

    override fun getStartDelay(sceneRoot: ViewGroup, transition: Transition, startValues: TransitionValues?, endValues: TransitionValues?): Long {
        // Uses the end state's view, or the start state's view when there are no end values.
        val view = (endValues ?: startValues)?.view
        // Finds the card by view identity; a view not among the cards gives -1, clamped to 0, so
        // it gets no delay. Example: index 2 waits 100 ms.
        return TRANSITION_OFFSET * cards.indexOfFirst { it.view == view }.coerceAtLeast(0).toLong()
    }

    companion object {
        private const val TRANSITION_OFFSET = 50L
    }
}

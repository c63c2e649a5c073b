/*
 * Staggers the start of each card's transition by the card's position in the given collection, 50
 * ms per step, and captures no values of its own.
 */
package com.jaldavo.sdk.internal

import android.view.ViewGroup

import androidx.transition.Transition
import androidx.transition.TransitionValues

internal class CardStaggerTransition(private val cards: Collection<IngredientCard>) : iV4() {
    override fun captureValues(transitionValues: TransitionValues) = Unit

    override fun getTransitionProperties(): Array<String>? {
        return null
    }

    override fun getStartDelay(
        sceneRoot: ViewGroup,
        transition: Transition,
        startValues: TransitionValues?,
        endValues: TransitionValues?
    ): Long {
        // Cards are matched by the end view, so collection order decides the delay; for example,
        // the third card (index 2) starts after 100 ms.
        cards.forEachIndexed { index, ingredientCard ->
            if (ingredientCard.view == endValues?.view) {
                return index * 50L
            }
        }
        // index -1 of a card that is not in the collection
        return -1 * 50L
    }

    companion object
}

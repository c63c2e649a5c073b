/*
 * Serializable value holding a step, an optional recipe event, an optional item list and a flag
 * for whether shop-visit analytics were sent. Equality and hashing cover all four fields.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable

internal class RecipeEventState(
    val step: DisplayAction,
    val recipeEvent: RecipeEvent?,
    val items: ArrayList<SerializableMarker>?,
    val isShopVisitAnalyticsSend: Boolean
) : Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RecipeEventState) return false

        if (step != other.step) return false
        if (recipeEvent != other.recipeEvent) return false
        // ArrayList equality is element by element, so two states holding different list instances
        // with equal items compare equal.
        if (items != other.items) return false
        if (isShopVisitAnalyticsSend != other.isShopVisitAnalyticsSend) return false

        return true
    }

    override fun hashCode(): Int {
        var result = step.hashCode()
        // A null event and a null list each hash as 0, keeping the hash consistent with equals for
        // nullable fields.
        result = 31 * result + (recipeEvent?.hashCode() ?: 0)
        result = 31 * result + (items?.hashCode() ?: 0)
        result = 31 * result + isShopVisitAnalyticsSend.hashCode()
        return result
    }

    override fun toString(): String {
        // The output is labelled RecipeEventMainState, not RecipeEventState.
        return "RecipeEventMainState(step=$step, recipeEvent=$recipeEvent, " +
                "items=$items, isShopVisitAnalyticsSend=$isShopVisitAnalyticsSend)"
    }
}

/*
 * Serializable recipe event holding recipes, ingredients, prizes and display resources. It adds
 * checks for end time, for an explicit end date and for recipe readiness.
 */
package com.jaldavo.sdk.internal

import java.io.Serializable
import app.recipe.Recipe
import app.recipe.IngredientInfo

data class RecipeEvent(
    val name: String,
    val startDate: Long,
    val endDate: Long?,
    val duration: Long,
    val isEndHandled: Boolean,
    val recipes: List<Recipe>,
    val ingredients: List<IngredientInfo>,
    val prizes: List<PrizeForDoneRecipe>,
    val skin: SkinResources,
    val localization: PopupLocalization,
) : Serializable {
    /** Event end time: startDate + duration. */
    val endTimestamp: Long
        get() = startDate + duration

    /**
     * Looks only at endDate; endTimestamp is always computed from duration.
     */
    val hasEndDate: Boolean
        get() = endDate != null

    val isOpenEnded: Boolean
        get() = !hasEndDate

    /**
     * Returns true for an empty recipe list.
     */
    fun areAllRecipesReady(): Boolean =
        recipes.all { it.isReady }
}

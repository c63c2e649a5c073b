/*
 * Recipe event result that pairs an in-app id and the underlying recipe event with its bonus
 * ingredients.
 */
package com.jaldavo.sdk.internal

import app.recipe.RecipeEventResult

class RecipeBonusEvent(
    val inAppId: String,
    val actualRecipeEvent: RecipeEvent,
    val bonusIngredients: List<IngredientValue>
) : RecipeEventResult()

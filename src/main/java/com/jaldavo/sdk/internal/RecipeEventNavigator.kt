package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.GameModel
import app.basket.BasketType

/**
 * openRewardDialog takes the same event, recipe, icon data and reward the reward presenter is
 * built from.
 */
interface RecipeEventNavigator {
    fun openGame(gameModel: GameModel)
    fun openRecipeEvent(recipeEvent: RecipeEvent)
    fun openBasket(recipeEvent: RecipeEvent, ingredients: List<IngredientValue>, basketType: BasketType)
    fun showInfo(info: String)
    fun openRecipe(recipeEvent: RecipeEvent, recipe: Recipe)
    fun openRewardDialog(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: RecipeEventRewardSource
    )
}

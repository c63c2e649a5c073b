/*
 * Callback invoked after a successful sale with the event and any number of sold recipes.
 */
package ui.sale

import app.recipe.Recipe
import app.recipe.RecipeEvent

interface SaleListener {
    fun onSellSuccess(actualRecipeEvent: RecipeEvent, vararg soldRecipes: Recipe)
}

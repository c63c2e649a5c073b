/*
 * Navigation contract for opening the sell-all-ingredients screen from the end dialog.
 */
package recipeevent.end

import app.recipe.Recipe
import app.recipe.RecipeEvent

interface RecipeEventEndRouter {
    fun showSellAllIngredients(recipeEvent: RecipeEvent, recipesForSell: List<Recipe>)
}

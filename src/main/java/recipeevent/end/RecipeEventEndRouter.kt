package recipeevent.end

import domain.Recipe
import domain.RecipeEvent

/**
 * Called only with a non-null list; otherwise the presenter exits.
 */
interface RecipeEventEndRouter {
    fun showSellAllIngredients(recipeEvent: RecipeEvent, recipesForSell: List<Recipe>)
}

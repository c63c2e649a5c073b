/*
 * Callback that receives a recipe event when its end is signalled.
 */
package recipeevent

import app.recipe.RecipeEvent

interface RecipeEventEndListener {
    fun onRecipeEventEnd(recipeEvent: RecipeEvent)
}

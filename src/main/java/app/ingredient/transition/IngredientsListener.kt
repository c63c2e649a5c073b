/*
 * Receives the collected ingredient list and per-ingredient fly-end notifications.
 */
package app.ingredient.transition

import app.recipe.IngredientValue

interface IngredientsListener {
    fun onGetIngredients(ingredients: List<IngredientValue>)
    fun onIngredientFlyEnd(id: String)
}

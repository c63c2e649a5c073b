/*
 * Displays ingredient cards with a basket, toggles the get button, and hides content with a
 * callback when the transition ends.
 */
package app.ingredient.transition

import app.basket.BasketPresentation
import app.basket.IngredientIconData

interface IngredientsView {
    fun init(ingredientItems: List<IngredientItem>, basketPresentation: BasketPresentation)
    fun setGetEnabled(value: Boolean)
    fun isGetEnabled(): Boolean
    fun hideContent(ingredientsIconData: Map<String, IngredientIconData>, onTransitionEnd: () -> Unit)
    fun onCardsMoveFinished()
}

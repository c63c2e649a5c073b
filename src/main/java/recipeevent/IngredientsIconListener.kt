/*
 * Callback interface that receives ingredient icon data keyed by string identifier.
 */
package recipeevent

import app.basket.IngredientIconData

internal interface IngredientsIconListener {
    fun onIngredientsIconDataReady(ingredientsIconData: Map<String, IngredientIconData>)
}

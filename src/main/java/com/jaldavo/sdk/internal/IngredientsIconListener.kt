/*
 * Callback that receives ingredient icon data as a map keyed by string.
 */
package com.jaldavo.sdk.internal

import app.basket.IngredientIconData

interface IngredientsIconListener {
    fun onIngredientsIconDataReceived(ingredientsIconData: Map<String, IngredientIconData>)
}

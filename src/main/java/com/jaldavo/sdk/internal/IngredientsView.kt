/*
 * View contract for showing a list of ingredients and removing one by its id.
 */
package com.jaldavo.sdk.internal

interface IngredientsView {

    fun setIngredients(ingredients: List<IngredientValue>)
    fun removeIngredient(id: String)
}

/*
 * Receives a recipe event together with zero or more recipes sold under it.
 */
package com.jaldavo.sdk.internal

import app.recipe.Recipe

interface RecipeEventListener2 {

    fun onRecipesSold(actualRecipeEvent: RecipeEvent, vararg soldRecipes: Recipe)
}

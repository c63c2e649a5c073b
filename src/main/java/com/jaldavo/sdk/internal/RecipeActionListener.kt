/*
 * Callback pair notified when a recipe is selected or removed.
 */
package com.jaldavo.sdk.internal

import app.recipe.Recipe

interface RecipeActionListener {
    fun onRecipeSelected(recipe: Recipe)

    fun onRecipeRemoved(recipe: Recipe)
}

package com.jaldavo.sdk.internal

/**
 * Receives recipe events, one call per event.
 */
interface RecipeEventListener {
    fun onRecipeEvent(recipeEvent: RecipeEvent)
}

package com.rentania.mpuzzle.android.game.fragments.recipeevent.welcome

import app.recipe.RecipeEvent

/**
 * Receives the recipe event the welcome dialog started, one call per event.
 */
interface RecipeEventWelcomeListener {
    fun onRecipeEventStart(recipeEvent: RecipeEvent)
}

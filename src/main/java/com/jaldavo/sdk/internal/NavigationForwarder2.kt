/*
 * Adapts a navigation listener to the recipe event navigator, forwarding each event and its
 * recipes for sale with the fragment manager passed in at construction.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import app.recipe.Recipe
import com.rentania.mpuzzle.android.activities.NavigationListener

internal class NavigationForwarder2(
    private val navigationListener: NavigationListener,
    private val endFragmentManager: FragmentManager
) : RecipeEventNavigator {
    override fun forwardRecipeEvent(recipeEvent: RecipeEvent, recipesForSell: List<Recipe>) {
        navigationListener.openRecipeEvent(recipeEvent, recipesForSell, endFragmentManager)
    }
}

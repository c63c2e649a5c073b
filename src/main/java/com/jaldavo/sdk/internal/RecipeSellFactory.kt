/*
 * Keeps the scope, event, recipes for sale and fragment manager given at construction. Each create
 * call combines them with collaborators supplied per call. A router from
 * createSellIngredientsRouter can then be passed into createSellController, so the controller and
 * router share one fragment manager.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import kotlinx.coroutines.CoroutineScope
import app.recipe.Recipe
import presenter.SellAllIngredientsRouter
import presenter.SellAllIngredientsRouterImpl

class RecipeSellFactory(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipesForSell: List<Recipe>,
    private val fragmentManager: FragmentManager,
) {
    /**
     * Builds a new controller on every call; no instance is cached.
     */
    fun createSellController(
        recipeEventManager: RecipeEventManager3,
        sellAllIngredientsRouter: SellAllIngredientsRouter,
    ): SellController = SellControllerImpl(
        coroutineScope = coroutineScope,
        recipeEvent = recipeEvent,
        recipesForSell = recipesForSell,
        recipeEventManager = recipeEventManager,
        sellIngredientsRouter = sellAllIngredientsRouter,
    )

    fun createSellIngredientsRouter(navigationListener: NavigationListener2): SellAllIngredientsRouter =
        SellAllIngredientsRouterImpl(
            rootRouter = navigationListener,
            fragmentManager = fragmentManager,
        )
}

/*
 * Builds the router and presenter for selling ingredients of one recipe in one event. The router
 * needs only the navigator passed in; the presenter combines the scope, event, recipe and listener
 * held here with a router and two managers supplied per call.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import app.di.injectors.SellIngredientsPresenter
import app.recipe.Recipe

class SellIngredientsFactory(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipe: Recipe,
    private val sellListener: RecipeEventListener2,
) {

    fun createSellRouter(navigationListener: ScreenNavigator2): CoinsRewardNavigator2 {
        return CoinsRewardNavigator(navigationListener)
    }

    /**
     * Any CoinsRewardNavigator2 may be passed, such as the one returned by createSellRouter.
     */
    fun createSellPresenter(
        sellIngredientsRouter: CoinsRewardNavigator2,
        recipeEventManager: RecipeEventManager,
        evritoAnalyticsManager: AnalyticsManager,
    ): ContinuePrompt {
        return SellIngredientsPresenter(
            coroutineScope,
            recipeEvent,
            recipe,
            sellListener,
            sellIngredientsRouter,
            recipeEventManager,
            evritoAnalyticsManager,
        )
    }
}

/*
 * Builds the ingredient-selling objects for one recipe event. The coroutine scope, event, recipe
 * and sale listener are fixed when the module is built, and the navigator, service and analytics
 * arrive per call. The router from the first provider is meant to be passed into the second.
 */
package app.recipe2

import app.di.injectors.CreditedPopupListener
import app.di.injectors.CreditedPopupNavigator
import app.di.injectors.RecipeSellPresenter
import app.di.injectors.SellIngredientsPresenter
import app.recipe.Recipe
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import ui.sale.SaleListener

class RecipeEventSellModule(
        private val coroutineScope: CoroutineScope,
        private val recipeEvent: RecipeEvent,
        private val recipe: Recipe,
        private val sellListener: SaleListener,
) {
    /**
     * Wraps the app navigator in a CreditedPopupNavigator, which is returned as the listener the
     * presenter uses to move on after a sale.
     */
    fun provideRecipeEventSellIngredientsRouter(
            navigationListener: AppNavigator,
    ): CreditedPopupListener {
        return CreditedPopupNavigator(navigationListener)
    }

    fun provideRecipeEventSellRecipeIngredientsPresenter(
            sellIngredientsRouter: CreditedPopupListener,
            recipeEventManager: RecipeEventService,
            evritoAnalyticsManager: EvritoAnalyticsManager,
    ): SellIngredientsPresenter {
        // Each call builds a new presenter; no instance is cached or reused by this module.
        return RecipeSellPresenter(
                coroutineScope,
                recipeEvent,
                recipe,
                sellListener,
                sellIngredientsRouter,
                recipeEventManager,
                evritoAnalyticsManager
        )
    }
}

/*
 * Supplies the sell-all-ingredients dialog with its presenter and router. The values tied to one
 * dialog (coroutine scope, recipe event, recipes to sell, fragment manager) are fixed in the
 * module's constructor. The service and navigator come in as provider arguments, so one module
 * instance is bound to one dialog's data.
 */
package app.recipeevent.di2

import androidx.fragment.app.FragmentManager
import app.recipe.Recipe
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import kotlinx.coroutines.CoroutineScope
import presenter.SellAllIngredientsPresenter
import presenter.SellAllIngredientsPresenterImpl
import presenter.SellAllIngredientsRouter
import presenter.SellAllIngredientsRouterImpl

/**
 * The scope, event and recipes go only to the presenter; the fragment manager goes only to the
 * router.
 */
class RecipeEventModule(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipesForSell: List<Recipe>,
    private val fragmentManager: FragmentManager,
) {
    fun provideRecipeEventSellAllIngredientsPresenter(
        recipeEventManager: RecipeEventService,
        sellAllIngredientsRouter: SellAllIngredientsRouter
    ): SellAllIngredientsPresenter {
        // The recipeEventManager argument is passed on as it is; scope, event and recipes
        // come from the constructor.
        return SellAllIngredientsPresenterImpl(
            coroutineScope = coroutineScope,
            recipeEvent = recipeEvent,
            recipesForSell = recipesForSell,
            recipeEventManager = recipeEventManager,
            sellAllIngredientsRouter = sellAllIngredientsRouter
        )
    }

    fun provideRecipeEventSellAllIngredientsRouter(
        navigationListener: AppNavigator
    ): SellAllIngredientsRouter {
        // Pairs the navigator argument with the fragment manager held by this module.
        return SellAllIngredientsRouterImpl(
            navigationListener = navigationListener,
            fragmentManager = fragmentManager,
        )
    }
}

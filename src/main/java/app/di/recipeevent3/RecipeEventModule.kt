/*
 * Creates the recipe event dialog's presenter and navigator. The module holds the per-dialog
 * values, namely the scope, optional saved state and ingredient list, analytics placement, end
 * listener and fragment manager, while shared services arrive as provider parameters.
 * provideRecipeEventMainRouter returns the RecipeEventView that provideRecipeEventMainPresenter
 * takes as recipeEventMainRouter, so the navigator is built first when both are wired. Each call
 * builds a new object.
 */
package app.di.recipeevent3

import androidx.fragment.app.FragmentManager
import app.analytics.AdPlacement
import app.device.DeviceInfo
import app.recipe.IngredientValue
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.utils.GamePreferences
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import recipeevent.RecipeEventEndListener
import recipeevent.RecipeEventNavigator
import recipeevent.RecipeEventPresenter
import recipeevent.RecipeEventPresenter2
import recipeevent.RecipeEventState
import recipeevent.RecipeEventView

/**
 * state and ingredients may be null; both reach the presenter unchanged, leaving it to decide what
 * a missing value means.
 */
class RecipeEventModule(
    private val coroutineScope: CoroutineScope,
    private val state: RecipeEventState?,
    private val ingredients: List<IngredientValue>?,
    private val eventAnalyticsFrom: AdPlacement,
    private val recipeEventMainListener: RecipeEventEndListener,
    private val mainFragmentManager: FragmentManager
) {
    /**
     * The presenter is returned as RecipeEventPresenter2, and the module's eventAnalyticsFrom is
     * passed under the parameter name from.
     */
    fun provideRecipeEventMainPresenter(
        recipeEventManager: RecipeEventService,
        recipeEventMainRouter: RecipeEventView,
        gameInteractor: GameInteractor,
        gameModelFactory: GameModelFactory,
        commonPreferences: GamePreferences,
        billingSystem: BillingSystem,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        deviceHelper: DeviceInfo
    ): RecipeEventPresenter2 = RecipeEventPresenter(
        coroutineScope = coroutineScope,
        state = state,
        ingredients = ingredients,
        from = eventAnalyticsFrom,
        recipeEventMainListener = recipeEventMainListener,
        recipeEventManager = recipeEventManager,
        recipeEventMainRouter = recipeEventMainRouter,
        gameInteractor = gameInteractor,
        gameModelFactory = gameModelFactory,
        commonPreferences = commonPreferences,
        billingSystem = billingSystem,
        evritoAnalyticsManager = evritoAnalyticsManager,
        deviceHelper = deviceHelper
    )

    /**
     * mainFragmentManager goes to the navigator, not to the presenter, along with the app
     * navigator and game starter supplied here.
     */
    fun provideRecipeEventMainRouter(
        navigationListener: AppNavigator,
        startGameRouter: GameStarter
    ): RecipeEventView = RecipeEventNavigator(
        mainFragmentManager = mainFragmentManager,
        navigationListener = navigationListener,
        startGameRouter = startGameRouter
    )
}

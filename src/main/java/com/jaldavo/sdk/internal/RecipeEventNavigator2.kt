package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import com.rentania.mpuzzle.android.GameModel
import app.basket.BasketType

/**
 * Routes recipe-event screens through the navigator. Every call passes the main fragment manager
 * given at construction.
 */
internal class RecipeEventNavigator2(
    mainFragmentManager: FragmentManager,
    navigationListener: ScreenNavigator2,
    startGameRouter: PlayerRequestCallback
) : RecipeEventNavigator {

    private val fragmentManager = mainFragmentManager
    private val navigationListener = navigationListener
    private val startGameRouter = startGameRouter

    override fun showInfo(info: String) {
        // The info dialog always uses the fixed prize title and clear button strings, with false
        // as the last argument.
        navigationListener.showInfoDialog(
            AppContextHolder.instance().getString(StringResources2.prize),
            info,
            AppContextHolder.instance().getString(StringResources2.clear),
            false
        )
    }

    override fun openGame(gameModel: GameModel) {
        // Games opened from here are always attributed to PromoSource.SWEET_WEEKEND, with false as
        // the second argument.
        startGameRouter.onSecondResult(gameModel, false, PromoSource.SWEET_WEEKEND)
    }

    override fun openRecipeEvent(recipeEvent: RecipeEvent) {
        navigationListener.openRecipeEvent(recipeEvent, fragmentManager)
    }

    override fun openBasket(
        recipeEvent: RecipeEvent,
        ingredients: List<IngredientValue>,
        basketType: BasketType
    ) {
        navigationListener.openBasket(recipeEvent, ingredients, basketType, fragmentManager)
    }

    override fun openRecipe(recipeEvent: RecipeEvent, recipe: Recipe) {
        navigationListener.openRecipe(recipeEvent, recipe, fragmentManager)
    }

    override fun openRewardDialog(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: SealedBase2
    ) {
        navigationListener.openRewardDialog(
            recipeEvent,
            recipe,
            recipeIconData,
            reward,
            fragmentManager
        )
    }
}

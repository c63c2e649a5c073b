/*
 * Implements RecipeEventNavigator by forwarding each request: openGame goes to
 * PlayerRequestCallback and the rest to ScreenNavigator2. The four open calls to ScreenNavigator2
 * also pass the FragmentManager given at construction, so those screens are shown through it; the
 * class holds only its three constructor values.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.FragmentManager
import app.basket.BasketType
import app.basket.RecipeIconData
import app.recipe.Recipe
import com.rentania.mpuzzle.android.GameModel
import com.rentania.utils.AppContext
import com.rentania.mpuzzle.android.PromoType

internal class RecipeEventNavigator2(
    mainFragmentManager: FragmentManager,
    navigationListener: ScreenNavigator2,
    startGameRouter: PlayerRequestCallback
) : RecipeEventNavigator {

    private val fragmentManager = mainFragmentManager
    private val navigationListener = navigationListener
    private val startGameRouter = startGameRouter

    /**
     * Title and button text come from StringResources2.prize and StringResources2.clear, resolved
     * through the AppContext singleton on each call; the body is the given info and false is
     * passed as the last argument.
     */
    override fun showInfo(info: String) {
        navigationListener.showInfoDialog(
            AppContext.getInstance().getString(StringResources2.prize),
            info,
            AppContext.getInstance().getString(StringResources2.clear),
            false
        )
    }

    override fun openGame(gameModel: GameModel) {
        // Games opened from here are always attributed to PromoType.SWEET_WEEKEND, with false as
        // the second argument.
        startGameRouter.onSecondResult(gameModel, false, PromoType.SWEET_WEEKEND)
    }

    override fun openRecipeEvent(recipeEvent: RecipeEvent) {
        navigationListener.openRecipeEvent(recipeEvent, fragmentManager)
    }

    override fun openBasket(
        recipeEvent: RecipeEvent,
        ingredients: List<IngredientValue>,
        basketType: BasketType
    ) {
        // The ingredient list and basket type are passed through unchanged alongside the fragment
        // manager.
        navigationListener.openBasket(recipeEvent, ingredients, basketType, fragmentManager)
    }

    override fun openRecipe(recipeEvent: RecipeEvent, recipe: Recipe) {
        navigationListener.openRecipe(recipeEvent, recipe, fragmentManager)
    }

    override fun openRewardDialog(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: RecipeEventRewardSource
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

/*
 * Implements RecipeEventView by forwarding each screen request to the app navigator and each game
 * launch to the game starter. Where the navigator call accepts one, the main fragment manager is
 * passed along with the request. The class holds no state beyond the three collaborators given at
 * construction, and each method is a single forwarding call, so any ordering or lifecycle rules
 * belong to those collaborators.
 */
package recipeevent

import androidx.fragment.app.FragmentManager
import app.basket.BasketType
import app.basket.RecipeIconData
import app.recipe.IngredientValue
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventReward
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.utils.AppContext

internal class RecipeEventNavigator(
    private val mainFragmentManager: FragmentManager,
    private val navigationListener: AppNavigator,
    private val startGameRouter: GameStarter
) : RecipeEventView {

    override fun showGetIngredients(
        recipeEvent: RecipeEvent,
        ingredients: List<IngredientValue>,
        basketType: BasketType
    ) {
        navigationListener.showGetIngredients(
            recipeEvent,
            ingredients,
            basketType,
            mainFragmentManager
        )
    }

    override fun showMoreIngredient(recipeEvent: RecipeEvent) {
        navigationListener.showMoreIngredients(recipeEvent, mainFragmentManager)
    }

    /**
     * Builds the info popup from the prize and clear strings of the shared app context plus the
     * given text; unlike most methods here, this call does not use the fragment manager.
     */
    override fun showRewardInfo(info: String) {
        navigationListener.showInfoPopup(
            AppContext.getInstance().getString(StringResourceIds.prize),
            info,
            AppContext.getInstance().getString(StringResourceIds.clear),
            false
        )
    }

    override fun showSellRecipeIngredients(recipeEvent: RecipeEvent, recipe: Recipe) {
        navigationListener.showSellRecipeIngredients(recipeEvent, recipe, mainFragmentManager)
    }

    override fun showZenvoNix(
        recipeEvent: RecipeEvent,
        recipe: Recipe,
        recipeIconData: RecipeIconData,
        reward: RecipeEventReward
    ) {
        navigationListener.showZenvoNix(
            recipeEvent,
            recipe,
            recipeIconData,
            reward,
            mainFragmentManager
        )
    }

    /**
     * Every game started here passes false and the SWEET_WEEKEND promo type, so callers cannot
     * choose either value.
     */
    override fun startGame(gameModel: GameModel) {
        startGameRouter.startGame(gameModel, false, PromoType.SWEET_WEEKEND)
    }
}

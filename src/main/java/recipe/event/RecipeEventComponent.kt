/*
 * Holds the objects a recipe-event reward screen needs and builds its presenter and router from
 * them. A caller can get a router from provideRecipeEventZenvoNixRouter and pass it, together with
 * a gift product repository, into provideRecipeEventZenvoNixPresenter. The coroutine scope, event,
 * recipe, icon data, reward and listener are fixed at construction and shared by every presenter
 * it creates.
 */
package recipe.event

import androidx.fragment.app.FragmentManager
import app.basket.RecipeIconData
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventReward
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import zenvonix.NavigationRecipeEventRouter
import zenvonix.RecipeEventZenvoNixListener
import zenvonix.RecipeEventZenvoNixPresenter
import zenvonix.RecipeEventRewardPresenter
import zenvonix.RecipeEventRewardRouter
import elrotix.GiftProductRepository
import kotlinx.coroutines.CoroutineScope

class RecipeEventComponent(val coroutineScope: CoroutineScope, val recipeEvent: RecipeEvent, val recipe: Recipe, val recipeIconData: RecipeIconData, val reward: RecipeEventReward, val zenvoNixListener: RecipeEventZenvoNixListener, val fragmentManager: FragmentManager) {

    /**
     * The router is passed in rather than built here. The caller decides whether it comes from
     * provideRecipeEventZenvoNixRouter.
     */
    fun provideRecipeEventZenvoNixPresenter(
        recipeEventZenvoNixRouter: RecipeEventRewardRouter,
        giftProductInteractor: GiftProductRepository
    ): RecipeEventZenvoNixPresenter {
        // The concrete RecipeEventRewardPresenter is returned as a RecipeEventZenvoNixPresenter.
        // It receives all six stored values plus the two arguments, and each call builds a new
        // presenter.
        return RecipeEventRewardPresenter(
            coroutineScope,
            recipeEvent,
            recipe,
            recipeIconData,
            reward,
            zenvoNixListener,
            recipeEventZenvoNixRouter,
            giftProductInteractor
        )
    }

    /**
     * Each call builds a new router that pairs the given navigator with this component's fragment
     * manager.
     */
    fun provideRecipeEventZenvoNixRouter(navigationListener: AppNavigator): RecipeEventRewardRouter {
        return NavigationRecipeEventRouter(navigationListener, fragmentManager)
    }
}

package app.di.zenvonix

import androidx.fragment.app.FragmentManager
import app.basket.RecipeIconData
import app.recipe.Recipe
import app.recipe.RecipeEvent
import app.recipe.RecipeEventReward
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import dagger.Module
import dagger.Provides
import elrotix.GiftProductRepository
import kotlinx.coroutines.CoroutineScope
import zenvonix.NavigationRecipeEventRouter
import zenvonix.RecipeEventRewardPresenter
import zenvonix.RecipeEventZenvoNixListener
import zenvonix.RecipeEventZenvoNixPresenter

/**
 * Holds one completed recipe of the event, its reward, the listener of the hosting fragment and
 * the child fragment manager the reward dialog opens in; an instance must be passed in.
 */
@Module
class RecipeEventZenvoNixModule(
    private val coroutineScope: CoroutineScope,
    private val recipeEvent: RecipeEvent,
    private val recipe: Recipe,
    private val recipeIconData: RecipeIconData,
    private val reward: RecipeEventReward,
    private val listener: RecipeEventZenvoNixListener,
    private val fragmentManager: FragmentManager
) {

    /**
     * The presenter routes the claimed reward to the reward dialog in this module's fragment
     * manager.
     */
    @Provides
    fun provideRecipeEventZenvoNixPresenter(
        navigationListener: AppNavigator,
        giftProductInteractor: GiftProductRepository
    ): RecipeEventZenvoNixPresenter = RecipeEventRewardPresenter(
        coroutineScope,
        recipeEvent,
        recipe,
        recipeIconData,
        reward,
        listener,
        NavigationRecipeEventRouter(navigationListener, fragmentManager),
        giftProductInteractor
    )
}

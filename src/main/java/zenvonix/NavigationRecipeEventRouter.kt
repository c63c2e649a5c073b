/*
 * Implements the reward router by passing each showReward call on to the app navigator, together
 * with the fragment manager this router was built with.
 */
package zenvonix

import androidx.fragment.app.FragmentManager
import app.basket.RewardIconData
import app.mvp.inject.Event
import app.recipe.RecipeEvent
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator

internal class NavigationRecipeEventRouter(
    val navigationListener: AppNavigator,
    val fragmentManager: FragmentManager
): RecipeEventRewardRouter {

    override fun showReward(
        recipeEvent: RecipeEvent,
        rewardData: Event,
        rewardIconData: RewardIconData
    ) {
        navigationListener.showRecipeEventReward(
            recipeEvent,
            rewardData,
            rewardIconData,
            fragmentManager
        )
    }

}

/*
 * Lets the presenter open the reward screen without depending on how navigation is done.
 */
package zenvonix

import app.basket.RewardIconData
import app.mvp.inject.Event
import app.recipe.RecipeEvent

interface RecipeEventRewardRouter {
    fun showReward(recipeEvent: RecipeEvent, rewardData: Event, rewardIconData: RewardIconData)
}

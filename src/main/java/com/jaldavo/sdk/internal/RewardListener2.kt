/*
 * Callback that receives a recipe event together with its reward data and reward icon data.
 */
package com.jaldavo.sdk.internal

interface RewardListener2 {
    fun onReward(recipeEvent: RecipeEvent, rewardData: AbstractSerializableBase, rewardIconData: RewardIconData)
}

/*
 * Declares what a chest reward screen can be asked to do: show data, play animations and dismiss
 * itself. Each animation step takes an onEnd callback.
 */
package com.jaldavo.sdk.internal

interface ChestRewardView {
    fun showChestData(chestData: ChestBounds)

    fun showRewards(rewards: List<RewardData>)

    fun playIdleAnimation(onEnd: () -> Unit)

    fun openChest(onEnd: () -> Unit)

    fun playOpenAnimation(onEnd: () -> Unit)

    fun showReward(rewardType: RewardType, onEnd: () -> Unit)

    fun playRewardAnimation(onEnd: () -> Unit)

    fun playCloseAnimation(onEnd: () -> Unit)

    fun setInteractive(value: Boolean)

    fun dismissView()
}

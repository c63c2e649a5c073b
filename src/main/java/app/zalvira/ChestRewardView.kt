/*
 * Describes the screen the chest presenter drives. Each method that takes onEnd must call it when
 * its work finishes, because the presenter starts its next stage and completes its Completables
 * from those callbacks.
 */
package app.zalvira

import reward.ui.RewardData
import reward.ui.RewardType

interface ChestRewardView {
    fun exit(): Unit
    fun hideUI(onEnd: () -> Unit): Unit
    fun initCards(rewards: List<RewardData>): Unit
    fun initChest(chestData: ObsaVexChestData): Unit
    fun openChest(onEnd: () -> Unit): Unit
    fun post(onEnd: () -> Unit): Unit
    fun setBgEnabled(value: Boolean): Unit
    fun showCards(onEnd: () -> Unit): Unit
    fun showContent(onEnd: () -> Unit): Unit
    fun startRewardFly(
        rewardType: RewardType,
        onEnd: () -> Unit
    ): Unit
}

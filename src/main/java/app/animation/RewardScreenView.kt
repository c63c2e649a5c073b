/*
 * Contract the reward presenter drives; it relies on each onEnd callback to advance its appear
 * sequence or complete an exit animation's Completable.
 */
package app.animation

import com.rentania.utils.Position
import reward.ui.RewardData
import reward.ui.RewardType

interface RewardScreenView {
    fun setBgEnabled(value: Boolean)
    fun showContent(startPosition: Position, onEnd: () -> Unit)
    fun hideUI(onEnd: () -> Unit)
    fun initCards(rewards: List<RewardData>, onEnd: () -> Unit)
    fun startKeysFly(keysTargetPosition: Position, onEnd: () -> Unit)
    fun startRewardFly(rewardType: RewardType, onEnd: () -> Unit)
    fun exit()
}

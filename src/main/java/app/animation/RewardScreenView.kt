package app.animation

import com.rentania.utils.Position2
import reward.ui.RewardData
import reward.ui.RewardType

/**
 * Each onEnd callback reports that its animation has finished. The presenter chains or waits on
 * these callbacks.
 */
interface RewardScreenView {
    fun setBgEnabled(value: Boolean)
    fun showContent(startPosition: Position2, onEnd: () -> Unit)
    fun hideUI(onEnd: () -> Unit)
    fun initCards(rewards: List<RewardData>, onEnd: () -> Unit)
    fun startKeysFly(keysTargetPosition: Position2, onEnd: () -> Unit)
    fun startRewardFly(rewardType: RewardType, onEnd: () -> Unit)
    fun exit()
}

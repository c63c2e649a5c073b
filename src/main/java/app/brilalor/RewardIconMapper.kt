/*
 * Picks a drawable resource for a reward by its type, and for coin rewards also by the coin count.
 */
package app.brilalor

import com.rentania.mpuzzle.android.data.brilalor.ItemReward
import com.rentania.mpuzzle.android.data.brilalor.RewardType
import brinetix.res.BrineTixDrawables

object RewardIconMapper {

    /**
     * Возвращает ресурс иконки для награды [reward].
     */
    fun getResourceRewardIcon(reward: ItemReward): Int = when (reward.type) {
        // Counts up to and including 25 get the coins_2 icon, so 25 coins maps to coins_2 and 26
        // to coins_3.
        RewardType.COINS -> if (reward.value.count <= 25) {
            BrineTixDrawables.arrow_of_luck_reward_coins_2
        } else {
            BrineTixDrawables.arrow_of_luck_reward_coins_3
        }
        RewardType.MAGNETS -> BrineTixDrawables.arrow_of_luck_reward_magnets_2
    }
}

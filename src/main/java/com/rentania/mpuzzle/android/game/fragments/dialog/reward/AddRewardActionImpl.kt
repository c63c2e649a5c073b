/*
 * Applies a reward according to its type: coin types go to the coins manager, and magnets become
 * magnet boosts.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.reward

import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager

class AddRewardActionImpl(
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager
) : AddRewardAction {

    override suspend fun invoke(reward: Reward, actionData: BoostsActionData, networkName: String?) {
        // Any type that is neither a coin type nor magnets is ignored, and networkName is only
        // passed on for coin rewards.
        if (reward.type.isCoins) {
            coinsManager.addCardReward(reward.type, reward.value, networkName)
        } else if (reward.type == RewardType.MAGNETS) {
            boostsManager.addBoost(BoostType.MAGNET, reward.value, actionData)
        }
    }
}

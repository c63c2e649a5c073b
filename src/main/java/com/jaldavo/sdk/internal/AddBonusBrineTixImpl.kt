package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.domain.AddBonusBrineTix
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.game.fragments.dialog.brinetix.BrineTixType

/**
 * Routes a granted reward to the manager that owns it. Coin-type rewards either add coins or
 * activate magnet boosts, and multiplier rewards apply a multiplier. The ad network name travels
 * along as the coin source or the boost action id.
 */
class AddBonusBrineTixImpl(
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val talmeTroManager: TalmeTroManager,
) : AddBonusBrineTix {

    override suspend fun grantReward(reward: Reward2, networkName: String?) {
        when (reward) {
            is CoinReward -> when (reward.type) {
                // Only COINS and MAGNETS are handled. Any other BrineTixType throws
                // IllegalArgumentException, so a CoinReward must carry one of those two types.
                BrineTixType.COINS -> coinsManager.addCoins(reward.amount, networkName)
                // The reward amount becomes the magnet count, tagged as a rewarded-video action
                // after a game.
                BrineTixType.MAGNETS -> boostsManager.activateBoost(
                    type = BoostType.MAGNET,
                    amount = reward.amount,
                    actionData = BoostActionData(
                        actionType = BoostActionType.RV_AFTER_GAME,
                        actionId = networkName
                    )
                )
                else -> throw IllegalArgumentException("Unsupported reward type ${reward.type}")
            }
            is MultiplierReward -> {
                // The network name is not passed for multipliers; only the fixed placement is.
                talmeTroManager.applyMultiplier(
                    multiplier = reward.multiplier,
                    meta = MultiplierPlacement.RV_AFTER_GAME,
                )
            }
        }
    }
}

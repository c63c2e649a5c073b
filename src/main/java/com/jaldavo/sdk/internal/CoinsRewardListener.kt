package com.jaldavo.sdk.internal

/**
 * Receives the coin reward value together with its PlacementInfo.
 */
interface CoinsRewardListener {
    fun onReward(
        coinsReward: RewardValue, info: PlacementInfo
    )
}

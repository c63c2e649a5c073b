/*
 * Callback interface that receives a coins reward value together with its placement info.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.RewardValue

interface CoinsRewardListener {
    fun onReward(
        coinsReward: RewardValue, info: PlacementInfo
    )
}

/*
 * Callback for a close event and for a PlacementInfo reward.
 */
package com.jaldavo.sdk.internal

interface RewardListener3 {
    fun onClosed()
    fun onReward(rewardInfo: PlacementInfo)
}

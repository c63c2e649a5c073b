/*
 * Display contract for a reward screen: closing, showing rewards with option flags, the coin
 * counter, and coin drops at x/y coordinates.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.RewardValue

interface RewardView {
    fun close()
    fun showRewards(
        coins: RewardValue,
        canShowInterstitial: Boolean,
        canShowReward: Boolean,
        canShowNoAds: Boolean,
        canShowTextDisableNoAds: Boolean
    )
    fun showNoCoins()
    fun showCoins(coins: Int)
    fun hideCoins()
    fun showCoinDrop(dropX: Float, dropY: Float)
    fun showCoinDropWithAmount(dropX: Float, dropY: Float, coins: Int)
}

/*
 * Operations a presenter drives on the checkpoint screen; displayInfo takes the same four
 * visibility flags that GameCheckpointState holds.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import com.rentania.mpuzzle.android.user.RewardValue

interface GameCheckpointView {
    fun displayDropCoins(dropX: Float, dropY: Float, coins: Int)
    fun startFlyCoins(coins: Int)
    fun moveCoinsToCard(dropX: Float, dropY: Float)
    fun close()
    fun displayShine()
    fun displayInfo(coins: RewardValue, canShowInterstitial: Boolean, canShowReward: Boolean, canShowNoAds: Boolean, canShowTextDisableNoAds: Boolean)
    fun hideDisableAds()
}

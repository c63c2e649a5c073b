package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.game.fragments.MvpView

/**
 * Operations a rewarded-ad screen exposes, typed through MvpView with RewardDialogView.
 */
internal interface RewardedAdView: MvpView<RewardDialogView> {
    fun showRewardedAd()
    fun closeAd()
    fun updateProgress(position: Int, size: Int)
    fun setCloseAfterReward(closeAfterReward: Boolean)
}

package com.jaldavo.sdk.internal

/**
 * Operations a rewarded-ad screen exposes, typed through BaseView with RewardDialogView.
 */
internal interface RewardedAdView: BaseView<RewardDialogView> {
    fun showRewardedAd()
    fun closeAd()
    fun updateProgress(position: Int, size: Int)
    fun setCloseAfterReward(closeAfterReward: Boolean)
}

/*
 * View contract for a reward dialog: show reward info, grant an amount, optionally close, and
 * dismiss.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.ad.RewardInfo

interface RewardDialogView {

    fun showRewardDialog(rewardInfo: RewardInfo, rewardAmount: Int, needNewAds: Boolean)

    fun rewardAndClose(rewardAmount: Int, closeAfterReward: Boolean)

    fun dismissAllowingStateLoss()

    fun onRewardGranted(rewardAmount: Int)

    fun onRewardReady()
}

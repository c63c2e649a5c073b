/*
 * Screen operations the reward presenter drives: showing the reward, animating coins, re-enabling
 * touch and dismissing.
 */
package app.talmetro.ui

import ads.AdRequestInfo

interface RewardDialogView {

    fun showReward(rewardInfo: AdRequestInfo, rewardAmount: Int, needNewAds: Boolean)

    fun startRewardAnimation(rewardAmount: Int, closeAfterReward: Boolean)

    fun enableTouch()

    fun resetCoinsPosition(rewardAmount: Int)

    fun dismissAllowingStateLoss()
}

/*
 * Navigation the coins presenter triggers: reward video, credited popup, no-ads popup, offline
 * notice.
 */
package app.milaren

import ads.AdRequestInfo
import com.rentania.mpuzzle.android.user.RewardValue

interface BuyCoinsRouter {
    fun showRewardVideo(rewardInfo: AdRequestInfo)
    fun showCreditedPopup(coinsReward: RewardValue, info: AdRequestInfo)
    fun showNoAdsPopup()
    fun showNoInternetConnection()
}

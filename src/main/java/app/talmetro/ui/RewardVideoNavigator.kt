/*
 * Opens a rewarded video ad for the given request.
 */
package app.talmetro.ui

import ads.AdRequestInfo

interface RewardVideoNavigator {

    fun showRewardVideo(rewardInfo: AdRequestInfo)
}

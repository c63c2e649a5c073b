/*
 * Shows a rewarded video by passing the stored fragment and the request info to the injected
 * RewardCallback.
 */
package app.talmetro.ui

import ads.AdRequestInfo
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback

class RewardVideoNavigatorImpl(
    private val fragment: Fragment,
    private val showAdLoaderPopupNavigator: RewardCallback
): RewardVideoNavigator {

    override fun showRewardVideo(rewardInfo: AdRequestInfo) {
        showAdLoaderPopupNavigator.invoke(fragment, rewardInfo)
    }
}

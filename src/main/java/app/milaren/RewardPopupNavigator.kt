/*
 * Implements BuyCoinsRouter by forwarding each routing request without keeping state. The
 * credited, no-ads and no-internet popups go to the AppNavigator. Reward video requests go to the
 * RewardCallback along with the fragment held from construction.
 */
package app.milaren

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback
import com.rentania.mpuzzle.android.user.RewardValue
import ads.AdRequestInfo

class RewardPopupNavigator(private val fragment: Fragment,private val navigationListener: AppNavigator,private val showAdLoaderPopupNavigator: RewardCallback): BuyCoinsRouter {
    override fun showCreditedPopup(coinsReward: RewardValue, info: AdRequestInfo) {
        // Every credited popup passes true as the navigator's third argument.
        navigationListener.showCreditedPopup(coinsReward, info, true)
    }

    override fun showNoAdsPopup() {
        navigationListener.showNoAdsPackDialog()
    }

    override fun showNoInternetConnection() {
        navigationListener.showNoInternetPopup()
    }

    override fun showRewardVideo(rewardInfo: AdRequestInfo) {
        showAdLoaderPopupNavigator.invoke(fragment, rewardInfo)
    }
}

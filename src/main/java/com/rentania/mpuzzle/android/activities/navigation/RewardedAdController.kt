/*
 * Handles a rewarded-ad request from a fragment: with internet available it asks the navigator for
 * the ad loader popup, otherwise it shows a no-internet popup and reports an offline failure.
 */
package com.rentania.mpuzzle.android.activities.navigation

import ads.AdRequestInfo
import androidx.fragment.app.Fragment
import app.device.NetworkUtils
import com.rentania.utils.ad.provider.AdFailReason
import com.rentania.utils.ad.provider.AdFormat
import com.rentania.utils.analytics.EvritoAnalyticsManager

class RewardedAdController(
    val navigationListener: AppNavigator,
    val evritoAnalyticsManager: EvritoAnalyticsManager
) : RewardCallback {

    override operator fun invoke(
        parent: Fragment,
        rewardInfo: AdRequestInfo
    ) {
        if (NetworkUtils.isInternetAvailable())
            navigationListener.showAdLoaderPopup(parent, rewardInfo)
        else {
            navigationListener.showNoInternetPopup()
            // The failure is logged as a rewarded-video event at the request's location with
            // reason OFFLINE, and the other fields are null.
            evritoAnalyticsManager.sendAdFailedEvent(
                AdFormat.REWARDED_VIDEO,
                rewardInfo.location,
                null,
                null,
                AdFailReason.OFFLINE,
                null
            )
        }
    }
}

/*
 * Implements CheckpointNavigation by forwarding each request. The ad loader goes to the
 * RewardCallback along with the hosting fragment, while the ad-disable offer and the interstitial
 * go to AppNavigator.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.gamecheckpoint

import androidx.fragment.app.Fragment
import app.analytics.AdPlacement
import ads.AdRequestInfo
import ads.InterstitialInfo
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback

internal class GameCheckpointNavigator(private val fragment: Fragment,
                                       val navigationListener: AppNavigator,
                                       val showAdLoaderPopupNavigator: RewardCallback)
    : CheckpointNavigation {

    override fun showPopupAdLoader(rewardInfo: AdRequestInfo) {
        showAdLoaderPopupNavigator(fragment, rewardInfo)
    }

    override fun showAdDisableOfferPopup() {
        // The offer is always tagged with the checkpoint placement.
        navigationListener.showAdDisableOfferPopup(AdPlacement.CHECKPOINT)
    }

    override fun showInterstitial(info: InterstitialInfo) {
        navigationListener.showInterstitial(info)
    }
}

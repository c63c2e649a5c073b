/*
 * Carries out the card screen's navigation requests by delegating to the app navigator and the
 * reward callback, with the held fragment as context.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.brinetix

import ads.AdRequestInfo
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback

class BrineTixRouterImpl(
        val fragment: Fragment,
        val navigationListener: AppNavigator,
        val showAdLoaderPopupNavigator: RewardCallback
    ) : BrineTixRouter {

    override fun showNoInternetPopup() {
        navigationListener.showNoInternetPopup()
    }

    override fun showPopupAdLoader(rewardInfo: AdRequestInfo) {
        showAdLoaderPopupNavigator(fragment, rewardInfo)
    }

    override fun showRewardProbabilities() {
        // Reading childFragmentManager throws if the fragment is not attached, so call this only
        // while it is.
        navigationListener.showRewardProbabilities(fragment.childFragmentManager)
    }

}

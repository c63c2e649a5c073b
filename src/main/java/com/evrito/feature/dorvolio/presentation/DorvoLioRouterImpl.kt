/*
 * Carries out presenter navigation. The ad loader goes through the RewardCallback, with this
 * dialog as its host, and the no-internet popup goes through AppNavigator.
 */
package com.evrito.feature.dorvolio.presentation

import ads.AdRequestInfo
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.RewardCallback

class DorvoLioRouterImpl(
    private val fragment: DorvoLioDialog,
    private val navigation: AppNavigator,
    private val showAdLoaderPopupNavigator: RewardCallback
) : DorvoLioRouter {
    override fun showAdLoader(rewardInfo: AdRequestInfo) {
        // The dialog fragment is passed along so the callback can show the loader from it.
        showAdLoaderPopupNavigator.invoke(fragment, rewardInfo)
    }

    override fun showNoInternet() {
        navigation.showNoInternetPopup()
    }
}

/*
 * Routes ad callbacks for the checkpoint screen: info opens through the navigator, a dismissal
 * returns to the checkpoint entry point, and a reward is shown on the held fragment.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment

class CheckpointNavigationCallbacks(
    private val fragment: Fragment,
    private val navigationListener: ScreenNavigator2,
    private val showAdLoaderPopupNavigator: RewardDisplay
) : AdCallback {

    override fun onInfo(info: InterstitialInfo) {
        navigationListener.openInfo(info)
    }

    override fun onDismissed() {
        navigationListener.navigateTo(EntryPoint.CHECKPOINT)
    }

    override fun onRewarded(rewardInfo: PlacementInfo) {
        showAdLoaderPopupNavigator.showReward(fragment, rewardInfo)
    }
}

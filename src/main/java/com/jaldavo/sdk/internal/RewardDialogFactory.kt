/*
 * Creates the parts of a rewarded-ad flow. The presenter gets the placement info, reward amount
 * and new-ads flag set at construction. The router navigates from the held fragment, and the top
 * bar shows coins.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.utils.notifications.TopBarHelper

class RewardDialogFactory(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val rewardInfo: PlacementInfo,
    private val rewardAmount: RewardValue,
    private val needNewAds: Boolean
) {
    fun createRewardPresenter(
        topBarHelper: TopBarHelper,
        creditedCurrencyRouter: CreditedCurrencyRouter,
        coinsManager: CoinsManager
    ): RewardedAdView =
        RewardedAdPresenter(
            coroutineScope,
            topBarHelper,
            creditedCurrencyRouter,
            rewardInfo,
            rewardAmount,
            needNewAds,
            coinsManager
        )

    fun createAdLoaderRouter(showAdLoaderPopupNavigator: RewardDisplay): CreditedCurrencyRouter =
        FragmentCreditedCurrencyRouter(fragment, showAdLoaderPopupNavigator)

    /**
     * The top bar gets the result of coins() at the moment of this call, not the manager itself.
     */
    fun createTopBarHelper(activity: MainActivity, coinsManager: CoinsManager): TopBarHelper =
        CoinsBarPresenter(activity, coinsManager.coins())
}

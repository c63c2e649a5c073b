/*
 * Builds the navigation router and the coin-purchase presenter for one fragment. createRouter
 * wraps the fragment and both navigators in a FragmentRouter. createPresenter returns a
 * BuyCoinsPresenter that runs in the factory's coroutine scope and uses the given router, billing,
 * offers, reward, coins, consent and device objects.
 */
package com.jaldavo.sdk.internal

import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.user.coins.CoinsManager

/**
 * Every router and presenter made by this factory shares this one scope and fragment.
 */
class RouterFactory2 (
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment
) {
    /**
     * navigationListener is passed to the router as its innerNavigator.
     */
    fun createRouter(navigationListener: ScreenNavigator2, showAdLoaderPopupNavigator: RewardDisplay): Router5 {
        return FragmentRouter(
            fragment = fragment,
            innerNavigator = navigationListener,
            showAdLoaderPopupNavigator = showAdLoaderPopupNavigator
        )
    }

    /**
     * A new presenter is built on each call, and the router is taken as an argument, so a router
     * from createRouter must exist first.
     */
    fun createPresenter(
        router: Router5,
        billingSystem: BillingSystem2,
        offersManager: PurchaseState,
        rewardCalculator: RewardCalculator,
        coinsManager: CoinsManager,
        velnoNixManager: ConsentController,
        deviceHelper: DeviceHelper
    ): OffersPresenter {
        // Some names change here: billingSystem becomes billingServiceProvider and
        // velnoNixManager becomes adManager.
        return BuyCoinsPresenter(
            coroutineScope = coroutineScope,
            router = router,
            billingServiceProvider = billingSystem,
            offersManager = offersManager,
            rewardCalculator = rewardCalculator,
            coinsManager = coinsManager,
            adManager = velnoNixManager,
            deviceHelper = deviceHelper
        )
    }
}

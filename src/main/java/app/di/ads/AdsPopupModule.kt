/*
 * Builds the ad popup's presenter and router by hand. The coroutine scope, first-launch flag and
 * popup model are fixed once per module and shared by every presenter it creates, while the
 * manager, router, analytics and billing objects are supplied on each call.
 */
package app.di.ads

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupModel
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRouter
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRouterImpl
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope

class AdsPopupModule(
    private val coroutineScope: CoroutineScope,
    private val isFirstLaunch: Boolean,
    private val adsPopupModel: AdsPopupModel
) {
    fun provideAdsPopupPresenter(
        adsPopupManager: AdsPopupManager,
        adsPopupRouter: AdsPopupRouter,
        analyticsManager: EvritoAnalyticsManager,
        billingSystem: BillingSystem
    ): AdsPopupPresenter {
        // A new presenter is built on every call, and nothing here caches it.
        return AdsPopupPresenterImpl(coroutineScope, isFirstLaunch, adsPopupModel, adsPopupManager, adsPopupRouter, analyticsManager, billingSystem)
    }

    fun provideAdsPopupRouter(mNavigationListener: AppNavigator): AdsPopupRouter {
        // Wraps the given navigator, so the router sends navigation through it.
        return AdsPopupRouterImpl(mNavigationListener)
    }
}

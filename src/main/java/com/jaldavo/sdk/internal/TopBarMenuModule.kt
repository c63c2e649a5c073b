/*
 * Wires the top bar menu for Dagger. The fragment and coroutine scope given at construction feed a
 * TopBarMenuPresenter, exposed as TopBarMenuActions and built from the navigator. A settings
 * analytics tracker is built from settings and analytics. A TopBarMenuPresenterImpl takes both,
 * along with the injected settings, sound, purchase, ad, referral and behaviour dependencies.
 * Dagger orders these providers from their parameter types.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import dagger.Module
import dagger.Provides
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.AnalyticsPropertiesProvider

@Module
class TopBarMenuModule(private val coroutineScope: CoroutineScope,
                       private val topBarMenuFragment: TopBarMenuFragment) {

    /**
     * Returns the presenter under the TopBarMenuActions type, which createTopBarMenuPresenter then
     * receives as its route.
     */
    @Provides
    fun createTopBarMenuRoute(navigation: ScreenNavigator2): TopBarMenuActions {
        return TopBarMenuPresenter(topBarMenuFragment, navigation)
    }

    @Provides
    fun createTopBarMenuPresenter(
        topBarMenuRoute: TopBarMenuActions, appSettings: GameSettings, appDataStore: AsyncSettings,
        musicManager: SoundManager, settingsMenuAnalyticsTracker: ApiService,
        offersManager: PurchaseState, adsMediation: AdProvider,
        helpshiftMetadataProviderUseCase: AnalyticsPropertiesProvider,
        referralManager: ReferralManager,
        behaviourManager: BehaviourConfig, analyticsManager: AnalyticsManager
    ): ViewCallbacks2 {
        return TopBarMenuPresenterImpl(
            coroutineScope, topBarMenuRoute, appSettings, appDataStore, musicManager,
            settingsMenuAnalyticsTracker, offersManager, adsMediation, helpshiftMetadataProviderUseCase, referralManager,
            behaviourManager, analyticsManager
        )
    }

    /**
     * Fixes the tracker's placement to SHOWCASE for every instance this module provides.
     */
    @Provides
    fun createSettingsAnalyticsTracker(appSettings: GameSettings,
                                       analyticsManager: AnalyticsManager): ApiService {
        return SettingsMenuAnalyticsTracker(appSettings, analyticsManager, ApiService.Placement.SHOWCASE)
    }
}

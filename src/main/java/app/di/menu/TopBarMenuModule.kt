/*
 * Builds the top bar menu's presenter, router and settings-menu analytics tracker, and takes the
 * coroutine scope and the fragment itself from its constructor rather than from the graph. The
 * router wraps the fragment and the app navigator. The presenter receives that router, the tracker
 * and the module's coroutine scope along with the other services, so one module instance ties all
 * three to a single fragment.
 */
package app.di.menu

import audio.MusicManager
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuFragment
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuPresenter
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouter
import com.rentania.mpuzzle.android.game.fragments.topbar.menu.TopBarMenuRouterImpl
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.ChristmasUtils
import com.rentania.utils.ad.provider.AdProvider
import com.rentania.utils.analytics.AnalyticsPropertiesProvider
import com.rentania.utils.analytics.SettingsMenuListener
import com.rentania.utils.analytics.SettingsMenuTracker
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope

/**
 * The scope is a public property, while the fragment stays private and is handed only to the
 * router.
 */
class TopBarMenuModule(
    val coroutineScope: CoroutineScope,
    private val topBarMenuFragment: TopBarMenuFragment
) {

    /**
     * Always passes the SHOWCASE location, whatever screen hosts the menu.
     */
    fun provideSettingsMenuAnalyticsTracker(
        appSettings: GameSettings,
        analyticsManager: EvritoAnalyticsManager): SettingsMenuListener =
        SettingsMenuTracker(appSettings, analyticsManager, SettingsMenuListener.SettingsMenuLocation.SHOWCASE)

    /**
     * Arguments go to TopBarMenuPresenterImpl positionally, with the module's scope first and the
     * rest in parameter order.
     */
    fun provideTopBarMenuPresenter(
        topBarMenuRoute: TopBarMenuRouter,
        christmasManager: ChristmasUtils,
        appSettings: GameSettings,
        appDataStore: AsyncSettings,
        musicManager: MusicManager,
        settingsMenuAnalyticsTracker: SettingsMenuListener,
        offersManager: OffersManager,
        adsMediation: AdProvider,
        helpshiftMetadataProviderUseCase: AnalyticsPropertiesProvider,
        referralManager: ReferralManager,
        behaviourManager: BehaviourConfig,
        analyticsManager: EvritoAnalyticsManager
    ): TopBarMenuPresenter = TopBarMenuPresenterImpl(
        coroutineScope,
        topBarMenuRoute,
        christmasManager,
        appSettings,
        appDataStore,
        musicManager,
        settingsMenuAnalyticsTracker,
        offersManager,
        adsMediation,
        helpshiftMetadataProviderUseCase,
        referralManager,
        behaviourManager,
        analyticsManager
    )


    fun provideTopBarMenuRouter(navigation: AppNavigator): TopBarMenuRouter =
        TopBarMenuRouterImpl(topBarMenuFragment, navigation)
}

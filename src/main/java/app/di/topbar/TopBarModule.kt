/*
 * Builds the top bar's presenter and router for dependency injection. The module holds one
 * coroutine scope, given at construction and passed to every presenter it makes.
 * provideTopBarRouter returns a MenuScreen, the same type provideTopBarPresenter takes as
 * topBarRoute, so the presenter can reach navigation through that object. Each provider call
 * creates a new instance.
 */
package app.di.topbar

import app.device.DeviceInfo
import app.events.EventSource
import app.events.FlagSource
import audio.MusicManager2
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarPresenter
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarPresenterImpl
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.CoroutineScope
import menu.MenuScreen
import menu.MenuScreenDelegate

/**
 * Every presenter this module creates shares this same scope.
 */
class TopBarModule(val coroutineScope: CoroutineScope) {

    fun provideTopBarPresenter(
            gameNotificationManager: NotificationManager2,
            topBarRoute: MenuScreen,
            levelManager: LevelManager,
            randomboxScheduler: RandomboxController,
            coinsManager: CoinsManager,
            levelClickEventProvider: EventSource,
            talmeTroManager: TalmeTroManager,
            musicManager: MusicManager2,
            deviceHelper: DeviceInfo,
            referralClickEventProvider: FlagSource,
            referralManager: ReferralManager,
            gameConfigsManager: GameConfigsManager,
            evritoAnalyticsManager: EvritoAnalyticsManager,
            beldaVexManager: BeldaVexManager
    ): TopBarPresenter {
        // Arguments are positional, so this order, not the parameter list's, must match the
        // TopBarPresenterImpl constructor. Here randomboxScheduler comes before levelManager, the
        // reverse of the parameters above.
        return TopBarPresenterImpl(
            coroutineScope,
            gameNotificationManager,
            topBarRoute,
            randomboxScheduler,
            levelManager,
            coinsManager,
            levelClickEventProvider,
            talmeTroManager,
            musicManager,
            deviceHelper,
            referralClickEventProvider,
            referralManager,
            gameConfigsManager,
            evritoAnalyticsManager,
            beldaVexManager)
    }

    fun provideTopBarRouter(
            navigation: AppNavigator,
            coinsRouter: NotEnoughCoinsView
    ): MenuScreen {
        // Combines the app navigator and the not-enough-coins view into one MenuScreen.
        return MenuScreenDelegate(navigation, coinsRouter)
    }
}

/*
 * Builds top-bar objects: a route from navigation and coin callbacks, and a presenter that
 * receives the many managers it needs. The coroutine scope is given once to the factory and passed
 * into every presenter it creates, so all of them share it.
 */
package com.jaldavo.sdk.internal
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.activities.NavigationListener
import com.rentania.mpuzzle.android.game.fragments.topbar.TopBarPresenter
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager
import app.events.EventSource
import menu.MenuScreen

/**
 * The stored scope is the only state here, and each presenter built by this factory runs its work
 * in it.
 */
class TopBarFactory(
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Combines the navigation listener and the not-enough-coins view into one MenuScreen.
     */
    fun createTopBarRoute(navigation: NavigationListener, coinsRouter: NotEnoughCoinsView): MenuScreen =
        Router4Impl(navigation, coinsRouter)

    fun createPresenter(
        gameNotificationManager: NotificationController,
        topBarRoute: MenuScreen,
        levelManager: LevelManager,
        randomboxScheduler: TimerController,
        coinsManager: CoinsManager,
        levelClickEventProvider: EventSource,
        talmeTroManager: TalmeTroManager,
        musicManager: SoundManager,
        deviceHelper: DeviceHelper,
        referralClickEventProvider: BooleanSubjectHolder,
        referralManager: ReferralManager,
        gameConfigsManager: GameConfigsManager,
        evritoAnalyticsManager: AnalyticsManager,
        beldaVexManager: BeldaVexManager,
    ): TopBarPresenter = TopBarPresenterImpl(
        coroutineScope = coroutineScope,
        gameNotificationManager = gameNotificationManager,
        topBarRoute = topBarRoute,
        randomboxScheduler = randomboxScheduler,
        levelManager = levelManager,
        coinsManager = coinsManager,
        levelClickEventProvider = levelClickEventProvider,
        talmeTroManager = talmeTroManager,
        musicManager = musicManager,
        deviceHelper = deviceHelper,
        referralClickEventProvider = referralClickEventProvider,
        referralManager = referralManager,
        gameConfigsManager = gameConfigsManager,
        evritoAnalyticsManager = evritoAnalyticsManager,
        beldaVexManager = beldaVexManager,
    )
}

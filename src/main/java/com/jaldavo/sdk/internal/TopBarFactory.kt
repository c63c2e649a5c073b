package com.jaldavo.sdk.internal
import kotlinx.coroutines.CoroutineScope

/**
 * Every presenter built by one factory shares this coroutineScope; the factory never creates a
 * scope of its own.
 */
internal class TopBarFactory(
    private val coroutineScope: CoroutineScope,
) {
    /**
     * Each call returns a new Router4Impl; routes are not cached or shared.
     */
    fun createTopBarRoute(navigation: NavigationListener, coinsRouter: CoinsRouter): Router4 =
        Router4Impl(navigation, coinsRouter)

    /**
     * Named arguments make the parameter order irrelevant; the factory's scope is added here, so
     * callers never pass one.
     */
    fun createPresenter(
        gameNotificationManager: NotificationController,
        topBarRoute: Router4,
        levelManager: LevelManager,
        randomboxScheduler: TimerController,
        coinsManager: CoinsManager,
        levelClickEventProvider: LevelClickEventProvider,
        talmeTroManager: LocationStateSource,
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

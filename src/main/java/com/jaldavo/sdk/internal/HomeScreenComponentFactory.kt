/*
 * Builds the home screen's presenters, routers and helpers, binding each one to the scope, saved
 * selector state, host fragment, popup flag and activity passed once to the constructor. Callers
 * supply the per-call collaborators, and the factory adds the values it holds. The outputs chain
 * together. createEventsIconsPresenter and createHomeScreenPresenter take a HomeRouter.
 * createHomeScreenPresenter also takes a PopupHelper, a PermissionInteractor and both child
 * presenters. So routers and helpers are built first, then the icon and tab presenters, then the
 * home presenter.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.domain.CharityEventManager
import androidx.fragment.app.Fragment

import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.game.fragments.daily.DailyHelperDataProvider
import kotlinx.coroutines.CoroutineScope
import app.melsavo.PackageSelectorState

/**
 * Every presenter built here receives the same coroutineScope. The routers and the permission
 * requester share targetFragment.
 */
class HomeScreenComponentFactory(
    private val coroutineScope: CoroutineScope,
    private val packageSelectorState: PackageSelectorState,
    private val targetFragment: Fragment,
    private val isPopupsEnabled: Boolean,
    private val activity: FragmentLikeActivity,
) {

    /**
     * Only the eventsIconsState part of packageSelectorState is handed on. In the constructor
     * call, tournament and charityEventManager come before conversionNewStartConditionInteractor,
     * unlike this method's parameter order, so keep positions matched when editing.
     */
    fun createEventsIconsPresenter(
        offersManager: OffersManager,
        braneDorManager: BraneDorManager,
        router: HomeRouter,
        recipeEventManager: RecipeEventManager,
        collectEventManager: CollectEventManager,
        randomboxScheduler: RandomboxScheduler,
        deviceHelper: DeviceHelper,
        behaviourManager: BehaviourManager,
        adInteractor: AdInteractor,
        gameInteractor: GameInteractor,
        christmasAdventManager: ChristmasAdventManager,
        conversionNewStartConditionInteractor: ConversionNewStartConditionInteractor,
        tournament: Tournament,
        charityEventManager: CharityEventManager,
        sollaVexManager: SollaVexManager,
        evritoAnalyticsManager: AnalyticsManager,
        beldaVexManager: BeldaVexManager,
    ): EventsIconsPresenter =
        PackageSelectorEventsIconsPresenter(
            coroutineScope,
            packageSelectorState.eventsIconsState,
            offersManager,
            braneDorManager,
            router,
            recipeEventManager,
            collectEventManager,
            randomboxScheduler,
            deviceHelper,
            behaviourManager,
            adInteractor,
            gameInteractor,
            christmasAdventManager,
            tournament,
            charityEventManager,
            conversionNewStartConditionInteractor,
            sollaVexManager,
            evritoAnalyticsManager,
            beldaVexManager,
        )

    /**
     * The music player is taken from MusicPlayerManager.getInstance() rather than passed in. The
     * constructor receives randomboxScheduler before the router, the reverse of this parameter
     * list.
     */
    fun createNavigationTabsPresenter(
        psBottomNavigationRouter: BottomNavigationRouter,
        randomboxScheduler: RandomboxScheduler,
        vipAccountStorage: VipAccountStorage,
        saleProductsInteractor: ActionOfferInteractor,
        adSettings: AdSettings,
        dailyInteractor: DailyInteractor,
        dailyHelperDataProvider: DailyHelperDataProvider,
        missionsManager: MissionsManager,
        achievementsManager: AchievementsManager,
        shopListManager: ShopListManager,
        feedManager: FeedManager,
        deviceHelper: DeviceHelper,
        startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
        analyticsManager: AnalyticsManager,
    ): NavigationTabsPresenter =
        PackageSelectorTabsPresenter(
            coroutineScope,
            randomboxScheduler,
            psBottomNavigationRouter,
            MusicPlayerManager.getInstance(),
            vipAccountStorage,
            saleProductsInteractor,
            adSettings,
            dailyInteractor,
            dailyHelperDataProvider,
            missionsManager,
            achievementsManager,
            shopListManager,
            feedManager,
            deviceHelper,
            startFlowSinglePuzzlesAbTest,
            analyticsManager,
        )

    /**
     * Navigation from the home screen is driven through targetFragment, with the popup provider
     * and dialog params supplied per call.
     */
    fun createHomeRouter(
        navigationListener: NavigationListener,
        homePopupProvider: HomePopupProvider,
        transactionParamsProvider: HomeScreenActivityShowDialogParams,
    ): HomeRouter =
        HomeNavigationDelegate(
            navigationListener,
            targetFragment,
            homePopupProvider,
            transactionParamsProvider,
        )

    /**
     * The bottom tab router works on the same targetFragment and delegates daily navigation to the
     * given globalDailyRouter.
     */
    fun createBottomNavigationRouter(
        navigationListener: NavigationListener,
        globalDailyRouter: DailyRouter,
    ): BottomNavigationRouter =
        BottomNavigationRouterImpl(
            navigationListener,
            targetFragment,
            globalDailyRouter,
        )

    /**
     * GameSettings comes from its singleton and isPopupsEnabled from the constructor. The rest is
     * passed in order, so eventsIconsPresenter and navigationTabsPresenter must already exist.
     */
    fun createHomeScreenPresenter(
        router: HomeRouter,
        dailyInteractor: DailyInteractor,
        vipAccountStorage: VipAccountStorage,
        randomboxScheduler: RandomboxScheduler,
        popupHelper: PopupHelper,
        eventsIconsPresenter: EventsIconsPresenter,
        navigationTabsPresenter: NavigationTabsPresenter,
        gameNotificationManager: GameNotificationManager,
        userPhotoManager: UserPhotoManager,
        offersManager: OffersManager,
        behaviourManager: BehaviourManager,
        permissionInteractor: PermissionInteractor,
        evritoAnalyticsManager: AnalyticsManager,
        subscribeManager: SubscribeManager,
        evritoAccountManager: AccountManager,
        levelClickEventProvider: LevelClickEventProvider,
        referralClickEventProvider: ReferralClickEventProvider,
        packageSelectorManager: PackageSelectorManager,
        deviceHelper: DeviceHelper,
        velvoDorManager: VelvoDorManager,
        giftScheduler: GiftScheduler,
        weldeDexManager: WeldeDexManager,
        sollaVexManager: SollaVexManager,
        melriTecInfoScheduler: MelriTecInfoScheduler,
        beldaVexManager: BeldaVexManager,
    ): PackageSelectorPresenter =
        PackageSelectorPresenterImpl(
            coroutineScope,
            GameSettings.getInstance(),
            router,
            dailyInteractor,
            vipAccountStorage,
            randomboxScheduler,
            popupHelper,
            isPopupsEnabled,
            eventsIconsPresenter,
            navigationTabsPresenter,
            gameNotificationManager,
            userPhotoManager,
            offersManager,
            behaviourManager,
            permissionInteractor,
            evritoAnalyticsManager,
            subscribeManager,
            evritoAccountManager,
            levelClickEventProvider,
            referralClickEventProvider,
            packageSelectorManager,
            deviceHelper,
            velvoDorManager,
            giftScheduler,
            weldeDexManager,
            sollaVexManager,
            melriTecInfoScheduler,
            beldaVexManager,
        )

    /**
     * Uses the FragmentLikeActivity held by the factory, not a per-call activity.
     */
    fun createPopupHelper(): PopupHelper =
        PopupHelperImpl(activity)

    /**
     * The activity parameter here shadows the constructor's activity field and must be a
     * MainActivity. The permission is fixed to POST_NOTIFICATIONS, and requests go through
     * targetFragment's childFragmentManager.
     */
    fun createPermissionInteractor(
        activity: MainActivity,
        navigation: NavigationListener,
        permissionGrantInteractor: PermissionGrantInteractor,
    ): PermissionInteractor =
        PermissionRequester(
            activity,
            navigation,
            targetFragment,
            targetFragment.childFragmentManager,
            AppPermission.POST_NOTIFICATIONS,
            permissionGrantInteractor,
        )
}

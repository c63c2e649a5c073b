package app.navigation.di

import androidx.fragment.app.Fragment
import app.advent2.AdventManager
import app.daily.navigation.DailyRouter
import app.device.DeviceInfo
import app.download.ImageDownloader
import app.melsavo.PackageSelectorState
import app.events.EventSource
import app.events.FlagSource
import app.navigation.routers.HomeRouter
import app.navigation.routers.HomeRouterImpl
import app.navigation.routers.PopupRouter
import app.navigation.routers.PopupRouterImpl
import app.packages.state2.PackagesViewState
import audio.MusicManager
import com.rentania.domain.CharityEventManager
import com.rentania.mpuzzle.android.GameInteractor
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.FragmentLikeActivity
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator
import com.rentania.mpuzzle.android.ad.AdPolicy
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager
import com.rentania.mpuzzle.android.game.fragments.packageselector.ActivityPopupStateProvider
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupDialogHost
import com.rentania.mpuzzle.android.game.fragments.packageselector.PopupStateProvider
import com.rentania.mpuzzle.android.game.fragments.packageselector.RandomboxController
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.MainMenuPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorEventsIconsPresenter
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorEventsIconsPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorNavigationTabsPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory
import com.rentania.mpuzzle.android.interactor.DailyInteractor
import com.rentania.mpuzzle.android.interactor.PermissionChecker
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler
import com.rentania.mpuzzle.android.interactor.PermissionRequestHandler2
import com.rentania.mpuzzle.android.interactor.PermissionType
import com.rentania.mpuzzle.android.missions.MissionManager
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.AccountDeleteManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.notifications.NotificationManager2
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.velvodor.domain.GiftScheduler
import com.evrito.feature.velvodor.domain.VelvoDorInteractor
import com.evrito.feature.melritec.data.MelriTecDataHolder
import com.evrito.feature.beldavex.domain.BeldaVexManager
import feed.activation.ActivationGate
import kotlinx.coroutines.CoroutineScope

/**
 * Builds the package selector screen's objects around one fragment. Every presenter made here
 * shares the same coroutineScope, and every router uses the same targetFragment, so all of them
 * live only as long as that screen's scope.
 */
class PackageSelectorModule(
    private val coroutineScope: CoroutineScope,
    private val packageSelectorState: PackageSelectorState,
    private val targetFragment: Fragment,
    private val isPopupsEnabled: Boolean,
    private val activity: FragmentLikeActivity) {

    /**
     * Wraps targetFragment in the bottom-navigation router, so routing goes through that fragment
     * rather than the activity.
     */
    fun providePSBottomNavigationRouter(
        navigationListener: AppNavigator,
        globalDailyRouter: DailyRouter
    ): HomeRouter {
        return HomeRouterImpl(
            navigationListener,
            targetFragment,
            globalDailyRouter
        )
    }

    fun providePackageElementsFactory(
        imagesDownloadManager: ImageDownloader,
        collectEventManager: CollectEventManager
    ): PackageElementFactory {
        return PackageElementFactory(imagesDownloadManager, collectEventManager)
    }

    /**
     * Hands over only the eventsIconsState slice of packageSelectorState, not the whole state.
     */
    fun providePackageSelectorEventsIconsPresenter(
        offersManager: OffersManager,
        braneDorManager: BraneDorManager,
        router: PopupRouter,
        recipeEventManager: RecipeEventService,
        collectEventManager: CollectEventManager,
        randomboxScheduler: RandomboxController,
        deviceHelper: DeviceInfo,
        behaviourManager: BehaviourConfig,
        adInteractor: AdPolicy,
        gameInteractor: GameInteractor,
        christmasAdventManager: AdventManager,
        conversionNewStartConditionInteractor: ConversionNewOffersRepository,
        tournament: TournamentManager,
        charityEventManager: CharityEventManager,
        sollaVexManager: SollaVexController,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        beldaVexManager: BeldaVexManager,
    ): PackageSelectorEventsIconsPresenter {
        // The order of positional arguments does not follow the parameter list:
        // conversionNewStartConditionInteractor goes after charityEventManager. Check the
        // constructor's order before reordering either side.
        return PackageSelectorEventsIconsPresenterImpl(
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
            beldaVexManager
        )
    }

    /**
     * Returns the tabs presenter as MainMenuPresenter. It needs the HomeRouter from
     * providePSBottomNavigationRouter, so that router must be built first.
     */
    fun providePackageSelectorNavigationTabsPresenterImpl(

        psBottomNavigationRouter: HomeRouter,
        randomboxScheduler: RandomboxController,
        vipAccountStorage: VipAccountChecker,
        saleProductsInteractor: SaleProductsInteractor,
        adSettings: AdSettings,
        dailyInteractor: DailyInteractor,
        dailyHelperDataProvider: DailyMonthsManager,
        missionsManager: MissionManager,
        achievementsManager: AchievementManager,
        shopListManager: ShopListModelFactory,
        feedManager: ActivationGate,
        deviceHelper: DeviceInfo,
        startFlowSinglePuzzlesAbTest: StartFlowAbTest,
        analyticsManager: EvritoAnalyticsManager
    ): MainMenuPresenter {
        // The constructor takes randomboxScheduler before the router, the reverse of the parameter
        // list.
        return PackageSelectorNavigationTabsPresenterImpl(
            coroutineScope,
            randomboxScheduler,
            psBottomNavigationRouter,
            MusicManager.getInstance(),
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
            analyticsManager
        )
    }

    /**
     * Takes the events-icons presenter and the tabs presenter, so both must be built before this
     * presenter.
     */
    fun providePackageSelectorPresenter(
        router: PopupRouter,
        dailyInteractor: DailyInteractor,
        vipAccountStorage: VipAccountChecker,
        randomboxScheduler: RandomboxController,
        popupHelper: PopupStateProvider,
        eventsIconsPresenter: PackageSelectorEventsIconsPresenter,
        navigationTabsPresenter: MainMenuPresenter,
        gameNotificationManager: NotificationManager2,
        userPhotoManager: ActivationChecker,
        offersManager: OffersManager,
        behaviourManager: BehaviourConfig,
        permissionInteractor: PermissionRequestHandler,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        subscribeManager: SubscribeManager,
        evritoAccountManager: AccountDeleteManager,
        levelClickEventProvider: EventSource,
        referralClickEventProvider: FlagSource,
        packageSelectorManager: PackagesViewState,
        deviceHelper: DeviceInfo,
        velvoDorManager: VelvoDorInteractor,
        giftScheduler: GiftScheduler,
        weldeDexManager: WeldeDexRepository,
        sollaVexManager: SollaVexController,
        melriTecInfoScheduler: MelriTecDataHolder,
        beldaVexManager: BeldaVexManager
    ): PackageSelectorPresenter {
        return PackageSelectorPresenterImpl(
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
            beldaVexManager
        )
    }

    /**
     * Builds a PopupRouter that shows popups through targetFragment together with the given popup
     * host and dialog navigator.
     */
    fun providePackageSelectorRouter(
        navigationListener: AppNavigator,
        homePopupProvider: PopupDialogHost,
        transactionParamsProvider: DialogNavigator
    ): PopupRouter {
        return  PopupRouterImpl(
            navigationListener,
            targetFragment,
            homePopupProvider,
            transactionParamsProvider)
    }

    /**
     * Inside this function, the activity parameter (MainActivity) hides the module's
     * FragmentLikeActivity property, so this handler is given the parameter.
     */
    fun providePermissionInteractor(
        activity: MainActivity,
        navigation: AppNavigator,
        permissionGrantInteractor: PermissionChecker): PermissionRequestHandler {
        // Uses targetFragment's childFragmentManager, so any fragments this handler adds belong to
        // the selector fragment and are removed along with it.
        return PermissionRequestHandler2(
            activity,
            navigation,
            targetFragment,
            targetFragment.childFragmentManager,
            PermissionType.POST_NOTIFICATIONS,
            permissionGrantInteractor
        )
    }

    /**
     * Unlike the permission handler, this uses the module's own FragmentLikeActivity.
     */
    fun providePopupHelper(): PopupStateProvider = ActivityPopupStateProvider(activity)
}

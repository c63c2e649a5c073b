/*
 * Drives the app's main screen. Once a view is attached, it subscribes to login results,
 * achievement popups, purchases and navigation events. init then runs a long start-up sequence
 * that syncs configs, server time, rewards, events and analytics, and showFirstScreen chooses the
 * first route: tutorial game, continued puzzle, continued package or welcome. Screen-bound work
 * runs in coroutineScope and the disposables bag, both torn down in detachView, while consent
 * setup and the login-time syncs run in appCoroutineScope and keep going after detach. Server
 * calls share one pattern: HTTP and checked failures become null and are skipped, while
 * cancellation and other runtime exceptions propagate.
 */
package com.rentania.mpuzzle.android.activities

import obterix.AchievementEventSource
import analytics.NoInterEventSender
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.domain.CharityEventManager
import com.rentania.domain.ConfirmationGate
import com.rentania.domain.StartupManager
import com.rentania.mpuzzle.android.ApiSessionManager
import com.rentania.mpuzzle.android.GameModel
import com.rentania.mpuzzle.android.GameModelFactory
import com.rentania.mpuzzle.android.GameStarter
import com.rentania.mpuzzle.android.PromoType
import com.rentania.mpuzzle.android.Startable
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager
import com.rentania.mpuzzle.android.activities.navigation.intent.DeepLinkIntent
import com.rentania.mpuzzle.android.activities.navigation.intent.IntentType
import com.rentania.mpuzzle.android.activities.navigation.intent.LocalNotificationIntent
import com.rentania.mpuzzle.android.activities.navigation.intent.ServerNotificationIntent
import com.rentania.mpuzzle.android.adblock.AdBlockManager
import com.rentania.mpuzzle.android.api.LoginDataStorage
import com.rentania.mpuzzle.android.api.LoginState
import com.rentania.mpuzzle.android.api.UserSession
import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.handlers.PurchasesListener
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.constansts.AsyncSettings
import com.rentania.mpuzzle.android.constansts.BuildFlavor
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.continuesystem.ContinueException
import com.rentania.mpuzzle.android.domain.brilalor.CheckBrilaLorImages
import com.rentania.mpuzzle.android.events.EventManager
import com.rentania.mpuzzle.android.exceptions.NoPackageInfoException
import com.rentania.mpuzzle.android.exceptions.NoNorsaTiaException
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.interactor.TutorialInteractor
import com.rentania.mpuzzle.android.levels.LevelManager
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloaderWork
import com.rentania.mpuzzle.android.market.downloader.skins.SkinInteractor
import com.rentania.mpuzzle.android.missions.ActionType
import com.rentania.mpuzzle.android.missions.MissionAction
import com.rentania.mpuzzle.android.missions.MissionEvent
import com.rentania.mpuzzle.android.missions.MissionEventBus
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager
import com.rentania.mpuzzle.android.providers.AdvertisingProvider
import com.rentania.mpuzzle.android.providers.NavigationEventBus
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.referral.ReferralManager
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.social.helpers.SocialNetwork
import com.rentania.mpuzzle.android.social.objects.SoUserFriend
import com.rentania.mpuzzle.android.sound.repository.MusicRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.tournament.TournamentManager
import com.rentania.mpuzzle.android.user.CheckIsUserOldUseCase
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.UserDataRepository
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.behaviour.LoadingStatus
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.notification.LocalNotification
import com.rentania.mpuzzle.android.user.notification.LocalNotificationCancelWork
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler
import com.rentania.mpuzzle.android.user.notification.LocalNotificationWork
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.AppInfo
import com.rentania.utils.DurationTracker
import com.rentania.utils.ScreenDensity
import com.rentania.utils.SystemInfoSender
import com.rentania.utils.TimeToLoadAbTest
import com.rentania.utils.TransitionType
import com.rentania.utils.ad.provider.AdsInitializer
import com.rentania.utils.analytics.AppsFlyerStarter
import com.rentania.utils.analytics.FirebaseAnalyticsHelper
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.audioad.AudioAdPlayer
import com.rentania.utils.configflow.ConfigFlowRepository
import com.rentania.utils.lanvitec.LanviTec
import com.rentania.utils.maintenance.MaintenanceManager
import com.rentania.utils.notifications.NotificationManager2
import com.rentania.utils.payer.PayerStatusManager
import com.evrito.api.ApiServers
import com.evrito.api.xcfserver.AdvertisingIdProvider
import com.evrito.feature.backgrounds.domain.BackgroundsRepository
import com.evrito.feature.weldedex.domain.WeldeDexRepository
import com.evrito.feature.dailybonus.domain.DailyBonusRepository
import com.evrito.feature.sollavex.domain.SollaVexController
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.evrito.feature.qualavan.domain.QualaVanManager
import consent.ConsentSynchronizer
import app.continuation.PuzzleContinueStore
import emailsubscription.domain.EmailSubscriptionInteractor
import app.errors.FilteringErrorConsumer
import app.heatmap.HeatmapDataSink
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import app.localization.PackageInfo2
import app.localization.ShopPackage
import retrofit2.HttpException
import app.rewards.BraneVexRepository
import app.save.SaveManager
import app.social.SoFriendDto
import app.time.ServerTimeUtils
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit

/**
 * Only coroutineScope is handed to BasePresenter and is not kept as a field here;
 * appCoroutineScope is the wider scope used for work that must outlive the screen, such as
 * initGDPR, syncAfterLogin's independent syncs and the no-inter collector.
 */
class MainPresenterImpl(
    coroutineScope: CoroutineScope,
    private val appCoroutineScope: CoroutineScope,
    private val resourcesScale: ScreenDensity,
    private val dbPackRepository: SocialPuzzleStore,
    private val gameModelFactory: GameModelFactory,
    internal val mainRouter: MainView,
    private val gameRouter: GameStarter,
    private val continueManager: PuzzleContinueStore,
    private val collectEventManager: CollectEventManager,
    private val offersManager: OffersManager,
    private val braneDorNewManager: BraneDorNewInteractor,
    private val braneVexManager: BraneVexRepository,
    private val billingSystem: BillingSystem,
    private val appSettings: GameSettings,
    private val gameConfigsManager: GameConfigsManager,
    private val startConditionsInteractor: StartConditionsChecker,
    private val gameNotificationManager: NotificationManager2,
    private val gdprHelper: ConsentSynchronizer,
    private val gdprManager: GdprConsentManager,
    private val skinInteractor: SkinInteractor,
    private val marketController: MarketController,
    private val hostsRepository: HostsRepository,
    private val localNotificationScheduler: LocalNotificationScheduler,
    internal val behaviourManager: BehaviourConfig,
    internal val configFlowManager: ConfigFlowRepository,
    private val ticketsLevelManager: LevelManager,
    private val levelsRepository: LevelsRepository,
    private val favoriteManager: UserDataRepository,
    private val coinsManager: CoinsManager,
    private val statsManager: StatsRepository,
    private val evritoApiManager: ApiSessionManager,
    private val evritoApi: ApiServers,
    private val adsInitializer: AdsInitializer,
    private val tutorialInteractor: TutorialInteractor,
    private val subscribeManager: SubscribeManager,
    private val showcaseManager: ShowcaseManager,
    private val recipeEventManager: RecipeEventService,
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
    private val musicRepository: MusicRepository,
    private val appsFlyerStarter: AppsFlyerStarter,
    private val socialHelper: SocialNetwork,
    private val loginData: LoginDataStorage,
    private val adBlockManager: AdBlockManager,
    private val backgroundLoginManager: Startable,
    private val lanviTec: LanviTec,
    private val tournamentManager: TournamentManager,
    private val achievementsManager: AchievementManager,
    private val achievementsNotificationManager: AchievementEventSource,
    private val boostsManager: BoostsManager,
    private val advertisingIdRepository: AdvertisingIdProvider,
    private val referralManager: ReferralManager,
    private val folderSizeAnalyzer: FolderSizeAnalyzer,
    private val missionsNotifier: MissionEventBus,
    private val emailSubscriptionManager: EmailSubscriptionInteractor,
    private val appDataStore: AsyncSettings,
    private val termsOfUseManager: ConfirmationGate,
    private val charityEventManager: CharityEventManager,
    private val charitySubscriptionManager: StartupManager,
    private val systemInfoAnalyticsManager: SystemInfoSender,
    private val weldeDexManager: WeldeDexRepository,
    private val purchaseHandler: PurchasesListener,
    private val heatmapManager: HeatmapDataSink,
    private val sollaVexManager: SollaVexController,
    private val navigationEventsProvider: NavigationEventBus,
    private val eventsManager: EventManager,
    private val qualaVanManager: QualaVanManager,
    private val dailyBonusManager: DailyBonusRepository,
    private val subscriptionOfferManager: SubscriptionOfferManager,
    private val maintenanceManager: MaintenanceManager,
    private val beldaVexManager: BeldaVexManager,
    private val payerStatusManager: PayerStatusManager,
    private val audioAdManager: AudioAdPlayer,
    private val backgroundsManager: BackgroundsRepository,
    private val checkBrilaLorImages: CheckBrilaLorImages,
    private val startFlowSinglePuzzlesAbTest: StartFlowAbTest,
    private val noInterAnalyticsManager: NoInterEventSender,
    private val checkIsUserOldUseCase: CheckIsUserOldUseCase,
    private val googleUmpStatusUseCase: GoogleUmpStatusUseCase,
    private val facebookSdkManager: AdvertisingProvider,
) : BasePresenter<FcmInitializer>(coroutineScope), MainActivityView {

    // Holds every Rx subscription made by this presenter so detachView can drop them together.
    // After dispose, RxJava disposes anything added later at once, so subscriptions made on this
    // instance after detachView never deliver.
    private val disposables = CompositeDisposable()
    // Set by init and later passed to collectEventManager.update inside syncAfterLogin, so that
    // call sees the flag from the most recent init.
    private var isFirstLoad = false
    // Wall-clock millis of the last login-triggered sync. Starting at 0 makes isSyncDue true for
    // the first successful login.
    private var lastLoginSyncTime = 0L
    // The running no-inter analytics collector, if any.
    private var noInterAnalyticsJob: Job? = null

    // The base attach must run first so that view is set before any subscription can call back
    // into it. Login and achievement streams are moved to the main thread because their handlers
    // navigate or touch the router.
    override fun attachView(view: FcmInitializer) {
        super.attachView(view)

        billingSystem.onCreate()
        evritoApiManager.loginListener
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { handleLoginResponse(it) }
            .also { disposables.add(it) }
        achievementsNotificationManager.showNotificationSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { showAchievementNotification(it) }
            .also { disposables.add(it) }

        // Purchase listening is bound to the presenter's coroutine scope, so it stops when that
        // scope is cancelled rather than in detachView.
        purchaseHandler.listenPurchases(coroutineScope)

        handleNavigationEvents()
    }

    // Loads the package on the io scheduler and delivers on the main thread. A found package opens
    // its selection screens, and any error, including a missing package, falls back to the welcome
    // screen.
    private fun openPackage(packageId: Long) {
        Single.create<PackageInfo2> { emitter -> loadPackageInfo(packageId, emitter) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ acceptPackage(::openPackageSelection, it) },
                FilteringErrorConsumer { moveWelcomeOnPackageError(it) }
            ).also { disposables.add(it) }
    }

    // Turns the nullable database lookup into a Single result: a hit emits the package, and a miss
    // emits NoPackageInfoException so the error branch in openPackage handles it.
    private fun loadPackageInfo(packageId: Long, emitter: SingleEmitter<PackageInfo2>) {

        val packageInfo = dbPackRepository.getPackageInfo(packageId)
        if (packageInfo != null) {
            emitter.onSuccess(packageInfo)
        } else {
            emitter.onError(NoPackageInfoException())
        }
    }

    private fun acceptPackage(func: (PackageInfo2) -> Unit, info: PackageInfo2) {
        func(info)
    }

    private fun moveWelcomeOnPackageError(throwable: Throwable) {
        mainRouter.moveWelcome()
    }

    // The package selector is opened first and a second screen is then opened on top of it. Daily
    // shop packages go to the daily screen with false as the second argument, and every other
    // package goes to the puzzle selector for its id.
    private fun openPackageSelection(packageInfo: PackageInfo2) {
        mainRouter.movePackageSelector(packageInfo)

        if (packageInfo is ShopPackage && packageInfo.isDaily) {
            mainRouter.moveDaily(packageInfo, false)
        } else {
            val packId = packageInfo.id
            mainRouter.movePuzzleSelector(packId)
        }
    }

    // Same shape as openPackage: the game model is built off the main thread, and on success the
    // game starts with the CONTINUE_AUTO promo type. Failures end on the welcome screen.
    private fun continuePuzzle(puzzleId: Long) {
        val continueSingle = loadPuzzleGame(puzzleId)
        continueSingle.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { acceptPuzzle(::startContinuedGame, it) },
                FilteringErrorConsumer { moveWelcomeOnPuzzleError(it) }
            ).also { disposables.add(it) }
    }

    // Single.create defers the database work until subscription, so it runs on whatever scheduler
    // continuePuzzle chooses with subscribeOn.
    private fun loadPuzzleGame(puzzleId: Long): Single<GameModel> {
        return Single.create<GameModel> { emitter -> loadPuzzleGameModel(puzzleId, emitter) }
    }

    // A puzzle with no lastPlayedDifficulty throws ContinueException from inside the Single.create
    // body. RxJava catches exceptions thrown there and routes them to the error consumer, the same
    // path as a missing puzzle.
    private fun loadPuzzleGameModel(puzzleId: Long, emitter: SingleEmitter<GameModel>) {
        val norsaTia = dbPackRepository.getNorsaTia(puzzleId)
        if (norsaTia != null) {
            val lastPlayedDifficulty = norsaTia.completeness.lastPlayedDifficulty ?: throw ContinueException()
            emitter.onSuccess(gameModelFactory.createGameModel(norsaTia, lastPlayedDifficulty))
        } else {
            emitter.onError(NoNorsaTiaException())
        }
    }

    private fun startContinuedGame(model: GameModel) {
        gameRouter.startGame(model, false, PromoType.CONTINUE_AUTO)
    }

    private fun acceptPuzzle(func: (GameModel) -> Unit, model: GameModel) {
        func(model)
    }

    private fun moveWelcomeOnPuzzleError(throwable: Throwable) {
        mainRouter.moveWelcome()
    }

    // Everything tied to the screen is released here: Rx subscriptions, the no-inter collector
    // job, the ads initializer and the audio ad player. Coroutines started in appCoroutineScope by
    // other methods keep running.
    override fun detachView() {
        super.detachView()
        disposables.dispose()
        noInterAnalyticsJob?.cancel()
        adsInitializer.onDestroy()
        audioAdManager.destroy()
    }

    // Only the first session measures how long behaviour loading takes. abTestTime then stays null
    // on later sessions, and initBehaviours skips stopping it.
    override fun init(firstLoad: Boolean) {
        this.isFirstLoad = firstLoad

        facebookSdkManager.initialize()
        // Consent sync runs in the app-wide scope, separate from the sequence below, so ad setup
        // does not wait for the start-up steps.
        appCoroutineScope.launch { initGDPR() }

        var abTestTime: TimeToLoadAbTest? = null
        if (appSettings.isFirstSession) {
            abTestTime = TimeToLoadAbTest()
            abTestTime.start()

            DurationTracker.start(TransitionType.AB_TEST)
        }

        // Two long-lived collectors: one pairs each non-null config with the current behaviour
        // data, and the other follows the loading status. Both run for the life of coroutineScope.
        coroutineScope.launch {
            combine(configFlowManager.newConfigFlow.filterNotNull(), behaviourManager.behaviourFlow, ConfigFlowPairMapper()::invoke)
                .collect(AbTestExclusionCollector(this@MainPresenterImpl))
        }
        coroutineScope.launch {
            behaviourManager.loadingStatusFlow
                .collect(AbTestFlowCollector(this@MainPresenterImpl))
        }

        // The steps below run one after another because each is a suspend call in a single
        // coroutine. Behaviours load before the market update check, and server time is saved
        // before FCM utils are initialised and before the tutorial and rewards steps. A runtime
        // exception thrown by any step stops all the steps after it.
        coroutineScope.launch {
            marketController.updateMainScreen()
            initBehaviours(abTestTime)

            marketController.updateFromServerIfNeed()
            initTermsOfUse()
            initServerTime()

            view?.initFcmUtils()

            initTutorial()

            hostsRepository.sync()
            initRewards()

            braneDorNewManager.initialize()
            tournamentManager.init(resourcesScale)
            tournamentManager.syncAvatars()
            achievementsManager.init()
            recipeEventManager.init()
            charityEventManager.init(resourcesScale)
            charitySubscriptionManager.initSkin(resourcesScale)
            levelsRepository.updateLocalLevels()
            sollaVexManager.init()
            maintenanceManager.loadData()
            musicRepository.init()
            backgroundsManager.init()
            downloadSkin()
            initLanviTec()
            beldaVexManager.init()
            subscriptionOfferManager.init(resourcesScale)
            heatmapManager.init()
            systemInfoAnalyticsManager.sendSystemInfo()
            adBlockManager.updateStatusFromServer()
            gameNotificationManager.addBestWeekNotification()
            analyzeFoldersSize()
        }

        // Only on a first load does the presenter wait for billing setup and, if a session already
        // exists, sync right away instead of waiting for a login event.
        if (firstLoad) {
            billingSystem.onBillingSetupSubject.subscribe { onBillingSetup(it) }
                .also { disposables.add(it) }

            if (UserSession.getInstance().isLogged() == true) {
                syncAfterLogin()
            }
        }

        // These two run synchronously in init itself, not inside the launched sequence, so they do
        // not wait for any of its steps.
        offersManager.init(billingSystem)
        localNotificationScheduler.init()
    }

    // Subscription and purchase checks need a working billing connection, so a failed setup skips
    // them.
    private fun onBillingSetup(isSuccess: Boolean) {
        if (isSuccess) {
            checkSubscriptionAndPurchases()
        }
    }

    private fun checkSubscriptionAndPurchases() {
        billingSystem.checkUserHasSubscribeNow()
        billingSystem.requestPurchasedItems(null)
        billingSystem.checkPendingPurchases()
    }

    // Each value is filled only for its matching intent kind. A deep link gives the URI as goalId,
    // a server push gives both its category and its push id as the promo code, and a local
    // notification is mapped to a numeric id. All other values stay null. The call then clears the
    // flag that showFirstScreen checks before starting the tutorial game.
    override fun onHandledIntentData(intentType: IntentType) {
        val goalId =
            if (intentType is DeepLinkIntent) {
                intentType.uri.toString()
            } else null

        val notificationCategory =
            if (intentType is ServerNotificationIntent) {
                intentType.pushCategory
            } else null

        val promoCode =
            if (intentType is ServerNotificationIntent) {
                intentType.pushID
            } else null

        val localNotification =
            if (intentType is LocalNotificationIntent) {
                intentType.localNotification
            } else null

        evritoAnalyticsManager.sendAppStartedFromNotificationEvent(goalId, analyticsIdForNotification(localNotification), notificationCategory, promoCode)
        tutorialInteractor.needTutorialPuzzle = false
    }

    // A missing local notification maps to 0. Otherwise the id comes from the notification's type
    // and time rank.
    private fun analyticsIdForNotification(localNotificationHolder: LocalNotification?): Int {
        return if (localNotificationHolder == null) 0 else evritoAnalyticsManager.analyticsIdByNotificationInfo(
            localNotificationHolder.type,
            localNotificationHolder.timeRank
        )
    }

    // Failed logins change nothing. A successful login syncs again only when the market id changed
    // or more than an hour has passed since the last sync. The registration mission event is sent
    // on every successful login with a session flag, whether or not a sync ran.
    private fun handleLoginResponse(response: LoginState?) {
        if (!response!!.isSuccess) {
            return
        }

        if (response.isMarketIdUpdated || isSyncDue) {
            // firstElement takes only the current or next consent value and then completes. The
            // install-version and advertising-id updates then run in coroutineScope, the
            // advertising id only with consent.
            gdprManager.umpConsentSubject.firstElement()
                .subscribe { canCollectUserData ->
                    val umpStatus = googleUmpStatusUseCase()
                    umpStatus?.let { evritoAnalyticsManager.sendEventUpdateAttributes(it) }

                    coroutineScope.launch {
                        sendInstallVersionUpdateAttributes()
                        sendGAIDUpdateAttributes(canCollectUserData)
                    }
                }
                .also { disposables.add(it) }

            coinsManager.needUpdateCoins()

            syncAfterLogin()
            // The timestamp is taken after syncAfterLogin only launches its work, so it marks when
            // the sync started, not when it finished.
            lastLoginSyncTime = System.currentTimeMillis()
        }
        if (response.isFbSession) {
            missionsNotifier.registerEvent(
                MissionEvent(
                    MissionAction(ActionType.REGISTER_FB)
                )
            )
        }
    }

    // Collects navigation events for as long as coroutineScope lives. attachView starts this
    // collector on each attach.
    private fun handleNavigationEvents() {
        coroutineScope.launch {
            navigationEventsProvider.navigationEventsFlow
                .collect(RewardEventCollector(this@MainPresenterImpl))
        }
    }

    private suspend fun initLanviTec() {
        lanviTec.loadLanviTec()
        lanviTec.loadPartnersActions()
    }

    // Ads are set up only after consent has been synced and its first value is known, so the
    // advertiser-id setting and audio ad consent follow the user's choice.
    private suspend fun initGDPR() {
        gdprHelper.sync()
        gdprManager.umpConsentSubject
            .firstElement()
            .subscribe { initAdsAfterConsent(it) }
            .also { disposables.add(it) }
    }

    private fun initAdsAfterConsent(canCollectUserData: Boolean) {
        adsInitializer.subscribeEvents()
        facebookSdkManager.setAdvertiserIdCollectionEnabled(canCollectUserData)
        initAudioAdManager(canCollectUserData)
    }

    // Nothing is initialised when the behaviour config turns audio ads off, and pause, resume and
    // destroy calls then reach an uninitialised player.
    private fun initAudioAdManager(hasUserConsent: Boolean) {
        if (behaviourManager.isAudioAdEnabled()) {
            coroutineScope.launch {
                audioAdManager.initialize(hasUserConsent)
            }
        }
    }

    // In the blocks below HTTP and non-runtime failures are ignored,
    // while cancellation and other runtime exceptions propagate.
    private suspend fun initBehaviours(abTestTime: TimeToLoadAbTest?) {
        // HttpException is a RuntimeException, so its catch has to come before the
        // RuntimeException catch. In the other order, HTTP failures would be rethrown instead of
        // ignored.
        try {
            behaviourManager.startSync()

            abTestTime?.stop()
            // The load time is reported only when the tracker returns a value, which requires the
            // AB_TEST start in init's first-session branch.
            DurationTracker.stopAndGet(TransitionType.AB_TEST)?.let {
                evritoAnalyticsManager.sendLoadingGameEvent(
                    "AbTest",
                    it.toLong()
                )
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
        }
    }

    // Runs only on the market build flavor. A successful response passes the voided purchases to
    // billing, and any failed or unsuccessful response leaves billing untouched.
    private suspend fun initRefunds() {
        if (!BuildFlavor.isMarket()) {
            return
        }
        val response = try {
            evritoApi.shopServer.refundsGetAsync()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (response != null && response.isSuccess()) {
            billingSystem.processRefunds(response.voidedPurchases)
        }
    }

    // The server clock is saved only from a successful response. On failure, whatever value
    // ServerTimeUtils already holds stays in place.
    private suspend fun initServerTime() {
        val timeResponse = try {
            evritoApi.shopServer.unixtimeAsync()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (timeResponse != null && timeResponse.isSuccess()) {
            ServerTimeUtils.saveServerTime(timeResponse.time)
        }
    }

    // One rewards response feeds three consumers: the referral check gets the rewards and the
    // total coins, the other rewards check gets the same list, and scheduled rewards go to the
    // third manager. A failed response skips all three.
    private suspend fun initRewards() {
        val rewardsResponse = try {
            evritoApi.shopServer.rewardGet()
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (rewardsResponse == null || !rewardsResponse.isSuccess()) return
        val rewards = rewardsResponse.rewards
        val totalCoins: Int = rewardsResponse.totalCoins

        referralManager.checkReferralsConfirmed(rewards, totalCoins)

        braneVexManager.checkBraneVex(rewardsResponse.rewards)

        weldeDexManager.checkRewards(rewardsResponse.scheduledRewards)
    }

    // The first check runs inline. Re-checking on each config update is launched as a separate
    // coroutine because collect never returns, and awaiting it here would stall the rest of init's
    // sequence.
    private suspend fun initTermsOfUse() {
        checkTermsOfUse()
        coroutineScope.launch {
            gameConfigsManager.gameConfigUpdatedFlow.collect { checkTermsOfUse() }
        }
    }

    // A zero start counter marks the first launch, which asks for the tutorial puzzle. Other
    // launches leave the flag as tutorialInteractor.init left it.
    private suspend fun initTutorial() {
        tutorialInteractor.init()
        if (appSettings.appStartCounter == 0) {
            tutorialInteractor.needTutorialPuzzle = true
        }
    }

    // Priority order: the tutorial game when it is enabled and needed, then a saved puzzle to
    // continue, then a saved package, then the start screens. The continue markers are cleared
    // right after the async load begins, so a failed load is not retried on the next start.
    override fun showFirstScreen() {
        if (tutorialInteractor.isTutorialEnabled && tutorialInteractor.needTutorialPuzzle) {
            coroutineScope.launch {
                startTutorial()
            }
            return
        }

        if (continueManager.needPuzzleContinue()) {
            val continuePuzzleId = continueManager.getPuzzleIdForContinue()
            continuePuzzle(continuePuzzleId)
            continueManager.cancelPuzzleContinue()
        } else if (continueManager.needPackageContinue()) {
            val continuePackageId = continueManager.getPackageIdForContinue()
            openPackage(continuePackageId)
            continueManager.cancelPackageContinue()
        } else {
            coroutineScope.launch {
                // With the single-puzzle start flow on, the tutorial puzzle selector is turned off
                // and the user goes to welcome even if that selector would otherwise come first.
                if (startFlowSinglePuzzlesAbTest.isEnabled()) {
                    tutorialInteractor.isTutorialPuzzleSelectorAvailable = false
                    mainRouter.moveWelcome()
                } else if (tutorialInteractor.isTutorialPuzzlesFirstScreen) {
                    mainRouter.moveTutorialPuzzlesSelector()
                } else {
                    mainRouter.moveWelcome()
                }
            }
        }
    }

    // A missing tutorial puzzle ends the tutorial and shows welcome. A puzzle with a positive
    // last-played time is saved and its completeness stored before the game model is built at
    // SaveManager's current difficulty.
    private suspend fun startTutorial() {
        val puzzle = dbPackRepository.getTutorialPuzzle()
        if (puzzle == null) {
            onTutorialDismissed()
            return
        }

        if (puzzle.lastDate.time > 0L) {
            SaveManager.createSave(puzzle)
            dbPackRepository.savePuzzleCompletenessAsync(puzzle.completeness)
        }

        val diff = SaveManager.difficulty
        val gameModel = gameModelFactory.createGameModelAsync(puzzle, diff)
        mainRouter.moveTutorialGame(gameModel)
    }

    private fun onTutorialDismissed() {
        tutorialInteractor.needTutorialPuzzle = false
        mainRouter.moveWelcome()
    }

    // Four syncs start in parallel in the app scope and can outlive the screen. The coins sync is
    // called directly. The remaining steps run in order in coroutineScope, starting with a fresh
    // behaviour load that has no timer to stop. The no-inter collector is restarted last, outside
    // that coroutine.
    private fun syncAfterLogin() {
        appCoroutineScope.launch {
            gameConfigsManager.startSync()
            gameConfigsManager.updateUserCountryCodeIfNeed()
        }
        appCoroutineScope.launch { showcaseManager.sync() }
        appCoroutineScope.launch { boostsManager.sync() }
        appCoroutineScope.launch { subscribeManager.syncRemoteSubscription() }

        coinsManager.syncWithServer()

        coroutineScope.launch {
            initBehaviours(null)
            checkIsUserOldUseCase()
            ticketsLevelManager.sync()
            statsManager.updateStats(null)
            dailyBonusManager.initAfterLogin(resourcesScale)
            eventsManager.check()
            sollaVexManager.initAfterLogin(resourcesScale)
            recipeEventManager.initAfterLogin(resourcesScale)
            collectEventManager.update(isFirstLoad)
            beldaVexManager.initAfterLogin(resourcesScale)
            tournamentManager.initAfterLogin()
            achievementsManager.initAfterLogin(resourcesScale)
            qualaVanManager.initAfterLogin(resourcesScale)
            favoriteManager.startSync()
            checkBrilaLorImages()
            sendFriendsToBackend()
            initRefunds()
            updateUserInfo()
            gameNotificationManager.syncAllNotifications()
            sendFirebaseAppInstanceId()
        }
        sendNoInterAnalytics()
    }

    // Platforms and login methods are stored as sets, so duplicates from the server collapse. The
    // email flag is set only when mailingSubscriber is true, and false or null leave it unchanged.
    private suspend fun updateUserInfo() {
        val userInfoResponse = try {
            evritoApi.shopServer.getUserInfo(true)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            null
        }
        if (userInfoResponse == null || !userInfoResponse.isSuccess()) return

        appDataStore.savePlatforms(userInfoResponse.platforms.toSet())
        appDataStore.saveLoginMethods(userInfoResponse.loginMethods.toSet())

        if (userInfoResponse.mailingSubscriber == true) {
            emailSubscriptionManager.setEmailRegistered()
        }
    }

    // Each folder size is measured one after another, and the results are sent together in a
    // single analytics event at the end of init's start-up sequence.
    private suspend fun analyzeFoldersSize() {
        val totalAppSize = folderSizeAnalyzer.getAppTotalSize()
        val cacheSize = folderSizeAnalyzer.getCacheSize()
        val evritoInternalFoldersSize = folderSizeAnalyzer.getEvritoInternalFoldersSize()
        val folderGardenerSize = folderSizeAnalyzer.getFolderGardenerSize()
        val folderSweetWeekendSize = folderSizeAnalyzer.getFolderSweetWeekendSize()
        val folderMusicSize = folderSizeAnalyzer.getFolderMusicSize()
        val folderPuzzlePackSize = folderSizeAnalyzer.getFolderPuzzlePackSize()
        val folderLogsSize = folderSizeAnalyzer.getFolderLogSize()

        evritoAnalyticsManager.sendAppSizeAnalytics(
            totalAppSize,
            cacheSize,
            evritoInternalFoldersSize,
            folderGardenerSize,
            folderSweetWeekendSize,
            folderMusicSize,
            folderPuzzlePackSize,
            folderLogsSize
        )
    }

    // True when more than one hour has passed since the last sync. For example, a sync at time T
    // makes a login at T plus 30 minutes not due and one at T plus 61 minutes due.
    private val isSyncDue: Boolean
        get() = System.currentTimeMillis() - lastLoginSyncTime > TimeUnit.HOURS.toMillis(1)

    // Pausing stops the background login, queues the local notification work and pauses audio ads.
    // onResume undoes each of these in the same order.
    override fun onPause() {
        backgroundLoginManager.stop()

        LocalNotificationWork.enqueueWork()
        audioAdManager.onPause()
    }

    override fun onResume() {
        backgroundLoginManager.start()

        LocalNotificationCancelWork.enqueueCancel()
        evritoApiManager.onResume()
        audioAdManager.onResume()
    }

    // Nothing is sent when no app instance id is returned.
    private suspend fun sendFirebaseAppInstanceId() {
        FirebaseAnalyticsHelper.getFirebaseAppInstanceIdAsync()?.let { evritoAnalyticsManager.sendFirebaseAppInstanceId(it)
        }
    }

    // Without consent, the advertising id is not even requested, and a null id is not sent.
    private suspend fun sendGAIDUpdateAttributes(canCollectUserData: Boolean) {
        if (!canCollectUserData) {
            return
        }

        advertisingIdRepository.getAdvertisingId()?.let {
            evritoAnalyticsManager.sendGaidUpdateAttributes(it)
        }
    }

    private fun showAchievementNotification(id: Int) {
        mainRouter.showAchievementNotification(id)
    }

    // Unused skins are removed before the download work is queued.
    private suspend fun downloadSkin() {
        skinInteractor.removeUnusedSkins()
        SkinDownloaderWork.enqueue()
    }

    // Friends are mapped to transfer objects of name, network and user id. An empty list sends no
    // request, and send failures other than runtime ones are ignored.
    private suspend fun sendFriendsToBackend() {
        val friends: List<SoUserFriend> = socialHelper.friends.await()
        val sendFriends = friends.map { SoFriendDto(it.name, it.network, it.userId) }

        if (sendFriends.isEmpty()) {
            return
        }

        try {
            evritoApi.socialServer.setFriendsAsync(sendFriends)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
        }
    }

    // Only the first run stores and reports an install version. With a stored value, for example
    // from an earlier build, nothing is sent, so the value keeps the version the app was first run
    // with.
    private suspend fun sendInstallVersionUpdateAttributes() {
        val installVersion = appDataStore.getInstallVersion()

        if (installVersion == null) {
            val newInstallVersion = AppInfo.getBuildVersionName()
            appDataStore.setInstallVersion(newInstallVersion)
            evritoAnalyticsManager.sendInstallVersionUpdateAttributes(newInstallVersion)
        }
    }

    private suspend fun checkTermsOfUse() {
        if (termsOfUseManager.needsConfirmation()) {
            mainRouter.showTermsOfUseConfirmation()
        }
    }

    // Cancelling the previous job first keeps at most one collector running when syncAfterLogin is
    // called repeatedly, for example on an hourly re-login.
    private fun sendNoInterAnalytics() {
        noInterAnalyticsJob?.cancel()
        noInterAnalyticsJob = appCoroutineScope.launch {
            noInterAnalyticsManager.sendNoInterEvent()
            // The event is sent once right away and again on every config update. This runs in
            // appCoroutineScope; the collector is replaced on each call and ends when the
            // presenter is detached.
            gameConfigsManager.gameConfigUpdatedFlow.collect { noInterAnalyticsManager.sendNoInterEvent() }
        }
    }
}

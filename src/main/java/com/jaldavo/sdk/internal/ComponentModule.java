/*
 * Builds the app's collaborators. Each create method constructs one concrete implementation from
 * the dependencies passed in and returns it under an interface or base type, so callers such as
 * NavigationCallbacksProvider never name the implementation. The only state is the MainActivity
 * given to the constructor. Several factories pass it into what they build, so all of those
 * objects share one activity instance. No method keeps its result. Several methods return the
 * types that others take as parameters: createTaskRunner and createIntentFactory, for example,
 * produce the two types createIntentHandler combines.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.rateit.RateItManagerImpl;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.domain.CharityEventManager;
import android.content.Context;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.activities.navigation.DialogNavigator;
import com.rentania.mpuzzle.android.activities.navigation.DialogQueue;
import com.rentania.mpuzzle.android.game.fragments.daily.DailyMonthsManager;
import kotlinx.coroutines.CoroutineScope;

@Deprecated
public class ComponentModule {
    /**
     * Set once by the constructor and never reassigned here. It is passed into DialogNavigator,
     * DailyPackNavigator, AdsInitializer, GdprConsentPresenter, GameNotificationManager,
     * PreferenceStore and IntentRouterFactory, and getActivity exposes it.
     */
    private MainActivity activity;

    /**
     * The activity is stored as given with no null check, so a null here reaches every factory
     * that reads the field.
     */
    public ComponentModule(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Each call returns a new IntentResolverImpl, typed as the IntentResolver that
     * createIntentHandler takes.
     */
    IntentResolver createTaskRunner() {
        return new IntentResolverImpl();
    }

    LevelClickEventProvider createLevelClickEventProvider() {
        return new LevelClickEventProviderImpl();
    }

    /**
     * Takes no dependencies; each call yields a separate ActivityHelper.
     */
    ActivityHelper createActivityHelper() {
       return new ActivityHelper();
    }

    /**
     * Returns the constructor's activity, the one the factories capture, not any activity passed
     * to createLoginNavigator or createLoginUseCase.
     */
    MainActivity getActivity() {
        return activity;
    }

    /**
     * Takes every LoginPresenter dependency except two that it derives itself: the skin scale,
     * from the current screen density, and the subscription manager, from
     * SubscribeManager.obtain(). The presenter is returned as MainPresenter, so callers see only
     * that type.
     */
    MainPresenter createMainPresenter(ActivityHolder2 activityHolder, CoroutineScope scope,
                                      CoroutineScope uiScope, PackagesRepository packagesRepository,
                                      GameModelFactory modelFactory, LoginNavigator loginNavigator, Environment2 environment,
                                      ContinueManager continueManager, CollectEventManager collectEventManager,
                                      DailyOfferManager dailyOfferManager, BraneDorNewManager braneDorNewManager,
                                      PromoManager promoManager, BillingSystem billingSystem,
                                      AppSettings appSettings, GameConfigsManager gameConfigsManager,
                                      StartConditionsInteractor2 startConditionsInteractor,
                                      NotificationController notificationController, GdprContract gdprContract,
                                      Repository2 repository, SuspendAction suspendAction,
                                      MarketController marketController, HostsRepository hostsRepository,
                                      LocalNotificationScheduling localNotificationScheduling,
                                      BehaviourManager behaviourManager, ConfigFlowManager configFlowManager,
                                      LevelManager levelManager, ProductsRepository productsRepository,
                                      ProductStorage productStorage, CoinsManager coinsManager,
                                      StatsManager statsManager, EvritoApiManager evritoApiManager,
                                      EvritoApi evritoApi, AdsController adsController,
                                      TutorialInteractor tutorialInteractor, ShowcaseManager showcaseManager,
                                      RecipeEventManager recipeEventManager, AnalyticsManager analyticsManager,
                                      MusicRepository2 musicRepository2, LoginUseCase loginUseCase,
                                      SocialHelper socialHelper, DevicePreferences devicePreferences,
                                      SuspendableCheck adBlockManager, Startable startable,
                                      LanviTec lanviTec, TournamentManager tournamentManager,
                                      AchievementsManager achievementsManager, NotificationManager2 notificationManager,
                                      BoostsManager boostsManager, Settings3 settings3,
                                      ReferralManager referralManager, CacheSizeReader folderSizeAnalyzer,
                                      EventBus3 eventBus3, Scheduler2 scheduler2,
                                      AppDataStore appDataStore, AsyncGate backpressureGate, CharityEventManager charityEventManager,
                                      CharitySubscriptionManager charitySubscriptionManager, SystemInfoAnalyticsManager systemInfoAnalyticsManager,
                                      RewardsRepository rewardsRepository, PurchaseListener5 purchaseListener4,
                                      PurchaseSource purchaseSource, SollaVexManager sollaVexManager,
                                      EventStream eventStream, EventsRepository eventsRepository,
                                      QualaVanManager qualaVanManager, HostUrlsSource hostUrlsSource,
                                      ProfileSource profileSource, SnapshotStore3 snapshotStore3,
                                      MaintenanceManager maintenanceManager, BeldaVexManager beldaVexManager,
                                      PayerStatusManager payerStatusManager, UserProgressManager userProgressManager,
                                      AnalyticsTracker analyticsTracker, LocalPrefsStorage localPrefsStorage,
                                      RemoteConfigSource remoteConfigUseCase, YearReviewManager yearReviewManager, SuspendAction2 suspendAction2) {
        // Density is read for the activity that activityHolder returns at call time, not for the
        // module's activity field. SkinScale.fromDensity maps that density to the value passed as
        // LoginPresenter's third argument.
        SkinScale appDpi = SkinScale.fromDensity(AppContextHolder.getInstance().getDensity(activityHolder.get()));
        // The call mostly follows the parameter order, but SubscribeManager.obtain() is inserted
        // after tutorialInteractor, and hostUrlsSource moves after profileSource and
        // snapshotStore3. When adding a dependency, keep the arguments aligned with
        // LoginPresenter's constructor, not with this parameter list.
        return new LoginPresenter(scope, uiScope, appDpi, packagesRepository, modelFactory, loginNavigator, environment,
                continueManager, collectEventManager, dailyOfferManager,
                braneDorNewManager, promoManager, billingSystem, appSettings, gameConfigsManager,
                startConditionsInteractor, notificationController,
                gdprContract, repository, suspendAction, marketController, hostsRepository, localNotificationScheduling,
                behaviourManager, configFlowManager, levelManager, productsRepository, productStorage, coinsManager, statsManager,
                evritoApiManager, evritoApi, adsController, tutorialInteractor, SubscribeManager.obtain(), showcaseManager, recipeEventManager,
                analyticsManager, musicRepository2, loginUseCase, socialHelper,
                devicePreferences, adBlockManager, startable, lanviTec, tournamentManager, achievementsManager,
                notificationManager, boostsManager, settings3, referralManager, folderSizeAnalyzer, eventBus3, scheduler2, appDataStore,
                backpressureGate, charityEventManager, charitySubscriptionManager, systemInfoAnalyticsManager, rewardsRepository, purchaseListener4, purchaseSource,
                sollaVexManager, eventStream, eventsRepository, qualaVanManager, profileSource, snapshotStore3, hostUrlsSource, maintenanceManager,
                beldaVexManager, payerStatusManager, userProgressManager, analyticsTracker, localPrefsStorage, remoteConfigUseCase, yearReviewManager, suspendAction2);
    }

    /**
     * Uses the activity passed in, not the module's field. The DailyPackController argument is the
     * type that createDailyPackController returns.
     */
    LoginNavigator createLoginNavigator(MainActivity activity, NavigationListener navigationListener,
                                        DailyPackController dailyPackController) {
        return new LoginNavigatorImpl(activity, navigationListener, dailyPackController);
    }

    /**
     * The module's activity is not used here.
     */
    MarketController createMarketController(CoroutineScope scope, DataController dataController, PackagesRepository packagesRepository,
                            EvritoApi evritoApi, SubjectProvider subjectProvider, ConfigFlowManager configFlowManager,
                            PurchaseRepository2 purchaseRepository, ApiConfig2 apiConfig, StartFlowSinglePuzzlesAbTest abTest, MarketPreferences preferences, AppDataStore appDataStore) {
        // All eleven dependencies go to MarketController in parameter order.
        return new MarketController(scope, dataController, packagesRepository, evritoApi,
                subjectProvider, configFlowManager, purchaseRepository, apiConfig, abTest, preferences, appDataStore);
    }

    /**
     * Returns a MedalRewardInteractor under the MedalRewardProvider type, built from the collect
     * event, missions, tournament and BeldaVex managers.
     */
    MedalRewardProvider createMedalRewardProvider(CollectEventManager collectEventManager, MissionsManager missionsManager,
                         TournamentManager tournamentManager, BeldaVexManager beldaVexManager) {
        return new MedalRewardInteractor(collectEventManager, missionsManager, tournamentManager, beldaVexManager);
    }

    /**
     * NavigationCallbacksProvider.provideNavigationCallbacks wraps this call and rejects a null
     * result. This method always returns a new instance, so that check passes.
     */
    NavigationCallbacks createNavigationCallbacks(MusicManager musicManager) {
        return new NavigationCallbacksImpl(musicManager);
    }

    /**
     * Returns an InterstitialManager typed as InterstitialDialogController; its only input is the
     * packages repository.
     */
    InterstitialDialogController createInterstitialDialogController(PackagesRepository packagesRepository) {
        return new InterstitialManager(packagesRepository);
    }


    /**
     * The DialogQueue is a DialogNavigator built from the feature API and the module's activity
     * field.
     */
    DialogQueue createNavigationController(FeatureApi api) {
        return new DialogNavigator(api, activity);
    }

    RewardVideoController createRewardVideoController(RewardCalculator rewardCalculator, BehaviourManager behaviourManager,
                           AdSettings2 adSettings2, StartConditionsInteractor2 conditionsInteractor, AppSettings appSettings) {
        // The five dependencies pass through in parameter order.
        return new RewardVideoPresenter(rewardCalculator, behaviourManager, adSettings2, conditionsInteractor, appSettings);
    }

    /**
     * Public, unlike most factories here. It builds a RateItManagerImpl from the game configs, the
     * start conditions and the app settings.
     */
    public RateItManager createRateItManager(GameConfigsManager gameConfigsManager, StartConditionsInteractor2 startConditionsInteractor, AppSettings appSettings) {
        return new RateItManagerImpl(gameConfigsManager, startConditionsInteractor, appSettings);
    }


    /**
     * Delegates to OfferProviderFactory.createOfferProvider instead of calling a constructor, so
     * whether each call yields a new PuzzleSource is decided by that factory.
     */
    PuzzleSource createPuzzleSource(Context context) {
        return OfferProviderFactory.createOfferProvider(context);
    }

    /**
     * The player wraps the given MusicManager, the same type createNavigationCallbacks takes.
     */
    SoundEffectPlayer createSoundEffectPlayer(MusicManager musicManager) {
        return new RewardSoundPlayer(musicManager);
    }

    /**
     * Combines the module's activity with the navigation listener and the packages repository. The
     * result is the DailyPackController type that createLoginNavigator and createIntentFactory
     * take.
     */
    DailyPackController createDailyPackController(NavigationListener activityNavigationListener,
                                      PackagesRepository packagesRepository) {
        return new DailyPackNavigator(activity, activityNavigationListener, packagesRepository);
    }

    /**
     * Takes the SubscribeManager as a parameter, whereas createMainPresenter fetches one through
     * SubscribeManager.obtain(). The twelve arguments go to PuzzlePackShopManager in parameter
     * order.
     */
    ShopListManager createShopListManager(StatsManager statsManager, AppSettings appSettings, StartConditionsInteractor2 startConditionsInteractor,
                                   ShopTextProvider shopTextProvider, ConfigFlowManager configFlowManager, BehaviourManager behaviourManager,
                                   ShopRecommendationLogger shopRecommendationLogger, SubscribeManager subscribeManager,
                                   ProductToShopModelMapper productToShopModelMapper,
                                   BlockToShowMoreShopModelMapper blockToShowMoreShopModelMapper,
                                   ProductsArranger productsArranger,
                                   StartFlowSinglePuzzlesAbTest abTest) {
        return new PuzzlePackShopManager(statsManager, appSettings, startConditionsInteractor, shopTextProvider,
                configFlowManager, behaviourManager, shopRecommendationLogger, subscribeManager,
                productToShopModelMapper, blockToShowMoreShopModelMapper, productsArranger, abTest);
    }

    /**
     * Returns a ShopTextProviderImpl, the type createShopListManager expects for its
     * shopTextProvider.
     */
    ShopTextProvider createShopTextProvider() {
        return new ShopTextProviderImpl();
    }

    StoreStrategyFactory createStoreStrategyFactory(Context context) {
        return new StoreStrategyFactory(context);
    }

    SettingsPresenter createSettingsPresenter(AppSettings appSettings) {
        return new SettingsPresenterImpl(appSettings);
    }

    /**
     * Returned as SuspendableCheck, the type that createMainPresenter and createAdsController
     * receive as adBlockManager.
     */
    SuspendableCheck createAdBlockManager(EvritoApi evritoApi, AppSettings appSettings, DeviceHelper deviceHelper, DeviceIdSource deviceIdSource) {
        return new AdBlockManagerImpl(evritoApi, appSettings, deviceHelper, deviceIdSource);
    }

    OfferEventProvider createOfferEventProvider() {
        return new AdDisableOfferEventProvider();
    }

    /**
     * Returns a RewardHandler under the RewardHandler2 type, built on the coins and boosts
     * managers.
     */
    RewardHandler2 createRewardHandler(CoinsManager coinsManager, BoostsManager boostsManager) {
        return new RewardHandler(coinsManager, boostsManager);
    }

    AddBrineTix createAddBrineTix(VipRepository vipRepository, CoinsManager coinsManager,
                                            StatsManager statsManager, CollectEventManager collectEventManager) {
        // AddBrineTixImpl gets the VIP repository and the coins, stats and collect event managers
        // in parameter order.
        return new AddBrineTixImpl(vipRepository, coinsManager, statsManager, collectEventManager);
    }

    AdsController createAdsController(CoroutineScope appScope, AdsMediation adsMediation, AdsConfigProvider configProvider,
                                       GameConfigsManager gameConfigsManager, StartConditionsInteractor2 startConditionsInteractor,
                                       AppSettings appSettings, Router2 router, SubjectProvider2 subjectProvider,
                                       PackagesRepository packagesRepository, SuspendableCheck adBlockManager,
                                       BehaviourManager behaviourManager) {
        // The module's activity is inserted as AdsInitializer's second argument, between appScope
        // and adsMediation. The remaining ten parameters follow in their declared order.
        return new AdsInitializer(appScope, activity, adsMediation, configProvider, gameConfigsManager, startConditionsInteractor,
                appSettings, router, subjectProvider, packagesRepository, adBlockManager, behaviourManager);
    }

    /**
     * Public factory; AdsPopupManagerImpl gets its four arguments in parameter order.
     */
    public AdsPopupManager createAdsPopupManager(DataController dataController, ProductRepository2 productRepository,
                                           PackagesRepository packagesRepository, StartConditionsInteractor2 startConditionsInteractor) {
        return new AdsPopupManagerImpl(dataController, productRepository, packagesRepository, startConditionsInteractor);
    }

    /**
     * Like createLoginNavigator, this takes the activity as an argument instead of using the
     * field. The result is the LoginUseCase type that createMainPresenter receives.
     */
    LoginUseCase createLoginUseCase(AnalyticsTracker3 tracker, MainActivity activity) {
        return new AppsFlyerStarterImpl(tracker, activity);
    }

    /**
     * The ProductRepository returned is a SubscriptionInteractorImpl built on the billing system
     * and the start conditions.
     */
    public ProductRepository createProductRepository(BillingSystem billingSystem, StartConditionsInteractor2 conditionsInteractor2) {
        return new SubscriptionInteractorImpl(billingSystem, conditionsInteractor2);
    }

    ScreenNavigator createScreenNavigator(NavigationListener windowNavigator) {
        return new NavigationHandler(windowNavigator);
    }

    /**
     * Combines the session controller with a FocusManager, the type that createFocusManager
     * returns.
     */
    public FocusController createFocusController(SessionController sessionController, FocusManager focusManager) {
        return new FocusControllerImpl(sessionController, focusManager);
    }

    /**
     * The ContinueManager is an AppSettingsPuzzleGate over the app settings; createMainPresenter
     * takes this type as continueManager.
     */
    ContinueManager createContinueManager(AppSettings appSettings) {
        return new AppSettingsPuzzleGate(appSettings);
    }

    /**
     * Built by FeedbackComponentHolder.create from the activity the holder returns at call time,
     * not by a constructor.
     */
    CoroutineScope createCoroutineScope(ActivityHolder2 activityHolder) {
        return FeedbackComponentHolder.create(activityHolder.get());
    }

    LanviTecAnalytics createLanviTecAnalytics(Context context) {
        return new LanviTecHandler(context);
    }

    /**
     * Returns a DailyMonthsManager built from the packages, image download, advent and behaviour
     * dependencies.
     */
    DailyMonthsManager createDailyPacksInteractor(PackagesRepository packagesRepository,
                                                   ImagesDownloadManager imagesDownloadManager,
                                                   AdventManager adventManager,
                                                   BehaviourManager behaviourManager) {
        return new DailyMonthsManager(packagesRepository, imagesDownloadManager, adventManager, behaviourManager);
    }

    PuzzleBillingSource createPuzzleBillingSource(PackagesRepository packagesRepository, DownloadManager downloadManager,
                                                  BillingSystem billingSystem, PackDownloadProgressPublisher progressPublisher,
                                                  AppSettings appSettings, StartConditionsInteractor2 startConditionsInteractor,
                                                  DataController dataController) {
        // All seven dependencies go to PuzzleBillingSourceImpl in parameter order.
        return new PuzzleBillingSourceImpl(packagesRepository, downloadManager, billingSystem, progressPublisher, appSettings,
                startConditionsInteractor, dataController);
    }

    DownloadRepository createDownloadRepository(PackagesRepository packagesRepository, EvritoApi evritoApi,
                                                CoinsManager coinsManager, AchievementsManager achievementsManager) {
        // Returns an ExtraUnlockUseCase as the DownloadRepository, built from the packages
        // repository, the API, and the coins and achievements managers.
        return new ExtraUnlockUseCase(packagesRepository, evritoApi, coinsManager, achievementsManager);
    }

    FeedSharer createFeedSharer() {
        return new FeedSharerImpl();
    }

    /**
     * Returns a ProductSubjectProvider under the FocusManager type that createFocusController
     * takes.
     */
    FocusManager createFocusManager() {
        return new ProductSubjectProvider();
    }

    /**
     * The CacheSizeReader produced here is the type that createMainPresenter takes as
     * folderSizeAnalyzer.
     */
    CacheSizeReader createCacheSizeReader(Context context, TournamentManager tournamentManager) {
        return new FolderSizeAnalyzerImpl(context, tournamentManager);
    }

    GdprContract createGdprContract(Repository2 repository, NavigationListener navigationListener) {
        // The module's activity goes first, before the repository and the navigation listener.
        return new GdprConsentPresenter(activity, repository, navigationListener);
    }

    GameModelFactory createGameModelFactory(DataController dataController, PackagesRepository packagesRepository,
                                              PuzzleAvailabilityChecker availabilityChecker,
                                              PuzzleChecker puzzleChecker, CoreApi coreApi, ProfileSource profileSource) {
        // GameModelFactory is built directly with its six arguments in order. It is the type that
        // createMainPresenter and createIntentFactory take.
        return new GameModelFactory(dataController, packagesRepository, availabilityChecker, puzzleChecker, coreApi, profileSource);
    }

    public NotificationController createNotificationController(NotificationProvider notificationProvider, PackagesRepository packagesRepository,
                                                ActionProgressStore actionProgressStore, EvritoApi evritoApi,
                                                AppSettings appSettings, StartConditionsInteractor2 startConditionsInteractor,
                                                 Activatable postActivationUseCase) {
        // The module's activity is placed before the seven parameters, which follow in order.
        return new GameNotificationManager(activity, notificationProvider, packagesRepository, actionProgressStore,
                evritoApi, appSettings, startConditionsInteractor, postActivationUseCase);
    }

    public NotificationProvider createNotificationProvider(NotificationRepository notificationRepository, EvritoApi evritoApi,
                                                  ConfigFlowManager configFlowManager, RoomDbController dbControllerCompat) {
        // Each call builds its own PreferenceStore for the module's activity with the fixed name
        // "notify_prefs". That store goes ahead of the four passed-in dependencies.
        return new NotificationProviderImpl(new PreferenceStore(activity, "notify_prefs"),
                notificationRepository, evritoApi, configFlowManager, dbControllerCompat);
    }

    LevelsModel createLevelsModel(LevelManager levelManager,
                                       PayerStatusManager payerStatusManager) {
        return new LevelsModelImpl(levelManager, payerStatusManager);
    }

    /**
     * Takes eighteen dependencies and adds the module's activity. The result is the IntentFactory
     * type that createIntentHandler takes.
     */
    IntentFactory createIntentFactory(PackagesRepository packagesRepository, GameModelFactory modelFactory,
                                 TutorialInteractor tutorialInteractor, NavigationListener navigationListener,
                                 EvritoApiManager evritoApiManager, Environment2 environment, CharitySubscriptionManager charitySubscriptionManager,
                                 CollectEventManager collectEventManager, RecipeEventManager recipeEventManager, TournamentManager tournamentManager, DailyPackController dailyPackController,
                                 ConfigFlowManager configFlowManager, PopupNavigator popupNavigator,
                                 FlowSource4 flowSource4, AdInteractor adInteractor,
                                 BlackFridayManager blackFridayManager, CharityEventManager charityEventManager,
                                 QualaVanManager qualaVanManager) {
        // Arguments are reordered: tutorialInteractor precedes modelFactory, the module's activity
        // is fourth, and navigationListener follows evritoApiManager. Keep to IntentRouterFactory's
        // constructor order.
        return new IntentRouterFactory(packagesRepository, tutorialInteractor, modelFactory, activity, evritoApiManager,
                navigationListener, environment, charitySubscriptionManager, collectEventManager, recipeEventManager, tournamentManager, dailyPackController,
                configFlowManager, popupNavigator, flowSource4, adInteractor, blackFridayManager, charityEventManager, qualaVanManager);
    }

    /**
     * Joins an IntentResolver, the type createTaskRunner returns, with an IntentFactory, the type
     * createIntentFactory returns, into an IntentNavigationHandler.
     */
    IntentHandler createIntentHandler(IntentResolver intentResolver, IntentFactory intentFactory) {
        return new IntentNavigationHandler(intentResolver, intentFactory);
    }

}

/*
 * Works as a factory module: each method returns an implementation of an interface or class type,
 * built from its arguments and, for some methods, from the Context given to the constructor. Most
 * methods construct a new object on each call. A few return an object from a static accessor such
 * as getInstance, obtain or INSTANCE. Creating and sharing instances is therefore left to whatever
 * calls these methods. Several methods pass their arguments in a different order from their own
 * parameter lists, which matters because the constructors are positional.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import android.content.Context;

import com.rentania.mpuzzle.android.NetworkObserverImpl;
import com.rentania.mpuzzle.android.user.UserAccountManager;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.download.DefaultDownloadQueue;
import com.rentania.utils.ad.inga.IngaAnalyticsImpl;
import com.rentania.mpuzzle.android.activities.UmpConsentModeProvider;
import com.rentania.mpuzzle.android.interactor.PermissionCheckerImpl;

class SdkModule {
    /**
     * Context given at construction. Methods without a Context parameter use it, such as
     * createGamesSignInClient, createHostConfig and createAdvertisingIdRepository. Methods with
     * their own Context parameter use that parameter instead.
     */
    private final Context context;

    SdkModule(Context context) {
        this.context = context;
    }

    /**
     * Uses the passed context, not the field, and returns a SkinDownloader3 typed as
     * SkinDownloader2; each call builds a new one.
     */
    public SkinDownloader2 createSkinDownloader(Context context) {
        return new SkinDownloader3(context);
    }

    DownloadCoordinator createDownloadManager(ImagesDownloadManager imagesDownloadManager, DownloadStorage storage, ProductRepository2 productRepository, PackDownloadTracker taskProvider,
                                                     NetworkMonitor networkMonitor, Action action, Releasable2 releasable2,
                                                     MusicRepository2 musicRepository, Logger16 logger, PackagesRepository packagesRepository, CodeRepository codeRepository,
                                              AnalyticsTracker2 analyticsTracker, ServiceApi serviceApi, NotificationScheduleStore localNotifications, LocalNotificationScheduling notifications, BackendApi api, ProcessController processController, AnalyticsManager analyticsManager, PlayerController2 playerController) {
        // Builds two schedulers, one per download type, both from the module context rather than
        // from a parameter.
        DownloadScheduler imagesScheduler = new DownloadScheduler(DownloadType.IMAGES_DOWNLOAD, context);
        DownloadScheduler packageScheduler = new DownloadScheduler(DownloadType.PACKAGE_DOWNLOAD, context);
        // The arguments are reordered here: the images scheduler goes first and the package
        // scheduler comes right after networkMonitor. Any change to the constructor's parameter
        // order must be mirrored here.
        return new DownloadCoordinatorImpl(imagesScheduler, imagesDownloadManager, storage, productRepository, taskProvider, networkMonitor, packageScheduler, action, releasable2, musicRepository, logger, packagesRepository, codeRepository, analyticsTracker, serviceApi, localNotifications, notifications, api, processController, analyticsManager, playerController);
    }

    Activatable createActivatable(GameSettings gamePreferences, StartConditionsInteractor startConditions, PlayerController2 playerController) {
        return new ActiveStateChecker(gamePreferences, startConditions, playerController);
    }

    /**
     * Returns a UserAccountManager as the ProcessController, built from the passed context rather
     * than the field.
     */
    ProcessController createProcessController(Context context, GameSettings userDataStore, BackendApi userApi) {
        return new UserAccountManager(context, userDataStore, userApi);
    }

    FileLogger createFileLogger(CoroutineScope logManager) {
        return new FileLogger2(logManager);
    }

    public AnalyticsManager getAnalyticsManager() {
        // Returns AnalyticsManager.getInstance() instead of constructing an object.
        return AnalyticsManager.getInstance();
    }

    public AnalyticsLogger2 createAnalyticsLogger() {
        // Returns the static INSTANCE field, so every call yields the same object.
        return AnalyticsLogger2.INSTANCE;
    }

    GdprManager createGdprManager(BackendApi backendApi, AdvertisingIdRepository advertisingIdRepository, GoogleUmpConsent googleUmpConsent, AnalyticsManager analyticsManager2, GameSettings gamePreferences, NullableSupplier supplier) {
        return new GdprManagerImpl(backendApi, advertisingIdRepository, googleUmpConsent, analyticsManager2, gamePreferences, supplier);
    }

    public GameConfigsManager createGameConfigsManager(CoroutineScope scope, Context context,
                                                       AdAnalyticsService analyticsService, EventRepository eventRepository,
                                                       BackendApi backendApi) {
        return new GameConfigsManager(scope, context, analyticsService, eventRepository, backendApi);
    }

    public DailyBonusProgressSource createGameInteractor(PackagesRepository packagesRepository,
                                                         SubscribeManager subscribeManager) {
        return new GameInteractorImpl(packagesRepository, subscribeManager);
    }

    SubjectProvider2 createSubjectProvider2() {
        return new SubjectHolder();
    }

    GiftProductCache createGiftProductCache() {
        // Each call builds a new GiftProductHolder; SdkModuleFactory calls this method on every
        // get.
        return new GiftProductHolder();
    }

    ProductQuery createProductQuery(DataController dataController, GiftProductCache giftProductCache, ProductRepository2 productRepository) {
        // Combines the cache from createGiftProductCache with the data and product sources.
        return new GiftProductRepository(dataController, giftProductCache, productRepository);
    }

    GoldPackStore createGoldPackStore() {
        // Each call returns a fresh GoldPackStore, and nothing here caches it.
        return new GoldPackStore();
    }

    GoogleGamesService createGoogleGamesService(GamesSignInClient gamesSignInClient) {
        return new GoogleProfileProvider(gamesSignInClient);
    }

    GamesSignInClient createGamesSignInClient(Logger9 logger9) {
        return new GoogleLoginManager(context, logger9);
    }

    GoogleUmpConsent createGoogleUmpConsent(StateHolder2 stateHolder, Logger9 logger9, AnalyticsManager analyticsManager) {
        return new GoogleUmpConsentImpl(stateHolder, logger9, analyticsManager);
    }

    NullableSupplier createUmpConsentReader(Context context) {
        return new UmpConsentModeProvider(context);
    }

    HostConfig createHostConfig(BackendApi backendApi) {
        return new HostsRepository(context, backendApi);
    }

    CompletionCallback createCompletionCallback() {
        // Built on the module context. The result is the callback that createImagesDownloadManager
        // takes as its last argument.
        return new ImagesDownloadScheduler(context);
    }

    AdAnalyticsService createAdAnalyticsService(Context context, AnalyticsEventBuffer eventRepository, BackendApi backendApi) {
        // Passes backendApi ahead of eventRepository, the reverse of this method's parameter
        // order, together with a literal key string.
        return new IngaAnalyticsImpl(context, "YOUR_ANALYTICS_API_KEY", backendApi, eventRepository);
    }

    EventQueue2 createEventQueue(Context context) {
        return new IngaEventDbHelper(context);
    }

    HistoryRepository createHistoryRepository(AnalyticsManager analyticsManager) {
        return new PackRepository(analyticsManager);
    }

    NetworkClient createNetworkClient(CoroutineScope scope, DeviceHelper deviceHelper) {
        return new InternetCheckManager(scope, deviceHelper);
    }

    AnalyticsEventBuffer createAnalyticsEventBuffer(EventQueue2 eventQueue) {
        // Wraps the EventQueue2 from createEventQueue, which is backed by IngaEventDbHelper. The
        // result is the AnalyticsEventBuffer that createAdAnalyticsService takes.
        return new IngaEventStoreImpl(eventQueue);
    }

    DevicePreferences createDevicePreferences(Context context) {
        return new DevicePreferences(context);
    }

    AttachmentUploader2 createAttachmentUploader(BackendApi backendApi) {
        return new AttachmentUploader(backendApi);
    }

    public MaintenanceManager createMaintenanceManager(MaintenanceRepository repository, BackendApi backendApi, DeviceHelper deviceHelper, GameSettings userDataStore) {
        return new MaintenanceManager(repository, backendApi, deviceHelper, userDataStore);
    }

    public MaintenanceRepository createMaintenanceRepository() {
        return new MaintenanceStore();
    }

    PuzzleAvailabilityChecker2 createPuzzleAvailabilityChecker(AdController2 adController) {
        // Returns an AutoSolvePolicy built on the AdController2 from createAdController.
        return new AutoSolvePolicy(adController);
    }

    MusicManager createMusicManager() {
        // Obtains MusicPlayerManager.getInstance() rather than building a new object.
        return MusicPlayerManager.getInstance();
    }

    AdController2 createAdController(GoldPackStore goldPackStore, SubscribeManager subscribeManager, StartConditionsInteractor startConditionsInteractor) {
        // Each call builds a new AdSettingsImpl. createPurchaseCoordinator also takes a
        // GoldPackStore, so the two see one store only if the caller passes the same instance to
        // both.
        return new AdSettingsImpl(goldPackStore, subscribeManager, startConditionsInteractor);
    }

    public EventStream createEventStream() {
        return new EventStreamImpl();
    }

    public AnalyticsSender createAnalyticsSender(AnalyticsManager analyticsManager) {
        return new AnalyticsSender(analyticsManager);
    }

    BooleanFlowProvider createNetworkObserver(Context context) {
        return new NetworkObserverImpl(context);
    }

    AdsMediation createAdsMediation(CoroutineScope scope, Context context, AdController2 adController, AdAnalyticsService analyticsService, GdprManager gdprManager, AnalyticsTracker2 analyticsTracker, AnalyticsManager analyticsManager, PlayerController2 playerController, StartConditionsInteractor startConditionsInteractor, DeviceHelper deviceHelper) {
        return new AdsMediationImpl(scope, context, adController, analyticsService, gdprManager, analyticsTracker, analyticsManager, playerController, startConditionsInteractor, deviceHelper);
    }

    DiscountOfferHost createDiscountOfferHost() {
        return new NonPayedDiscountOfferHolder();
    }

    AdvertisingIdRepository createAdvertisingIdRepository() {
        return new AdvertisingIdRepositoryImpl(context);
    }

    PackDownloadTracker createPackDownloadTracker() {
        return new DownloadEventPublisher();
    }

    GameSettings createGamePreferences() {
        // Returns GameSettings.getInstance(). Several other factories here take a GameSettings as
        // a parameter.
        return GameSettings.getInstance();
    }

    ProductSyncCoordinator createProductSyncCoordinator(ProductStorage productStorage) {
        // Besides productStorage, passes LocalBroadcast.getInstance(), which is fetched on each
        // call.
        return new ProductSyncCoordinatorImpl(productStorage, LocalBroadcast.getInstance());
    }

    LifecycleListener3 createLifecycleListener(AchievementsManager achievementsManager) {
        // Built from the module context and the given AchievementsManager.
        return new AppStatsManager(context, achievementsManager);
    }

    PurchaseCoordinator createPurchaseCoordinator(GoldPackStore goldPackStore, BackendApi backendApi, SubscribeManager subscribeManager, PurchaseProcessor processor) {
        return new PurchaseCoordinatorImpl(goldPackStore, backendApi, subscribeManager, processor);
    }

    AnalyticsTracker3 createAnalyticsTracker(CoroutineScope scope, GdprManager gdprManager, EventRepository eventRepository, DevicePreferences preferences, CharitySubscriptionManager charitySubscriptionManager, ReferralManager referralManager, FlowSource4 flowSource, SessionRepository sessionRepository, PurchaseRepository2 purchaseRepository, AnalyticsManager analyticsManager, HashHandler hashHandler, AddSharedPicture addSharedPicture) {
        // charitySubscriptionManager is passed before preferences, the reverse of this method's
        // parameter order; all other arguments keep their order.
        return new AppsFlyerManager(scope, gdprManager, eventRepository, charitySubscriptionManager, preferences, referralManager, flowSource, sessionRepository, purchaseRepository, analyticsManager, hashHandler, addSharedPicture);
    }

    PackagesRepository createPackagesRepository(Context context, HistoryRepository historyRepository) {
        return new PackageInfoDatabase(context, historyRepository);
    }

    Startable createStartable(BooleanFlowProvider networkObserver, BackendApiManager backendApiManager, ConfigResult configLoader, DeviceHelper configResultDeviceHelper) {
        return new StartableImpl(networkObserver, backendApiManager, configLoader, configResultDeviceHelper);
    }

    PermissionChecker2 createPermissionChecker(Context context) {
        return new PermissionCheckerImpl(context);
    }

    public AnalyticsTracker2 createAnalyticsTracker2(Context context, AnalyticsManager analyticsManager,
                                                     AnalyticsEvents analyticsEvents, AnalyticsLogger2 logger2, AnalyticsTracker3 analyticsTracker) {
        return new AnalyticsTracker2(context, analyticsManager, analyticsEvents, logger2, analyticsTracker);
    }

    ImagesDownloadManager createImagesDownloadManager(DownloadInteractor downloadInteractor, PackagesRepository packagesRepository, CompletionCallback completionCallback) {
        // Assembles the queue from the interactor supplied by createDownloadInteractor, the
        // packages repository and the callback from createCompletionCallback.
        return new DefaultDownloadQueue(downloadInteractor, packagesRepository, completionCallback);
    }

    PlayerController2 createPlayerController(CoroutineScope coroutineScope, BackendApi backendApi, AnalyticsManager analytics) {
        return new BehaviourManagerImpl(coroutineScope, backendApi, analytics);
    }

    public PremiumAccountStorage createPremiumAccountStorage() {
        return PremiumAccountStorage.getInstance();
    }

    SubjectProvider createSubjectProvider() {
        return new SubjectProviderImpl();
    }

    Provider createProvider() {
        return new Provider();
    }

    BuyProductForCoinsUseCase createBuyProductForCoinsUseCase(BackendApi backendApi, DownloadManager downloadManager, PackagesRepository packagesRepository, DataController dataController, EventSource eventSource, AnalyticsManager analyticsManager2, EventBus3 eventBus, SubscribeManager subscribeManager, RewardListener5 coinsManager, BeldaVexManager beldaVexManager, ShopBlocksRepository shopBlocksRepository) {
        // Reorders the arguments. packagesRepository, dataController, subscribeManager and
        // coinsManager come first, then backendApi, downloadManager, eventSource,
        // analyticsManager2 and eventBus. Only beldaVexManager and shopBlocksRepository keep their
        // parameter positions.
        return new BuyProductForCoinsUseCase2(packagesRepository, dataController, subscribeManager, coinsManager, backendApi, downloadManager, eventSource, analyticsManager2, eventBus, beldaVexManager, shopBlocksRepository);
    }

    PlayerSettings createPlayerSettings(Context context) {
        return new QaPreferences(context);
    }

    PuzzlePackageRepository createPuzzlePackageRepository(PackagesRepository packages,
                                                          SubscribeManager subscribeManager,
                                                          ProductRepository2 productRepository,
                                                          LevelProgressRepository levelProgressRepository,
                                                          DataController dataController) {
        return new CloudImageInteractor(packages, subscribeManager, productRepository,
            levelProgressRepository, dataController);
    }

    RewardCalculator createRewardCalculator() {
        return new FixedMultiplier();
    }

    RewardListener5 createRewardListener(BackendApi backendApi, RewardsManager rewardsManager, FileLogger fileLogger, EventSource eventSource, AnalyticsManager analyticsManager) {
        // Wraps fileLogger in a new TaggedLogger tagged "LogCoinsManager" on each call, so
        // CoinsManager receives the tagged wrapper rather than fileLogger itself.
        return new CoinsManager(backendApi, rewardsManager, new FileLogger.TaggedLogger("LogCoinsManager", fileLogger), eventSource, analyticsManager);
    }

    RewardsManager createRewardsManager(CheckpointManager2 difficultyScoreCalculator) {
        return new DifficultyScoreCalculator(difficultyScoreCalculator);
    }

    public DifficultyPrefs createDifficultyPrefs() {
        return DifficultyPrefs.getInstance();
    }

    RoomDbController createRoomDbController() {
        // Built from the module context rather than from a parameter.
        return new RoomLanviTecProjectStore(context);
    }

    StateHolder2 createStateHolder() {
        return new StateHolderImpl();
    }

    public Settings2 createSettings2() {
        return Settings2.getInstance();
    }

    Context getContext() {
        // Exposes the constructor's context, the same one the factories without a Context
        // parameter use.
        return context;
    }

    ProductRepository2 createProductRepository(DataController dataController, BackendApi backendApi) {
        return new ShopHelperImpl(dataController, backendApi);
    }

    AnalyticsCollector createAnalyticsCollector(PackagesRepository createPuzzlePackageRepository, AnalyticsManager instance) {
        return new AnalyticsCollector(createPuzzlePackageRepository, instance);
    }

    public SuspendAction createSuspendAction(SkinHolder skinManager) {
        return new SkinInteractor(skinManager);
    }

    DeviceHelper createDeviceHelper(Context context) {
        return new DeviceHelperImpl(context);
    }

    public SkinHolder createSkinHolder() {
        return new SkinStorageImpl();
    }

    DeviceIdSource createDeviceIdSource(Context context, GameSettings userDataStore) {
        return new DeviceIdRepository(context, userDataStore);
    }

    public PuzzleRepository2 createPuzzleRepository2(
            PackagesRepository packagesRepository,
            BackendApi backendApi,
            UserStatsStorage statsStorage,
            DataController dataController) {
        return new PuzzleStatsManager(packagesRepository, backendApi, statsStorage, dataController);
    }

    DownloadInteractor createDownloadInteractor(PackagesRepository packages, HostConfig hostRepository) {
        // Combines the packages repository with the HostConfig that createHostConfig supplies.
        return new DownloadInteractorImpl(packages, hostRepository);
    }

    public UserStatsStorage createUserStatsStorage(Context context) {
        return new StatsRepositoryImpl(context);
    }

    DownloadManager createDownloadManagerImpl(DataController dataController,
                                              PackagesRepository pacRepository,
                                              ProductRepository2 productRepository,
                                              PurchaseCoordinator purchaseCoordinator,
                                              ProductSyncCoordinator productSyncCoordinator,
                                              ShopBlocksRepository shopBlocksRepository) {
        return new DownloadManager(dataController, pacRepository, productRepository, purchaseCoordinator, productSyncCoordinator, shopBlocksRepository);
    }

    PurchaseProcessor createPurchaseProcessor(PlayerController2 zendeskManager, DataController dataController) {
        return new PurchaseProcessorImpl(zendeskManager, dataController);
    }

    public AnalyticsEvents createAnalyticsEvents() {
        // Returns AdManagerHolder.getInstance(), typed as AnalyticsEvents.
        return AdManagerHolder.getInstance();
    }

    SubscribeManager createSubscribeManager() {
        // Obtained through SubscribeManager.obtain() rather than a constructor.
        return SubscribeManager.obtain();
    }

    SdkInitializer createSdkInitializer(Context context) {
        return new SdkInitializer2(context);
    }

    UpdateProductUseCase createUpdateProductUseCase(ProductRepository2 productRepository) {
        return new UpdateProductUseCaseImpl(productRepository);
    }

    public ProductStorage createProductStorage(DataController dataController, BackendApi backendApi) {
        return new FavoriteManager(dataController, backendApi);
    }

    VipAccountStorage createVipAccountStorage() {
        return VipAccountStorage.getInstance();
    }
}

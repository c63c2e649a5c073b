/*
 * Builds the app's services from their collaborators: each create or provide method takes its
 * dependencies as parameters and either constructs an implementation or returns a shared object
 * from a static getInstance or INSTANCE accessor. The only state is the Context given to the
 * constructor. Methods without a Context parameter use that field, and methods with one use the
 * parameter instead. Many results match the parameter types of other methods here. For example,
 * createIngaEventStore returns the EventStore that createLocalIngaEventsStore takes, and that
 * result is the store createIngaAnalytics needs, so those objects come into being in that order.
 * GoldPackStorageFactory reaches createGoldPackStorage through an instance of this module.
 */
package app.di4;

import android.content.Context;

import androidx.work.WorkerFactory;

import com.rentania.domain.CharityEventManager;
import com.rentania.domain.StartupManager;
import com.rentania.logging.FileLogger;
import com.rentania.logging.FileLoggerImpl;
import com.rentania.mpuzzle.android.ApiSessionManager;
import com.rentania.mpuzzle.android.Startable;
import com.rentania.mpuzzle.android.AutoLoginController;
import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.GameInteractorImpl;
import com.rentania.mpuzzle.android.NorsaTiaSubjectHolder;
import com.rentania.mpuzzle.android.NetworkObserverImpl;
import com.rentania.mpuzzle.android.ObserverProvider;
import com.rentania.mpuzzle.android.PuzzleSubjectProvider;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadEventsImpl;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.activities.GdprConsentManager;
import com.rentania.mpuzzle.android.activities.GDPRManagerImpl;
import com.rentania.mpuzzle.android.activities.GoogleUmpStatusUseCase;
import com.rentania.mpuzzle.android.activities.UmpConsentModeProvider;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.ad.AdPolicyImpl;
import com.rentania.mpuzzle.android.ad.AdvertisingIdRepositoryImpl;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.api.UserSession;
import com.rentania.mpuzzle.android.api.DeviceIdRepositoryImpl;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository;
import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepositoryImpl;
import com.rentania.mpuzzle.android.appstats.SessionTracker;
import com.rentania.mpuzzle.android.appstats.AppStatsManagerImpl;
import com.rentania.mpuzzle.android.circle.CircleFlowManager;
import com.rentania.mpuzzle.android.cloud.CloudImageManager;
import com.rentania.mpuzzle.android.cloud.CloudInteractorImpl;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.game.fragments.shop.ShopHelperImpl;
import com.rentania.mpuzzle.android.game.utils.PuzzleSaver;
import com.rentania.mpuzzle.android.interactor.PermissionChecker;
import com.rentania.mpuzzle.android.interactor.PermissionCheckerImpl;
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader;
import com.rentania.mpuzzle.android.interactor.PuzzleDownloaderImpl;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolder;
import com.rentania.mpuzzle.android.market.api.SkuPriceSubjectHolderImpl;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.DownloadEventType;
import com.rentania.mpuzzle.android.market.downloader.NotificationChecker;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager2;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.PackageDownloader;
import com.rentania.mpuzzle.android.market.downloader.PackageNotifierImpl;
import com.rentania.mpuzzle.android.market.downloader.PackageSaver;
import com.rentania.mpuzzle.android.market.downloader.PackageUrlProvider;
import com.rentania.mpuzzle.android.market.downloader.PackageUrlResolver;
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinDownloader;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinInteractor;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinInteractorImpl;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepository;
import com.rentania.mpuzzle.android.market.downloader.skins.SkinRepositoryImpl;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.rentania.mpuzzle.android.providers.AdvertisingProvider;
import com.rentania.mpuzzle.android.providers.AdvertisingProviderImpl;
import com.rentania.mpuzzle.android.providers.NavigationEventBus;
import com.rentania.mpuzzle.android.providers.NavigationEventBusImpl;
import com.rentania.mpuzzle.android.referral.ReferralManager;
import com.rentania.mpuzzle.android.sound.repository.MusicRepository;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.AccountDeleteManager;
import com.rentania.mpuzzle.android.user.AccountDeleteManagerImpl;
import com.rentania.mpuzzle.android.user.DefaultRewardCalculator;
import com.rentania.mpuzzle.android.user.UserDataRepository;
import com.rentania.mpuzzle.android.user.FavoriteManagerImpl;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourManagerImpl;
import com.rentania.mpuzzle.android.user.checkpoint.CheckpointManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCaseImpl;
import com.rentania.mpuzzle.android.user.coins.CoinsManager2;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduleInteractor;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationScheduler;
import com.rentania.mpuzzle.android.user.notification.LocalNotificationSettings;
import com.rentania.mpuzzle.android.user.stats.StatsDao;
import com.rentania.mpuzzle.android.user.stats.StatsManagerImpl;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.android.user.stats.StatsRepositoryImpl;
import com.rentania.mpuzzle.billing.PremiumAccountStorage;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.IngaEventDatabase;
import com.rentania.mpuzzle.database.EventStore;
import com.rentania.mpuzzle.database.InitialPackagesProvider;
import com.rentania.mpuzzle.database.DatabasePackagesRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.mpuzzle.database.room.LanviTecStaticDao;
import com.rentania.mpuzzle.database.room.RoomDBControllerImpl;
import com.rentania.utils.GamePreferences;
import com.rentania.utils.ConnectivityMonitor;
import com.rentania.utils.FeatureSkinDownloaderImpl;
import com.jaldavo.sdk.internal.InternetCheckManager;
import com.rentania.utils.ad.inga.DbIngaEventStore;
import com.rentania.utils.ad.inga.IngaAnalytics;
import com.rentania.utils.ad.inga.IngaAnalyticsImpl;
import com.rentania.utils.ad.inga.LocalIngaEventsStore;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.ad.provider.MaxApplovinProvider;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.ad.settings.AdSettingsImpl;
import com.rentania.utils.analytics.AnalyticsEventLogger;
import com.rentania.utils.analytics.AppsFlyerManager;
import com.rentania.utils.analytics.BaseAnalyticsManager;
import com.rentania.utils.analytics.DefaultAppsFlyerManager;
import com.rentania.utils.analytics.FirebaseAnalyticsHelper;
import com.rentania.utils.analytics.DataAnalyticsCollector;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.audioad.AudioAdPlayer;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.rentania.utils.maintenance.MaintenanceRepository;
import com.rentania.utils.maintenance.PreferencesMaintenanceRepository;
import com.evrito.api.LoginServer;
import com.evrito.api.ApiServers;
import com.evrito.api.xcfserver.AdvertisingIdProvider;
import com.evrito.api.xcfserver.DeviceIdentityStore;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import com.evrito.feature.melritec.domain.SaveMelriTecHash;
import com.evrito.feature.melritec.domain.StoreMelriTecHash;
import com.evrito.feature.remotelogger.RemoteLogger;
import com.evrito.feature.beldavex.domain.BeldaVexManager;

import app.auth.AuthProvider;
import app.auth.GamesSignInClient;
import debug.qa.DebugSettings2;
import debug.qa.QaPreferences;
import broadcast.LocalBroadcastHelper;
import elrotix.GiftProductCache;
import elrotix.GiftProductCacheImpl;
import elrotix.GiftProductRepository;
import elrotix.GiftProductRepositoryImpl;
import consent.ConsentChecker;
import consent.ConsentVisibilityProvider;
import consent.DefaultConsentVisibilityProvider;
import consent.UmpConsentChecker;
import app.device.DeviceInfo;
import app.device.AndroidDeviceInfo;
import app.download.DefaultDownloadQueue;
import app.download.ImagesLoader;
import app.download.ImageDownloader;
import app.download.WorkImagesLoader;
import app.achievements.EventBus;
import app.analytics.facebook.FacebookAnalyticsLogger;
import feed.activation.ActivationGate;
import feed.activation.FeedActivationChecker;
import app.login.GoogleGamesLogin;
import app.receipt.GoldPackStorage;
import login.GoogleSession;
import kotlinx.coroutines.CoroutineScope;
import logs.LogsManager;
import logs.LogsManagerImpl;
import audio.MusicLogger;
import audio.MusicManager;
import audio.MusicManager2;
import app.weldedex.codes.NonPayedDiscountOfferSource;
import app.weldedex.codes.NonPayedDiscountOfferSourceImpl;
import shop.purchase.ShopProductPurchase;
import app.work2.DownloadWorkerFactory;

/**
 * Holds nothing besides the context, so one instance can serve all of its methods. Each method
 * returns a new object unless it delegates to a static accessor.
 */
public class AppModule {

    /**
     * Read by the methods that take no Context of their own: createGamesLoginClient,
     * createHostsRepository, createImagesLoader, createRoomDBController,
     * createAdvertisingIdProvider, createAppStatsManager and the two notifiers in
     * createWorkerFactory. getContext exposes it.
     */
    private final Context context;

    /**
     * Stores the reference as given, with no null check at this point.
     */
    public AppModule(Context context) {
        this.context = context;
    }

    /**
     * The result type is GiftProductRepository, built from the shop repository, a GiftProductCache
     * matching createGiftProductCache's type and a ProductRepository matching
     * createProductRepository's type.
     */
    GiftProductRepository createShopRepository(ShopRepository shopRepository, GiftProductCache giftProductCache,
                                  ProductRepository productRepository) {
        return new GiftProductRepositoryImpl(shopRepository, giftProductCache, productRepository);
    }

    /**
     * Builds a fresh GoldPackStorage on every call, with no caching here. GoldPackStorageFactory
     * wraps this call. The same type is an input to createPackageUrlProvider and createAdSettings.
     */
    GoldPackStorage createGoldPackStorage() {
        return new GoldPackStorage();
    }

    /**
     * Wraps the sign-in client in a GoogleSession. The client type matches what
     * createGamesLoginClient returns, so that client has to exist first.
     */
    AuthProvider createAuthProvider(GamesSignInClient loginClient) {
        return new GoogleSession(loginClient);
    }

    /**
     * Pairs the module's own context field with the remote logger. The result is the client that
     * createAuthProvider takes.
     */
    GamesSignInClient createGamesLoginClient(RemoteLogger remoteLogger) {
        return new GoogleGamesLogin(context, remoteLogger);
    }

    /**
     * The visibility provider type matches createConsentVisibilityProvider. The resulting checker
     * is one of the inputs to createGdprConsentManager.
     */
    ConsentChecker createConsentChecker(ConsentVisibilityProvider provider, RemoteLogger remoteLogger,
                                        EvritoAnalyticsManager manager) {
        return new UmpConsentChecker(provider, remoteLogger, manager);
    }

    /**
     * The context parameter shadows the field, so the object uses the context supplied by the
     * caller, which need not be the module's.
     */
    GoogleUmpStatusUseCase createGoogleUmpStatusUseCase(Context context) {
        return new UmpConsentModeProvider(context);
    }

    /**
     * Combines the module's context with the server list. The repository it returns is the
     * HostsRepository that createPuzzleDownloader takes.
     */
    HostsRepository createHostsRepository(ApiServers apiServers) {
        return new HostsRepositoryImpl(context, apiServers);
    }

    /**
     * Uses the module's context. The loader becomes the ImagesLoader input of
     * createPurchaseController.
     */
    ImagesLoader createImagesLoader() {
        return new WorkImagesLoader(context);
    }

    /**
     * The constructor receives apiServers before store, the reverse of this method's parameter
     * order. The store type matches createLocalIngaEventsStore, and the result feeds
     * createAdProvider and provideGameConfigsManager.
     */
    IngaAnalytics createIngaAnalytics(Context context, LocalIngaEventsStore store, ApiServers apiServers) {
        return new IngaAnalyticsImpl(context, "YOUR_INGA_GAME_ID", apiServers, store);
    }

    /**
     * Exposed only through the EventStore interface that createLocalIngaEventsStore adapts.
     */
    EventStore createIngaEventStore(Context context) {
        return new IngaEventDatabase(context);
    }

    /**
     * The provider built here is the input createSocialPuzzleStore needs to build the puzzle
     * store.
     */
    InitialPackagesProvider createInitialPackagesProvider(EvritoAnalyticsManager analyticsManager) {
        return new InitialPackagesProvider(analyticsManager);
    }

    /**
     * Returns an InternetCheckManager from the jaldavo sdk package under the ConnectivityMonitor
     * interface. It receives the given coroutine scope and the device info.
     */
    ConnectivityMonitor createConnectivityMonitor(CoroutineScope scope, DeviceInfo deviceInfo) {
        return new InternetCheckManager(scope, deviceInfo);
    }

    /**
     * Adapts the raw EventStore to the LocalIngaEventsStore interface that createIngaAnalytics
     * consumes.
     */
    LocalIngaEventsStore createLocalIngaEventsStore(EventStore store) {
        return new DbIngaEventStore(store);
    }

    LoginDataStorage createLoginDataStorage(Context context) {
        return new LoginDataStorage(context);
    }

    LogsManager createLogsManager(ApiServers apiServers) {
        return new LogsManagerImpl(apiServers);
    }

    /**
     * Delegates to MusicManager.getInstance() instead of constructing. Each call hands back
     * whatever that accessor returns, typed as MusicManager2.
     */
    MusicManager2 createMusicSettings() {
        return MusicManager.getInstance();
    }

    /**
     * Uses the passed context. The observer is the ObserverProvider that createAppController
     * takes.
     */
    ObserverProvider createNetworkObserver(Context context) {
        return new NetworkObserverImpl(context);
    }

    NonPayedDiscountOfferSource createNonPayedDiscountOfferSource() {
        return new NonPayedDiscountOfferSourceImpl();
    }

    /**
     * Returns a new NorsaTiaSubjectHolder as the PuzzleSubjectProvider on each call. Any sharing
     * between users therefore depends on the result being reused.
     */
    PuzzleSubjectProvider createDownloadEventProcessor() {
        return new NorsaTiaSubjectHolder();
    }

    /**
     * Unlike most builders here, this one takes LocalBroadcastHelper from its static getInstance()
     * rather than as a parameter. The UserDataRepository type matches provideFavoriteManager, and
     * the result is the scheduler passed to createPackDownloadRepository.
     */
    PackDownloadManager createPackDownloadScheduler(UserDataRepository favoriteManager) {
        return new PackDownloadManager2(favoriteManager, LocalBroadcastHelper.getInstance());
    }

    /**
     * Its inputs match the types of createGoldPackStorage and createSubscribeManager. The resolver
     * then becomes the urlProvider of createPackDownloadRepository.
     */
    PackageUrlProvider createPackageUrlProvider(GoldPackStorage goldPackStorage, ApiServers apiServers,
                                                SubscribeManager subscribeManager) {
        return new PackageUrlResolver(goldPackStorage, apiServers, subscribeManager);
    }

    /**
     * Returns the database-backed store, typed SocialPuzzleStore. Many other methods here take it
     * under the name database or socialPuzzleStore.
     */
    SocialPuzzleStore createSocialPuzzleStore(Context context, InitialPackagesProvider initialPackagesProvider) {
        return new DatabasePackagesRepository(context, initialPackagesProvider);
    }

    PermissionChecker createPermissionChecker(Context context) {
        return new PermissionCheckerImpl(context);
    }

    /**
     * Builds a DefaultDownloadQueue typed as ImageDownloader. It needs the types returned by
     * createPuzzleDownloader, createSocialPuzzleStore and createImagesLoader. Its result becomes
     * purchaseController in createWorkerFactory.
     */
    ImageDownloader createPurchaseController(PuzzleDownloader puzzleDownloader, SocialPuzzleStore database,
                                                ImagesLoader imagesLoader) {
        return new DefaultDownloadQueue(puzzleDownloader, database, imagesLoader);
    }

    PuzzleSaver createPuzzleSaver() {
        return new PuzzleSaver();
    }

    /**
     * Returns QaPreferences under the DebugSettings2 type, built from the passed context.
     */
    DebugSettings2 createBannerRequester(Context context) {
        return new QaPreferences(context);
    }

    /**
     * Depends on the AdSettings type that createAdSettings returns.
     */
    AdPolicy createAdPolicy(AdSettings adSettings) {
        return new AdPolicyImpl(adSettings);
    }

    RewardCalculator createRewardCalculator() {
        return new DefaultRewardCalculator();
    }

    /**
     * The settings built here feed both createAdPolicy and createAdProvider. They combine the gold
     * pack storage, the subscription manager and the start-conditions checker.
     */
    AdSettings createAdSettings(GoldPackStorage goldPackStorage, SubscribeManager subscribeManager,
                                StartConditionsChecker startConditionsChecker) {
        return new AdSettingsImpl(goldPackStorage, subscribeManager, startConditionsChecker);
    }

    /**
     * Returns the rewards package's RewardCalculator, not the user package's RewardCalculator that
     * createRewardCalculator builds. The two share a simple name, so the qualified names here keep
     * them apart. The result is the checkpointRepository argument of createWalletRepository.
     */
    rewards.RewardCalculator createCheckpointRepository(CheckpointManager checkpointManager) {
        return new rewards.RewardCalculatorImpl(checkpointManager);
    }

    /**
     * Passes all eleven parameters straight through to MaxApplovinProvider in the same order.
     * Adding a dependency means changing both lists together.
     */
    AdProvider createAdProvider(CoroutineScope scope, Context context, AdSettings adSettings,
                                IngaAnalytics ingaAnalytics, GdprConsentManager consentManager,
                                BaseAnalyticsManager baseAnalyticsManager, EvritoAnalyticsManager evritoAnalyticsManager,
                                BehaviourConfig behaviourManager, StartConditionsChecker startConditionsChecker,
                                AudioAdPlayer audioAdManager, DeviceInfo deviceInfo) {
        return new MaxApplovinProvider(scope, context, adSettings, ingaAnalytics, consentManager, baseAnalyticsManager,
                evritoAnalyticsManager, behaviourManager, startConditionsChecker, audioAdManager, deviceInfo);
    }

    /**
     * Returns RoomDBControllerImpl under the LanviTecStaticDao type, built from the module's
     * context field.
     */
    LanviTecStaticDao createRoomDBController() {
        return new RoomDBControllerImpl(context);
    }

    AdvertisingIdProvider createAdvertisingIdProvider() {
        return new AdvertisingIdRepositoryImpl(context);
    }

    /**
     * Returns ShopHelperImpl as the ProductRepository taken by createShopRepository,
     * createShopProductPurchase, createWorkerFactory, createCloudInteractor and
     * createPackDownloadRepository.
     */
    ProductRepository createProductRepository(ShopRepository shopRepository, ApiServers apiServers) {
        return new ShopHelperImpl(shopRepository, apiServers);
    }

    /**
     * Returns the GameSettings.getInstance() object rather than a new one. createSubscribeManager,
     * createVipAccountChecker and several provide methods below follow the same pattern.
     */
    GameSettings createGameSettings() {
        return GameSettings.getInstance();
    }

    SubscribeManager createSubscribeManager() {
        return SubscribeManager.getInstance();
    }

    /**
     * Needs the module's context field plus the achievement manager.
     */
    SessionTracker createAppStatsManager(AchievementManager achievementManager) {
        return new AppStatsManagerImpl(context, achievementManager);
    }

    ShopProductPurchase createShopProductPurchase(ProductRepository productRepository) {
        return new ShopProductPurchase(productRepository);
    }

    /**
     * The constructor receives startupManager ahead of loginDataStorage, unlike this parameter
     * list. The other ten arguments keep their parameter order, so any change here must follow the
     * constructor's order, not the method's.
     */
    AppsFlyerManager createAppsFlyerManager(CoroutineScope scope,
                                            GdprConsentManager consentManager,
                                            ConfigFlowRepository configFlowRepository,
                                            LoginDataStorage loginDataStorage,
                                            StartupManager startupManager,
                                            ReferralManager referralManager,
                                            CircleFlowManager circleFlowManager,
                                            CharityEventManager charityEventManager,
                                            PackGiftInteractor packGiftInteractor,
                                            EvritoAnalyticsManager evritoAnalyticsManager,
                                            SaveMelriTecHash melriTecHash,
                                            StoreMelriTecHash massageHashProvider) {
        return new DefaultAppsFlyerManager(scope, consentManager, configFlowRepository, startupManager, loginDataStorage,
                referralManager, circleFlowManager, charityEventManager, packGiftInteractor, evritoAnalyticsManager,
                melriTecHash, massageHashProvider);
    }

    VipAccountChecker createVipAccountChecker() {
        return VipAccountChecker.getInstance();
    }

    /**
     * Returns AutoLoginController typed only as Startable. Nothing in this method starts it.
     */
    Startable createAppController(ObserverProvider networkObserver, ApiSessionManager sessionManager,
                                      LoginServer apiClient, DeviceInfo deviceInfo) {
        return new AutoLoginController(networkObserver, sessionManager, apiClient, deviceInfo);
    }

    /**
     * Returns an androidx.work WorkerFactory. The eighteen parameters pass through unchanged, and
     * only the two notifiers are created here, from the module's context.
     */
    WorkerFactory createWorkerFactory(ImageDownloader purchaseController, PackageSaver packageSaver,
                                      ProductRepository productRepository,
                                      PackDownloadEvents downloadEventProcessor,
                                      PackageDownloader packageDownloader,
                                      NotificationChecker notificationChecker,
                                      SkinDownloader skinDownloader,
                                      MusicRepository musicRepository, MusicLogger musicLogger,
                                      SocialPuzzleStore socialPuzzleStore,
                                      FailedDownloadRepository failedDownloadRepository,
                                      BaseAnalyticsManager analyticsManager,
                                      LocalNotificationScheduleInteractor scheduleInteractor,
                                      LocalNotificationSettings notificationSettings,
                                      LocalNotificationScheduler notificationScheduler, ApiServers apiServers,
                                      AccountDeleteManager accountDeleteManager,
                                      EvritoAnalyticsManager evritoAnalyticsManager) {
        // Both notifiers share the PackageNotifierImpl type and differ only by DownloadEventType.
        // Their positions below, first and seventh argument, are all that separate the image
        // notifier from the package notifier, and swapping them would still compile.
        PackageNotifierImpl imagesNotifier = new PackageNotifierImpl(DownloadEventType.IMAGES_DOWNLOAD,
                context);
        PackageNotifierImpl packageNotifier = new PackageNotifierImpl(DownloadEventType.PACKAGE_DOWNLOAD,
                context);
        // Twenty arguments in the constructor's order: the two notifiers plus the eighteen
        // parameters. downloadEventProcessor matches the type that createPackDownloadEvents
        // returns.
        return new DownloadWorkerFactory(
                imagesNotifier,
                purchaseController,
                packageSaver,
                productRepository,
                downloadEventProcessor,
                packageDownloader,
                packageNotifier,
                notificationChecker,
                skinDownloader,
                musicRepository,
                musicLogger,
                socialPuzzleStore,
                failedDownloadRepository,
                analyticsManager,
                scheduleInteractor,
                notificationSettings,
                notificationScheduler,
                apiServers,
                accountDeleteManager,
                evritoAnalyticsManager
        );
    }

    /**
     * The BehaviourConfig built here is an input of createAdProvider and createActivationGate.
     */
    BehaviourConfig createBehaviourManager(CoroutineScope scope, ApiServers apiServers,
                                            EvritoAnalyticsManager manager) {
        return new BehaviourManagerImpl(scope, apiServers, manager);
    }

    /**
     * Uses the Context parameter, not the field. The result is also an input of
     * createWorkerFactory.
     */
    AccountDeleteManager createAccountDeleteManager(Context context, GameSettings gameSettings,
                                                    ApiServers apiServers) {
        return new AccountDeleteManagerImpl(context, gameSettings, apiServers);
    }

    /**
     * Builds a SkuPriceSubjectHolderImpl with no dependencies.
     */
    SkuPriceSubjectHolder createMarketApi() {
        return new SkuPriceSubjectHolderImpl();
    }

    /**
     * The constructor order differs from the parameters: database, shopRepository,
     * subscribeManager and walletRepository come before apiServers. walletRepository matches
     * createWalletRepository's type, and downloadRepository matches createPackDownloadRepository's
     * type.
     */
    BuyProductForCoinsUseCase createCoinsManager(ApiServers apiServers, PackDownloadManager3 downloadRepository,
                                    SocialPuzzleStore database, ShopRepository shopRepository,
                                    EventBus eventBus, EvritoAnalyticsManager evritoAnalyticsManager,
                                    MissionEventBus missionEventBus, SubscribeManager subscribeManager,
                                    CoinsManager walletRepository, BeldaVexManager beldaVexManager) {
        return new BuyProductForCoinsUseCaseImpl(database, shopRepository, subscribeManager,
                walletRepository, apiServers, downloadRepository, eventBus, evritoAnalyticsManager,
                missionEventBus, beldaVexManager);
    }

    /**
     * All five inputs pass through in parameter order to CloudInteractorImpl.
     */
    CloudImageManager createCloudInteractor(SocialPuzzleStore database, SubscribeManager subscribeManager,
                                          ProductRepository productRepository, LevelManager levelManager,
                                          ShopRepository shopRepository) {
        return new CloudInteractorImpl(database, subscribeManager, productRepository, levelManager, shopRepository);
    }

    /**
     * Hands CoinsManager2 a TaggedLogger labelled LogCoinsManager that wraps the given file
     * logger, rather than the logger itself. checkpointRepository is the rewards calculator whose
     * type createCheckpointRepository returns.
     */
    CoinsManager createWalletRepository(ApiServers apiServers, rewards.RewardCalculator checkpointRepository,
                                            FileLogger fileLogger, EventBus eventBus,
                                            EvritoAnalyticsManager evritoAnalyticsManager) {
        return new CoinsManager2(apiServers, checkpointRepository,
                new FileLogger.TaggedLogger("LogCoinsManager", fileLogger), eventBus, evritoAnalyticsManager);
    }

    ConsentVisibilityProvider createConsentVisibilityProvider() {
        return new DefaultConsentVisibilityProvider();
    }

    /**
     * Exposes the constructor's context, the same object that the field-based methods use.
     */
    Context getContext() {
        return context;
    }

    /**
     * Combines the puzzle store with the analytics manager into a new DataAnalyticsCollector.
     */
    DataAnalyticsCollector createPuzzleEventsAnalytics(SocialPuzzleStore database, EvritoAnalyticsManager manager) {
        return new DataAnalyticsCollector(database, manager);
    }

    /**
     * Combines four analytics sinks. The AnalyticsEventLogger type matches
     * provideFacebookAnalyticsManager, FirebaseAnalyticsHelper matches
     * provideFirebaseAnalyticsManager, and AppsFlyerManager matches createAppsFlyerManager.
     * createAdProvider and createWorkerFactory take a BaseAnalyticsManager, so this object has to
     * exist before them.
     */
    public BaseAnalyticsManager provideBaseAnalyticsManager(Context context, EvritoAnalyticsManager evritoAnalyticsManager,
                                                            AnalyticsEventLogger facebookAnalyticsManager,
                                                            FirebaseAnalyticsHelper firebaseAnalyticsHelper,
                                                            AppsFlyerManager appsFlyerManager) {
        return new BaseAnalyticsManager(context,
                evritoAnalyticsManager,
                facebookAnalyticsManager,
                firebaseAnalyticsHelper,
                appsFlyerManager);
    }

    /**
     * Returns the GamePreferences.getInstance() object, typed as the concrete class.
     */
    public GamePreferences provideCommonPreferences() {
        return GamePreferences.getInstance();
    }

    public AnalyticsEventLogger provideFacebookAnalyticsManager() {
        return FacebookAnalyticsLogger.getInstance();
    }

    /**
     * Returns FavoriteManagerImpl as the UserDataRepository that createPackDownloadScheduler
     * takes.
     */
    public UserDataRepository provideFavoriteManager(ShopRepository shopRepository, ApiServers apiServers) {
        return new FavoriteManagerImpl(shopRepository, apiServers);
    }

    /**
     * Returns the utils package's SkinRepository, which is distinct from the downloader skins
     * SkinRepository that provideSkinRepository returns. The fully qualified name keeps the two
     * apart.
     */
    public com.rentania.utils.SkinRepository provideFeatureSkinDownloader(Context context) {
        return new FeatureSkinDownloaderImpl(context);
    }

    /**
     * Reads the static INSTANCE field instead of calling a constructor or getInstance.
     */
    public FirebaseAnalyticsHelper provideFirebaseAnalyticsManager() {
        return FirebaseAnalyticsHelper.INSTANCE;
    }

    /**
     * Passes its five inputs through unchanged. The IngaAnalytics type matches
     * createIngaAnalytics, so that chain has to resolve first.
     */
    public GameConfigsManager provideGameConfigsManager(CoroutineScope applicationScope, Context context,
                                                        IngaAnalytics ingaAnalytics,
                                                        ConfigFlowRepository configFlowRepository,
                                                        ApiServers apiServers) {
        return new GameConfigsManager(applicationScope, context, ingaAnalytics, configFlowRepository, apiServers);
    }

    public GameInteractor provideGameInteractor(SocialPuzzleStore socialPuzzleStore, SubscribeManager subscribeManager) {
        return new GameInteractorImpl(socialPuzzleStore, subscribeManager);
    }

    /**
     * The MaintenanceRepository type matches provideMaintenanceRepository, and the DeviceInfo type
     * matches createDeviceInfo.
     */
    public MaintenanceManager provideMaintenanceManager(MaintenanceRepository maintenanceRepository, ApiServers apiServers,
                                                        DeviceInfo deviceInfo, GameSettings gameSettings) {
        return new MaintenanceManager(maintenanceRepository, apiServers, deviceInfo, gameSettings);
    }

    /**
     * Returns the preferences-backed repository. It takes no Context, unlike most storage builders
     * here.
     */
    public MaintenanceRepository provideMaintenanceRepository() {
        return new PreferencesMaintenanceRepository();
    }

    public NavigationEventBus provideNavigationEventsProvider() {
        return new NavigationEventBusImpl();
    }

    public PremiumAccountStorage providePremiumAccountStorage() {
        return PremiumAccountStorage.getInstance();
    }

    public UserSession provideSession() {
        return UserSession.getInstance();
    }

    /**
     * Takes the downloader skins SkinRepository that provideSkinRepository returns, not the utils
     * one.
     */
    public SkinInteractor provideSkinInteractor(SkinRepository skinRepository) {
        return new SkinInteractorImpl(skinRepository);
    }

    public SkinRepository provideSkinRepository() {
        return new SkinRepositoryImpl();
    }

    /**
     * Returns StatsManagerImpl typed as StatsRepository. The StatsDao parameter matches
     * provideStatsRepository's result.
     */
    public StatsRepository provideStatsManager(SocialPuzzleStore database, ApiServers apiServers,
                                            StatsDao statsDao, ShopRepository shopRepository) {
        return new StatsManagerImpl(database, apiServers, statsDao, shopRepository);
    }

    /**
     * Returns StatsRepositoryImpl typed as StatsDao, which is the input of provideStatsManager.
     */
    public StatsDao provideStatsRepository(Context context) {
        return new StatsRepositoryImpl(context);
    }

    /**
     * Returns the EvritoAnalyticsManager.getInstance() object. Most analytics-aware builders in
     * this module take this type.
     */
    public EvritoAnalyticsManager provideEvritoAnalyticsManager() {
        return EvritoAnalyticsManager.getInstance();
    }

    /**
     * The DeviceInfo built here matches inputs of createConnectivityMonitor, createAdProvider,
     * createAppController and provideMaintenanceManager.
     */
    DeviceInfo createDeviceInfo(Context context) {
        return new AndroidDeviceInfo(context);
    }

    /**
     * Returns DeviceIdRepositoryImpl typed as DeviceIdentityStore, using the given context and
     * game settings.
     */
    DeviceIdentityStore createXcfServerSettings(Context context, GameSettings gameSettings) {
        return new DeviceIdRepositoryImpl(context, gameSettings);
    }

    /**
     * Needs the store that createSocialPuzzleStore returns and the hosts that
     * createHostsRepository returns. Its result feeds createPurchaseController.
     */
    PuzzleDownloader createPuzzleDownloader(SocialPuzzleStore database, HostsRepository hostsRepository) {
        return new PuzzleDownloaderImpl(database, hostsRepository);
    }

    /**
     * Sits downstream of createPackageUrlProvider and createPackDownloadScheduler, and its result
     * is the downloadRepository in createCoinsManager. The scheduler, the URL provider, this
     * repository and the coins use case therefore resolve in that order.
     */
    PackDownloadManager3 createPackDownloadRepository(ShopRepository shopRepository, SocialPuzzleStore database,
                                                        ProductRepository productRepository,
                                                        PackageUrlProvider urlProvider,
                                                        PackDownloadManager scheduler) {
        return new PackDownloadManager3(shopRepository, database, productRepository, urlProvider, scheduler);
    }

    AdvertisingProvider createAdvertisingProvider(Context context) {
        return new AdvertisingProviderImpl(context);
    }

    /**
     * Returns FeedActivationChecker typed as ActivationGate, combining the game settings, the
     * start conditions and the behaviour config.
     */
    ActivationGate createActivationGate(GameSettings gameSettings,
                                        StartConditionsChecker startConditionsChecker,
                                        BehaviourConfig behaviourManager) {
        return new FeedActivationChecker(gameSettings, startConditionsChecker, behaviourManager);
    }

    /**
     * The file logger built here is the one that createWalletRepository wraps with a tag.
     */
    FileLogger createFileLogger(CoroutineScope scope) {
        return new FileLoggerImpl(scope);
    }

    /**
     * Gathers six inputs: consentChecker matches createConsentChecker, umpStatusUseCase matches
     * createGoogleUmpStatusUseCase, and advertisingIdProvider matches createAdvertisingIdProvider.
     * The manager in turn feeds createAdProvider and createAppsFlyerManager.
     */
    GdprConsentManager createGdprConsentManager(ApiServers apiServers, AdvertisingIdProvider advertisingIdProvider,
                                                ConsentChecker consentChecker, EvritoAnalyticsManager manager,
                                                GameSettings gameSettings, GoogleUmpStatusUseCase umpStatusUseCase) {
        return new GDPRManagerImpl(apiServers, advertisingIdProvider, consentChecker, manager, gameSettings,
                umpStatusUseCase);
    }

    /**
     * This is the PackDownloadEvents that createWorkerFactory takes as downloadEventProcessor.
     */
    PackDownloadEvents createPackDownloadEvents() {
        return new PackDownloadEventsImpl();
    }

    /**
     * A new, empty-argument cache whose type is the GiftProductCache input of
     * createShopRepository.
     */
    GiftProductCache createGiftProductCache() {
        return new GiftProductCacheImpl();
    }
}

/*
 * Builds the app's object graph from Dagger providers and injects those objects into the
 * application, a notification receiver and several views. AppComponent holds the application-wide
 * providers, which its two initialize methods assign, and serves them through accessor methods.
 * ServicesModuleImpl, ReceiverComponentImpl and the view injectors read AppComponent's provider
 * fields directly, so those fields must be set before the other components are built. Factories
 * are given provider fields rather than values, so each field must be assigned before any factory
 * that takes it. Every inject call calls get() at that moment, not at construction.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;

import com.rentania.mpuzzle.android.MPApplication;
import com.rentania.mpuzzle.android.user.notification.notifier.LocalNotificationBroadcastReceiver;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import dagger.internal.Provider;

/**
 * All nested classes are private, so they can only be created by code inside this class, for
 * example servicesComponent, receiverComponent and screenComponent.
 */
public final class ApplicationInjector {

    /**
     * Injects a DialogView with a presenter built from the dialog module, the app's
     * analyticsManager and userProfile, and the screen component's screenNavigator; the presenter
     * provider is built once and reused on every inject call.
     */
    private static final class DialogInjector implements DialogComponent {
        /**
         * Package-visible and null until initialize runs from the constructor.
         */
        Provider<DialogPresenter> presenter;
        private final DialogInjector self = this;
        private final AppComponent component;
        private final ServicesModuleImpl dependencies;
        private final ScreenComponentImpl modules;

        /**
         * The three components are stored before initialize runs because initialize reads
         * component and modules to build the presenter factory.
         */
        DialogInjector(AppComponent component, ServicesModuleImpl dependencies, ScreenComponentImpl modules,
                DialogModule module) {
            this.component = component;
            this.dependencies = dependencies;
            this.modules = modules;
            initialize(module);
        }

        private void initialize(DialogModule module) {
            // The factory receives the provider fields themselves, not their values, so
            // analyticsManager, screenNavigator and userProfile must already be assigned; a field
            // that is still null here stays null inside the factory.
            this.presenter = ScopedProvider.wrap(DialogPresenterFactory.create(module, component.analyticsManager,
                    modules.screenNavigator, component.userProfile));
        }

        /**
         * Calls presenter.get() at each injection rather than at construction, sets the result on
         * the view and returns the same view so callers may chain or ignore it.
         */
        @CanIgnoreReturnValue
        private DialogView injectMembers(DialogView instance) {
            DialogViewInjector.injectPresenter(instance, presenter.get());
            return instance;
        }

        /**
         * DialogComponent entry point; it delegates to injectMembers and drops the returned view.
         */
        @Override
        public void inject(DialogView injectTarget) {
            injectMembers(injectTarget);
        }
    }

    /**
     * Same shape as DialogInjector, but its presenter depends only on the analytics module and the
     * app's sessionRepository provider.
     */
    private static final class AnalyticsInjector implements AnalyticsComponent {
        Provider<AnalyticsPresenter> provider;
        private final AnalyticsInjector self = this;
        private final AppComponent component;
        private final ServicesModuleImpl dependencies;
        private final ScreenComponentImpl modules;

        AnalyticsInjector(AppComponent component, ServicesModuleImpl dependencies, ScreenComponentImpl modules,
                AnalyticsModule module) {
            this.component = component;
            this.dependencies = dependencies;
            this.modules = modules;
            initialize(module);
        }

        private void initialize(AnalyticsModule module) {
            // sessionRepository is passed as a provider, so it has to be assigned on the
            // AppComponent before this injector is constructed.
            this.provider = ScopedProvider.wrap(AnalyticsPresenterFactory.create(module, component.sessionRepository));
        }

        /**
         * Calls provider.get() on each injection and sets the presenter on the view.
         */
        @CanIgnoreReturnValue
        private AnalyticsView injectMembers(AnalyticsView instance) {
            AnalyticsViewInjector.injectPresenter(instance, provider.get());
            return instance;
        }

        @Override
        public void inject(AnalyticsView injectTarget) {
            injectMembers(injectTarget);
        }
    }

    /**
     * Injects a SessionView whose presenter needs a ShareHelper, so this injector keeps two
     * providers where the dialog and analytics injectors keep one.
     */
    private static final class SessionInjector implements SessionComponent {
        Provider<ShareHelper> shareHelper;
        Provider<SessionPresenter> presenter;
        private final SessionInjector self = this;
        private final AppComponent component;
        private final ServicesModuleImpl dependencies;
        private final ScreenComponentImpl modules;

        SessionInjector(AppComponent component, ServicesModuleImpl dependencies, ScreenComponentImpl modules,
                SessionModule module) {
            this.component = component;
            this.dependencies = dependencies;
            this.modules = modules;
            initialize(module);
        }

        private void initialize(SessionModule module) {
            // shareHelper is assigned first because the presenter factory below takes this same
            // field; swapping the two statements would hand that factory a null provider.
            this.shareHelper = ScopedProvider.wrap(ShareHelperFactory.create(module, modules.shareSource,
                    component.socialHelper));
            // Besides shareHelper, the presenter takes the app's charityManager and
            // packagesRepository providers.
            this.presenter = ScopedProvider.wrap(SessionPresenterFactory.create(module, component.charityManager,
                    component.packagesRepository, shareHelper));
        }

        /**
         * Only the presenter is set on the view; shareHelper reaches the view only through the
         * presenter's factory.
         */
        @CanIgnoreReturnValue
        private SessionView injectMembers(SessionView instance) {
            SessionViewInjector.injectPresenter(instance, presenter.get());
            return instance;
        }

        @Override
        public void inject(SessionView injectTarget) {
            injectMembers(injectTarget);
        }
    }

    /**
     * Mirrors SessionInjector: a ScreenListener provider built from the screen component's
     * screenListenerSource feeds the ListenerView's presenter, along with the app's
     * charityManager.
     */
    private static final class ListenerInjector implements ListenerComponent {
        Provider<ScreenListener> listener;
        Provider<ListenerPresenter> presenter;
        private final ListenerInjector self = this;
        private final AppComponent component;
        private final ServicesModuleImpl dependencies;
        private final ScreenComponentImpl modules;

        ListenerInjector(AppComponent component, ServicesModuleImpl dependencies, ScreenComponentImpl modules,
                ListenerModule module) {
            this.component = component;
            this.dependencies = dependencies;
            this.modules = modules;
            initialize(module);
        }

        private void initialize(ListenerModule module) {
            // Must come before the presenter line, which passes this listener field to
            // ListenerPresenterFactory.
            this.listener = ScopedProvider.wrap(ScreenListenerFactory.create(module, modules.screenListenerSource));
            this.presenter = ScopedProvider.wrap(ListenerPresenterFactory.create(module, component.charityManager,
                    listener));
        }

        /**
         * Calls presenter.get() at inject time, sets the result on the view and returns the same
         * view.
         */
        @CanIgnoreReturnValue
        private ListenerView injectMembers(ListenerView instance) {
            ListenerViewInjector.injectPresenter(instance, presenter.get());
            return instance;
        }

        @Override
        public void inject(ListenerView injectTarget) {
            injectMembers(injectTarget);
        }
    }

    /**
     * Unlike the other view injectors, this one keeps no provider fields: it stores the AdModule
     * and builds an AdContext on each inject call. Here modules holds the ServicesModuleImpl and
     * dependencies holds the ScreenComponentImpl, the reverse of how the other injectors name
     * them.
     */
    private static final class AdInjector implements AdComponent {
        private final AdInjector self = this;
        private final AppComponent component;
        private final ServicesModuleImpl modules;
        private final ScreenComponentImpl dependencies;
        private final AdModule config;

        /**
         * No initialize step runs here, so nothing is read from the three components until
         * buildContext is called.
         */
        AdInjector(AppComponent component, ServicesModuleImpl modules, ScreenComponentImpl dependencies,
                AdModule config) {
            this.component = component;
            this.modules = modules;
            this.dependencies = dependencies;
            this.config = config;
        }

        @CanIgnoreReturnValue
        private AdView injectMembers(AdView instance) {
            // buildContext is called again for every injection, so each AdView gets a context
            // built from values resolved at that moment.
            AdViewInjector.injectContext(instance, buildContext());
            return instance;
        }

        @Override
        public void inject(AdView injectTarget) {
            injectMembers(injectTarget);
        }

        /**
         * Calls get() on each dependency now and passes plain values, not providers, to
         * AdContextFactory.provide; adRequestParams is a method call on the screen component, not
         * a provider. Any of these provider fields that is still null throws NullPointerException
         * here.
         */
        AdContext buildContext() {
            return AdContextFactory.provide(config, modules.billingSystem.get(), modules.consentController.get(),
                    component.crashReporter.get(), dependencies.adPlacementManager.get(),
                    dependencies.adRequestParams(), component.analyticsManager.get());
        }
    }

    /**
     * Holds the application-wide providers as package-visible fields that the nested injectors
     * read directly, as in component.analyticsManager. Each accessor below calls get() on one
     * field, so a field must be assigned before its accessor or any factory that depends on it is
     * used.
     */
    private static final class AppComponent implements ApplicationComponent {
        Provider<SkinDownloader> skinDownloader;
        Provider<SkinLoader> skinLoader;
        Provider<StartConditions> startConditions;
        Provider<ResponseMapper> responseMapper;
        Provider<EventsStore> eventsStore;
        Provider<EventsDataStore> eventsDataStore;
        Provider<ServiceConfig> serviceConfig;
        Provider<EventsLogger> eventsLogger;
        Provider<EventsRepository> eventsRepository;
        Provider<TournamentManager> tournamentManager;
        Provider<SollaVexStore> sollaVexStore;
        Provider<DecorLogger> logger;
        Provider<SollaVexRepository> eventRepository;
        Provider<AppPreferences> appPreferences;
        Provider<AssetDownloader> assetDownloader;
        Provider<SocialHelper> socialHelper;
        Provider<RewardLoader> rewardLoader;
        Provider<DataService> dataService;
        Provider<PuzzlePackRepository> puzzlePackRepository;
        Provider<SollaVexAnalytics> sollaVexAnalytics;
        Provider<CoinsManager> coinsManager;
        Provider<GameStorage> gameStorage;
        Provider<RuleFactory> ruleFactory;
        Provider<BackendApi> backendApi;
        Provider<ServiceApi> serviceApi;
        Provider<NotificationLogger> notificationLogger;
        Provider<NotificationScheduling> notificationScheduling;
        Provider<ProcessController> processController;
        Provider<PackDownloadTracker> packDownloadTracker;
        Provider<DownloadManager> downloadManager;
        Provider<Context> context;
        Provider<AnalyticsManager> analyticsManager;
        Provider<NotificationRenderer> notificationRenderer;
        Provider<PackagesRepository> packagesRepository;
        Provider<RewardController> rewardController;
        Provider<NotificationStore> notificationStore;
        Provider<SubscribeManager> subscribeManager;
        Provider<CharityManager> charityManager;
        Provider<DiscountOfferHost> discountOfferHost;
        Provider<SessionRepository> sessionRepository;
        Provider<AppSettings> appSettings;
        Provider<AppCoroutineScope> coroutineScope;
        Provider<MissionRepository> missionRepository;
        Provider<AuthManager> authManager;
        Provider<ConfigProvider> configProvider;
        Provider<TournamentStore> tournamentStore;
        Provider<SkinManager> skinManager;
        Provider<GameConfigsManager> gameConfigsManager;
        Provider<TournamentLogger> tournamentLogger;
        private final AppComponent self = this;

        /**
         * Builds the tournament, events, decor storage and notification providers. It reads
         * providers it never assigns itself, such as gameConfigsManager, context,
         * analyticsManager, backendApi, socialHelper, coroutineScope, packagesRepository and
         * appSettings, so those must be set before it runs. Each statement passes only fields
         * assigned above it or outside this method; moving a line above a field it takes would
         * pass null into that factory.
         */
        private void initializeTournamentAndNotificationBindings(ApplicationModule applicationModule,
                DataModule dataModule, ProfileModule profileModule, RemoteConfigModule remoteConfigModule,
                SpecialOfferModule specialOfferModule, NotificationModule notificationModule, CacheModule cacheModule,
                AdjustModule adjustModule, FacebookModule facebookModule, SocialModule socialModule,
                SkinModule skinModule, DailyRewardModule dailyRewardModule, SollaVexModule sollaVexModule,
                AccountAuthModule accountAuthModule, CloudSaveModule cloudSaveModule,
                ProviderRewardModule providerRewardModule, MightyBuyModule mightyBuyModule,
                PhotoBranchModule photoBranchModule, MissionModule missionModule, GameModule gameModule,
                OfferModule offerModule, SurveyModule surveyModule, LaunchModule launchModule, GiftModule giftModule,
                DomainModule domainModule, NetworkModule networkModule, ContentModule contentModule,
                ResourceModule resourceModule, AuthModule authModule, TournamentModule tournamentModule,
                EventsModule eventsModule, NativeModule nativeModule, DispatcherModule dispatcherModule,
                TutorialModule tutorialModule, RatingModule ratingModule, ServerModule serverModule,
                StorageModule storageModule, NewsModule newsModule, DeviceModule deviceModule, TextModule textModule,
                PackModule packModule, ControllerModule controllerModule, DecorStorageModule decorStorageModule,
                BitmapModule bitmapModule, SubscriptionModule subscriptionModule, CalendarModule calendarModule,
                SeasonModule seasonModule, CollectionModule collectionModule, RouterModule routerModule,
                ArchiveModule archiveModule, NativeResourcesModule nativeResourcesModule) {
            // configProvider is assigned first because tournamentManager further down takes it.
            configProvider = ScopedProvider.wrap(ConfigProviderFactory.create(tournamentModule, gameConfigsManager));
            // tournamentStore comes before skinManager, which is built from it, and both go into
            // tournamentManager.
            this.tournamentStore = ScopedProvider.wrap(TournamentStoreFactory.create(tournamentModule, context));
            this.skinManager = ScopedProvider.wrap(SkinManagerFactory.create(tournamentModule, this.tournamentStore));
            // tournamentLogger must exist before skinLoader, which takes it along with
            // analyticsManager.
            tournamentLogger = ScopedProvider.wrap(TournamentLoggerFactory.create(tournamentModule));
            skinLoader = ScopedProvider.wrap(SkinLoaderFactory.create(tournamentModule, tournamentLogger,
                    analyticsManager));
            responseMapper = ScopedProvider.wrap(ResponseMapperFactory.create(tournamentModule));
            // The events store, data store and logger are all assigned before eventsRepository,
            // which takes the three of them plus gameConfigsManager and backendApi.
            eventsStore = ScopedProvider.wrap(EventsStoreFactory.create(eventsModule, context));
            eventsDataStore = ScopedProvider.wrap(EventsDataStoreFactory.create(eventsModule, context));
            // Stored without ScopedProvider.wrap, unlike the bindings around it; the same holds
            // for logger, ruleFactory, serviceApi, notificationLogger and notificationScheduling
            // in this method.
            eventsLogger = EventsLoggerFactory.create(eventsModule);
            eventsRepository = ScopedProvider.wrap(EventsRepositoryFactory.create(eventsModule, eventsStore,
                    gameConfigsManager, backendApi, eventsDataStore, eventsLogger));
            // tournamentManager takes fourteen providers. Seven of them, configProvider,
            // skinManager, skinLoader, tournamentLogger, tournamentStore, responseMapper and
            // eventsRepository, are assigned above; the other seven come from outside this method.
            tournamentManager = ScopedProvider.wrap(TournamentManagerFactory.create(tournamentModule, configProvider,
                    this.skinManager, skinLoader, tournamentLogger, this.tournamentStore, socialHelper, backendApi,
                    responseMapper, rewardController, analyticsManager, startConditions, eventsRepository,
                    coroutineScope, skinDownloader));
            // Start of the decor storage block: sollaVexStore comes before eventRepository, which
            // is built from it.
            sollaVexStore = ScopedProvider.wrap(SollaVexStoreFactory.create(decorStorageModule, context));
            logger = DecorLoggerFactory.create(decorStorageModule);
            eventRepository = ScopedProvider.wrap(SollaVexRepositoryFactory.create(decorStorageModule,
                    sollaVexStore));
            // assetDownloader uses the logger assigned just above, plus serviceConfig, context and
            // analyticsManager from outside this method.
            assetDownloader = ScopedProvider.wrap(AssetDownloaderFactory.create(decorStorageModule, context,
                    serviceConfig, logger, analyticsManager));
            rewardLoader = ScopedProvider.wrap(RewardLoaderFactory.create(decorStorageModule, gameConfigsManager));
            // dataService must come before puzzlePackRepository, which takes it together with
            // packagesRepository.
            dataService = ScopedProvider.wrap(DataServiceFactory.create(decorStorageModule, packDownloadTracker,
                    packagesRepository, downloadManager));
            puzzlePackRepository = ScopedProvider.wrap(PuzzlePackRepositoryFactory.create(decorStorageModule,
                    dataService, packagesRepository));
            sollaVexAnalytics = ScopedProvider.wrap(SollaVexAnalyticsFactory.create(decorStorageModule,
                    analyticsManager));
            // Placed after the whole decor block because it takes sollaVexStore, logger,
            // eventRepository, assetDownloader, rewardLoader, puzzlePackRepository and
            // sollaVexAnalytics.
            gameStorage = ScopedProvider.wrap(GameStorageFactory.create(decorStorageModule, coroutineScope,
                    sollaVexStore, logger, eventRepository, assetDownloader, rewardLoader, backendApi,
                    eventsRepository, puzzlePackRepository, packagesRepository, coinsManager, analyticsManager,
                    appPreferences, sollaVexAnalytics, startConditions));
            // ruleFactory follows gameStorage and tournamentManager because it takes both, and
            // serviceApi then takes ruleFactory, so these statements must keep this order.
            ruleFactory = RuleFactoryFactory.create(notificationModule, this.notificationStore, discountOfferHost,
                    sessionRepository, packagesRepository, this.missionRepository, appSettings, authManager,
                    tournamentManager, charityManager, gameStorage);
            serviceApi = ServiceApiFactory.create(notificationModule, this.notificationRenderer, ruleFactory);
            // notificationLogger is assigned before notificationScheduling, which takes it along
            // with appSettings, notificationStore and gameConfigsManager. This provider is
            // separate from newNotificationScheduling below, which builds its own instance on each
            // call.
            notificationLogger = NotificationLoggerFactory.create(notificationModule);
            notificationScheduling = NotificationSchedulingFactory.create(notificationModule, appSettings,
                    notificationLogger, this.notificationStore, gameConfigsManager);
            // Assigned last here, yet purchaseManager in initializeCacheAndRewardBindings takes
            // processController, serviceApi and notificationScheduling, so this method has to run
            // before that one.
            processController = ScopedProvider.wrap(ProcessControllerFactory.create(applicationModule, context,
                    appSettings, backendApi));
        }

        /**
         * Builds the purchase, asset, cache, gift and reward providers. It takes serviceApi,
         * notificationScheduling and processController from
         * initializeTournamentAndNotificationBindings, and packagesRepository, backendApi,
         * analyticsManager and others assigned elsewhere, so running it earlier would pass null
         * providers into those factories.
         */
        private void initializeCacheAndRewardBindings(ApplicationModule applicationModule, DataModule dataModule,
                ProfileModule profileModule, RemoteConfigModule remoteConfigModule,
                SpecialOfferModule specialOfferModule, NotificationModule notificationModule, CacheModule cacheModule,
                AdjustModule adjustModule, FacebookModule facebookModule, SocialModule socialModule,
                SkinModule skinModule, DailyRewardModule dailyRewardModule, SollaVexModule sollaVexModule,
                AccountAuthModule accountAuthModule, CloudSaveModule cloudSaveModule,
                ProviderRewardModule providerRewardModule, MightyBuyModule mightyBuyModule,
                PhotoBranchModule photoBranchModule, MissionModule missionModule, GameModule gameModule,
                OfferModule offerModule, SurveyModule surveyModule, LaunchModule launchModule, GiftModule giftModule,
                DomainModule domainModule, NetworkModule networkModule, ContentModule contentModule,
                ResourceModule resourceModule, AuthModule authModule, TournamentModule tournamentModule,
                EventsModule eventsModule, NativeModule nativeModule, DispatcherModule dispatcherModule,
                TutorialModule tutorialModule, RatingModule ratingModule, ServerModule serverModule,
                StorageModule storageModule, NewsModule newsModule, DeviceModule deviceModule, TextModule textModule,
                PackModule packModule, ControllerModule controllerModule, DecorStorageModule decorStorageModule,
                BitmapModule bitmapModule, SubscriptionModule subscriptionModule, CalendarModule calendarModule,
                SeasonModule seasonModule, CollectionModule collectionModule, RouterModule routerModule,
                ArchiveModule archiveModule, NativeResourcesModule nativeResourcesModule) {
            // purchaseManager is later resolved by injectApplication, so it must be assigned
            // before inject(MPApplication) is called.
            purchaseManager = ScopedProvider.wrap(PurchaseManagerFactory.create(applicationModule, billingClient,
                    purchaseVerifier, userRepository, packDownloadTracker, puzzleRepository, progressRepository,
                    this.socialRepository, offerManager, offerScheduler, packagesRepository, this.rewardRepository,
                    timeProvider, serviceApi, this.notificationStore, notificationScheduling, backendApi,
                    processController, analyticsManager, crashReporter));
            // assetLoader comes before imageCache and appInitializer, which both take it.
            assetLoader = ScopedProvider.wrap(AssetLoaderFactory.create(applicationModule, context));
            imageCache = ScopedProvider.wrap(ImageCacheFactory.create(applicationModule, coroutineScope, assetLoader));
            soundManager = ScopedProvider.wrap(SoundManagerFactory.create(applicationModule, context));
            notificationChannels = ScopedProvider.wrap(NotificationChannelsFactory.create(applicationModule,
                    dispatcherProvider));
            deviceInfo = ScopedProvider.wrap(DeviceInfoFactory.create(applicationModule, context));
            sessionTracker = ScopedProvider.wrap(SessionTrackerFactory.create(applicationModule));
            // The six cache providers are all assigned before cacheManager, which takes every one
            // of them; cacheSizeCalculator in turn needs cacheDirectory first.
            cacheDirectory = ScopedProvider.wrap(CacheDirectoryFactory.create(cacheModule));
            memoryCache = ScopedProvider.wrap(MemoryCacheFactory.create(cacheModule));
            diskCache = ScopedProvider.wrap(DiskCacheFactory.create(cacheModule, backendApi));
            this.cacheCleaner = ScopedProvider.wrap(CacheCleanerFactory.create(cacheModule, backendApi));
            this.cacheSettings = ScopedProvider.wrap(CacheSettingsFactory.create(cacheModule, appSettings));
            cacheSizeCalculator = ScopedProvider.wrap(CacheSizeCalculatorFactory.create(cacheModule, cacheDirectory));
            cacheManager = ScopedProvider.wrap(CacheManagerFactory.create(cacheModule, packagesRepository,
                    cacheDirectory, memoryCache, gameConfigsManager, diskCache, this.cacheCleaner, backendApi,
                    this.cacheSettings, sessionRepository, analyticsManager, cacheSizeCalculator, eventsRepository,
                    dispatcherProvider, startConditions));
            // giftStorage comes before giftManager, which takes it; ServicesModuleImpl later reads
            // both fields from this component.
            giftStorage = ScopedProvider.wrap(GiftStorageFactory.create(giftModule));
            giftManager = ScopedProvider.wrap(GiftManagerFactory.create(giftModule, coroutineScope, sessionRepository,
                    startConditions, giftStorage, premiumChecker));
            // rewardPreferences feeds rewardStorage, rewardHistory and rewardProviderManager, so
            // it is assigned first in the reward group.
            rewardPreferences = ScopedProvider.wrap(RewardPreferencesFactory.create(providerRewardModule, context));
            rewardStorage = ScopedProvider.wrap(RewardStorageFactory.create(providerRewardModule, rewardPreferences));
            rewardHistory = ScopedProvider.wrap(RewardHistoryFactory.create(providerRewardModule, rewardPreferences));
            // rewardEventBus must come before rewardNotifier, and both, along with rewardRules,
            // must be set before rewardProviderManager.
            rewardEventBus = ScopedProvider.wrap(RewardEventBusFactory.create(providerRewardModule));
            rewardNotifier = ScopedProvider.wrap(RewardNotifierFactory.create(providerRewardModule, rewardEventBus,
                    analyticsManager));
            this.rewardRules = ScopedProvider.wrap(RewardRulesFactory.create(providerRewardModule));
            rewardProviderManager = ScopedProvider.wrap(RewardProviderManagerFactory.create(providerRewardModule,
                    rewardStorage, rewardHistory, backendApi, rewardNotifier, rewardPreferences, rewardEventBus,
                    analyticsManager, coinsManager, this.rewardRules, eventsRepository, dispatcherProvider,
                    startConditions));
            // lifecycleTracker is read later by ServicesModuleImpl for conversionPriceProvider and
            // shopCoordinator.
            lifecycleTracker = ScopedProvider.wrap(LifecycleTrackerFactory.create(applicationModule));
            // appInitializer takes assetLoader from above; navigationRouter, permissionManager and
            // localeManager come from outside this method.
            appInitializer = ScopedProvider.wrap(AppInitializerFactory.create(applicationModule, coroutineScope,
                    context, this.navigationRouter, permissionManager, localeManager, timeProvider, analyticsManager,
                    crashReporter, startConditions, assetLoader));
        }

        /**
         * Fills MPApplication's fields by calling get() on sixteen providers in this order. If any
         * field is null, NullPointerException is thrown partway through and the fields set before
         * it stay set.
         */
        @CanIgnoreReturnValue
        private MPApplication injectApplication(MPApplication application) {
            MPApplicationInjector.injectGameConfigsManager(application, gameConfigsManager.get());
            MPApplicationInjector.injectErrorTracker(application, errorTracker.get());
            MPApplicationInjector.injectAnalyticsManager(application, analyticsManager.get());
            MPApplicationInjector.injectPurchaseManager(application, purchaseManager.get());
            MPApplicationInjector.injectApiClient(application, apiClient.get());
            MPApplicationInjector.injectImageCache(application, imageCache.get());
            MPApplicationInjector.injectLocaleManager(application, localeManager.get());
            MPApplicationInjector.injectDeepLinkHandler(application, deepLinkHandler.get());
            MPApplicationInjector.injectSoundManager(application, soundManager.get());
            MPApplicationInjector.injectRemoteConfigManager(application, remoteConfigManager.get());
            MPApplicationInjector.injectAppSettings(application, appSettings.get());
            MPApplicationInjector.injectNotificationChannels(application, notificationChannels.get());
            MPApplicationInjector.injectConsentManager(application, consentManager.get());
            MPApplicationInjector.injectAdsManager(application, adsManager.get());
            MPApplicationInjector.injectDeviceInfo(application, deviceInfo.get());
            MPApplicationInjector.injectCoroutineScope(application, coroutineScope.get());
            return application;
        }

        /**
         * Each accessor returns get() of one field; none keeps the result itself, so any reuse
         * comes from the provider.
         */
        @Override
        public NetworkClient networkClient() {
            return networkClient.get();
        }

        @Override
        public AppSettings appSettings() {
            return appSettings.get();
        }

        @Override
        public GameController gameController() {
            return gameController.get();
        }

        @Override
        public OfferManager offerManager() {
            return offerManager.get();
        }

        @Override
        public OfferScheduler offerScheduler() {
            return offerScheduler.get();
        }

        @Override
        public DownloadManager downloadManager() {
            return downloadManager.get();
        }

        @Override
        public AppCoroutineScope coroutineScope() {
            return coroutineScope.get();
        }

        @Override
        public PackagesRepository packagesRepository() {
            return packagesRepository.get();
        }

        @Override
        public void inject(MPApplication application) {
            injectApplication(application);
        }

        @Override
        public AppLifecycle appLifecycle() {
            return appLifecycle.get();
        }

        /**
         * Builds a new ServicesModuleImpl on every call, so two calls return components whose
         * provider fields are separate objects.
         */
        @Override
        public ServicesComponent servicesComponent() {
            return new ServicesModuleImpl(self);
        }

        @Override
        public CrashReporter crashReporter() {
            return crashReporter.get();
        }

        /**
         * The module is passed through Checks.notNull before use; a new ReceiverComponentImpl is
         * built on each call and reads this component's fields in its constructor, so they must
         * already be set.
         */
        @Override
        public ReceiverComponent receiverComponent(ReceiverModule module) {
            Checks.notNull(module);
            return new ReceiverComponentImpl(self, module);
        }

        @Override
        public SessionRepository sessionRepository() {
            return sessionRepository.get();
        }

        @Override
        public RateAppManager rateAppManager() {
            return rateAppManager.get();
        }

        @Override
        public ImageLoader imageLoader() {
            return imageLoader.get();
        }

        @Override
        public AdsManager adsManager() {
            return adsManager.get();
        }

        @Override
        public SchedulerProvider schedulerProvider() {
            return schedulerProvider.get();
        }

        /**
         * Builds a NotificationScheduling with provide calls instead of using the
         * notificationScheduling provider: appSettings and gameConfigsManager are resolved now,
         * while the logger and store come from NotificationLoggerFactory.provide and
         * newNotificationStore, called again each time. ReceiverComponentImpl calls this once for
         * each receiver it injects.
         */
        NotificationScheduling newNotificationScheduling() {
            return NotificationSchedulingFactory.provide(notificationModule, appSettings.get(),
                    NotificationLoggerFactory.provide(notificationModule), newNotificationStore(),
                    gameConfigsManager.get());
        }

        /**
         * Each call asks NotificationStoreFactory.provide for a store built on the application
         * module's context; the notificationStore provider field is not read.
         */
        NotificationStore newNotificationStore() {
            return NotificationStoreFactory.provide(notificationModule, ContextFactory.provide(applicationModule));
        }

        @Override
        public ApiClient apiClient() {
            return apiClient.get();
        }

        @Override
        public SocialHelper socialHelper() {
            return socialHelper.get();
        }

        @Override
        public BackendApi backendApi() {
            return backendApi.get();
        }
    }

    /**
     * Injects LocalNotificationBroadcastReceiver. It holds only the AppComponent and builds its
     * providers from a ReceiverModule; deliverySource, store and scheduleSource are kept
     * unwrapped, and only presenter goes through ScopedProvider.wrap.
     */
    private static final class ReceiverComponentImpl implements ReceiverComponent {
        Provider<DeliverySource> deliverySource;
        Provider<ReceiverStore> store;
        Provider<ScheduleSource> scheduleSource;
        Provider<ReceiverPresenter> presenter;
        private final ReceiverComponentImpl self = this;
        private final AppComponent component;

        ReceiverComponentImpl(AppComponent component, ReceiverModule module) {
            this.component = component;
            initialize(module);
        }

        /**
         * Order follows the dependencies: store comes before scheduleSource, which takes it, and
         * deliverySource and scheduleSource both come before the presenter, which takes them.
         */
        private void initialize(ReceiverModule module) {
            this.deliverySource = DeliverySourceFactory.create(module);
            this.store = ReceiverStoreFactory.create(module, component.notificationStore);
            this.scheduleSource = ScheduleSourceFactory.create(module, store, component.packagesRepository,
                    component.notificationTextProvider, component.charityManager, component.gameStorage,
                    component.notificationStore);
            this.presenter = ScopedProvider.wrap(ReceiverPresenterFactory.create(module, component.context,
                    component.coroutineScope, deliverySource, scheduleSource, component.notificationStore,
                    component.notificationLogger, component.analyticsManager));
        }

        /**
         * The receiver gets two values: the presenter from this component and a
         * NotificationScheduling that the AppComponent builds on each call to this method, not one
         * taken from its notificationScheduling provider.
         */
        @CanIgnoreReturnValue
        private LocalNotificationBroadcastReceiver injectReceiver(LocalNotificationBroadcastReceiver instance) {
            LocalNotificationBroadcastReceiverInjector.injectPresenter(instance, presenter.get());
            LocalNotificationBroadcastReceiverInjector.injectNotificationScheduling(instance,
                    component.newNotificationScheduling());
            return instance;
        }

        @Override
        public void inject(LocalNotificationBroadcastReceiver injectTarget) {
            injectReceiver(injectTarget);
        }
    }

    /**
     * Holds the offer, billing, reward and purchase providers, built on top of an AppComponent.
     * Its six module objects are created here with new rather than passed in, and many bindings
     * read AppComponent fields such as backendApi and sessionRepository, so the AppComponent must
     * be set up before this is constructed.
     */
    private static final class ServicesModuleImpl implements ServicesComponent {
        Provider<FeatureApi> featureApi;
        Provider<PopupNavigator> popupNavigator;
        Provider<DataStorage> dataStorage;
        Provider<TutorialInteractor> tutorialInteractor;
        Provider<TreasureHuntTracker> treasureHuntTracker;
        Provider<BraneDorManager> braneDorManager;
        Provider<RewardsLocalStore> rewardsLocalStore;
        Provider<RewardsRemoteSource> rewardsRemoteSource;
        Provider<RewardsRepository> rewardsRepository;
        Provider<PurchaseFlow> purchaseFlow;
        Provider<SubscriptionPurchaseHandler> subscriptionPurchaseHandler;
        Provider<ConversionPurchaseHandler> conversionPurchaseHandler;
        Provider<PackUnlockService> packUnlockService;
        Provider<CalcSpPointsUseCase> calcSpPointsUseCase;
        Provider<PackPurchaseHandler> packPurchaseHandler;
        Provider<BundlePurchaseHandler> bundlePurchaseHandler;
        Provider<OfferPurchaseHandler> offerPurchaseHandler;
        Provider<PurchaseHandler> purchaseHandler;
        Provider<ShopCoordinator> shopCoordinator;
        Provider<SessionController> sessionController;
        Provider<PackageCodeValidator> packageCodeValidator;
        Provider<GiftScheduler> giftScheduler;
        Provider<LongValueProvider> longValueProvider;
        Provider<RefreshConversionPrice> refreshConversionPrice;
        Provider<SyneZaViewModel> syneZaViewModel;
        Provider<AppEvents> appEvents;
        Provider<OffersSettings> offersSettings;
        Provider<OfferTimer> offerTimer;
        Provider<ConsentController> consentController;
        Provider<OfferTimerController> offerTimerController;
        Provider<ObdeVikSettings> obdeVikSettings;
        Provider<BillingController> billingController;
        Provider<MoneyboxOfferManager> moneyboxOfferManager;
        Provider<GiftRewardsStorage> giftRewardsStorage;
        Provider<GiftRewardManager> giftRewardManager;
        Provider<SpecialOfferManager> specialOfferManager;
        Provider<PurchaseItemsProvider> purchaseItemsProvider;
        Provider<PurchaseStateHolder> purchaseStateHolder;
        Provider<ConversionPriceProvider> conversionPriceProvider;
        Provider<ProductWasPurchasedUseCase> productWasPurchasedUseCase;
        Provider<SendSubscribeEvent> sendSubscribeEvent;
        Provider<PurchaseEventUseCase> purchaseEventUseCase;
        Provider<BillingSystem> billingSystem;
        private final ServicesModuleImpl self = this;
        private final AppComponent component;
        private final FeatureModule featureModule;
        private final BelvaDorModule belvaDorModule;
        private final MoneyboxModule moneyboxModule;
        private final GiftRewardsModule giftRewardsModule;
        private final RewardsModule rewardsModule;
        private final SpPointsModule spPointsModule;

        ServicesModuleImpl(AppComponent component) {
            this.component = component;
            this.featureModule = new FeatureModule();
            this.belvaDorModule = new BelvaDorModule();
            this.moneyboxModule = new MoneyboxModule();
            this.giftRewardsModule = new GiftRewardsModule();
            this.rewardsModule = new RewardsModule();
            this.spPointsModule = new SpPointsModule();
            // Offer bindings must run before purchase bindings because the purchase step reads
            // billingSystem, specialOfferManager, purchaseStateHolder, offerTimer,
            // productWasPurchasedUseCase and rewardsLocalStore, all set in the offer step.
            initializeOfferBindings();
            initializePurchaseBindings();
        }

        private void initializeOfferBindings() {
            this.appEvents = ScopedProvider.wrap(AppEventsFactory.create(featureModule));
            // offersSettings is an input to offerTimer, consentController, offerTimerController,
            // moneyboxOfferManager and specialOfferManager, so it is assigned before all of them.
            this.offersSettings = ScopedProvider.wrap(OffersSettingsFactory.create(belvaDorModule, component.context));
            this.offerTimer = ScopedProvider.wrap(OfferTimerFactory.create(belvaDorModule, offersSettings,
                    component.sessionRepository));
            this.consentController = ScopedProvider.wrap(ConsentControllerFactory.create(belvaDorModule,
                    component.packagesRepository, offersSettings));
            this.offerTimerController = ScopedProvider.wrap(OfferTimerControllerFactory.create(belvaDorModule,
                    component.packagesRepository, offersSettings));
            this.obdeVikSettings = ScopedProvider.wrap(ObdeVikSettingsFactory.create(belvaDorModule,
                    component.context));
            // appEvents and obdeVikSettings must already be set.
            this.billingController = ScopedProvider.wrap(BillingControllerFactory.create(belvaDorModule, appEvents,
                    component.backendApi, obdeVikSettings, component.subscribeManager, component.appSettings));
            // moneyboxOfferManager and giftRewardManager are built before specialOfferManager
            // because it takes both of them.
            this.moneyboxOfferManager = ScopedProvider.wrap(MoneyboxOfferManagerFactory.create(moneyboxModule,
                    offersSettings, component.analyticsManager, component.gameConfigsManager,
                    component.crashReporter));
            // giftRewardsStorage feeds giftRewardManager here and braneDorManager further down.
            this.giftRewardsStorage = ScopedProvider.wrap(GiftRewardsStorageFactory.create(belvaDorModule,
                    component.context));
            this.giftRewardManager = ScopedProvider.wrap(GiftRewardManagerFactory.create(giftRewardsModule,
                    component.appSettings, component.startConditions, component.sessionRepository,
                    component.gameConfigsManager, giftRewardsStorage));
            // Takes twenty-one providers, eight of them built above in this method. It is then
            // read by purchaseItemsProvider, calcSpPointsUseCase, shopCoordinator and five
            // purchase handlers, so it must stay above all of them.
            this.specialOfferManager = ScopedProvider.wrap(SpecialOfferManagerFactory.create(belvaDorModule,
                    component.coroutineScope, appEvents, component.appSettings, offersSettings, offerTimer,
                    consentController, offerTimerController, component.giftManager, component.giftStorage,
                    component.discountOfferHost, component.sessionRepository, component.imageLoader,
                    billingController, component.navigationRouter, component.startConditions, moneyboxOfferManager,
                    giftRewardManager, component.subscribeManager, component.crashReporter, component.premiumChecker,
                    component.exclusiveOfferStorage));
            // purchaseItemsProvider needs specialOfferManager, and purchaseStateHolder comes
            // before conversionPriceProvider, which takes it.
            this.purchaseItemsProvider = ScopedProvider.wrap(PurchaseItemsProviderFactory.create(featureModule,
                    specialOfferManager, component.priceFormatter));
            this.purchaseStateHolder = ScopedProvider.wrap(PurchaseStateHolderFactory.create(featureModule));
            this.conversionPriceProvider = ScopedProvider.wrap(ConversionPriceProviderFactory.create(featureModule,
                    component.backendApi, component.imageLoader, component.appSettings, purchaseStateHolder,
                    component.lifecycleTracker, component.analyticsManager));
            this.productWasPurchasedUseCase = ScopedProvider.wrap(ProductWasPurchasedUseCaseFactory.create(
                    featureModule, component.sessionRepository));
            this.sendSubscribeEvent = ScopedProvider.wrap(SendSubscribeEventFactory.create(featureModule,
                    component.subscribeManager, component.timeProvider));
            this.purchaseEventUseCase = ScopedProvider.wrap(PurchaseEventUseCaseFactory.create(featureModule,
                    component.context, component.backendApi, component.timeProvider, component.analyticsManager,
                    component.crashReporter, component.imageLoader));
            // billingSystem is built from purchaseItemsProvider, conversionPriceProvider,
            // productWasPurchasedUseCase, sendSubscribeEvent and purchaseEventUseCase, so all five
            // must be set above. braneDorManager, eleven of the purchase bindings and
            // AdInjector.buildContext then use billingSystem.
            this.billingSystem = ScopedProvider.wrap(BillingSystemFactory.create(featureModule, component.context,
                    appEvents, component.navigationRouter, component.featureFlags, component.cacheManager,
                    purchaseItemsProvider, component.shopConfig, component.rewardProviderManager,
                    conversionPriceProvider, productWasPurchasedUseCase, component.subscribeManager,
                    sendSubscribeEvent, purchaseEventUseCase));
            // featureApi reuses appEvents, and dataStorage is assigned before tutorialInteractor,
            // which takes it.
            this.featureApi = ScopedProvider.wrap(FeatureApiFactory.create(featureModule, appEvents));
            this.popupNavigator = ScopedProvider.wrap(PopupNavigatorFactory.create(featureModule));
            this.dataStorage = ScopedProvider.wrap(DataStorageFactory.create(featureModule, component.context));
            this.tutorialInteractor = ScopedProvider.wrap(TutorialInteractorFactory.create(featureModule,
                    component.packagesRepository, dataStorage, component.appSettings, component.analyticsManager,
                    component.appLifecycle));
            // treasureHuntTracker must come before braneDorManager, which also needs
            // billingSystem, giftRewardManager and giftRewardsStorage from above.
            this.treasureHuntTracker = ScopedProvider.wrap(TreasureHuntTrackerFactory.create(giftRewardsModule,
                    component.analyticsManager));
            this.braneDorManager = ScopedProvider.wrap(BraneDorManagerFactory.create(giftRewardsModule,
                    component.coroutineScope, component.gameConfigsManager, giftRewardsStorage,
                    component.sessionRepository, component.coinsManager, component.purchaseHistory, billingSystem,
                    giftRewardManager, treasureHuntTracker));
            // Assigned at the end of the offer step but read only by rewardsRepository in
            // initializePurchaseBindings.
            this.rewardsLocalStore = ScopedProvider.wrap(RewardsLocalStoreFactory.create(rewardsModule,
                    component.context));
        }

        private void initializePurchaseBindings() {
            // rewardsRemoteSource comes before rewardsRepository, which combines it with
            // rewardsLocalStore, billingSystem and several AppComponent providers.
            this.rewardsRemoteSource = ScopedProvider.wrap(RewardsRemoteSourceFactory.create(rewardsModule,
                    component.analyticsManager, component.rewardCalculator));
            this.rewardsRepository = ScopedProvider.wrap(RewardsRepositoryFactory.create(rewardsModule,
                    component.coroutineScope, rewardsLocalStore, component.backendApi, rewardsRemoteSource,
                    component.subscribeManager, component.coinsManager, component.purchaseHistory,
                    component.levelProgress, billingSystem, component.downloadManager));
            // purchaseFlow is built before each binding that takes it: the conversion, pack,
            // bundle and general purchase handlers and shopCoordinator.
            this.purchaseFlow = ScopedProvider.wrap(PurchaseFlowFactory.create(featureModule,
                    component.downloadManager, billingSystem));
            this.subscriptionPurchaseHandler = ScopedProvider.wrap(SubscriptionPurchaseHandlerFactory.create(
                    featureModule, component.backendApi, component.coinsManager, component.analyticsManager,
                    component.dispatcherProvider, component.subscriptionStorage));
            this.conversionPurchaseHandler = ScopedProvider.wrap(ConversionPurchaseHandlerFactory.create(
                    featureModule, billingSystem, purchaseFlow, component.giftManager, specialOfferManager,
                    component.coinsManager, component.currencyFormatter));
            this.packUnlockService = ScopedProvider.wrap(PackUnlockServiceFactory.create(featureModule,
                    component.packagesRepository, component.sessionRepository, component.subscribeManager));
            // Not passed through ScopedProvider.wrap, unlike the handlers that take it; this
            // provider and packUnlockService must both exist before the pack and bundle handlers.
            this.calcSpPointsUseCase = CalcSpPointsUseCaseFactory.create(spPointsModule, specialOfferManager);
            // The pack and bundle handlers get identical argument lists through different
            // factories.
            this.packPurchaseHandler = ScopedProvider.wrap(PackPurchaseHandlerFactory.create(featureModule,
                    billingSystem, specialOfferManager, component.currencyFormatter, packUnlockService, purchaseFlow,
                    productWasPurchasedUseCase, component.sessionRepository, component.priceFormatter,
                    calcSpPointsUseCase));
            this.bundlePurchaseHandler = ScopedProvider.wrap(BundlePurchaseHandlerFactory.create(featureModule,
                    billingSystem, specialOfferManager, component.currencyFormatter, packUnlockService, purchaseFlow,
                    productWasPurchasedUseCase, component.sessionRepository, component.priceFormatter,
                    calcSpPointsUseCase));
            this.offerPurchaseHandler = ScopedProvider.wrap(OfferPurchaseHandlerFactory.create(featureModule,
                    component.subscribeManager, billingSystem, component.backendApi, specialOfferManager,
                    component.subscriptionStorage));
            this.purchaseHandler = ScopedProvider.wrap(PurchaseHandlerFactory.create(featureModule, billingSystem,
                    specialOfferManager, purchaseFlow, component.sessionRepository, component.priceFormatter,
                    calcSpPointsUseCase, component.currencyFormatter));
            // shopCoordinator comes after all six purchase handlers because it takes each of them,
            // plus offerTimer and purchaseStateHolder from the offer step.
            this.shopCoordinator = ScopedProvider.wrap(ShopCoordinatorFactory.create(featureModule, billingSystem,
                    purchaseFlow, specialOfferManager, component.bundleStorage, component.purchaseHistory,
                    component.rewardProviderManager, component.cacheManager, subscriptionPurchaseHandler,
                    purchaseStateHolder, component.imageLoader, component.priceFormatter, offerTimer,
                    conversionPurchaseHandler, packPurchaseHandler, bundlePurchaseHandler, productWasPurchasedUseCase,
                    component.lifecycleTracker, offerPurchaseHandler, purchaseHandler, component.userProfile,
                    component.storeBadgeManager, component.currencyFormatter, component.subscriptionManager));
            this.sessionController = ScopedProvider.wrap(SessionControllerFactory.create(featureModule,
                    component.appSettings, component.packagesRepository));
            this.packageCodeValidator = ScopedProvider.wrap(PackageCodeValidatorFactory.create(featureModule,
                    component.sessionRepository));
            this.giftScheduler = ScopedProvider.wrap(GiftSchedulerFactory.create(featureModule,
                    component.coroutineScope, billingSystem, component.downloadManager));
            // longValueProvider and syneZaViewModel are stored without ScopedProvider.wrap.
            this.longValueProvider = LongValueProviderFactory.create(featureModule, component.context);
            this.refreshConversionPrice = ScopedProvider.wrap(RefreshConversionPriceFactory.create(featureModule,
                    billingSystem, component.giftManager));
            // This is the provider that viewModelProviders puts in the view model map; unlike the
            // other bindings here, its factory takes no module object.
            this.syneZaViewModel = SyneZaViewModelFactory.create(component.gameConfigsManager,
                    billingSystem);
        }

        /**
         * Passes the module through Checks.notNull, then builds a new ScreenComponentImpl on each
         * call, given this services component and its AppComponent.
         */
        @Override
        public ScreenComponent screenComponent(ScreenModule module) {
            Checks.notNull(module);
            return new ScreenComponentImpl(component, self, module);
        }

        Map<Class<? extends BaseViewModel>, BindingProvider<BaseViewModel>> viewModelProviders() {
            // ImmutableMap.of rejects a null value, so this must only run after
            // initializePurchaseBindings has set syneZaViewModel. The constructor guarantees
            // that. SyneZaViewModel.class is the only key, so a view model class needs an
            // entry here before the factory can be given a provider for it.
            return ImmutableMap.of(SyneZaViewModel.class, syneZaViewModel);
        }

        /**
         * Each call creates a new ViewModelFactory over a new map, so a caller that needs one
         * shared factory has to keep the returned instance.
         */
        ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }
    }

    /**
     * Holds screen-level provider fields; the view injectors in this class read its members such
     * as screenNavigator, shareSource, screenListenerSource, adPlacementManager and
     * adRequestParams() when they build presenters and ad contexts.
     */
    private static final class ScreenComponentImpl implements ScreenComponent {
        Provider<AdLoader> adLoader;
        Provider<AdController> adController;
        Provider<DailyBonusStorage> dailyBonusStorage;
        Provider<DailyBonusManager> dailyBonusManager;
        Provider<DailyBonusPresenter> dailyBonusPresenter;
        Provider<BeldaVexManager> beldaVexManager;
        Provider<VideoPlayer> videoPlayer;
        Provider<GalleryRepository> galleryRepository;
        Provider<BannerController> bannerController;
        Provider<WinScreenController> winScreenController;
        Provider<PackUnlockState> packUnlockState;
        Provider<ShowcaseManager> showcaseManager;
        Provider<AppRater> appRater;
        Provider<FriendsRepository> friendsRepository;
        Provider<IntentScreenView> intentScreenView;
        Provider<ProgressSaver> progressSaver;
        Provider<AdRewardHandler> adRewardHandler;
    }
}

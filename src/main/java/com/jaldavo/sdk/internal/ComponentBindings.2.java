package com.jaldavo.sdk.internal;

import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import androidx.lifecycle.ViewModel;
import com.google.gson.JsonSerializer;
import kotlin.time.TimeSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Generated dependency graph: the application component and the injectors for its screens.
 */
public final class ComponentBindings {

    /**
     * Member injector for ReactionFragment. It builds its ProfileViewModel provider once, at
     * construction, and gives each attached fragment what that provider returns.
     */
    private static final class FragmentInjector implements FragmentCallback4 {
        /**
         * Assigned only by initBindings. inject() reads it, so it is set before any
         * onFragmentAttached call can reach it.
         */
        Provider<ProfileViewModel> viewModelProvider;
        private final FragmentInjector self = this;
        private final AppComponent component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        FragmentInjector(AppComponent component, ScreenInjector2 module, AppComponent2 scope, ReactionModule reactionModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
            // Must stay after the field assignments, because initBindings reads component, and
            // scope is passed to the factory too.
            initBindings(reactionModule);
        }

        private void initBindings(ReactionModule reactionModule) {
            AppComponent appComponent = component;
            // The factory gets the current values of these provider fields. syncControllerProvider
            // is assigned only in AppComponent.initialize6, so this injector must be created after
            // that step or it captures null.
            viewModelProvider = DoubleCheck.provider(ProfileViewModel_Factory.create(reactionModule, appComponent.settingsProvider,
                    scope.screenStateProvider, appComponent.syncControllerProvider));
        }

        /**
         * Error Prone annotation: callers may drop the returned fragment, as onFragmentAttached
         * does.
         */
        @CanIgnoreReturnValue
        private ReactionFragment inject(ReactionFragment reactionFragment) {
            // get() runs on every injection, so each attached fragment receives whatever the
            // provider yields at that moment.
            ReactionFragment_MembersInjector.injectViewModel(reactionFragment, viewModelProvider.get());
            return reactionFragment;
        }

        @Override
        public void onFragmentAttached(ReactionFragment reactionFragment) {
            inject(reactionFragment);
        }
    }

    /**
     * Injector for RouterFragment. It does not inject a view model directly; it gives the fragment
     * a ViewModelFactory keyed by view-model class.
     */
    private static final class BannerFragmentBinding implements RouterFragmentComponent {
        Provider<ReactionViewModel> viewModelProvider;
        private final BannerFragmentBinding self = this;
        private final AppComponent component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        BannerFragmentBinding(AppComponent component, ScreenInjector2 module, AppComponent2 scope, RouterModule routerModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
            initBindings(routerModule);
        }

        private void initBindings(RouterModule routerModule) {
            AppComponent appComponent = component;
            // Stored as created, without the DoubleCheck.d wrapping used for the ProfileViewModel provider
            // in FragmentInjector.
            viewModelProvider = ReactionViewModel_Factory.create(appComponent.userProfileStoreProvider,
                    appComponent.appPreferencesProvider, appComponent.analyticsReporterProvider);
        }

        @CanIgnoreReturnValue
        private RouterFragment inject(RouterFragment routerFragment) {
            // A new map and factory are built on every attach; nothing is kept between fragments.
            RouterFragment_MembersInjector.injectPresenter(routerFragment, bindingFactory());
            return routerFragment;
        }

        @Override
        public void onFragmentAttached(RouterFragment routerFragment) {
            inject(routerFragment);
        }

        /**
         * ImmutableMap.of throws NullPointerException for a null key or value and
         * IllegalArgumentException for duplicate keys. So viewModelProvider must already be set,
         * and the two keys must stay distinct.
         */
        Map<Class<? extends ViewModel>, wl3<ViewModel>> bindingMap() {
            return ImmutableMap.of(ViewModelKey.class, module.viewModelKeyProvider, ReactionViewModel.class, viewModelProvider);
        }

        ViewModelFactory bindingFactory() {
            return new ViewModelFactory(bindingMap());
        }
    }

    /**
     * Injector for PlayerFragment that supplies a ViewModelFactory covering the module's key
     * provider and SettingsViewModel.
     */
    private static final class ReactionFragmentInjector implements FragmentCallback7 {
        Provider<SettingsViewModel> presenterProvider;
        private final ReactionFragmentInjector self = this;
        private final AppComponent component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        ReactionFragmentInjector(AppComponent component, ScreenInjector2 module, AppComponent2 scope, ProfileModule profileModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
            initBindings(profileModule);
        }

        private void initBindings(ProfileModule profileModule) {
            AppComponent appComponent = component;
            // Both providers are read from AppComponent once, here. A later reassignment of those
            // fields is not seen by this injector.
            presenterProvider = SettingsViewModel_Factory.create(appComponent.appPreferencesProvider,
                    appComponent.userProfileStoreProvider);
        }

        @CanIgnoreReturnValue
        private PlayerFragment bind(PlayerFragment playerFragment) {
            PlayerFragment_MembersInjector.inject(playerFragment, createFactory());
            return playerFragment;
        }

        @Override
        public void onFragmentAttached(PlayerFragment playerFragment) {
            bind(playerFragment);
        }

        /**
         * Same map rules as BannerFragmentBinding.bindingMap: no null entries and no duplicate
         * keys, or ImmutableMap.of throws.
         */
        Map<Class<? extends ViewModel>, wl3<ViewModel>> createRegistry() {
            return ImmutableMap.of(ViewModelKey.class, module.viewModelKeyProvider, SettingsViewModel.class, presenterProvider);
        }

        ViewModelFactory createFactory() {
            return new ViewModelFactory(createRegistry());
        }
    }

    /**
     * Injector for PlayableFragment. It holds no providers of its own and reads from module and
     * scope at injection time.
     */
    private static final class WebPageInjector implements FragmentAttachListener6 {
        private final WebPageInjector self = this;
        private final AppComponent component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        WebPageInjector(AppComponent component, ScreenInjector2 module, AppComponent2 scope,
                PlayableFragmentModule playableFragmentModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
        }

        @CanIgnoreReturnValue
        private PlayableFragment inject(PlayableFragment playableFragment) {
            // Both values are fetched per attach, so a fragment attached later gets what module
            // and scope yield then.
            PlayableFragment_MembersInjector.injectViewModelFactory(playableFragment, module.viewModelFactory());
            PlayableFragment_MembersInjector.injectPresenter(playableFragment, scope.presenterProvider.get());
            return playableFragment;
        }

        @Override
        public void onFragmentAttached(PlayableFragment playableFragment) {
            inject(playableFragment);
        }
    }

    /**
     * Injector for StaticFragment. StaticViewModel's factory takes no graph dependencies.
     */
    private static final class StaticFragmentInjector implements StaticFragmentComponent {
        private final StaticFragmentInjector self = this;
        private final AppComponent component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        StaticFragmentInjector(AppComponent component, ScreenInjector2 module, AppComponent2 scope,
                StaticFragmentModule staticFragmentModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
        }

        @CanIgnoreReturnValue
        private StaticFragment inject(StaticFragment staticFragment) {
            StaticFragment_MembersInjector.injectViewModelFactory(staticFragment, bindingFactory());
            return staticFragment;
        }

        @Override
        public void onFragmentAttached(StaticFragment staticFragment) {
            inject(staticFragment);
        }

        Map<Class<? extends ViewModel>, wl3<ViewModel>> bindingMap() {
            // create() is called on every map build; no reference to the factory is kept in a
            // field.
            return ImmutableMap.of(ViewModelKey.class, module.viewModelKeyProvider, StaticViewModel.class,
                    StaticViewModel_Factory.create());
        }

        ViewModelFactory bindingFactory() {
            return new ViewModelFactory(bindingMap());
        }
    }

    // Application-wide bindings; the providers are wired in several initializer steps.
    private static final class AppComponent implements AppGraph {
        /**
         * Provider fields are filled by initialize through initialize6. Each factory receives a
         * field's value at the moment it is called, so the six steps must run in that order.
         * Within a step, a field must be assigned before any later statement passes it on, or the
         * factory captures null.
         */
        Provider<RetryPolicy> retryPolicyProvider;
        Provider<ErrorMapper> errorMapperProvider;
        Provider<RequestInterceptor> requestInterceptorProvider;
        Provider<HttpLogger> httpLoggerProvider;
        Provider<HttpInterceptor> apiInterceptorProvider;
        Provider<ApiClient> apiClientProvider;
        Provider<ConnectionPool> connectionPoolProvider;
        Provider<HttpCache> httpCacheProvider;
        Provider<CookieStore> cookieStoreProvider;
        Provider<NetworkStatus> networkStatusProvider;
        Provider<DnsResolver> dnsResolverProvider;
        Provider<DefaultHeaders> defaultHeadersProvider;
        Provider<HttpInterceptor> eventInterceptorProvider;
        Provider<EventTimeouts> eventTimeoutsProvider;
        Provider<EventClient> eventClientProvider;
        Provider<HttpInterceptor> assetInterceptorProvider;
        Provider<AssetClient> assetClientProvider;
        Provider<NetworkGateway> networkGatewayProvider;
        Provider<ConfigFetcher> configFetcherProvider;
        Provider<IdGenerator> idGeneratorProvider;
        Provider<TokenStore> tokenStoreProvider;
        Provider<TokenRefresher> tokenRefresherProvider;
        Provider<HandshakeClient> handshakeClientProvider;
        Provider<CrashUploader> crashUploaderProvider;
        Provider<CrashHandler> crashHandlerProvider;
        Provider<TrackingRepository> trackingRepositoryProvider;
        Provider<StartupCoordinator> startupCoordinatorProvider;
        Provider<EventDatabase> eventDatabaseProvider;
        Provider<EventSerializer> eventSerializerProvider;
        Provider<Context> contextProvider;
        Provider<EventPreferences> eventPreferencesProvider;
        Provider<SdkSettings> settingsProvider;
        Provider<EventStore> eventStoreProvider;
        Provider<EventScheduler> eventSchedulerProvider;
        Provider<WorkScope> workScopeProvider;
        Provider<SessionTracker> sessionTrackerProvider;
        Provider<TimeSource> timeSourceProvider;
        Provider<EnvironmentInfo> environmentInfoProvider;
        Provider<BackgroundExecutor> backgroundExecutorProvider;
        Provider<JsonSerializer> jsonSerializerProvider;
        Provider<SdkScope> sdkScopeProvider;
        Provider<DeviceIdStore> deviceIdStoreProvider;
        Provider<ActivityTracker> activityTrackerProvider;
        Provider<HttpEngine> httpEngineProvider;
        Provider<EndpointResolver> endpointResolverProvider;
        Provider<DeviceInfo> deviceInfoProvider;
        Provider<UserAgent> userAgentProvider;
        private final SdkModule sdkModule;

        /**
         * Builds the network layer and the startup chain. networkGatewayProvider,
         * tokenStoreProvider, idGeneratorProvider and startupCoordinatorProvider are set here and
         * read by later steps, so this step runs first.
         */
        private void initialize(SdkModule sdkModule, StorageModule storageModule, SyncModule syncModule,
                PrivacyModule privacyModule, QueueModule queueModule, PermissionModule permissionModule,
                DeviceModule deviceModule, CacheModule cacheModule, LocationModule locationModule,
                ScheduleModule scheduleModule, SessionModule sessionModule, AnalyticsModule analyticsModule,
                LoggingModule loggingModule, NetworkModule networkModule, HttpClientModule httpClientModule,
                DebugModule debugModule, ConsentModule consentModule, FeatureModule featureModule,
                RenderingModule renderingModule, EventModule eventModule, MediaModule mediaModule,
                PlacementModule placementModule, RequestModule requestModule, HealthModule healthModule,
                MediationModule mediationModule, PreferencesModule preferencesModule, ReportingModule reportingModule,
                ReceiverModule receiverModule, UtilityModule utilityModule, ResourceModule resourceModule,
                GeoModule geoModule, AdModule adModule, BiddingModule biddingModule, TimerModule timerModule,
                NativeModule nativeModule, QualityModule qualityModule, FormatModule formatModule,
                ConfigModule configModule, DispatchModule dispatchModule, InterstitialModule interstitialModule,
                RewardModule rewardModule, FileModule fileModule, UiModule uiModule,
                NotificationModule notificationModule, DatabaseModule databaseModule, InstallModule installModule,
                VideoModule videoModule, CreativeModule creativeModule, TrackingModule trackingModule,
                RuntimeModule runtimeModule, WebViewModule webViewModule) {
            // Set first because the network gateway step below receives this field's value.
            requestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideRequestInterceptorFactory.create(networkModule,
                    httpEngineProvider, userAgentProvider, deviceInfoProvider, endpointResolverProvider));
            // httpLoggerProvider is assigned inside this expression. The event and asset
            // interceptor steps below read that field, so this statement has to stay above them.
            // The cast yields the same object just stored in apiInterceptorProvider, typed as its
            // concrete factory for the API client step.
            HttpClientModule_ProvideApiInterceptorFactory apiInterceptorFactory =
                    (HttpClientModule_ProvideApiInterceptorFactory) (apiInterceptorProvider =
                            HttpClientModule_ProvideApiInterceptorFactory.create(httpClientModule,
                                    httpLoggerProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggerFactory.create(networkModule))));
            apiClientProvider = DoubleCheck.provider(NetworkModule_ProvideApiClientFactory.create(networkModule, httpEngineProvider,
                    apiInterceptorFactory));
            connectionPoolProvider = DoubleCheck.provider(NetworkModule_ProvideConnectionPoolFactory.create(networkModule,
                    httpEngineProvider));
            httpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(networkModule, contextProvider));
            cookieStoreProvider = DoubleCheck.provider(SdkModule_ProvideCookieStoreFactory.create(sdkModule, contextProvider,
                    jsonSerializerProvider));
            networkStatusProvider = DoubleCheck.provider(SdkModule_ProvideNetworkStatusFactory.create(sdkModule));
            dnsResolverProvider = DoubleCheck.provider(NetworkModule_ProvideDnsResolverFactory.create(networkModule, contextProvider));
            defaultHeadersProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultHeadersFactory.create(networkModule,
                    deviceIdStoreProvider, endpointResolverProvider, deviceInfoProvider));
            eventInterceptorProvider = HttpClientModule_ProvideEventInterceptorFactory.create(httpClientModule,
                    httpLoggerProvider);
            // As with the API interceptor, the cast object and eventTimeoutsProvider are the same
            // instance.
            NetworkModule_ProvideEventTimeoutsFactory eventTimeoutsFactory =
                    (NetworkModule_ProvideEventTimeoutsFactory) (eventTimeoutsProvider =
                            NetworkModule_ProvideEventTimeoutsFactory.create(networkModule, httpEngineProvider));
            eventClientProvider = DoubleCheck.provider(NetworkModule_ProvideEventClientFactory.create(networkModule, httpCacheProvider,
                    cookieStoreProvider, networkStatusProvider, dnsResolverProvider, httpEngineProvider,
                    deviceIdStoreProvider, defaultHeadersProvider, eventInterceptorProvider, eventTimeoutsFactory));
            HttpClientModule_ProvideAssetInterceptorFactory assetInterceptorFactory =
                    (HttpClientModule_ProvideAssetInterceptorFactory) (assetInterceptorProvider =
                            HttpClientModule_ProvideAssetInterceptorFactory.create(httpClientModule, httpLoggerProvider));
            // The local and the field hold the same provider; the gateway step uses the local.
            Provider assetClient = assetClientProvider = DoubleCheck.provider(NetworkModule_ProvideAssetClientFactory.create(networkModule,
                    httpEngineProvider, cookieStoreProvider, assetInterceptorFactory));
            // Combines the API, event and asset clients, so it must follow all three client steps.
            // The token store, handshake, crash, tracking and most later steps take this gateway.
            Provider networkGateway = networkGatewayProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkGatewayFactory.create(
                    networkModule, deviceInfoProvider, retryPolicyProvider, errorMapperProvider,
                    requestInterceptorProvider, apiClientProvider, connectionPoolProvider, eventClientProvider,
                    assetClient));
            configFetcherProvider = DoubleCheck.provider(SdkModule_ProvideConfigFetcherFactory.create(sdkModule,
                    backgroundExecutorProvider, networkGateway));
            idGeneratorProvider = DoubleCheck.provider(SdkModule_ProvideIdGeneratorFactory.create(sdkModule));
            // tokenStoreProvider is assigned while the refresher's arguments are evaluated, before
            // the refresher factory runs. That way the handshake step below and the token-store
            // users in initialize3, initialize5 and initialize6 see it set.
            Provider tokenRefresher = tokenRefresherProvider = DoubleCheck.provider(SdkModule_ProvideTokenRefresherFactory.create(sdkModule,
                    tokenStoreProvider = DoubleCheck.provider(SdkModule_ProvideTokenStoreFactory.create(sdkModule, sdkScopeProvider,
                            networkGatewayProvider, settingsProvider)), backgroundExecutorProvider));
            handshakeClientProvider = DoubleCheck.provider(SdkModule_ProvideHandshakeClientFactory.create(sdkModule,
                    idGeneratorProvider, networkGatewayProvider, timeSourceProvider, tokenRefresher));
            // crashUploaderProvider is set as an argument before the crash handler factory
            // receives it.
            crashHandlerProvider = DoubleCheck.provider(SdkModule_ProvideCrashHandlerFactory.create(sdkModule,
                    crashUploaderProvider = DoubleCheck.provider(SdkModule_ProvideCrashUploaderFactory.create(sdkModule,
                            backgroundExecutorProvider, networkGatewayProvider))));
            Provider trackingRepository = trackingRepositoryProvider = DoubleCheck.provider(
                    TrackingModule_ProvideTrackingRepositoryFactory.create(trackingModule, sdkScopeProvider,
                            backgroundExecutorProvider, networkGatewayProvider, environmentInfoProvider));
            // Depends on the config, handshake, crash and tracking providers, so it comes after
            // all of them.
            startupCoordinatorProvider = DoubleCheck.provider(SdkModule_ProvideStartupCoordinatorFactory.create(sdkModule,
                    backgroundExecutorProvider, workScopeProvider, configFetcherProvider, handshakeClientProvider,
                    crashHandlerProvider, trackingRepository));
        }

        /**
         * Reads networkGatewayProvider from initialize. It sets sdkInitializerProvider,
         * eventTrackerProvider, keyValueStoreProvider, connectionMonitorProvider and
         * deviceStatusReporterProvider, which later steps pass on.
         */
        private void initialize2(SdkModule sdkModule, StorageModule storageModule, SyncModule syncModule,
                PrivacyModule privacyModule, QueueModule queueModule, PermissionModule permissionModule,
                DeviceModule deviceModule, CacheModule cacheModule, LocationModule locationModule,
                ScheduleModule scheduleModule, SessionModule sessionModule, AnalyticsModule analyticsModule,
                LoggingModule loggingModule, NetworkModule networkModule, HttpClientModule httpClientModule,
                DebugModule debugModule, ConsentModule consentModule, FeatureModule featureModule,
                RenderingModule renderingModule, EventModule eventModule, MediaModule mediaModule,
                PlacementModule placementModule, RequestModule requestModule, HealthModule healthModule,
                MediationModule mediationModule, PreferencesModule preferencesModule, ReportingModule reportingModule,
                ReceiverModule receiverModule, UtilityModule utilityModule, ResourceModule resourceModule,
                GeoModule geoModule, AdModule adModule, BiddingModule biddingModule, TimerModule timerModule,
                NativeModule nativeModule, QualityModule qualityModule, FormatModule formatModule,
                ConfigModule configModule, DispatchModule dispatchModule, InterstitialModule interstitialModule,
                RewardModule rewardModule, FileModule fileModule, UiModule uiModule,
                NotificationModule notificationModule, DatabaseModule databaseModule, InstallModule installModule,
                VideoModule videoModule, CreativeModule creativeModule, TrackingModule trackingModule,
                RuntimeModule runtimeModule, WebViewModule webViewModule) {
            eventDatabaseProvider = DoubleCheck.provider(EventModule_ProvideEventDatabaseFactory.create(eventModule, contextProvider));
            eventSerializerProvider = DoubleCheck.provider(EventModule_ProvideEventSerializerFactory.create(eventModule));
            Provider eventPreferences = eventPreferencesProvider = DoubleCheck.provider(
                    EventModule_ProvideEventPreferencesFactory.create(eventModule, contextProvider));
            // Must come after the database, serializer and preferences steps.
            eventStoreProvider = DoubleCheck.provider(EventModule_ProvideEventStoreFactory.create(eventModule, eventDatabaseProvider,
                    eventSerializerProvider, networkGatewayProvider, eventPreferences));
            eventSchedulerProvider = DoubleCheck.provider(EventModule_ProvideEventSchedulerFactory.create(eventModule, contextProvider));
            sessionTrackerProvider = DoubleCheck.provider(SdkModule_ProvideSessionTrackerFactory.create(sdkModule));
            Provider pingService = pingServiceProvider = DoubleCheck.provider(SdkModule_ProvidePingServiceFactory.create(sdkModule,
                    networkGatewayProvider));
            connectionMonitorProvider = DoubleCheck.provider(SdkModule_ProvideConnectionMonitorFactory.create(sdkModule,
                    workScopeProvider, pingService));
            Provider batteryState = batteryStateProvider = DoubleCheck.provider(SdkModule_ProvideBatteryStateFactory.create(sdkModule,
                    contextProvider));
            Provider deviceStatusReporter = deviceStatusReporterProvider = DoubleCheck.provider(
                    SdkModule_ProvideDeviceStatusReporterFactory.create(sdkModule, workScopeProvider,
                            networkGatewayProvider, batteryState, backgroundExecutorProvider));
            // Needs the connection monitor and device-status reporter built just above.
            // initialize3 through initialize6 pass this field on.
            eventTrackerProvider = DoubleCheck.provider(EventModule_ProvideEventTrackerFactory.create(eventModule, eventStoreProvider,
                    eventSchedulerProvider, eventPreferencesProvider, networkGatewayProvider, sessionTrackerProvider,
                    workScopeProvider, connectionMonitorProvider, deviceStatusReporter));
            launchCounterProvider = DoubleCheck.provider(SdkModule_ProvideLaunchCounterFactory.create(sdkModule));
            appVersionInfoProvider = DoubleCheck.provider(SdkModule_ProvideAppVersionInfoFactory.create(sdkModule));
            // userIdSourceProvider is created inline as an argument and stored as a side effect.
            userIdentityProvider = DoubleCheck.provider(SdkModule_ProvideUserIdentityFactory.create(sdkModule,
                    userIdSourceProvider = DoubleCheck.provider(SdkModule_ProvideUserIdSourceFactory.create(sdkModule)),
                    consentStateProvider, settingsProvider));
            Provider advertisingIdSource = advertisingIdSourceProvider = DoubleCheck.provider(
                    SdkModule_ProvideAdvertisingIdSourceFactory.create(sdkModule, contextProvider));
            identityServiceProvider = DoubleCheck.provider(SdkModule_ProvideIdentityServiceFactory.create(sdkModule,
                    networkGatewayProvider, networkStatusProvider, userIdentityProvider, settingsProvider,
                    jsonSerializerProvider, advertisingIdSource));
            cacheDirectoryProvider = DoubleCheck.provider(CacheModule_ProvideCacheDirectoryFactory.create(cacheModule, contextProvider));
            Provider keyValueStore = keyValueStoreProvider = DoubleCheck.provider(StorageModule_ProvideKeyValueStoreFactory.create(
                    storageModule, contextProvider));
            Provider remoteStorage = remoteStorageProvider = DoubleCheck.provider(StorageModule_ProvideRemoteStorageFactory.create(
                    storageModule, networkGatewayProvider, keyValueStore));
            assetCacheProvider = DoubleCheck.provider(CacheModule_ProvideAssetCacheFactory.create(cacheModule, cacheDirectoryProvider,
                    remoteStorage, settingsProvider));
            // packageInfoProvider is assigned inline. App metadata wraps it, and app registration
            // then takes the metadata.
            Provider appMetadata = appMetadataProvider = DoubleCheck.provider(SdkModule_ProvideAppMetadataFactory.create(sdkModule,
                    packageInfoProvider = DoubleCheck.provider(SdkModule_ProvidePackageInfoFactory.create(sdkModule, contextProvider))));
            Provider appRegistration = appRegistrationProvider = DoubleCheck.provider(SdkModule_ProvideAppRegistrationFactory.create(
                    sdkModule, contextProvider, appMetadata, networkGatewayProvider));
            // Request, receiver, interstitial, bidding, rendering, consent and download steps in
            // later initializers read this field, so it must be set before initialize2 returns.
            sdkInitializerProvider = DoubleCheck.provider(SdkModule_ProvideSdkInitializerFactory.create(sdkModule, sdkScopeProvider,
                    contextProvider, appRegistration, assetCacheProvider, networkGatewayProvider));
        }

        /**
         * Requires sdkInitializerProvider and eventTrackerProvider from initialize2. It sets
         * adRequesterProvider, adEventBusProvider, adControllerProvider and renderStateProvider,
         * which initialize4 through initialize6 read.
         */
        private void initialize3(SdkModule sdkModule, StorageModule storageModule, SyncModule syncModule,
                PrivacyModule privacyModule, QueueModule queueModule, PermissionModule permissionModule,
                DeviceModule deviceModule, CacheModule cacheModule, LocationModule locationModule,
                ScheduleModule scheduleModule, SessionModule sessionModule, AnalyticsModule analyticsModule,
                LoggingModule loggingModule, NetworkModule networkModule, HttpClientModule httpClientModule,
                DebugModule debugModule, ConsentModule consentModule, FeatureModule featureModule,
                RenderingModule renderingModule, EventModule eventModule, MediaModule mediaModule,
                PlacementModule placementModule, RequestModule requestModule, HealthModule healthModule,
                MediationModule mediationModule, PreferencesModule preferencesModule, ReportingModule reportingModule,
                ReceiverModule receiverModule, UtilityModule utilityModule, ResourceModule resourceModule,
                GeoModule geoModule, AdModule adModule, BiddingModule biddingModule, TimerModule timerModule,
                NativeModule nativeModule, QualityModule qualityModule, FormatModule formatModule,
                ConfigModule configModule, DispatchModule dispatchModule, InterstitialModule interstitialModule,
                RewardModule rewardModule, FileModule fileModule, UiModule uiModule,
                NotificationModule notificationModule, DatabaseModule databaseModule, InstallModule installModule,
                VideoModule videoModule, CreativeModule creativeModule, TrackingModule trackingModule,
                RuntimeModule runtimeModule, WebViewModule webViewModule) {
            // adRequesterProvider must be set first, because the broadcast handler, ad controller
            // and placement controller later in this step read it. requestContextProvider is
            // assigned inline as an argument.
            adRequesterProvider = DoubleCheck.provider(RequestModule_ProvideAdRequesterFactory.create(requestModule,
                    requestContextProvider = DoubleCheck.provider(RequestModule_ProvideRequestContextFactory.create(requestModule,
                            sdkInitializerProvider, tokenStoreProvider)),
                    jsonSerializerProvider, eventTrackerProvider, workScopeProvider, contextProvider,
                    remoteStorageProvider));
            placementStoreProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementStoreFactory.create(placementModule,
                    contextProvider));
            adReadinessProvider = DoubleCheck.provider(AdModule_ProvideAdReadinessFactory.create(adModule, sdkInitializerProvider));
            displayMetricsReaderProvider = SdkModule_ProvideDisplayMetricsReaderFactory.create(sdkModule, contextProvider);
            // The cast value and adSizeResolverProvider are one instance. The view builder gets
            // the cast one and the ad controller gets the field.
            AdModule_ProvideAdSizeResolverFactory adSizeResolverFactory =
                    (AdModule_ProvideAdSizeResolverFactory) (adSizeResolverProvider =
                            AdModule_ProvideAdSizeResolverFactory.create(adModule));
            adViewBuilderProvider = DoubleCheck.provider(AdModule_ProvideAdViewBuilderFactory.create(adModule, contextProvider,
                    displayMetricsReaderProvider, adSizeResolverFactory, settingsProvider));
            adResourceLoaderProvider = DoubleCheck.provider(AdModule_ProvideAdResourceLoaderFactory.create(adModule, contextProvider));
            adSoundControllerProvider = DoubleCheck.provider(AdModule_ProvideAdSoundControllerFactory.create(adModule, contextProvider));
            adClockProvider = AdModule_ProvideAdClockFactory.create(adModule, settingsProvider);
            adStateHolderProvider = DoubleCheck.provider(AdModule_ProvideAdStateHolderFactory.create(adModule));
            receiverRegistryProvider = DoubleCheck.provider(ReceiverModule_ProvideReceiverRegistryFactory.create(receiverModule,
                    sdkInitializerProvider));
            // The same instance reaches the broadcast handler here and the render controller in
            // initialize6 through mainThreadHandlerProvider.
            SdkModule_ProvideMainThreadHandlerFactory mainThreadHandlerFactory =
                    (SdkModule_ProvideMainThreadHandlerFactory) (mainThreadHandlerProvider =
                            SdkModule_ProvideMainThreadHandlerFactory.create(sdkModule));
            // broadcastHandlerProvider is assigned as an argument. The bridge built from it goes
            // on to the event bus.
            Provider broadcastBridge = broadcastBridgeProvider = DoubleCheck.provider(SdkModule_ProvideBroadcastBridgeFactory.create(sdkModule,
                    broadcastHandlerProvider = DoubleCheck.provider(ReceiverModule_ProvideBroadcastHandlerFactory.create(receiverModule,
                            receiverRegistryProvider, jsonSerializerProvider, adRequesterProvider,
                            mainThreadHandlerFactory, idGeneratorProvider))));
            Provider adEventBus = adEventBusProvider = DoubleCheck.provider(SdkModule_ProvideAdEventBusFactory.create(sdkModule,
                    networkGatewayProvider, broadcastBridge, activityTrackerProvider, adStateHolderProvider,
                    settingsProvider));
            // Needs adEventBus from the step above plus the clock, size resolver and state holder.
            // The render coordinator in initialize6 reads this field.
            adControllerProvider = DoubleCheck.provider(AdModule_ProvideAdControllerFactory.create(adModule, sdkScopeProvider,
                    adReadinessProvider, adViewBuilderProvider, adResourceLoaderProvider, adSoundControllerProvider,
                    adSizeResolverProvider, adClockProvider, settingsProvider, networkGatewayProvider,
                    sessionTrackerProvider, eventTrackerProvider, adRequesterProvider, adStateHolderProvider,
                    adEventBus));
            Provider placementCache = placementCacheProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementCacheFactory.create(
                    placementModule));
            placementLayoutHelperProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementLayoutHelperFactory.create(
                    placementModule, contextProvider, displayMetricsReaderProvider, placementCache, settingsProvider));
            Provider placementRepository = placementRepositoryProvider = DoubleCheck.provider(
                    PlacementModule_ProvidePlacementRepositoryFactory.create(placementModule, placementStoreProvider));
            // Follows the cache, layout helper and repository steps it takes.
            placementControllerProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementControllerFactory.create(
                    placementModule, adRequesterProvider, placementStoreProvider, adControllerProvider,
                    timeSourceProvider, placementLayoutHelperProvider, placementRepository, placementCacheProvider));
            mediationAdapterRegistryProvider = DoubleCheck.provider(MediationModule_ProvideMediationAdapterRegistryFactory.create(
                    mediationModule, contextProvider));
            mediationTimeoutsProvider = DoubleCheck.provider(MediationModule_ProvideMediationTimeoutsFactory.create(mediationModule,
                    settingsProvider));
            Provider renderState = renderStateProvider = DoubleCheck.provider(RenderingModule_ProvideRenderStateFactory.create(
                    renderingModule));
            mediationControllerProvider = DoubleCheck.provider(MediationModule_ProvideMediationControllerFactory.create(
                    mediationModule, networkGatewayProvider, mediationAdapterRegistryProvider, adEventBusProvider,
                    adRequesterProvider, eventTrackerProvider, adResultNotifierProvider, mediationTimeoutsProvider,
                    renderState));
        }

        /**
         * Reads keyValueStoreProvider, sdkInitializerProvider, eventTrackerProvider and
         * adEventBusProvider from earlier steps. bidTrackerProvider, videoPlayerPoolProvider and
         * biddingControllerProvider set here are read in initialize5.
         */
        private void initialize4(SdkModule sdkModule, StorageModule storageModule, SyncModule syncModule,
                PrivacyModule privacyModule, QueueModule queueModule, PermissionModule permissionModule,
                DeviceModule deviceModule, CacheModule cacheModule, LocationModule locationModule,
                ScheduleModule scheduleModule, SessionModule sessionModule, AnalyticsModule analyticsModule,
                LoggingModule loggingModule, NetworkModule networkModule, HttpClientModule httpClientModule,
                DebugModule debugModule, ConsentModule consentModule, FeatureModule featureModule,
                RenderingModule renderingModule, EventModule eventModule, MediaModule mediaModule,
                PlacementModule placementModule, RequestModule requestModule, HealthModule healthModule,
                MediationModule mediationModule, PreferencesModule preferencesModule, ReportingModule reportingModule,
                ReceiverModule receiverModule, UtilityModule utilityModule, ResourceModule resourceModule,
                GeoModule geoModule, AdModule adModule, BiddingModule biddingModule, TimerModule timerModule,
                NativeModule nativeModule, QualityModule qualityModule, FormatModule formatModule,
                ConfigModule configModule, DispatchModule dispatchModule, InterstitialModule interstitialModule,
                RewardModule rewardModule, FileModule fileModule, UiModule uiModule,
                NotificationModule notificationModule, DatabaseModule databaseModule, InstallModule installModule,
                VideoModule videoModule, CreativeModule creativeModule, TrackingModule trackingModule,
                RuntimeModule runtimeModule, WebViewModule webViewModule) {
            Provider storageCodec = storageCodecProvider = DoubleCheck.provider(SdkModule_ProvideStorageCodecFactory.create(sdkModule));
            secureStorageProvider = DoubleCheck.provider(StorageModule_ProvideSecureStorageFactory.create(storageModule,
                    keyValueStoreProvider, storageCodec));
            interstitialInitializerProvider = DoubleCheck.provider(InterstitialModule_ProvideInterstitialInitializerFactory.create(
                    interstitialModule, sdkInitializerProvider));
            interstitialActivityLauncherProvider = DoubleCheck.provider(
                    InterstitialModule_ProvideInterstitialActivityLauncherFactory.create(interstitialModule,
                            contextProvider));
            interstitialStateHolderProvider = DoubleCheck.provider(InterstitialModule_ProvideInterstitialStateHolderFactory.create(
                    interstitialModule));
            interstitialClockProvider = DoubleCheck.provider(InterstitialModule_ProvideInterstitialClockFactory.create(
                    interstitialModule, settingsProvider));
            interstitialPresenterProvider = DoubleCheck.provider(InterstitialModule_ProvideInterstitialPresenterFactory.create(
                    interstitialModule, interstitialActivityLauncherProvider));
            Provider interstitialLayout = interstitialLayoutProvider = DoubleCheck.provider(
                    InterstitialModule_ProvideInterstitialLayoutFactory.create(interstitialModule, contextProvider,
                            displayMetricsReaderProvider, interstitialStateHolderProvider, settingsProvider));
            // Must follow the initializer, launcher, state holder, clock, presenter and layout
            // steps above.
            interstitialControllerProvider = DoubleCheck.provider(InterstitialModule_ProvideInterstitialControllerFactory.create(
                    interstitialModule, sdkScopeProvider, interstitialInitializerProvider,
                    interstitialActivityLauncherProvider, interstitialStateHolderProvider, eventTrackerProvider,
                    workScopeProvider, interstitialClockProvider, interstitialPresenterProvider, interstitialLayout));
            rewardClockProvider = DoubleCheck.provider(RewardModule_ProvideRewardClockFactory.create(rewardModule, settingsProvider));
            videoPlayerPoolProvider = DoubleCheck.provider(VideoModule_ProvideVideoPlayerPoolFactory.create(videoModule,
                    contextProvider));
            videoStateHolderProvider = VideoModule_ProvideVideoStateHolderFactory.create(videoModule);
            videoRendererProvider = DoubleCheck.provider(VideoModule_ProvideVideoRendererFactory.create(videoModule,
                    videoPlayerPoolProvider));
            videoLayoutHelperProvider = DoubleCheck.provider(VideoModule_ProvideVideoLayoutHelperFactory.create(videoModule,
                    contextProvider, displayMetricsReaderProvider, videoStateHolderProvider, settingsProvider));
            biddingInitializerProvider = DoubleCheck.provider(BiddingModule_ProvideBiddingInitializerFactory.create(biddingModule,
                    sdkInitializerProvider));
            bidTokenStoreProvider = DoubleCheck.provider(BiddingModule_ProvideBidTokenStoreFactory.create(biddingModule,
                    contextProvider));
            bidSignalCollectorProvider = DoubleCheck.provider(BiddingModule_ProvideBidSignalCollectorFactory.create(biddingModule,
                    contextProvider));
            // bidTrackerProvider and the cast factory are one instance. The bidding controller
            // gets the cast, and the video tracker in initialize5 gets the field.
            BiddingModule_ProvideBidTrackerFactory bidTrackerFactory =
                    (BiddingModule_ProvideBidTrackerFactory) (bidTrackerProvider =
                            BiddingModule_ProvideBidTrackerFactory.create(biddingModule, settingsProvider,
                                    eventTrackerProvider));
            biddingControllerProvider = DoubleCheck.provider(BiddingModule_ProvideBiddingControllerFactory.create(biddingModule,
                    biddingInitializerProvider, bidTokenStoreProvider, networkGatewayProvider,
                    bidSignalCollectorProvider, bidTrackerFactory, settingsProvider, sdkScopeProvider,
                    adEventBusProvider));
            // nativeAssetLoaderProvider is assigned inline as an argument.
            nativeAdControllerProvider = DoubleCheck.provider(NativeModule_ProvideNativeAdControllerFactory.create(nativeModule,
                    nativeAssetLoaderProvider = DoubleCheck.provider(NativeModule_ProvideNativeAssetLoaderFactory.create(nativeModule,
                            contextProvider)), settingsProvider));
            mediaCacheProvider = DoubleCheck.provider(MediaModule_ProvideMediaCacheFactory.create(mediaModule, contextProvider));
            Provider mediaDecoder = mediaDecoderProvider = DoubleCheck.provider(MediaModule_ProvideMediaDecoderFactory.create(mediaModule));
            mediaLoaderProvider = DoubleCheck.provider(MediaModule_ProvideMediaLoaderFactory.create(mediaModule, contextProvider,
                    networkGatewayProvider, mediaCacheProvider, mediaDecoder));
            // The creative renderer and controller at the start of initialize5 read this field.
            creativeParserProvider = CreativeModule_ProvideCreativeParserFactory.create(creativeModule);
        }

        /**
         * Builds creatives, video and rewarded ads, notifications, ad formats, session, consent
         * and downloads. It ends by setting heartbeatSettingsProvider, which initialize6 reads in
         * its first statement.
         */
        private void initialize5(SdkModule sdkModule, StorageModule storageModule, SyncModule syncModule,
                PrivacyModule privacyModule, QueueModule queueModule, PermissionModule permissionModule,
                DeviceModule deviceModule, CacheModule cacheModule, LocationModule locationModule,
                ScheduleModule scheduleModule, SessionModule sessionModule, AnalyticsModule analyticsModule,
                LoggingModule loggingModule, NetworkModule networkModule, HttpClientModule httpClientModule,
                DebugModule debugModule, ConsentModule consentModule, FeatureModule featureModule,
                RenderingModule renderingModule, EventModule eventModule, MediaModule mediaModule,
                PlacementModule placementModule, RequestModule requestModule, HealthModule healthModule,
                MediationModule mediationModule, PreferencesModule preferencesModule, ReportingModule reportingModule,
                ReceiverModule receiverModule, UtilityModule utilityModule, ResourceModule resourceModule,
                GeoModule geoModule, AdModule adModule, BiddingModule biddingModule, TimerModule timerModule,
                NativeModule nativeModule, QualityModule qualityModule, FormatModule formatModule,
                ConfigModule configModule, DispatchModule dispatchModule, InterstitialModule interstitialModule,
                RewardModule rewardModule, FileModule fileModule, UiModule uiModule,
                NotificationModule notificationModule, DatabaseModule databaseModule, InstallModule installModule,
                VideoModule videoModule, CreativeModule creativeModule, TrackingModule trackingModule,
                RuntimeModule runtimeModule, WebViewModule webViewModule) {
            Provider creativeRenderer = creativeRendererProvider = DoubleCheck.provider(CreativeModule_ProvideCreativeRendererFactory.create(
                    creativeModule, contextProvider, creativeParserProvider));
            creativeControllerProvider = DoubleCheck.provider(CreativeModule_ProvideCreativeControllerFactory.create(creativeModule,
                    contextProvider, sdkScopeProvider, creativeParserProvider, networkGatewayProvider, creativeRenderer));
            resourceResolverProvider = DoubleCheck.provider(ResourceModule_ProvideResourceResolverFactory.create(resourceModule,
                    contextProvider));
            Provider videoTracker = videoTrackerProvider = DoubleCheck.provider(VideoModule_ProvideVideoTrackerFactory.create(videoModule,
                    settingsProvider, bidTrackerProvider));
            // Takes providers from every earlier step, including startupCoordinatorProvider from
            // initialize, sdkInitializerProvider from initialize2 and biddingControllerProvider
            // from initialize4.
            Provider videoAdController = videoAdControllerProvider = DoubleCheck.provider(VideoModule_ProvideVideoAdControllerFactory.create(
                    videoModule, sdkScopeProvider, videoPlayerPoolProvider, videoStateHolderProvider,
                    videoRendererProvider, videoLayoutHelperProvider, sdkInitializerProvider, adRequesterProvider,
                    networkGatewayProvider, adEventBusProvider, biddingControllerProvider, nativeAdControllerProvider,
                    backgroundExecutorProvider, startupCoordinatorProvider, mediaLoaderProvider,
                    creativeControllerProvider, resourceResolverProvider, videoTracker));
            // Takes the video ad controller built directly above.
            rewardedAdControllerProvider = DoubleCheck.provider(RewardModule_ProvideRewardedAdControllerFactory.create(rewardModule,
                    sdkScopeProvider, networkGatewayProvider, backgroundExecutorProvider, rewardClockProvider,
                    adRequesterProvider, adEventBusProvider, videoAdController, trackingRepositoryProvider));
            notificationChannelManagerProvider = DoubleCheck.provider(
                    NotificationModule_ProvideNotificationChannelManagerFactory.create(notificationModule,
                            contextProvider));
            notificationIdGeneratorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationIdGeneratorFactory.create(
                    notificationModule));
            // The alert notifier gets this cast object and the reminder notifier gets
            // notificationStyleProvider. Both are the same instance.
            NotificationModule_ProvideNotificationStyleFactory notificationStyleFactory =
                    (NotificationModule_ProvideNotificationStyleFactory) (notificationStyleProvider =
                            NotificationModule_ProvideNotificationStyleFactory.create(notificationModule));
            alertNotifierProvider = NotificationModule_ProvideAlertNotifierFactory.create(notificationModule,
                    networkGatewayProvider, notificationChannelManagerProvider, notificationIdGeneratorProvider,
                    notificationStyleFactory, backgroundExecutorProvider);
            NotificationModule_ProvideReminderNotifierFactory reminderNotifierFactory =
                    (NotificationModule_ProvideReminderNotifierFactory) (reminderNotifierProvider =
                            NotificationModule_ProvideReminderNotifierFactory.create(notificationModule,
                                    networkGatewayProvider, notificationChannelManagerProvider,
                                    notificationIdGeneratorProvider, notificationStyleProvider,
                                    backgroundExecutorProvider));
            // Must follow the interstitial step in initialize4 and the rewarded, alert and
            // reminder steps above. The SDK facade below takes this registry.
            Provider adFormatRegistry = adFormatRegistryProvider = DoubleCheck.provider(SdkModule_ProvideAdFormatRegistryFactory.create(
                    sdkModule, sdkScopeProvider, identityServiceProvider, assetCacheProvider, adResultNotifierProvider,
                    placementControllerProvider, mediationControllerProvider, secureStorageProvider,
                    interstitialControllerProvider, rewardedAdControllerProvider, settingsProvider,
                    alertNotifierProvider, reminderNotifierFactory));
            // sdkFacadeProvider is assigned inline and then passed into the session manager. The
            // render controller in initialize6 reads sessionManagerProvider.
            sessionManagerProvider = DoubleCheck.provider(SessionModule_ProvideSessionManagerFactory.create(sessionModule,
                    sdkFacadeProvider = DoubleCheck.provider(SdkModule_ProvideSdkFacadeFactory.create(sdkModule, contextProvider,
                            settingsProvider, launchCounterProvider, appVersionInfoProvider, adFormatRegistry)),
                    settingsProvider));
            Provider webSettings = webSettingsProvider = DoubleCheck.provider(SdkModule_ProvideWebSettingsFactory.create(sdkModule));
            networkStateReporterProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkStateReporterFactory.create(networkModule,
                    sdkScopeProvider, networkGatewayProvider, webSettings, adResultNotifierProvider,
                    keyValueStoreProvider, settingsProvider, buildInfoProvider));
            Provider consentStorage = consentStorageProvider = DoubleCheck.provider(ConsentModule_ProvideConsentStorageFactory.create(
                    consentModule, contextProvider));
            consentManagerProvider = DoubleCheck.provider(ConsentModule_ProvideConsentManagerFactory.create(consentModule,
                    contextProvider, sdkScopeProvider, consentStateProvider, networkGatewayProvider, tokenStoreProvider,
                    consentStorage, jsonSerializerProvider, sdkInitializerProvider));
            lifecycleObserverProvider = DoubleCheck.provider(SdkModule_ProvideLifecycleObserverFactory.create(sdkModule));
            screenInfoProvider = DoubleCheck.provider(SdkModule_ProvideScreenInfoFactory.create(sdkModule, contextProvider));
            downloadPolicyProvider = FileModule_ProvideDownloadPolicyFactory.create(fileModule, settingsProvider);
            Provider downloadDirectory = downloadDirectoryProvider = DoubleCheck.provider(FileModule_ProvideDownloadDirectoryFactory.create(
                    fileModule, contextProvider));
            downloadManagerProvider = DoubleCheck.provider(FileModule_ProvideDownloadManagerFactory.create(fileModule,
                    sdkScopeProvider, tokenStoreProvider, sdkInitializerProvider, downloadPolicyProvider,
                    downloadDirectory, jsonSerializerProvider));
            backgroundTaskRunnerProvider = DoubleCheck.provider(SdkModule_ProvideBackgroundTaskRunnerFactory.create(sdkModule,
                    workScopeProvider, settingsProvider));
            // Kept at the end of this step; initialize6 passes it to the heartbeat sender.
            heartbeatSettingsProvider = DoubleCheck.provider(SdkModule_ProvideHeartbeatSettingsFactory.create(sdkModule));
        }

        /**
         * Reads providers from every earlier step, for example connectionMonitorProvider,
         * sessionManagerProvider and adControllerProvider, so it runs last. syncControllerProvider
         * set here is read by FragmentInjector.
         */
        private void initialize6(SdkModule sdkModule, StorageModule storageModule, SyncModule syncModule,
                PrivacyModule privacyModule, QueueModule queueModule, PermissionModule permissionModule,
                DeviceModule deviceModule, CacheModule cacheModule, LocationModule locationModule,
                ScheduleModule scheduleModule, SessionModule sessionModule, AnalyticsModule analyticsModule,
                LoggingModule loggingModule, NetworkModule networkModule, HttpClientModule httpClientModule,
                DebugModule debugModule, ConsentModule consentModule, FeatureModule featureModule,
                RenderingModule renderingModule, EventModule eventModule, MediaModule mediaModule,
                PlacementModule placementModule, RequestModule requestModule, HealthModule healthModule,
                MediationModule mediationModule, PreferencesModule preferencesModule, ReportingModule reportingModule,
                ReceiverModule receiverModule, UtilityModule utilityModule, ResourceModule resourceModule,
                GeoModule geoModule, AdModule adModule, BiddingModule biddingModule, TimerModule timerModule,
                NativeModule nativeModule, QualityModule qualityModule, FormatModule formatModule,
                ConfigModule configModule, DispatchModule dispatchModule, InterstitialModule interstitialModule,
                RewardModule rewardModule, FileModule fileModule, UiModule uiModule,
                NotificationModule notificationModule, DatabaseModule databaseModule, InstallModule installModule,
                VideoModule videoModule, CreativeModule creativeModule, TrackingModule trackingModule,
                RuntimeModule runtimeModule, WebViewModule webViewModule) {
            heartbeatSenderProvider = DoubleCheck.provider(SdkModule_ProvideHeartbeatSenderFactory.create(sdkModule,
                    connectionMonitorProvider, workScopeProvider, heartbeatSettingsProvider));
            locationUpdaterProvider = DoubleCheck.provider(LocationModule_ProvideLocationUpdaterFactory.create(locationModule,
                    workScopeProvider, deviceStatusReporterProvider));
            randomSourceProvider = DoubleCheck.provider(SdkModule_ProvideRandomSourceFactory.create(sdkModule));
            locationReporterProvider = DoubleCheck.provider(LocationModule_ProvideLocationReporterFactory.create(locationModule,
                    networkGatewayProvider));
            locationClientProvider = DoubleCheck.provider(LocationModule_ProvideLocationClientFactory.create(locationModule,
                    contextProvider));
            // schedulerClockProvider is assigned inline as an argument.
            this.taskSchedulerProvider = ScheduleModule_ProvideTaskSchedulerFactory.create(scheduleModule,
                    schedulerClockProvider = SdkModule_ProvideSchedulerClockFactory.create(sdkModule),
                    jsonSerializerProvider, networkGatewayProvider);
            this.geofenceStoreProvider = DoubleCheck.provider(LocationModule_ProvideGeofenceStoreFactory.create(locationModule,
                    contextProvider));
            this.permissionStateMapperProvider = PermissionModule_ProvidePermissionStateMapperFactory.create(
                    permissionModule, jsonSerializerProvider);
            this.permissionCheckerProvider = PermissionModule_ProvidePermissionCheckerFactory.create(permissionModule,
                    contextProvider);
            uiThreadExecutorProvider = DoubleCheck.provider(SdkModule_ProvideUiThreadExecutorFactory.create(sdkModule));
            this.renderInitializerProvider = DoubleCheck.provider(RenderingModule_ProvideRenderInitializerFactory.create(
                    renderingModule, sdkInitializerProvider));
            webViewPoolProvider = RenderingModule_ProvideWebViewPoolFactory.create(renderingModule, contextProvider);
            logUploaderProvider = DoubleCheck.provider(LoggingModule_ProvideLogUploaderFactory.create(loggingModule,
                    jsonSerializerProvider, networkGatewayProvider, adRequesterProvider, renderStateProvider));
            Provider syncApi = syncApiProvider = DoubleCheck.provider(SyncModule_ProvideSyncApiFactory.create(syncModule,
                    networkGatewayProvider));
            syncRepositoryProvider = DoubleCheck.provider(SyncModule_ProvideSyncRepositoryFactory.create(syncModule,
                    backgroundExecutorProvider, syncApi, jsonSerializerProvider));
            this.auctionIdGeneratorProvider = DoubleCheck.provider(SdkModule_ProvideAuctionIdGeneratorFactory.create(sdkModule,
                    idGeneratorProvider, timeSourceProvider, adRequesterProvider));
            configSnapshotProvider = SdkModule_ProvideConfigSnapshotFactory.create(sdkModule, configFetcherProvider);
            SyncModule_ProvideSyncPreferencesFactory syncPreferencesFactory =
                    (SyncModule_ProvideSyncPreferencesFactory) (syncPreferencesProvider =
                            SyncModule_ProvideSyncPreferencesFactory.create(syncModule, contextProvider));
            // Depends on the sync repository, auction ID generator, config snapshot and sync
            // preferences built above. The render controller below takes the local.
            Provider syncController = this.syncControllerProvider = DoubleCheck.provider(SyncModule_ProvideSyncControllerFactory.create(
                    syncModule, sdkScopeProvider, syncRepositoryProvider, this.auctionIdGeneratorProvider,
                    eventTrackerProvider, jsonSerializerProvider, sessionTrackerProvider, settingsProvider,
                    adRequesterProvider, renderStateProvider, configSnapshotProvider, syncPreferencesFactory));
            // Takes sessionManagerProvider from initialize5 and mainThreadHandlerProvider from
            // initialize3.
            this.renderControllerProvider = DoubleCheck.provider(RenderingModule_ProvideRenderControllerFactory.create(renderingModule,
                    this.renderInitializerProvider, workScopeProvider, connectionMonitorProvider,
                    sessionTrackerProvider, networkGatewayProvider, webViewPoolProvider, logUploaderProvider,
                    sessionManagerProvider, syncController, mainThreadHandlerProvider, keyValueStoreProvider,
                    tokenStoreProvider));
            this.renderActivityBinderProvider = RenderingModule_ProvideRenderActivityBinderFactory.create(
                    renderingModule, activityTrackerProvider);
            RenderingModule_ProvideRenderTimingFactory renderTimingFactory =
                    (RenderingModule_ProvideRenderTimingFactory) (renderTimingProvider =
                            RenderingModule_ProvideRenderTimingFactory.create(renderingModule, settingsProvider,
                                    appVersionInfoProvider));
            // Must follow the render controller, activity binder and timing steps just above.
            this.renderCoordinatorProvider = DoubleCheck.provider(RenderingModule_ProvideRenderCoordinatorFactory.create(
                    renderingModule, adRequesterProvider, this.renderControllerProvider,
                    this.renderActivityBinderProvider, renderTimingFactory, jsonSerializerProvider,
                    webViewPoolProvider, adControllerProvider, renderStateProvider));
            textFormatterProvider = DoubleCheck.provider(UtilityModule_ProvideTextFormatterFactory.create(utilityModule));
        }
    }
}

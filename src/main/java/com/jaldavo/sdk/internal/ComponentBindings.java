package com.jaldavo.sdk.internal;

import android.content.Context;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.jetbrains.annotations.Nullable;
import kotlin.time.TimeSource;

/**
 * Holds the component implementations. Each screen component keeps references to the app, session
 * and screen components it was built from and reads their source fields directly.
 */
public final class ComponentBindings {

    /**
     * Supplies OverviewScreen with its presenter. The sources are created once, in the
     * constructor; each inject reads presenterProvider again.
     */
    private static final class OverviewComponentImpl implements OverviewInjector {
        ValueSource<OverviewInteractor> interactorProvider;
        ValueSource<OverviewPresenter> presenterProvider;
        private final OverviewComponentImpl overviewComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;

        /**
         * The parent references are assigned before initialize runs, because initialize reads
         * fields of screenComponent and appComponent. Calling it first would hit null fields.
         */
        OverviewComponentImpl(AppComponentImpl appComponent, SessionComponentImpl sessionComponent,
                ScreenComponentImpl screenComponent, OverviewModule module) {
            this.appComponent = appComponent;
            this.sessionComponent = sessionComponent;
            this.screenComponent = screenComponent;
            initialize(module);
        }

        /**
         * The interactor source is built first because the presenter factory takes it. The local
         * and interactorProvider hold the same source object, so the presenter and the field share
         * it.
         */
        private void initialize(OverviewModule module) {
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    OverviewInteractorFactory.create(module, screenComponent.activityProvider,
                            appComponent.contentRepositoryProvider));
            AppComponentImpl app = appComponent;
            presenterProvider = SingletonSources.memoize(
                    OverviewPresenterFactory.create(module, app.resourcesProvider, app.apiServiceProvider, interactor));
        }

        /**
         * Returns the screen only for chaining. inject discards it, and the annotation allows that
         * without a warning.
         */
        @CanIgnoreReturnValue
        private OverviewScreen injectOverviewScreen(OverviewScreen screen) {
            // presenterProvider is wrapped in SingletonSources.memoize, unlike
            // LaunchComponentImpl, which builds a presenter for each injection.
            OverviewScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        @Override
        public void inject(OverviewScreen screen) {
            injectOverviewScreen(screen);
        }
    }

    /**
     * Same shape as OverviewComponentImpl. The interactor depends only on the screen navigator.
     */
    private static final class NoticeComponentImpl implements NoticeInjector {
        ValueSource<NoticeInteractor> interactorProvider;
        ValueSource<NoticePresenter> presenterProvider;
        private final NoticeComponentImpl noticeComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;

        NoticeComponentImpl(AppComponentImpl appComponent, SessionComponentImpl sessionComponent,
                ScreenComponentImpl screenComponent, NoticeModule module) {
            this.appComponent = appComponent;
            this.sessionComponent = sessionComponent;
            this.screenComponent = screenComponent;
            initialize(module);
        }

        /**
         * The interactor comes first, since NoticePresenterFactory takes it.
         */
        private void initialize(NoticeModule module) {
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    NoticeInteractorFactory.create(module, screenComponent.navigatorProvider));
            presenterProvider = SingletonSources.memoize(
                    NoticePresenterFactory.create(module, appComponent.resourcesProvider, interactor));
        }

        @CanIgnoreReturnValue
        private NoticeScreen injectNoticeScreen(NoticeScreen screen) {
            NoticeScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        @Override
        public void inject(NoticeScreen screen) {
            injectNoticeScreen(screen);
        }
    }

    /**
     * Same shape as OverviewComponentImpl. The presenter also takes session entitlements, the app
     * logger and the screen tracker.
     */
    private static final class DetailComponentImpl implements DetailInjector {
        ValueSource<DetailInteractor> interactorProvider;
        ValueSource<DetailPresenter> presenterProvider;
        private final DetailComponentImpl detailComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;

        DetailComponentImpl(AppComponentImpl appComponent, SessionComponentImpl sessionComponent,
                ScreenComponentImpl screenComponent, DetailModule module) {
            this.appComponent = appComponent;
            this.sessionComponent = sessionComponent;
            this.screenComponent = screenComponent;
            initialize(module);
        }

        /**
         * The interactor comes first, since DetailPresenterFactory takes it.
         */
        private void initialize(DetailModule module) {
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    DetailInteractorFactory.create(module, screenComponent.activityProvider));
            presenterProvider = SingletonSources.memoize(
                    DetailPresenterFactory.create(module, screenComponent.screenTrackerProvider, interactor,
                            appComponent.loggerProvider, sessionComponent.entitlementsProvider));
        }

        @CanIgnoreReturnValue
        private DetailScreen injectDetailScreen(DetailScreen screen) {
            DetailScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        @Override
        public void inject(DetailScreen screen) {
            injectDetailScreen(screen);
        }
    }

    private static final class ListingComponentImpl implements ListingInjector {
        ValueSource<ListingInteractor> interactorProvider;
        ValueSource<ListingPresenter> presenterProvider;
        private final ListingComponentImpl listingComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;

        ListingComponentImpl(AppComponentImpl appComponent, SessionComponentImpl sessionComponent,
                ScreenComponentImpl screenComponent, ListingModule module) {
            this.appComponent = appComponent;
            this.sessionComponent = sessionComponent;
            this.screenComponent = screenComponent;
            initialize(module);
        }

        /**
         * The local aliases only shorten the calls. The presenter is given the sources themselves,
         * not resolved values, so when account, balance and profile are read is up to
         * ListingPresenterFactory.
         */
        private void initialize(ListingModule module) {
            ScreenComponentImpl screen = screenComponent;
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    ListingInteractorFactory.create(module, screen.navigatorProvider, screen.dialogHostProvider));
            SessionComponentImpl session = sessionComponent;
            ValueSource<Account> account = session.accountProvider;
            ValueSource<Balance> balance = session.balanceProvider;
            AppComponentImpl app = appComponent;
            presenterProvider = SingletonSources.memoize(
                    ListingPresenterFactory.create(module, interactor, account, balance, app.crashReporterProvider,
                            app.loggerProvider, session.profileProvider, app.userSessionProvider));
        }

        @CanIgnoreReturnValue
        private ListingScreen injectListingScreen(ListingScreen screen) {
            ListingScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        /**
         * A null screen is not checked here. It is passed as is to
         * ListingScreenInjection.injectPresenter, after the presenter source has been read.
         */
        @Override
        public void inject(@Nullable ListingScreen screen) {
            injectListingScreen(screen);
        }
    }

    private static final class SettingsComponentImpl implements SettingsInjector {
        ValueSource<SettingsInteractor> interactorProvider;
        ValueSource<SettingsPresenter> presenterProvider;
        private final SettingsComponentImpl settingsComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;

        SettingsComponentImpl(AppComponentImpl appComponent, SessionComponentImpl sessionComponent,
                ScreenComponentImpl screenComponent, SettingsModule module) {
            this.appComponent = appComponent;
            this.sessionComponent = sessionComponent;
            this.screenComponent = screenComponent;
            initialize(module);
        }

        /**
         * The interactor comes first, since SettingsPresenterFactory takes it. The account is
         * passed as a source, not a value.
         */
        private void initialize(SettingsModule module) {
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    SettingsInteractorFactory.create(module, screenComponent.navigatorProvider));
            presenterProvider = SingletonSources.memoize(
                    SettingsPresenterFactory.create(module, screenComponent.screenRouterProvider, interactor,
                            appComponent.taskExecutorProvider, sessionComponent.accountProvider));
        }

        @CanIgnoreReturnValue
        private SettingsScreen injectSettingsScreen(SettingsScreen screen) {
            SettingsScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        /**
         * A null screen is not checked here. It is passed as is to
         * SettingsScreenInjection.injectPresenter.
         */
        @Override
        public void inject(@Nullable SettingsScreen screen) {
            injectSettingsScreen(screen);
        }
    }

    /**
     * Unlike the other screen components, this one keeps no sources of its own; see
     * launchPresenter.
     */
    private static final class LaunchComponentImpl implements LaunchInjector {
        private final LaunchComponentImpl launchComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;
        /**
         * Kept as a field because launchPresenter needs it on every injection. The other screen
         * components use their module only inside initialize and do not store it.
         */
        private final LaunchModule module;

        LaunchComponentImpl(AppComponentImpl appComponent, SessionComponentImpl sessionComponent,
                ScreenComponentImpl screenComponent, LaunchModule module) {
            this.appComponent = appComponent;
            this.sessionComponent = sessionComponent;
            this.screenComponent = screenComponent;
            this.module = module;
        }

        @CanIgnoreReturnValue
        private LaunchScreen injectLaunchScreen(LaunchScreen screen) {
            LaunchScreenInjection.injectPresenter(screen, launchPresenter());
            return screen;
        }

        @Override
        public void inject(LaunchScreen screen) {
            injectLaunchScreen(screen);
        }

        /**
         * Builds a new LaunchPresenter on every call; nothing here is memoized. Each provider's
         * get() runs at the moment of injection, so the presenter receives whatever those sources
         * return then, not what they held when the component was built. screenArguments() is a
         * plain method call, not a source.
         */
        LaunchPresenter launchPresenter() {
            return LaunchPresenterFactory.create(module, sessionComponent.accountProvider.get(),
                    sessionComponent.profileProvider.get(), appComponent.appStateProvider.get(),
                    screenComponent.screenStateProvider.get(), screenComponent.screenArguments(),
                    appComponent.taskExecutorProvider.get());
        }
    }

    /**
     * Owns the app-wide sources. The fields are package-private so screen components can read them
     * directly. Sources are assigned across initialize through initialize13 in the order the
     * constructor calls them. A step that reads a field before its assigning step has run gets
     * null.
     */
    private static final class AppComponentImpl implements AppComponent {
        ValueSource<EventDispatcher> eventDispatcherProvider;
        ValueSource<Context> contextProvider;
        ValueSource<TaskExecutor> taskExecutorProvider;
        ValueSource<NetworkClient> networkClientProvider;
        ValueSource<ApiService> apiServiceProvider;
        ValueSource<TimeSource> timeSourceProvider;
        ValueSource<SyncService> syncServiceProvider;
        ValueSource<StorageKeys> storageKeysProvider;
        ValueSource<LocalStore> localStoreProvider;
        ValueSource<EventQueue> eventQueueProvider;
        ValueSource<AppInfo> appInfoProvider;
        ValueSource<Serializer> serializerProvider;
        private final AppComponentImpl appComponentImpl = this;
        private final AppModule appModule;
        private final ConfigModule configModule;

        /**
         * Takes every module and passes the full set to each initialize step. Only appModule and
         * configModule are kept as fields after construction.
         */
        AppComponentImpl(AppModule appModule, CoreModule coreModule, ClientModule clientModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ConfigModule configModule,
                DeviceModule deviceModule, ClockModule clockModule, LocaleModule localeModule,
                MediaModule mediaModule, SchedulerModule schedulerModule, AssetModule assetModule,
                AudioModule audioModule, TrackingModule trackingModule, RoutingModule routingModule,
                DisplayModule displayModule, JsonModule jsonModule, FileModule fileModule,
                OverlayModule overlayModule, EventModule eventModule, GeoModule geoModule,
                PaymentModule paymentModule, ResourceModule resourceModule, HistoryModule historyModule,
                MessagingModule messagingModule, FlagModule flagModule, RemoteModule remoteModule,
                RuntimeModule runtimeModule, GestureModule gestureModule, DiagnosticsModule diagnosticsModule,
                GraphicsModule graphicsModule, ExtensionModule extensionModule, RenderModule renderModule,
                TransportModule transportModule, NetworkModule networkModule, QueueModule queueModule,
                IdentityModule identityModule, BridgeModule bridgeModule, DataModule dataModule,
                WebModule webModule, UserModule userModule, WindowModule windowModule,
                UpdateModule updateModule, NotificationModule notificationModule,
                DatabaseModule databaseModule, InstallModule installModule, SecurityModule securityModule,
                CacheModule cacheModule, BillingModule billingModule, ReportModule reportModule,
                DownloadModule downloadModule) {
            this.appModule = appModule;
            this.configModule = configModule;
            // Bindings are set up in a fixed order; later steps read providers created by earlier ones.
            initialize(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize2(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize3(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize4(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize5(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize6(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize7(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize8(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize9(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize10(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize11(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            initialize12(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            // Must stay last: it reads sources that initialize12 sets.
            initialize13(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
        }

        /**
         * Static accessor for the appModule stored at construction.
         */
        static AppModule appModuleOf(AppComponentImpl component) {
            return component.appModule;
        }

        private void initialize(AppModule appModule, CoreModule coreModule, ClientModule clientModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ConfigModule configModule,
                DeviceModule deviceModule, ClockModule clockModule, LocaleModule localeModule,
                MediaModule mediaModule, SchedulerModule schedulerModule, AssetModule assetModule,
                AudioModule audioModule, TrackingModule trackingModule, RoutingModule routingModule,
                DisplayModule displayModule, JsonModule jsonModule, FileModule fileModule,
                OverlayModule overlayModule, EventModule eventModule, GeoModule geoModule,
                PaymentModule paymentModule, ResourceModule resourceModule, HistoryModule historyModule,
                MessagingModule messagingModule, FlagModule flagModule, RemoteModule remoteModule,
                RuntimeModule runtimeModule, GestureModule gestureModule, DiagnosticsModule diagnosticsModule,
                GraphicsModule graphicsModule, ExtensionModule extensionModule, RenderModule renderModule,
                TransportModule transportModule, NetworkModule networkModule, QueueModule queueModule,
                IdentityModule identityModule, BridgeModule bridgeModule, DataModule dataModule,
                WebModule webModule, UserModule userModule, WindowModule windowModule,
                UpdateModule updateModule, NotificationModule notificationModule,
                DatabaseModule databaseModule, InstallModule installModule, SecurityModule securityModule,
                CacheModule cacheModule, BillingModule billingModule, ReportModule reportModule,
                DownloadModule downloadModule) {
            // contextProvider is not wrapped in SingletonSources.memoize, unlike most sources
            // here. Each get() goes to the value ContextFactory.create returned. Nearly every
            // later step takes it, so it is assigned first.
            contextProvider = ContextFactory.create(appModule);
            // The inner assignment to taskExecutorProvider happens while the arguments are
            // evaluated, before NetworkClientFactory.create runs. The executor source therefore
            // exists for the network client and for every later step that reads
            // taskExecutorProvider. Moving it into a statement after this one would hand
            // NetworkClientFactory.create a null field.
            ValueSource networkClient = networkClientProvider = SingletonSources.memoize(NetworkClientFactory.create(
                    appModule, taskExecutorProvider = SingletonSources.memoize(TaskExecutorFactory.create(appModule))));
            // networkClient is the local from the previous statement, the same source as
            // networkClientProvider.
            apiServiceProvider = SingletonSources.memoize(
                    ApiServiceFactory.create(appModule, contextProvider, networkClient));
            ValueSource timeSource = timeSourceProvider = SingletonSources.memoize(TimeSourceFactory.create(appModule));
            // Reads apiServiceProvider and the timeSource local, so it must follow both.
            syncServiceProvider = SingletonSources.memoize(
                    SyncServiceFactory.create(storageModule, apiServiceProvider, timeSource));
            // The cast works only while storageKeysProvider holds exactly the object returned by
            // StorageKeysFactory.create. Wrapping that value in SingletonSources.memoize would
            // make this cast throw ClassCastException unless the wrapper is itself a
            // StorageKeysFactory. The typed local then goes to LocalStoreFactory.
            StorageKeysFactory storageKeysFactory =
                    (StorageKeysFactory) (storageKeysProvider = StorageKeysFactory.create(storageModule));
            // Needs syncServiceProvider and the typed storage keys from the two statements above.
            // localStoreProvider is later read by store factories in initialize10, initialize11
            // and initialize12, so this method must run before them.
            localStoreProvider = SingletonSources.memoize(LocalStoreFactory.create(storageModule, contextProvider,
                    syncServiceProvider, storageKeysFactory));
            eventQueueProvider = SingletonSources.memoize(EventQueueFactory.create(trackingModule));
            appInfoProvider = SingletonSources.memoize(AppInfoFactory.create(appModule));
            ValueSource serializer = serializerProvider = SingletonSources.memoize(SerializerFactory.create(coreModule));
            // This is evaluated inside out: jsonParserProvider is assigned first, then
            // configStoreProvider, then configRepositoryProvider. jsonParserProvider is read again
            // by EventSerializerFactory, and configRepositoryProvider by TrackingContextFactory,
            // so this line must stay ahead of both.
            configRepositoryProvider = SingletonSources.memoize(ConfigRepositoryFactory.create(appModule,
                    configStoreProvider = SingletonSources.memoize(ConfigStoreFactory.create(appModule,
                            jsonParserProvider = SingletonSources.memoize(
                                    JsonParserFactory.create(jsonModule, contextProvider, serializer))))));
            packageInfoProvider = SingletonSources.memoize(PackageInfoFactory.create(appModule, contextProvider));
            ValueSource assetLoader = assetLoaderProvider = SingletonSources.memoize(
                    AssetLoaderFactory.create(assetModule, contextProvider));
            trackingContextProvider = SingletonSources.memoize(TrackingContextFactory.create(trackingModule,
                    contextProvider, appInfoProvider, configRepositoryProvider, packageInfoProvider, assetLoader));
            // payloadEncoderProvider is assigned inline before EventSerializerFactory.create is
            // called. The serializer reuses jsonParserProvider from the config chain above;
            // reading it before that line would pass null.
            eventSerializerProvider = SingletonSources.memoize(EventSerializerFactory.create(trackingModule,
                    payloadEncoderProvider = SingletonSources.memoize(
                            PayloadEncoderFactory.create(appModule, serializerProvider)),
                    jsonParserProvider));
            // One scheduler source is shared by the recorder, flusher, dispatcher and uploader
            // below. Each of those steps reads trackingSchedulerProvider or this local, so this
            // statement must come first.
            ValueSource trackingScheduler = trackingSchedulerProvider = SingletonSources.memoize(
                    TrackingSchedulerFactory.create(trackingModule));
            // This needs eventQueueProvider, trackingContextProvider and eventSerializerProvider,
            // all assigned earlier in this method. The flusher and uploader below read
            // eventRecorderProvider, so this line precedes them.
            eventRecorderProvider = SingletonSources.memoize(EventRecorderFactory.create(trackingModule,
                    eventQueueProvider, trackingContextProvider, eventSerializerProvider, trackingScheduler));
            eventFilterProvider = SingletonSources.memoize(EventFilterFactory.create(trackingModule));
            // The local and eventFlusherProvider hold the same source object, so the dispatcher
            // gets the flusher the field exposes.
            ValueSource eventFlusher = eventFlusherProvider = SingletonSources.memoize(
                    EventFlusherFactory.create(trackingModule, trackingSchedulerProvider, eventRecorderProvider));
            // This needs the serializer, filter, flusher and scheduler, all set above in this
            // method.
            eventDispatcherProvider = SingletonSources.memoize(EventDispatcherFactory.create(trackingModule,
                    eventSerializerProvider, eventFilterProvider, eventFlusher, trackingSchedulerProvider));
            eventUploaderProvider = SingletonSources.memoize(EventUploaderFactory.create(trackingModule,
                    eventSerializerProvider, eventRecorderProvider, trackingSchedulerProvider));
        }

        private void initialize10(AppModule appModule, CoreModule coreModule, ClientModule clientModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ConfigModule configModule,
                DeviceModule deviceModule, ClockModule clockModule, LocaleModule localeModule,
                MediaModule mediaModule, SchedulerModule schedulerModule, AssetModule assetModule,
                AudioModule audioModule, TrackingModule trackingModule, RoutingModule routingModule,
                DisplayModule displayModule, JsonModule jsonModule, FileModule fileModule,
                OverlayModule overlayModule, EventModule eventModule, GeoModule geoModule,
                PaymentModule paymentModule, ResourceModule resourceModule, HistoryModule historyModule,
                MessagingModule messagingModule, FlagModule flagModule, RemoteModule remoteModule,
                RuntimeModule runtimeModule, GestureModule gestureModule, DiagnosticsModule diagnosticsModule,
                GraphicsModule graphicsModule, ExtensionModule extensionModule, RenderModule renderModule,
                TransportModule transportModule, NetworkModule networkModule, QueueModule queueModule,
                IdentityModule identityModule, BridgeModule bridgeModule, DataModule dataModule,
                WebModule webModule, UserModule userModule, WindowModule windowModule,
                UpdateModule updateModule, NotificationModule notificationModule,
                DatabaseModule databaseModule, InstallModule installModule, SecurityModule securityModule,
                CacheModule cacheModule, BillingModule billingModule, ReportModule reportModule,
                DownloadModule downloadModule) {
            // lifecycleMonitorProvider is assigned inline, before LifecycleTrackerFactory.create
            // is called. It is memoized separately from the tracker.
            lifecycleTrackerProvider = SingletonSources.memoize(LifecycleTrackerFactory.create(appModule,
                    lifecycleMonitorProvider = SingletonSources.memoize(LifecycleMonitorFactory.create(appModule)),
                    sdkSettingsProvider, userSessionProvider, appInfoProvider));
            // Not memoized. notificationStoreProvider, reportStoreProvider and
            // keyValueStoreProvider hold the factory sources as returned, all over the single
            // localStoreProvider from initialize.
            notificationStoreProvider = NotificationStoreFactory.create(notificationModule, localStoreProvider);
            reportStoreProvider = ReportStoreFactory.create(reportModule, localStoreProvider);
            keyValueStoreProvider = KeyValueStoreFactory.create(storageModule, localStoreProvider);
            installPreferencesProvider = SingletonSources.memoize(
                    InstallPreferencesFactory.create(installModule, contextProvider));
            installEndpointProvider = InstallEndpointFactory.create(installModule);
            installCacheProvider = SingletonSources.memoize(
                    InstallCacheFactory.create(installModule, installPreferencesProvider));
            installApiProvider = SingletonSources.memoize(InstallApiFactory.create(installModule, contextProvider,
                    httpEngineProvider, installEndpointProvider, taskExecutorProvider));
            // Same pattern as storageKeysProvider. installAttributionProvider stays unwrapped so
            // it can be cast back to InstallAttributionFactory and passed typed to
            // InstallTrackerFactory. Memoizing it would break the cast.
            InstallAttributionFactory installAttributionFactory = (InstallAttributionFactory) (installAttributionProvider =
                    InstallAttributionFactory.create(installModule, taskExecutorProvider, referrerClientProvider));
            installTrackerProvider = SingletonSources.memoize(InstallTrackerFactory.create(installModule,
                    installPreferencesProvider, sdkStateProvider, identifierProvider, installEndpointProvider,
                    installCacheProvider, installApiProvider, sdkSettingsProvider, localStoreProvider,
                    loggerProvider, installReferrerProvider, installAttributionFactory, appStateProvider));
            shutdownHookProvider = SingletonSources.memoize(
                    ShutdownHookFactory.create(appModule, this.processMonitorProvider));
            featureFlagsProvider = SingletonSources.memoize(FeatureFlagsFactory.create(flagModule));
            databaseNameProvider = DatabaseNameFactory.create(databaseModule);
            // databaseOpenerProvider is assigned inline here and read again by
            // DatabaseRepositoryFactory below, so this statement must precede it.
            databaseProvider = SingletonSources.memoize(DatabaseFactory.create(databaseModule,
                    databaseOpenerProvider = SingletonSources.memoize(
                            DatabaseOpenerFactory.create(databaseModule, contextProvider))));
            // The local and databaseSyncApiProvider are the same source; the repository receives
            // it through the local.
            ValueSource databaseSyncApi = databaseSyncApiProvider = SingletonSources.memoize(
                    DatabaseSyncApiFactory.create(databaseModule, contextProvider, httpEngineProvider,
                            databaseNameProvider, taskExecutorProvider));
            // Needs databaseNameProvider, databaseProvider, databaseOpenerProvider and the sync
            // API, all set above in this method.
            databaseRepositoryProvider = SingletonSources.memoize(DatabaseRepositoryFactory.create(databaseModule,
                    identifierProvider, databaseNameProvider, databaseProvider, databaseSyncApi, sdkStateProvider,
                    databaseOpenerProvider, connectivityProvider));
            ValueSource queueStorage = queueStorageProvider = SingletonSources.memoize(
                    QueueStorageFactory.create(queueModule, contextProvider));
            queueProcessorProvider = SingletonSources.memoize(QueueProcessorFactory.create(queueModule,
                    sdkSettingsProvider, queueStorage, taskExecutorProvider, loggerProvider));
            ValueSource preferencesName = preferencesNameProvider = SingletonSources.memoize(
                    PreferencesNameFactory.create(preferencesModule));
            preferencesStoreProvider = SingletonSources.memoize(
                    PreferencesStoreFactory.create(preferencesModule, contextProvider, preferencesName));
            deviceProfileProvider = SingletonSources.memoize(
                    DeviceProfileFactory.create(appModule, appInfoProvider, identifierProvider, appStateProvider));
            activityTrackerBindingProvider = ActivityTrackerBindingFactory.create(appModule, activityTrackerProvider);
            startupTaskProvider = StartupTaskFactory.create(coreModule, backgroundScopeProvider);
        }

        private void initialize11(AppModule appModule, CoreModule coreModule, ClientModule clientModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ConfigModule configModule,
                DeviceModule deviceModule, ClockModule clockModule, LocaleModule localeModule,
                MediaModule mediaModule, SchedulerModule schedulerModule, AssetModule assetModule,
                AudioModule audioModule, TrackingModule trackingModule, RoutingModule routingModule,
                DisplayModule displayModule, JsonModule jsonModule, FileModule fileModule,
                OverlayModule overlayModule, EventModule eventModule, GeoModule geoModule,
                PaymentModule paymentModule, ResourceModule resourceModule, HistoryModule historyModule,
                MessagingModule messagingModule, FlagModule flagModule, RemoteModule remoteModule,
                RuntimeModule runtimeModule, GestureModule gestureModule, DiagnosticsModule diagnosticsModule,
                GraphicsModule graphicsModule, ExtensionModule extensionModule, RenderModule renderModule,
                TransportModule transportModule, NetworkModule networkModule, QueueModule queueModule,
                IdentityModule identityModule, BridgeModule bridgeModule, DataModule dataModule,
                WebModule webModule, UserModule userModule, WindowModule windowModule,
                UpdateModule updateModule, NotificationModule notificationModule,
                DatabaseModule databaseModule, InstallModule installModule, SecurityModule securityModule,
                CacheModule cacheModule, BillingModule billingModule, ReportModule reportModule,
                DownloadModule downloadModule) {
            // Reads startupTaskProvider, which is set at the end of initialize10.
            initializerProvider = SingletonSources.memoize(InitializerFactory.create(coreModule, sdkStateProvider,
                    appStateProvider, backgroundScopeProvider, startupTaskProvider));
            sdkVersionProvider = SingletonSources.memoize(SdkVersionFactory.create(coreModule));
            mainThreadRunnerProvider = SingletonSources.memoize(
                    MainThreadRunnerFactory.create(appModule, taskExecutorProvider));
            uiModeProvider = SingletonSources.memoize(UiModeFactory.create(appModule));
            // transportSettingsProvider is assigned inline and read again by
            // TransportRepositoryFactory below, so this must run first.
            transportCacheProvider = SingletonSources.memoize(TransportCacheFactory.create(transportModule,
                    transportSettingsProvider = SingletonSources.memoize(
                            TransportSettingsFactory.create(transportModule, contextProvider))));
            // transportEndpointProvider is kept unwrapped so the cast to TransportEndpointFactory
            // holds. The typed value feeds TransportApiFactory, and the field itself goes to
            // TransportRepositoryFactory below.
            TransportEndpointFactory transportEndpointFactory =
                    (TransportEndpointFactory) (transportEndpointProvider = TransportEndpointFactory.create(transportModule));
            ValueSource transportApi = transportApiProvider = SingletonSources.memoize(TransportApiFactory.create(
                    transportModule, contextProvider, httpEngineProvider, transportEndpointFactory, taskExecutorProvider));
            // Also reads timeSourceProvider, which is set in initialize.
            transportRepositoryProvider = SingletonSources.memoize(TransportRepositoryFactory.create(transportModule,
                    transportSettingsProvider, timeSourceProvider, responseParserProvider, transportCacheProvider,
                    transportApi, transportEndpointProvider));
            settingsReaderProvider = SettingsReaderFactory.create(coreModule, sdkSettingsProvider, localStoreProvider);
            // permissionCheckerProvider is assigned inline before PermissionTrackerFactory.create.
            // It is memoized on its own, apart from the tracker.
            permissionTrackerProvider = SingletonSources.memoize(PermissionTrackerFactory.create(appModule,
                    permissionCheckerProvider = SingletonSources.memoize(
                            PermissionCheckerFactory.create(appModule, contextProvider)),
                    permissionStateProvider, eventRecorderProvider, userSessionProvider));
            extensionRegistryProvider = SingletonSources.memoize(
                    ExtensionRegistryFactory.create(extensionModule, extensionLoaderProvider));
            // identityStateProvider must exist before identityRepositoryProvider, which also takes
            // the identityStorage local.
            identityStateProvider = SingletonSources.memoize(
                    IdentityStateFactory.create(identityModule, sdkStateProvider));
            ValueSource identityStorage = identityStorageProvider = SingletonSources.memoize(
                    IdentityStorageFactory.create(identityModule, contextProvider));
            identityRepositoryProvider = SingletonSources.memoize(
                    IdentityRepositoryFactory.create(identityModule, identityStateProvider, identityStorage));
            backgroundWorkerProvider = BackgroundWorkerFactory.create(coreModule, contextProvider, taskExecutorProvider);
            bridgeRegistryProvider = SingletonSources.memoize(BridgeRegistryFactory.create(bridgeModule));
            buildInfoProvider = SingletonSources.memoize(BuildInfoFactory.create(appModule));
            ValueSource dataStorage = dataStorageProvider = SingletonSources.memoize(
                    DataStorageFactory.create(dataModule, contextProvider));
            dataRepositoryProvider = SingletonSources.memoize(DataRepositoryFactory.create(dataModule,
                    taskExecutorProvider, dataStorage, dataApiProvider, timeSourceProvider, responseParserProvider));
            trackingConsentProvider = SingletonSources.memoize(
                    TrackingConsentFactory.create(trackingModule, consentStoreProvider, consentStateProvider));
            downloadDirectoryProvider = SingletonSources.memoize(
                    DownloadDirectoryFactory.create(downloadModule, contextProvider));
            ValueSource downloadStorage = downloadStorageProvider = SingletonSources.memoize(
                    DownloadStorageFactory.create(downloadModule, contextProvider));
            // Reads packageInfoProvider and timeSourceProvider from initialize, and
            // downloadDirectoryProvider and the downloadStorage local from just above.
            downloadCoordinatorProvider = SingletonSources.memoize(DownloadCoordinatorFactory.create(downloadModule,
                    sdkSettingsProvider, sdkStateProvider, downloadDirectoryProvider, downloadStorage,
                    connectivityProvider, timeSourceProvider, packageInfoProvider));
        }

        private void initialize12(AppModule appModule, CoreModule coreModule, ClientModule clientModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ConfigModule configModule,
                DeviceModule deviceModule, ClockModule clockModule, LocaleModule localeModule,
                MediaModule mediaModule, SchedulerModule schedulerModule, AssetModule assetModule,
                AudioModule audioModule, TrackingModule trackingModule, RoutingModule routingModule,
                DisplayModule displayModule, JsonModule jsonModule, FileModule fileModule,
                OverlayModule overlayModule, EventModule eventModule, GeoModule geoModule,
                PaymentModule paymentModule, ResourceModule resourceModule, HistoryModule historyModule,
                MessagingModule messagingModule, FlagModule flagModule, RemoteModule remoteModule,
                RuntimeModule runtimeModule, GestureModule gestureModule, DiagnosticsModule diagnosticsModule,
                GraphicsModule graphicsModule, ExtensionModule extensionModule, RenderModule renderModule,
                TransportModule transportModule, NetworkModule networkModule, QueueModule queueModule,
                IdentityModule identityModule, BridgeModule bridgeModule, DataModule dataModule,
                WebModule webModule, UserModule userModule, WindowModule windowModule,
                UpdateModule updateModule, NotificationModule notificationModule,
                DatabaseModule databaseModule, InstallModule installModule, SecurityModule securityModule,
                CacheModule cacheModule, BillingModule billingModule, ReportModule reportModule,
                DownloadModule downloadModule) {
            // Not memoized. It reads sdkVersionProvider from initialize11 and packageInfoProvider
            // from initialize, which is why initialize12 runs after both.
            runtimeInfoProvider = RuntimeInfoFactory.create(coreModule, backgroundScopeProvider, sdkSettingsProvider,
                    sdkVersionProvider, packageInfoProvider);
            ValueSource fileDirectory = fileDirectoryProvider = SingletonSources.memoize(
                    FileDirectoryFactory.create(fileModule, contextProvider));
            fileStoreProvider = SingletonSources.memoize(
                    FileStoreFactory.create(fileModule, identifierProvider, fileDirectory));
            eventBusProvider = SingletonSources.memoize(EventBusFactory.create(eventModule, eventSinkProvider,
                    eventSourceProvider, taskExecutorProvider, eventRouterProvider, this.eventConfigProvider,
                    extensionLoaderProvider));
            endpointResolverProvider = SingletonSources.memoize(
                    EndpointResolverFactory.create(appModule, sdkSettingsProvider));
            crashHandlerProvider = CrashHandlerFactory.create(coreModule, crashReporterProvider, crashStoreProvider);
            // localeResolverProvider is kept unwrapped so the cast to LocaleResolverFactory holds
            // for LocaleStoreFactory.
            LocaleResolverFactory localeResolverFactory =
                    (LocaleResolverFactory) (localeResolverProvider = LocaleResolverFactory.create(appModule));
            localeStoreProvider = LocaleStoreFactory.create(appModule, localStoreProvider, localeResolverFactory,
                    languageSettingsProvider);
            // retryPolicyProvider is assigned inline and is not memoized, so
            // RequestExecutorFactory receives the bare factory source. requestExecutorProvider
            // itself is not memoized either.
            requestExecutorProvider = RequestExecutorFactory.create(coreModule,
                    retryPolicyProvider = RetryPolicyFactory.create(coreModule), requestQueueProvider,
                    apiServiceProvider, taskExecutorProvider);
            clientConfigProvider = ClientConfigFactory.create(clientModule, this.eventConfigProvider);
            sdkCoreProvider = SdkCoreFactory.create(appModule, sdkSettingsProvider, sessionStoreProvider,
                    apiServiceProvider, localStoreProvider, accountStoreProvider, taskExecutorProvider,
                    tokenStoreProvider, timeSourceProvider, loggerProvider, lifecycleObserverProvider,
                    errorReporterProvider);
            displayInfoProvider = SingletonSources.memoize(DisplayInfoFactory.create(appModule));
            notificationChannelProvider = NotificationChannelFactory.create(notificationModule,
                    notificationSettingsProvider);
            contentLoaderProvider = SingletonSources.memoize(ContentLoaderFactory.create(appModule, apiServiceProvider,
                    timeSourceProvider, languageSettingsProvider, eventSinkProvider, localStoreProvider));
            imageLoaderProvider = ImageLoaderFactory.create(appModule, apiServiceProvider, timeSourceProvider);
            sessionCounterProvider = SingletonSources.memoize(
                    SessionCounterFactory.create(coreModule, localStoreProvider, sdkStateProvider));
            // These billing sources are plain factory sources, not memoized. billingStateProvider
            // in initialize13 is memoized.
            billingClientProvider = BillingClientFactory.create(billingModule);
            billingConfigProvider = BillingConfigFactory.create(billingModule);
            billingStoreProvider = BillingStoreFactory.create(billingModule, storageKeysProvider);
            screenMetricsProvider = ScreenMetricsFactory.create(appModule);
            paymentGatewayProvider = SingletonSources.memoize(PaymentGatewayFactory.create(paymentModule));
            remoteStateProvider = SingletonSources.memoize(RemoteStateFactory.create(remoteModule, sdkStateProvider));
            remoteEndpointProvider = SingletonSources.memoize(RemoteEndpointFactory.create(remoteModule));
            remoteStorageProvider = SingletonSources.memoize(
                    RemoteStorageFactory.create(remoteModule, contextProvider));
        }

        private void initialize13(AppModule appModule, CoreModule coreModule, ClientModule clientModule,
                StorageModule storageModule, PreferencesModule preferencesModule, ConfigModule configModule,
                DeviceModule deviceModule, ClockModule clockModule, LocaleModule localeModule,
                MediaModule mediaModule, SchedulerModule schedulerModule, AssetModule assetModule,
                AudioModule audioModule, TrackingModule trackingModule, RoutingModule routingModule,
                DisplayModule displayModule, JsonModule jsonModule, FileModule fileModule,
                OverlayModule overlayModule, EventModule eventModule, GeoModule geoModule,
                PaymentModule paymentModule, ResourceModule resourceModule, HistoryModule historyModule,
                MessagingModule messagingModule, FlagModule flagModule, RemoteModule remoteModule,
                RuntimeModule runtimeModule, GestureModule gestureModule, DiagnosticsModule diagnosticsModule,
                GraphicsModule graphicsModule, ExtensionModule extensionModule, RenderModule renderModule,
                TransportModule transportModule, NetworkModule networkModule, QueueModule queueModule,
                IdentityModule identityModule, BridgeModule bridgeModule, DataModule dataModule,
                WebModule webModule, UserModule userModule, WindowModule windowModule,
                UpdateModule updateModule, NotificationModule notificationModule,
                DatabaseModule databaseModule, InstallModule installModule, SecurityModule securityModule,
                CacheModule cacheModule, BillingModule billingModule, ReportModule reportModule,
                DownloadModule downloadModule) {
            // Reads remoteStorageProvider from the end of initialize12, which is why initialize13
            // runs last. remoteStateProvider and remoteEndpointProvider also come from
            // initialize12.
            remoteCacheProvider = SingletonSources.memoize(
                    RemoteCacheFactory.create(remoteModule, remoteStorageProvider));
            ValueSource remoteParser = remoteParserProvider = SingletonSources.memoize(
                    RemoteParserFactory.create(remoteModule));
            remoteRepositoryProvider = SingletonSources.memoize(RemoteRepositoryFactory.create(remoteModule,
                    remoteStateProvider, remoteEndpointProvider, remoteCacheProvider, remoteParser));
            startupGateProvider = StartupGateFactory.create(coreModule, contextProvider, sdkStateProvider);
            // displayInfoProvider here, and imageLoaderProvider and screenMetricsProvider in the
            // next statement, are set in initialize12.
            extensionDisplayProvider = ExtensionDisplayFactory.create(extensionModule, displayInfoProvider);
            overlayRendererProvider = OverlayRendererFactory.create(overlayModule, this.overlaySettingsProvider,
                    apiServiceProvider, imageLoaderProvider, screenMetricsProvider, appStateProvider,
                    backgroundScopeProvider);
            downloadExecutorProvider = SingletonSources.memoize(
                    DownloadExecutorFactory.create(downloadModule, taskExecutorProvider));
            billingStateProvider = SingletonSources.memoize(BillingStateFactory.create(billingModule));
            paymentExecutorProvider = SingletonSources.memoize(
                    PaymentExecutorFactory.create(paymentModule, taskExecutorProvider));
            paymentConfigProvider = PaymentConfigFactory.create(paymentModule);
            downloadStateProvider = DownloadStateFactory.create(downloadModule, sdkStateProvider);
            notificationDispatcherProvider = NotificationDispatcherFactory.create(notificationModule,
                    notificationSettingsProvider, notificationBuilderProvider);
        }
    }
}

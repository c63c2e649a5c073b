/*
 * Builds dependency objects and hands them to Android screens, fragments, dialogs and a service
 * through private nested injector classes. Two application-wide graphs, AppComponentImpl and
 * AppGraphImpl, fill their provider fields in numbered initializer steps. Each step reads fields
 * that earlier steps or earlier statements assigned, so the call order decides what every factory
 * captures. The per-screen classes keep references to an application graph, a module object and a
 * parent scope, and build their own providers once in a constructor-time initialize call. On each
 * inject or listener callback they resolve a value and pass it to a static injection helper, and
 * several instead wrap a freshly built class-to-provider map in a new view-model factory every
 * time.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.jetbrains.annotations.Nullable;
import com.google.common.collect.ImmutableMap;
import java.util.Map;
import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.google.android.play.core.review.ReviewManager;
import androidx.lifecycle.ViewModel;
import com.google.gson.JsonSerializer;
import kotlin.time.TimeSource;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import com.google.android.play.core.review.ReviewManagerFactory;
import dagger.Component;

/**
 * Declares no fields or methods of its own. Every nested class is private, so the injectors below
 * can be constructed only by code inside this class, and their constructors decide which parent
 * scopes each injector sees.
 */
public final class ComponentBindings {

    /**
     * Injector for OverviewScreen. initialize builds an interactor source and then a presenter
     * source from the module and the app and screen scopes; inject only resolves the presenter,
     * and the interactor reaches the screen through the presenter factory.
     */
    private static final class OverviewComponentImpl implements OverviewInjector {
        /**
         * Assigned once in initialize and then passed on to the presenter factory; nothing in this
         * class reassigns it after construction.
         */
        ValueSource<OverviewInteractor> interactorProvider;
        ValueSource<OverviewPresenter> presenterProvider;
        private final OverviewComponentImpl overviewComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;

        OverviewComponentImpl(AppComponentImpl appComponent, SessionComponentImpl sessionComponent,
                ScreenComponentImpl screenComponent, OverviewModule module) {
            this.appComponent = appComponent;
            this.sessionComponent = sessionComponent;
            this.screenComponent = screenComponent;
            // initialize must stay the last statement: it dereferences screenComponent and
            // appComponent, so calling it before those assignments would throw a
            // NullPointerException on screenComponent.activityProvider.
            initialize(module);
        }

        private void initialize(OverviewModule module) {
            // The chained assignment stores the memoized source in the field and in the raw local
            // at once, so the presenter factory below receives the very same object held in
            // interactorProvider rather than a second wrapper. activityProvider and
            // contentRepositoryProvider are read from their scopes here, once; a later
            // reassignment of those scope fields is not seen by this component.
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    OverviewInteractorFactory.create(module, screenComponent.activityProvider,
                            appComponent.contentRepositoryProvider));
            // Local alias for the app scope, read twice in the next statement; it holds the same
            // reference as the field.
            AppComponentImpl app = appComponent;
            // Created after the interactor because the presenter factory takes the interactor
            // source as an input; swapping the two statements would pass null for it.
            presenterProvider = SingletonSources.memoize(
                    OverviewPresenterFactory.create(module, app.resourcesProvider, app.apiServiceProvider, interactor));
        }

        /**
         * The Error Prone annotation lets inject drop the returned screen without a warning; the
         * return value exists only so the method can be chained.
         */
        @CanIgnoreReturnValue
        private OverviewScreen injectOverviewScreen(OverviewScreen screen) {
            // presenterProvider.get() runs on every injection, so each OverviewScreen passed
            // through this component asks the memoized source again; whether two screens end up
            // with one presenter depends on SingletonSources.memoize, not on this code.
            OverviewScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        /**
         * Public entry point required by OverviewInjector; it delegates so that all member
         * injection stays in one private method.
         */
        @Override
        public void inject(OverviewScreen screen) {
            injectOverviewScreen(screen);
        }
    }

    /**
     * Injector for NoticeScreen. Unlike the overview component, its interactor needs only the
     * screen scope's navigator, and its presenter needs only app resources plus that interactor.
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
         * One chained assignment sets both the field and the raw local, so the presenter below is
         * built on the same interactor source that interactorProvider holds.
         */
        private void initialize(NoticeModule module) {
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    NoticeInteractorFactory.create(module, screenComponent.navigatorProvider));
            // Must follow the interactor statement; the raw local passed here is null until the
            // line above has run.
            presenterProvider = SingletonSources.memoize(
                    NoticePresenterFactory.create(module, appComponent.resourcesProvider, interactor));
        }

        @CanIgnoreReturnValue
        private NoticeScreen injectNoticeScreen(NoticeScreen screen) {
            // The presenter is resolved at injection time, not at construction, so the factory
            // chain runs the first time a NoticeScreen is injected.
            NoticeScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        @Override
        public void inject(NoticeScreen screen) {
            injectNoticeScreen(screen);
        }
    }

    /**
     * Injector for DetailScreen. Its presenter draws on all three parent scopes: the screen
     * tracker from the screen scope, the logger from the app scope and entitlements from the
     * session scope.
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
         * Every provider read here comes from a parent scope field at this moment; those scopes
         * must be fully built before this component is constructed, or the factories keep null
         * references.
         */
        private void initialize(DetailModule module) {
            // The interactor depends only on the screen scope's activity provider, so it can be
            // built before any app or session input is touched.
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    DetailInteractorFactory.create(module, screenComponent.activityProvider));
            // Argument order follows DetailPresenterFactory.create: module, screen tracker,
            // interactor, logger, entitlements. Reordering two providers of compatible raw type
            // would compile and wire the wrong dependency.
            presenterProvider = SingletonSources.memoize(
                    DetailPresenterFactory.create(module, screenComponent.screenTrackerProvider, interactor,
                            appComponent.loggerProvider, sessionComponent.entitlementsProvider));
        }

        @CanIgnoreReturnValue
        private DetailScreen injectDetailScreen(DetailScreen screen) {
            // Called once per DetailScreen; the presenter is fetched from the memoized source each
            // time.
            DetailScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        @Override
        public void inject(DetailScreen screen) {
            injectDetailScreen(screen);
        }
    }

    /**
     * Injector for ListingScreen. Its presenter is the widest of these screen components, taking
     * the interactor plus account, balance, crash reporter, logger, profile and user session
     * inputs.
     */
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
         * The scope fields are copied into locals only to shorten the factory calls; each local
         * holds the same reference as its field, so behaviour is identical to reading the fields
         * directly.
         */
        private void initialize(ListingModule module) {
            ScreenComponentImpl screen = screenComponent;
            // The interactor takes two screen-scope inputs, the navigator and the dialog host,
            // both read through the local screen alias.
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    ListingInteractorFactory.create(module, screen.navigatorProvider, screen.dialogHostProvider));
            SessionComponentImpl session = sessionComponent;
            // Typed locals for account and balance, read from the session scope before the
            // presenter call; they are the session's own provider objects, not copies.
            ValueSource<Account> account = session.accountProvider;
            ValueSource<Balance> balance = session.balanceProvider;
            AppComponentImpl app = appComponent;
            // Eight inputs in the order the factory expects: module, interactor, account, balance,
            // crash reporter, logger, profile, user session. Profile is read from the session
            // alias and user session from the app alias.
            presenterProvider = SingletonSources.memoize(
                    ListingPresenterFactory.create(module, interactor, account, balance, app.crashReporterProvider,
                            app.loggerProvider, session.profileProvider, app.userSessionProvider));
        }

        @CanIgnoreReturnValue
        private ListingScreen injectListingScreen(ListingScreen screen) {
            ListingScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        @Override
        public void inject(@Nullable ListingScreen screen) {
            injectListingScreen(screen);
        }
    }

    /**
     * Injector for SettingsScreen. Its presenter combines a screen router and the interactor from
     * this component with the app task executor and the session account.
     */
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
         * The interactor is built first because the presenter factory below receives it as a raw
         * local.
         */
        private void initialize(SettingsModule module) {
            ValueSource interactor = interactorProvider = SingletonSources.memoize(
                    SettingsInteractorFactory.create(module, screenComponent.navigatorProvider));
            // screenRouterProvider comes from the screen scope, taskExecutorProvider from the app
            // scope and accountProvider from the session scope, each read once here.
            presenterProvider = SingletonSources.memoize(
                    SettingsPresenterFactory.create(module, screenComponent.screenRouterProvider, interactor,
                            appComponent.taskExecutorProvider, sessionComponent.accountProvider));
        }

        @CanIgnoreReturnValue
        private SettingsScreen injectSettingsScreen(SettingsScreen screen) {
            SettingsScreenInjection.injectPresenter(screen, presenterProvider.get());
            return screen;
        }

        @Override
        public void inject(@Nullable SettingsScreen screen) {
            injectSettingsScreen(screen);
        }
    }

    /**
     * Injector for LaunchScreen that keeps no provider fields: it stores the module and the scopes
     * and builds a presenter anew on each injection through launchPresenter.
     */
    private static final class LaunchComponentImpl implements LaunchInjector {
        private final LaunchComponentImpl launchComponentImpl = this;
        private final AppComponentImpl appComponent;
        private final SessionComponentImpl sessionComponent;
        private final ScreenComponentImpl screenComponent;
        /**
         * Kept in a field, unlike the other screen components, because launchPresenter needs the
         * module on every call rather than only during construction.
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
            // launchPresenter() runs inside this call, so every dependency it reads is resolved at
            // injection time rather than when the component was built.
            LaunchScreenInjection.injectPresenter(screen, launchPresenter());
            return screen;
        }

        @Override
        public void inject(LaunchScreen screen) {
            injectLaunchScreen(screen);
        }

        /**
         * LaunchPresenterFactory.create is called on each invocation, with six arguments evaluated
         * left to right: account, profile, app state, screen state, screen arguments and task
         * executor. Five come from get() on scope providers; screenArguments() is a method on the
         * screen scope. A failure in any get() propagates out of inject.
         */
        LaunchPresenter launchPresenter() {
            return LaunchPresenterFactory.create(module, sessionComponent.accountProvider.get(),
                    sessionComponent.profileProvider.get(), appComponent.appStateProvider.get(),
                    screenComponent.screenStateProvider.get(), screenComponent.screenArguments(),
                    appComponent.taskExecutorProvider.get());
        }
    }

    /**
     * Application-level graph. The constructor stores only appModule and configModule, then passes
     * every module to thirteen initializer steps. Those steps assign the provider fields, which
     * screen components and later steps read directly.
     */
    private static final class AppComponentImpl implements AppComponent {
        ValueSource<EventDispatcher> eventDispatcherProvider;
        /**
         * Holds the unwrapped ContextFactory result rather than a memoized one; it is assigned
         * first in the first step because most factories in every later step take it as an input.
         */
        ValueSource<Context> contextProvider;
        /**
         * Assigned inside the argument list of the network client factory in the first step, then
         * read again by later steps for install, database, queue, transport, download and payment
         * wiring.
         */
        ValueSource<TaskExecutor> taskExecutorProvider;
        ValueSource<NetworkClient> networkClientProvider;
        /**
         * Set in the first step and read by sync, content, image loading, request execution, SDK
         * core and overlay wiring in later steps, so its assignment must precede all of those.
         */
        ValueSource<ApiService> apiServiceProvider;
        ValueSource<TimeSource> timeSourceProvider;
        ValueSource<SyncService> syncServiceProvider;
        /**
         * Stored unwrapped so the first step can cast it back to StorageKeysFactory; initialize12
         * also reads it for the billing store.
         */
        ValueSource<StorageKeys> storageKeysProvider;
        /**
         * Local store source created in the first step; initialize10, initialize11 and
         * initialize12 build several stores and readers on top of it.
         */
        ValueSource<LocalStore> localStoreProvider;
        ValueSource<EventQueue> eventQueueProvider;
        ValueSource<AppInfo> appInfoProvider;
        ValueSource<Serializer> serializerProvider;
        private final AppComponentImpl appComponentImpl = this;
        /**
         * Kept so that appModuleOf can return it; the other modules are only passed through the
         * constructor to the steps.
         */
        private final AppModule appModule;
        private final ConfigModule configModule;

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
            // These two fields are set before any initializer runs, so every step may read
            // this.appModule or this.configModule; the remaining modules live only as parameters.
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
            // Runs right after the first step. Every step receives the same argument list and
            // picks the modules it needs, so adding a module means adding it to the constructor,
            // to every call and to every step signature.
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
            // Must run after the first step: initialize10 reads localStoreProvider,
            // contextProvider, appInfoProvider and taskExecutorProvider, all assigned there. Moved
            // earlier, the store factories would capture null sources.
            initialize10(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            // Must follow initialize10, because the initializer created in initialize11 reads
            // startupTaskProvider, which is assigned at the end of initialize10.
            initialize11(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            // Must follow initialize11: the runtime info factory in initialize12 reads
            // sdkVersionProvider, which initialize11 assigns.
            initialize12(appModule, coreModule, clientModule, storageModule, preferencesModule, configModule,
                    deviceModule, clockModule, localeModule, mediaModule, schedulerModule, assetModule, audioModule,
                    trackingModule, routingModule, displayModule, jsonModule, fileModule, overlayModule, eventModule,
                    geoModule, paymentModule, resourceModule, historyModule, messagingModule, flagModule,
                    remoteModule, runtimeModule, gestureModule, diagnosticsModule, graphicsModule, extensionModule,
                    renderModule, transportModule, networkModule, queueModule, identityModule, bridgeModule,
                    dataModule, webModule, userModule, windowModule, updateModule, notificationModule,
                    databaseModule, installModule, securityModule, cacheModule, billingModule, reportModule,
                    downloadModule);
            // The last step, and it must stay after initialize12: it builds on
            // remoteStorageProvider, displayInfoProvider, imageLoaderProvider and
            // screenMetricsProvider, all of which initialize12 assigns.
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
         * Static accessor that returns the stored AppModule of the given graph; it reads the field
         * directly and does no null check on the component argument.
         */
        static AppModule appModuleOf(AppComponentImpl component) {
            return component.appModule;
        }

        /**
         * First wiring step. It lays down the context, executor, network, API, time, storage,
         * serializer, config and tracking chains in dependency order; within the step each
         * statement reads only fields assigned by statements above it.
         */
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
            // Assigned first and unwrapped; every later factory in this step that takes
            // contextProvider gets this exact object.
            contextProvider = ContextFactory.create(appModule);
            // The inner assignment runs while the argument list is evaluated, so
            // taskExecutorProvider is set before NetworkClientFactory.create reads it. The raw
            // local networkClient then carries the memoized client to the API service factory.
            ValueSource networkClient = networkClientProvider = SingletonSources.memoize(NetworkClientFactory.create(
                    appModule, taskExecutorProvider = SingletonSources.memoize(TaskExecutorFactory.create(appModule))));
            // Reads the contextProvider and networkClient values from the two statements above; at
            // this point both are non-null.
            apiServiceProvider = SingletonSources.memoize(
                    ApiServiceFactory.create(appModule, contextProvider, networkClient));
            // The time source is also kept in a raw local because the sync service factory two
            // lines down takes it.
            ValueSource timeSource = timeSourceProvider = SingletonSources.memoize(TimeSourceFactory.create(appModule));
            // apiServiceProvider was assigned on the statement before, so the sync service gets
            // the memoized API source rather than null.
            syncServiceProvider = SingletonSources.memoize(
                    SyncServiceFactory.create(storageModule, apiServiceProvider, timeSource));
            // The storage-keys factory is stored in the field without memoizing, then cast back so
            // that LocalStoreFactory receives it with its concrete type. The field and the local
            // refer to the same object.
            StorageKeysFactory storageKeysFactory =
                    (StorageKeysFactory) (storageKeysProvider = StorageKeysFactory.create(storageModule));
            // The local store combines the context, sync service and storage keys set above. Later
            // steps read localStoreProvider for notification, report, key-value, settings, session
            // counter, locale and content stores.
            localStoreProvider = SingletonSources.memoize(LocalStoreFactory.create(storageModule, contextProvider,
                    syncServiceProvider, storageKeysFactory));
            // The event queue depends only on the tracking module, so its position is free as long
            // as it precedes the event recorder below.
            eventQueueProvider = SingletonSources.memoize(EventQueueFactory.create(trackingModule));
            appInfoProvider = SingletonSources.memoize(AppInfoFactory.create(appModule));
            // The raw local keeps the memoized serializer so the nested JSON parser factory on the
            // next statement can take it directly.
            ValueSource serializer = serializerProvider = SingletonSources.memoize(SerializerFactory.create(coreModule));
            // Nested assignments resolve innermost first: jsonParserProvider is set, then
            // configStoreProvider built on it, then configRepositoryProvider built on that.
            // jsonParserProvider is read again further down for the event serializer, so it must
            // be assigned here.
            configRepositoryProvider = SingletonSources.memoize(ConfigRepositoryFactory.create(appModule,
                    configStoreProvider = SingletonSources.memoize(ConfigStoreFactory.create(appModule,
                            jsonParserProvider = SingletonSources.memoize(
                                    JsonParserFactory.create(jsonModule, contextProvider, serializer))))));
            // Package info is read in this step by the tracking context, by the download
            // coordinator in initialize11 and by runtime info in initialize12.
            packageInfoProvider = SingletonSources.memoize(PackageInfoFactory.create(appModule, contextProvider));
            // The asset loader is kept in a raw local because only the tracking context factory on
            // the next statement takes it.
            ValueSource assetLoader = assetLoaderProvider = SingletonSources.memoize(
                    AssetLoaderFactory.create(assetModule, contextProvider));
            // Gathers five sources, all already assigned in this step: context, app info, config
            // repository, package info and the asset loader.
            trackingContextProvider = SingletonSources.memoize(TrackingContextFactory.create(trackingModule,
                    contextProvider, appInfoProvider, configRepositoryProvider, packageInfoProvider, assetLoader));
            // payloadEncoderProvider is assigned while evaluating the arguments, then the event
            // serializer is created from it and jsonParserProvider. serializerProvider here is the
            // field set a few lines above.
            eventSerializerProvider = SingletonSources.memoize(EventSerializerFactory.create(trackingModule,
                    payloadEncoderProvider = SingletonSources.memoize(
                            PayloadEncoderFactory.create(appModule, serializerProvider)),
                    jsonParserProvider));
            // The scheduler is passed both as the raw local and, on later statements, as the
            // field; they hold the same memoized object.
            ValueSource trackingScheduler = trackingSchedulerProvider = SingletonSources.memoize(
                    TrackingSchedulerFactory.create(trackingModule));
            // The event recorder needs the queue, tracking context, event serializer and
            // scheduler, so it cannot be moved above any of their assignments.
            eventRecorderProvider = SingletonSources.memoize(EventRecorderFactory.create(trackingModule,
                    eventQueueProvider, trackingContextProvider, eventSerializerProvider, trackingScheduler));
            eventFilterProvider = SingletonSources.memoize(EventFilterFactory.create(trackingModule));
            // The flusher reads eventRecorderProvider, so it must come after the recorder; it is
            // kept in a raw local for the dispatcher.
            ValueSource eventFlusher = eventFlusherProvider = SingletonSources.memoize(
                    EventFlusherFactory.create(trackingModule, trackingSchedulerProvider, eventRecorderProvider));
            // The dispatcher combines the serializer, filter, flusher and scheduler created above.
            // The event uploader below shares the same serializer, recorder and scheduler sources.
            eventDispatcherProvider = SingletonSources.memoize(EventDispatcherFactory.create(trackingModule,
                    eventSerializerProvider, eventFilterProvider, eventFlusher, trackingSchedulerProvider));
            eventUploaderProvider = SingletonSources.memoize(EventUploaderFactory.create(trackingModule,
                    eventSerializerProvider, eventRecorderProvider, trackingSchedulerProvider));
        }

        /**
         * Tenth wiring step: lifecycle, notification, report and key-value stores, install
         * tracking, database, queue, preferences and device profile. It depends on the context,
         * local store, task executor and app info sources from the first step.
         */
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
            // lifecycleMonitorProvider is assigned inside the argument list, so it is set before
            // LifecycleTrackerFactory.create reads it. The tracker also reads sdkSettingsProvider,
            // userSessionProvider and appInfoProvider as they stand at this moment.
            lifecycleTrackerProvider = SingletonSources.memoize(LifecycleTrackerFactory.create(appModule,
                    lifecycleMonitorProvider = SingletonSources.memoize(LifecycleMonitorFactory.create(appModule)),
                    sdkSettingsProvider, userSessionProvider, appInfoProvider));
            // These three stores are stored unwrapped and all build on localStoreProvider from the
            // first step; each is created from its own module.
            notificationStoreProvider = NotificationStoreFactory.create(notificationModule, localStoreProvider);
            reportStoreProvider = ReportStoreFactory.create(reportModule, localStoreProvider);
            keyValueStoreProvider = KeyValueStoreFactory.create(storageModule, localStoreProvider);
            // The install preferences come first because the install cache and the install tracker
            // below both take them.
            installPreferencesProvider = SingletonSources.memoize(
                    InstallPreferencesFactory.create(installModule, contextProvider));
            // The endpoint is unwrapped and shared by the install API and the install tracker.
            installEndpointProvider = InstallEndpointFactory.create(installModule);
            installCacheProvider = SingletonSources.memoize(
                    InstallCacheFactory.create(installModule, installPreferencesProvider));
            // The install API reads the endpoint from the statement above and the task executor
            // from the first step.
            installApiProvider = SingletonSources.memoize(InstallApiFactory.create(installModule, contextProvider,
                    httpEngineProvider, installEndpointProvider, taskExecutorProvider));
            // The attribution factory is stored unwrapped and cast back so the tracker below
            // receives it with its concrete type; field and local are one object.
            InstallAttributionFactory installAttributionFactory = (InstallAttributionFactory) (installAttributionProvider =
                    InstallAttributionFactory.create(installModule, taskExecutorProvider, referrerClientProvider));
            // The tracker takes thirteen inputs and must follow every install statement above it,
            // since it reads installPreferencesProvider, installEndpointProvider,
            // installCacheProvider, installApiProvider and the attribution factory.
            installTrackerProvider = SingletonSources.memoize(InstallTrackerFactory.create(installModule,
                    installPreferencesProvider, sdkStateProvider, identifierProvider, installEndpointProvider,
                    installCacheProvider, installApiProvider, sdkSettingsProvider, localStoreProvider,
                    loggerProvider, installReferrerProvider, installAttributionFactory, appStateProvider));
            shutdownHookProvider = SingletonSources.memoize(
                    ShutdownHookFactory.create(appModule, this.processMonitorProvider));
            featureFlagsProvider = SingletonSources.memoize(FeatureFlagsFactory.create(flagModule));
            // The database name source is unwrapped and shared by the sync API and the repository
            // below.
            databaseNameProvider = DatabaseNameFactory.create(databaseModule);
            // databaseOpenerProvider is assigned inside the database factory's arguments; the
            // repository below reads that same field again, so it must stay inside or above this
            // statement.
            databaseProvider = SingletonSources.memoize(DatabaseFactory.create(databaseModule,
                    databaseOpenerProvider = SingletonSources.memoize(
                            DatabaseOpenerFactory.create(databaseModule, contextProvider))));
            // The sync API reads contextProvider, databaseNameProvider and taskExecutorProvider;
            // the raw local carries it to the repository.
            ValueSource databaseSyncApi = databaseSyncApiProvider = SingletonSources.memoize(
                    DatabaseSyncApiFactory.create(databaseModule, contextProvider, httpEngineProvider,
                            databaseNameProvider, taskExecutorProvider));
            // The repository joins the database, its sync API, its opener and its name source, all
            // set on the statements above, with state and connectivity sources.
            databaseRepositoryProvider = SingletonSources.memoize(DatabaseRepositoryFactory.create(databaseModule,
                    identifierProvider, databaseNameProvider, databaseProvider, databaseSyncApi, sdkStateProvider,
                    databaseOpenerProvider, connectivityProvider));
            // Queue storage is created before the processor that consumes it through the raw
            // local.
            ValueSource queueStorage = queueStorageProvider = SingletonSources.memoize(
                    QueueStorageFactory.create(queueModule, contextProvider));
            queueProcessorProvider = SingletonSources.memoize(QueueProcessorFactory.create(queueModule,
                    sdkSettingsProvider, queueStorage, taskExecutorProvider, loggerProvider));
            // The preferences name is memoized and passed as a raw local to the preferences store
            // on the next statement.
            ValueSource preferencesName = preferencesNameProvider = SingletonSources.memoize(
                    PreferencesNameFactory.create(preferencesModule));
            preferencesStoreProvider = SingletonSources.memoize(
                    PreferencesStoreFactory.create(preferencesModule, contextProvider, preferencesName));
            // The device profile reads appInfoProvider from the first step together with the
            // identifier and app state sources.
            deviceProfileProvider = SingletonSources.memoize(
                    DeviceProfileFactory.create(appModule, appInfoProvider, identifierProvider, appStateProvider));
            activityTrackerBindingProvider = ActivityTrackerBindingFactory.create(appModule, activityTrackerProvider);
            // The startup task source is stored unwrapped; initialize11 reads it when creating the
            // initializer, which is why initialize11 runs after this step.
            startupTaskProvider = StartupTaskFactory.create(coreModule, backgroundScopeProvider);
        }

        /**
         * Eleventh wiring step: initializer, SDK version, transport, settings reader, permissions,
         * extensions, identity, background worker, data, consent and downloads.
         */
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
            // Reads startupTaskProvider from the end of initialize10, together with state, app
            // state and background scope sources.
            initializerProvider = SingletonSources.memoize(InitializerFactory.create(coreModule, sdkStateProvider,
                    appStateProvider, backgroundScopeProvider, startupTaskProvider));
            // Assigned here and read by runtime info in initialize12, one reason the steps cannot
            // be reordered.
            sdkVersionProvider = SingletonSources.memoize(SdkVersionFactory.create(coreModule));
            mainThreadRunnerProvider = SingletonSources.memoize(
                    MainThreadRunnerFactory.create(appModule, taskExecutorProvider));
            uiModeProvider = SingletonSources.memoize(UiModeFactory.create(appModule));
            // transportSettingsProvider is assigned inside the transport cache's arguments, and
            // the transport repository below reads it again from the field.
            transportCacheProvider = SingletonSources.memoize(TransportCacheFactory.create(transportModule,
                    transportSettingsProvider = SingletonSources.memoize(
                            TransportSettingsFactory.create(transportModule, contextProvider))));
            // The endpoint factory is stored unwrapped and cast back; the API gets the typed local
            // and the repository gets the field, which are one object.
            TransportEndpointFactory transportEndpointFactory =
                    (TransportEndpointFactory) (transportEndpointProvider = TransportEndpointFactory.create(transportModule));
            // The transport API takes the context, HTTP engine, endpoint and task executor
            // sources; the raw local carries it to the repository.
            ValueSource transportApi = transportApiProvider = SingletonSources.memoize(TransportApiFactory.create(
                    transportModule, contextProvider, httpEngineProvider, transportEndpointFactory, taskExecutorProvider));
            // The repository reads timeSourceProvider from the first step plus the settings,
            // cache, API and endpoint set here.
            transportRepositoryProvider = SingletonSources.memoize(TransportRepositoryFactory.create(transportModule,
                    transportSettingsProvider, timeSourceProvider, responseParserProvider, transportCacheProvider,
                    transportApi, transportEndpointProvider));
            // The settings reader is unwrapped and reads localStoreProvider from the first step.
            settingsReaderProvider = SettingsReaderFactory.create(coreModule, sdkSettingsProvider, localStoreProvider);
            // permissionCheckerProvider is assigned while the arguments are evaluated, before
            // PermissionTrackerFactory.create runs; the tracker also reads eventRecorderProvider
            // from the first step.
            permissionTrackerProvider = SingletonSources.memoize(PermissionTrackerFactory.create(appModule,
                    permissionCheckerProvider = SingletonSources.memoize(
                            PermissionCheckerFactory.create(appModule, contextProvider)),
                    permissionStateProvider, eventRecorderProvider, userSessionProvider));
            extensionRegistryProvider = SingletonSources.memoize(
                    ExtensionRegistryFactory.create(extensionModule, extensionLoaderProvider));
            // Identity state, storage and repository are created in that order because the
            // repository takes the first two.
            identityStateProvider = SingletonSources.memoize(
                    IdentityStateFactory.create(identityModule, sdkStateProvider));
            ValueSource identityStorage = identityStorageProvider = SingletonSources.memoize(
                    IdentityStorageFactory.create(identityModule, contextProvider));
            identityRepositoryProvider = SingletonSources.memoize(
                    IdentityRepositoryFactory.create(identityModule, identityStateProvider, identityStorage));
            // The background worker is unwrapped and reads the context and task executor from the
            // first step.
            backgroundWorkerProvider = BackgroundWorkerFactory.create(coreModule, contextProvider, taskExecutorProvider);
            bridgeRegistryProvider = SingletonSources.memoize(BridgeRegistryFactory.create(bridgeModule));
            buildInfoProvider = SingletonSources.memoize(BuildInfoFactory.create(appModule));
            // Data storage is created first so that its raw local can be handed to the data
            // repository.
            ValueSource dataStorage = dataStorageProvider = SingletonSources.memoize(
                    DataStorageFactory.create(dataModule, contextProvider));
            dataRepositoryProvider = SingletonSources.memoize(DataRepositoryFactory.create(dataModule,
                    taskExecutorProvider, dataStorage, dataApiProvider, timeSourceProvider, responseParserProvider));
            trackingConsentProvider = SingletonSources.memoize(
                    TrackingConsentFactory.create(trackingModule, consentStoreProvider, consentStateProvider));
            // The download directory and storage come before the coordinator, which takes both
            // plus packageInfoProvider and timeSourceProvider from the first step.
            downloadDirectoryProvider = SingletonSources.memoize(
                    DownloadDirectoryFactory.create(downloadModule, contextProvider));
            ValueSource downloadStorage = downloadStorageProvider = SingletonSources.memoize(
                    DownloadStorageFactory.create(downloadModule, contextProvider));
            downloadCoordinatorProvider = SingletonSources.memoize(DownloadCoordinatorFactory.create(downloadModule,
                    sdkSettingsProvider, sdkStateProvider, downloadDirectoryProvider, downloadStorage,
                    connectivityProvider, timeSourceProvider, packageInfoProvider));
        }

        /**
         * Twelfth wiring step: runtime info, files, event bus, endpoints, crash handling, locale,
         * request execution, SDK core, display, notifications, content and images, billing,
         * payments and the first remote sources.
         */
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
            // Runtime info is unwrapped and reads sdkVersionProvider, which initialize11 assigned.
            runtimeInfoProvider = RuntimeInfoFactory.create(coreModule, backgroundScopeProvider, sdkSettingsProvider,
                    sdkVersionProvider, packageInfoProvider);
            // The file directory is memoized and then passed as a raw local to the file store.
            ValueSource fileDirectory = fileDirectoryProvider = SingletonSources.memoize(
                    FileDirectoryFactory.create(fileModule, contextProvider));
            fileStoreProvider = SingletonSources.memoize(
                    FileStoreFactory.create(fileModule, identifierProvider, fileDirectory));
            eventBusProvider = SingletonSources.memoize(EventBusFactory.create(eventModule, eventSinkProvider,
                    eventSourceProvider, taskExecutorProvider, eventRouterProvider, this.eventConfigProvider,
                    extensionLoaderProvider));
            endpointResolverProvider = SingletonSources.memoize(
                    EndpointResolverFactory.create(appModule, sdkSettingsProvider));
            // The crash handler source is unwrapped; it reads the crash reporter and crash store
            // sources as they are at this point.
            crashHandlerProvider = CrashHandlerFactory.create(coreModule, crashReporterProvider, crashStoreProvider);
            // The locale resolver is stored unwrapped and cast back so the locale store receives
            // it with its concrete type.
            LocaleResolverFactory localeResolverFactory =
                    (LocaleResolverFactory) (localeResolverProvider = LocaleResolverFactory.create(appModule));
            localeStoreProvider = LocaleStoreFactory.create(appModule, localStoreProvider, localeResolverFactory,
                    languageSettingsProvider);
            // retryPolicyProvider is assigned, unwrapped, while the request executor's arguments
            // are evaluated; the executor also reads apiServiceProvider and taskExecutorProvider
            // from the first step.
            requestExecutorProvider = RequestExecutorFactory.create(coreModule,
                    retryPolicyProvider = RetryPolicyFactory.create(coreModule), requestQueueProvider,
                    apiServiceProvider, taskExecutorProvider);
            clientConfigProvider = ClientConfigFactory.create(clientModule, this.eventConfigProvider);
            // The SDK core source is unwrapped and takes twelve inputs, including
            // apiServiceProvider, localStoreProvider, taskExecutorProvider and timeSourceProvider
            // from the first step.
            sdkCoreProvider = SdkCoreFactory.create(appModule, sdkSettingsProvider, sessionStoreProvider,
                    apiServiceProvider, localStoreProvider, accountStoreProvider, taskExecutorProvider,
                    tokenStoreProvider, timeSourceProvider, loggerProvider, lifecycleObserverProvider,
                    errorReporterProvider);
            // Display info is assigned here and read by the extension display in initialize13.
            displayInfoProvider = SingletonSources.memoize(DisplayInfoFactory.create(appModule));
            notificationChannelProvider = NotificationChannelFactory.create(notificationModule,
                    notificationSettingsProvider);
            // The content loader reads the API, time source and local store from the first step
            // alongside language settings and the event sink.
            contentLoaderProvider = SingletonSources.memoize(ContentLoaderFactory.create(appModule, apiServiceProvider,
                    timeSourceProvider, languageSettingsProvider, eventSinkProvider, localStoreProvider));
            // The image loader is unwrapped; the overlay renderer in initialize13 takes this
            // field.
            imageLoaderProvider = ImageLoaderFactory.create(appModule, apiServiceProvider, timeSourceProvider);
            sessionCounterProvider = SingletonSources.memoize(
                    SessionCounterFactory.create(coreModule, localStoreProvider, sdkStateProvider));
            billingClientProvider = BillingClientFactory.create(billingModule);
            billingConfigProvider = BillingConfigFactory.create(billingModule);
            // The billing store reads storageKeysProvider, the unwrapped storage-keys factory from
            // the first step.
            billingStoreProvider = BillingStoreFactory.create(billingModule, storageKeysProvider);
            // Screen metrics are unwrapped and read by the overlay renderer in initialize13.
            screenMetricsProvider = ScreenMetricsFactory.create(appModule);
            paymentGatewayProvider = SingletonSources.memoize(PaymentGatewayFactory.create(paymentModule));
            remoteStateProvider = SingletonSources.memoize(RemoteStateFactory.create(remoteModule, sdkStateProvider));
            remoteEndpointProvider = SingletonSources.memoize(RemoteEndpointFactory.create(remoteModule));
            // Remote storage is the last assignment here because initialize13 opens with the
            // remote cache built on it.
            remoteStorageProvider = SingletonSources.memoize(
                    RemoteStorageFactory.create(remoteModule, contextProvider));
        }

        /**
         * Last wiring step: remote cache, parser and repository, startup gate, extension display,
         * overlay renderer, download executor, billing state, payment sources, download state and
         * notification dispatcher.
         */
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
            // Reads remoteStorageProvider from the end of initialize12; this is the direct
            // dependency that fixes the order of the last two steps.
            remoteCacheProvider = SingletonSources.memoize(
                    RemoteCacheFactory.create(remoteModule, remoteStorageProvider));
            // The parser is kept in a raw local for the repository on the next statement.
            ValueSource remoteParser = remoteParserProvider = SingletonSources.memoize(
                    RemoteParserFactory.create(remoteModule));
            // The repository joins the remote state and endpoint from initialize12 with the cache
            // and parser set just above.
            remoteRepositoryProvider = SingletonSources.memoize(RemoteRepositoryFactory.create(remoteModule,
                    remoteStateProvider, remoteEndpointProvider, remoteCacheProvider, remoteParser));
            startupGateProvider = StartupGateFactory.create(coreModule, contextProvider, sdkStateProvider);
            extensionDisplayProvider = ExtensionDisplayFactory.create(extensionModule, displayInfoProvider);
            // The overlay renderer is unwrapped and reads imageLoaderProvider and
            // screenMetricsProvider from initialize12, plus apiServiceProvider from the first
            // step.
            overlayRendererProvider = OverlayRendererFactory.create(overlayModule, this.overlaySettingsProvider,
                    apiServiceProvider, imageLoaderProvider, screenMetricsProvider, appStateProvider,
                    backgroundScopeProvider);
            // The download and payment executors both read taskExecutorProvider, assigned in the
            // first step.
            downloadExecutorProvider = SingletonSources.memoize(
                    DownloadExecutorFactory.create(downloadModule, taskExecutorProvider));
            billingStateProvider = SingletonSources.memoize(BillingStateFactory.create(billingModule));
            paymentExecutorProvider = SingletonSources.memoize(
                    PaymentExecutorFactory.create(paymentModule, taskExecutorProvider));
            paymentConfigProvider = PaymentConfigFactory.create(paymentModule);
            downloadStateProvider = DownloadStateFactory.create(downloadModule, sdkStateProvider);
            // The notification dispatcher is unwrapped and takes the notification settings and
            // builder sources as they stand here.
            notificationDispatcherProvider = NotificationDispatcherFactory.create(notificationModule,
                    notificationSettingsProvider, notificationBuilderProvider);
        }
    }

    /**
     * Injector for ReactionFragment reached through onFragmentAttached. It reads the AppGraphImpl
     * and AppComponent2 scope fields once, in initBindings, and afterwards only resolves the
     * stored provider.
     */
    private static final class FragmentInjector implements FragmentCallback4 {
        /**
         * Because it is built with Dagger's DoubleCheck.provider, the inner factory runs at most
         * once per injector, and every ReactionFragment attached through this injector receives
         * that one ProfileViewModel.
         */
        Provider<ProfileViewModel> viewModelProvider;
        private final FragmentInjector self = this;
        private final AppGraphImpl component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        /**
         * reactionModule is not kept in a field; it is only needed by initBindings during
         * construction.
         */
        FragmentInjector(AppGraphImpl component, ScreenInjector2 module, AppComponent2 scope, ReactionModule reactionModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
            initBindings(reactionModule);
        }

        private void initBindings(ReactionModule reactionModule) {
            AppGraphImpl appComponent = component;
            // The factory gets the current values of these provider fields. syncControllerProvider
            // is assigned only in AppGraphImpl.initialize6, so this injector must be created after
            // that step or it captures null.
            viewModelProvider = DoubleCheck.provider(ProfileViewModel_Factory.create(reactionModule, appComponent.settingsProvider,
                    scope.screenStateProvider, appComponent.syncControllerProvider));
        }

        @CanIgnoreReturnValue
        private ReactionFragment inject(ReactionFragment reactionFragment) {
            // The first get() on the DoubleCheck wrapper creates the view model; later attachments
            // return the cached instance.
            ReactionFragment_MembersInjector.injectViewModel(reactionFragment, viewModelProvider.get());
            return reactionFragment;
        }

        @Override
        public void onFragmentAttached(ReactionFragment reactionFragment) {
            inject(reactionFragment);
        }
    }

    /**
     * Injector for RouterFragment. It gives the fragment a ViewModelFactory over a two-entry map
     * instead of a single presenter.
     */
    private static final class BannerFragmentBinding implements RouterFragmentComponent {
        Provider<ReactionViewModel> viewModelProvider;
        private final BannerFragmentBinding self = this;
        private final AppGraphImpl component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        BannerFragmentBinding(AppGraphImpl component, ScreenInjector2 module, AppComponent2 scope, RouterModule routerModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
            initBindings(routerModule);
        }

        private void initBindings(RouterModule routerModule) {
            AppGraphImpl appComponent = component;
            // Stored as created, without the DoubleCheck.d wrapping used for the ProfileViewModel provider
            // in FragmentInjector.
            viewModelProvider = ReactionViewModel_Factory.create(appComponent.userProfileStoreProvider,
                    appComponent.appPreferencesProvider, appComponent.analyticsReporterProvider);
        }

        @CanIgnoreReturnValue
        private RouterFragment inject(RouterFragment routerFragment) {
            // A new map and a new ViewModelFactory are created on each attachment; only the
            // providers inside the map are reused.
            RouterFragment_MembersInjector.injectPresenter(routerFragment, bindingFactory());
            return routerFragment;
        }

        @Override
        public void onFragmentAttached(RouterFragment routerFragment) {
            inject(routerFragment);
        }

        Map<Class<? extends ViewModel>, wl3<ViewModel>> bindingMap() {
            // The map stores providers, not view models, so nothing is created until the factory
            // asks for a class. Guava's ImmutableMap.of throws a NullPointerException if
            // module.viewModelKeyProvider or viewModelProvider is null, and an
            // IllegalArgumentException on duplicate keys; here the two keys are distinct classes,
            // so only a null value can fail.
            return ImmutableMap.of(ViewModelKey.class, module.viewModelKeyProvider, ReactionViewModel.class, viewModelProvider);
        }

        ViewModelFactory bindingFactory() {
            // Wraps the map just built; the factory is not cached, so two fragments get two
            // factory objects over the same providers.
            return new ViewModelFactory(bindingMap());
        }
    }

    /**
     * Injector for PlayerFragment; despite the class name it provides a SettingsViewModel through
     * a ViewModelFactory.
     */
    private static final class ReactionFragmentInjector implements FragmentCallback7 {
        /**
         * Not wrapped in DoubleCheck, so this injector adds no caching; whether repeated lookups
         * share a view model depends on SettingsViewModel_Factory.
         */
        Provider<SettingsViewModel> presenterProvider;
        private final ReactionFragmentInjector self = this;
        private final AppGraphImpl component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        ReactionFragmentInjector(AppGraphImpl component, ScreenInjector2 module, AppComponent2 scope, ProfileModule profileModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
            initBindings(profileModule);
        }

        private void initBindings(ProfileModule profileModule) {
            AppGraphImpl appComponent = component;
            // Both providers are read from AppGraphImpl once, here. A later reassignment of those
            // fields is not seen by this injector.
            presenterProvider = SettingsViewModel_Factory.create(appComponent.appPreferencesProvider,
                    appComponent.userProfileStoreProvider);
        }

        @CanIgnoreReturnValue
        private PlayerFragment bind(PlayerFragment playerFragment) {
            // createFactory() runs here, so each PlayerFragment gets its own factory and map.
            PlayerFragment_MembersInjector.inject(playerFragment, createFactory());
            return playerFragment;
        }

        @Override
        public void onFragmentAttached(PlayerFragment playerFragment) {
            bind(playerFragment);
        }

        Map<Class<? extends ViewModel>, wl3<ViewModel>> createRegistry() {
            // Same two-entry shape as the RouterFragment map: the shared ViewModelKey.class entry
            // from the module plus SettingsViewModel.class mapped to this injector's provider.
            return ImmutableMap.of(ViewModelKey.class, module.viewModelKeyProvider, SettingsViewModel.class, presenterProvider);
        }

        ViewModelFactory createFactory() {
            return new ViewModelFactory(createRegistry());
        }
    }

    /**
     * Injector for PlayableFragment that creates no providers of its own; the module and scope
     * supply both injected members.
     */
    private static final class WebPageInjector implements FragmentAttachListener6 {
        private final WebPageInjector self = this;
        private final AppGraphImpl component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        WebPageInjector(AppGraphImpl component, ScreenInjector2 module, AppComponent2 scope,
                PlayableFragmentModule playableFragmentModule) {
            this.component = component;
            this.module = module;
            this.scope = scope;
        }

        @CanIgnoreReturnValue
        private PlayableFragment inject(PlayableFragment playableFragment) {
            // The view-model factory is injected before the presenter; module.viewModelFactory()
            // is called anew for each fragment.
            PlayableFragment_MembersInjector.injectViewModelFactory(playableFragment, module.viewModelFactory());
            // scope.presenterProvider.get() is resolved per fragment, so the scope's provider
            // decides whether fragments share a presenter.
            PlayableFragment_MembersInjector.injectPresenter(playableFragment, scope.presenterProvider.get());
            return playableFragment;
        }

        @Override
        public void onFragmentAttached(PlayableFragment playableFragment) {
            inject(playableFragment);
        }
    }

    /**
     * Injector for StaticFragment; it builds a ViewModelFactory whose map mixes the module's
     * shared entry with a StaticViewModel factory.
     */
    private static final class StaticFragmentInjector implements StaticFragmentComponent {
        private final StaticFragmentInjector self = this;
        private final AppGraphImpl component;
        private final ScreenInjector2 module;
        private final AppComponent2 scope;

        StaticFragmentInjector(AppGraphImpl component, ScreenInjector2 module, AppComponent2 scope,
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
            // StaticViewModel_Factory.create() is called each time this method runs, so every
            // injection gets a new factory object for StaticViewModel.
            return ImmutableMap.of(ViewModelKey.class, module.viewModelKeyProvider, StaticViewModel.class,
                    StaticViewModel_Factory.create());
        }

        ViewModelFactory bindingFactory() {
            return new ViewModelFactory(bindingMap());
        }
    }

    // Application-wide bindings; the providers are wired in several initializer steps.
    private static final class AppGraphImpl implements AppGraph {
        /**
         * Provider fields of this graph are assigned by the initializer steps below; the fields
         * themselves have no initial values, so any factory that reads one before its step runs
         * receives null.
         */
        Provider<RetryPolicy> retryPolicyProvider;
        Provider<ErrorMapper> errorMapperProvider;
        Provider<RequestInterceptor> requestInterceptorProvider;
        Provider<HttpLogger> httpLoggerProvider;
        /**
         * apiInterceptorProvider, eventInterceptorProvider and assetInterceptorProvider share the
         * HttpInterceptor type; only the field name tells them apart, so a swap between them would
         * still compile.
         */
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
        /**
         * Built in the first step and read by most factories in every later step, so it has to be
         * assigned before any of them.
         */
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
        /**
         * Read by many factories across all six steps; each receives the value the field holds at
         * the moment of its call.
         */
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
         * First step of this graph: HTTP interceptors and clients, the network gateway, config
         * fetching, tokens, handshake, crash handling, tracking and startup coordination.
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
            requestInterceptorProvider = DoubleCheck.provider(NetworkModule_ProvideRequestInterceptorFactory.create(networkModule,
                    httpEngineProvider, userAgentProvider, deviceInfoProvider, endpointResolverProvider));
            // httpLoggerProvider is assigned inside these arguments, so it is set before the event
            // and asset interceptors read it further down; moving those statements above this one
            // would give them null.
            HttpClientModule_ProvideApiInterceptorFactory apiInterceptorFactory =
                    (HttpClientModule_ProvideApiInterceptorFactory) (apiInterceptorProvider =
                            HttpClientModule_ProvideApiInterceptorFactory.create(httpClientModule,
                                    httpLoggerProvider = DoubleCheck.provider(NetworkModule_ProvideHttpLoggerFactory.create(networkModule))));
            // Receives the API interceptor factory itself, the same object stored in
            // apiInterceptorProvider, with no DoubleCheck around it.
            apiClientProvider = DoubleCheck.provider(NetworkModule_ProvideApiClientFactory.create(networkModule, httpEngineProvider,
                    apiInterceptorFactory));
            connectionPoolProvider = DoubleCheck.provider(NetworkModule_ProvideConnectionPoolFactory.create(networkModule,
                    httpEngineProvider));
            httpCacheProvider = DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(networkModule, contextProvider));
            cookieStoreProvider = DoubleCheck.provider(SdkModule_ProvideCookieStoreFactory.create(sdkModule, contextProvider,
                    jsonSerializerProvider));
            networkStatusProvider = DoubleCheck.provider(SdkModule_ProvideNetworkStatusFactory.create(sdkModule));
            dnsResolverProvider = DoubleCheck.provider(NetworkModule_ProvideDnsResolverFactory.create(networkModule, contextProvider));
            // Default headers read the device id store, endpoint resolver and device info sources
            // as they currently stand.
            defaultHeadersProvider = DoubleCheck.provider(NetworkModule_ProvideDefaultHeadersFactory.create(networkModule,
                    deviceIdStoreProvider, endpointResolverProvider, deviceInfoProvider));
            // Stored without DoubleCheck; the event client below receives this unwrapped
            // interceptor.
            eventInterceptorProvider = HttpClientModule_ProvideEventInterceptorFactory.create(httpClientModule,
                    httpLoggerProvider);
            // The timeouts factory is kept unwrapped and cast back so the event client gets it
            // with its concrete type.
            NetworkModule_ProvideEventTimeoutsFactory eventTimeoutsFactory =
                    (NetworkModule_ProvideEventTimeoutsFactory) (eventTimeoutsProvider =
                            NetworkModule_ProvideEventTimeoutsFactory.create(networkModule, httpEngineProvider));
            // The event client takes ten inputs, among them httpCacheProvider,
            // cookieStoreProvider, networkStatusProvider, dnsResolverProvider and
            // defaultHeadersProvider, all assigned above in this step.
            eventClientProvider = DoubleCheck.provider(NetworkModule_ProvideEventClientFactory.create(networkModule, httpCacheProvider,
                    cookieStoreProvider, networkStatusProvider, dnsResolverProvider, httpEngineProvider,
                    deviceIdStoreProvider, defaultHeadersProvider, eventInterceptorProvider, eventTimeoutsFactory));
            // The asset interceptor also reads httpLoggerProvider from the earlier nested
            // assignment.
            HttpClientModule_ProvideAssetInterceptorFactory assetInterceptorFactory =
                    (HttpClientModule_ProvideAssetInterceptorFactory) (assetInterceptorProvider =
                            HttpClientModule_ProvideAssetInterceptorFactory.create(httpClientModule, httpLoggerProvider));
            // The raw local carries the cached asset client straight into the network gateway's
            // arguments.
            Provider assetClient = assetClientProvider = DoubleCheck.provider(NetworkModule_ProvideAssetClientFactory.create(networkModule,
                    httpEngineProvider, cookieStoreProvider, assetInterceptorFactory));
            // The gateway joins the request interceptor, API client, connection pool, event client
            // and asset client built above with retry, error mapping and device info sources.
            Provider networkGateway = networkGatewayProvider = DoubleCheck.provider(NetworkModule_ProvideNetworkGatewayFactory.create(
                    networkModule, deviceInfoProvider, retryPolicyProvider, errorMapperProvider,
                    requestInterceptorProvider, apiClientProvider, connectionPoolProvider, eventClientProvider,
                    assetClient));
            // Reads the gateway through the raw local from the previous statement; the field holds
            // the same object.
            configFetcherProvider = DoubleCheck.provider(SdkModule_ProvideConfigFetcherFactory.create(sdkModule,
                    backgroundExecutorProvider, networkGateway));
            idGeneratorProvider = DoubleCheck.provider(SdkModule_ProvideIdGeneratorFactory.create(sdkModule));
            // Evaluation runs inside out: tokenStoreProvider is assigned first, reading
            // networkGatewayProvider, which is already set; then the token refresher is created
            // from it. tokenStoreProvider is read again in later steps by request context,
            // consent, downloads and render control.
            Provider tokenRefresher = tokenRefresherProvider = DoubleCheck.provider(SdkModule_ProvideTokenRefresherFactory.create(sdkModule,
                    tokenStoreProvider = DoubleCheck.provider(SdkModule_ProvideTokenStoreFactory.create(sdkModule, sdkScopeProvider,
                            networkGatewayProvider, settingsProvider)), backgroundExecutorProvider));
            // The handshake client takes the token refresher from the raw local above and the
            // gateway from the field.
            handshakeClientProvider = DoubleCheck.provider(SdkModule_ProvideHandshakeClientFactory.create(sdkModule,
                    idGeneratorProvider, networkGatewayProvider, timeSourceProvider, tokenRefresher));
            // crashUploaderProvider is assigned inside the arguments, so the crash handler is
            // built on the new uploader.
            crashHandlerProvider = DoubleCheck.provider(SdkModule_ProvideCrashHandlerFactory.create(sdkModule,
                    crashUploaderProvider = DoubleCheck.provider(SdkModule_ProvideCrashUploaderFactory.create(sdkModule,
                            backgroundExecutorProvider, networkGatewayProvider))));
            // The tracking repository is kept in a raw local for the startup coordinator;
            // rewardedAdControllerProvider in initialize5 reads the field.
            Provider trackingRepository = trackingRepositoryProvider = DoubleCheck.provider(
                    TrackingModule_ProvideTrackingRepositoryFactory.create(trackingModule, sdkScopeProvider,
                            backgroundExecutorProvider, networkGatewayProvider, environmentInfoProvider));
            // The coordinator consumes the config fetcher, handshake client, crash handler and
            // tracking repository, so it must remain after all four.
            startupCoordinatorProvider = DoubleCheck.provider(SdkModule_ProvideStartupCoordinatorFactory.create(sdkModule,
                    backgroundExecutorProvider, workScopeProvider, configFetcherProvider, handshakeClientProvider,
                    crashHandlerProvider, trackingRepository));
        }

        /**
         * Second step: event database, store and tracking; session, connection and device status;
         * identity; cache and storage; app metadata and registration; SDK initializer.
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
            // The raw local and eventPreferencesProvider hold one object; the store gets the local
            // and the tracker below gets the field.
            Provider eventPreferences = eventPreferencesProvider = DoubleCheck.provider(
                    EventModule_ProvideEventPreferencesFactory.create(eventModule, contextProvider));
            // The event store reads networkGatewayProvider from the first step, which is why this
            // step must follow it.
            eventStoreProvider = DoubleCheck.provider(EventModule_ProvideEventStoreFactory.create(eventModule, eventDatabaseProvider,
                    eventSerializerProvider, networkGatewayProvider, eventPreferences));
            eventSchedulerProvider = DoubleCheck.provider(EventModule_ProvideEventSchedulerFactory.create(eventModule, contextProvider));
            sessionTrackerProvider = DoubleCheck.provider(SdkModule_ProvideSessionTrackerFactory.create(sdkModule));
            Provider pingService = pingServiceProvider = DoubleCheck.provider(SdkModule_ProvidePingServiceFactory.create(sdkModule,
                    networkGatewayProvider));
            // The connection monitor needs the ping service from the statement above; the
            // heartbeat sender in initialize6 reads this field.
            connectionMonitorProvider = DoubleCheck.provider(SdkModule_ProvideConnectionMonitorFactory.create(sdkModule,
                    workScopeProvider, pingService));
            Provider batteryState = batteryStateProvider = DoubleCheck.provider(SdkModule_ProvideBatteryStateFactory.create(sdkModule,
                    contextProvider));
            // The device status reporter takes the battery state local; the location updater in
            // initialize6 reads this field.
            Provider deviceStatusReporter = deviceStatusReporterProvider = DoubleCheck.provider(
                    SdkModule_ProvideDeviceStatusReporterFactory.create(sdkModule, workScopeProvider,
                            networkGatewayProvider, batteryState, backgroundExecutorProvider));
            // The event tracker combines the store, scheduler, preferences, session tracker,
            // connection monitor and device status reporter set in this step with the gateway from
            // the first.
            eventTrackerProvider = DoubleCheck.provider(EventModule_ProvideEventTrackerFactory.create(eventModule, eventStoreProvider,
                    eventSchedulerProvider, eventPreferencesProvider, networkGatewayProvider, sessionTrackerProvider,
                    workScopeProvider, connectionMonitorProvider, deviceStatusReporter));
            // The launch counter and app version info are read by the SDK facade in initialize5;
            // app version info is also read by render timing in initialize6.
            launchCounterProvider = DoubleCheck.provider(SdkModule_ProvideLaunchCounterFactory.create(sdkModule));
            appVersionInfoProvider = DoubleCheck.provider(SdkModule_ProvideAppVersionInfoFactory.create(sdkModule));
            // userIdSourceProvider is assigned inside the arguments before the user identity
            // factory runs.
            userIdentityProvider = DoubleCheck.provider(SdkModule_ProvideUserIdentityFactory.create(sdkModule,
                    userIdSourceProvider = DoubleCheck.provider(SdkModule_ProvideUserIdSourceFactory.create(sdkModule)),
                    consentStateProvider, settingsProvider));
            Provider advertisingIdSource = advertisingIdSourceProvider = DoubleCheck.provider(
                    SdkModule_ProvideAdvertisingIdSourceFactory.create(sdkModule, contextProvider));
            // The identity service takes the advertising id source from the raw local above and
            // the network status and serializer sources from the first step.
            identityServiceProvider = DoubleCheck.provider(SdkModule_ProvideIdentityServiceFactory.create(sdkModule,
                    networkGatewayProvider, networkStatusProvider, userIdentityProvider, settingsProvider,
                    jsonSerializerProvider, advertisingIdSource));
            cacheDirectoryProvider = DoubleCheck.provider(CacheModule_ProvideCacheDirectoryFactory.create(cacheModule, contextProvider));
            // Key-value store, then remote storage on it, then asset cache on that; each reads the
            // previous one through a raw local or field.
            Provider keyValueStore = keyValueStoreProvider = DoubleCheck.provider(StorageModule_ProvideKeyValueStoreFactory.create(
                    storageModule, contextProvider));
            Provider remoteStorage = remoteStorageProvider = DoubleCheck.provider(StorageModule_ProvideRemoteStorageFactory.create(
                    storageModule, networkGatewayProvider, keyValueStore));
            assetCacheProvider = DoubleCheck.provider(CacheModule_ProvideAssetCacheFactory.create(cacheModule, cacheDirectoryProvider,
                    remoteStorage, settingsProvider));
            // packageInfoProvider is assigned inside the arguments, so app metadata is built on
            // the new package info source.
            Provider appMetadata = appMetadataProvider = DoubleCheck.provider(SdkModule_ProvideAppMetadataFactory.create(sdkModule,
                    packageInfoProvider = DoubleCheck.provider(SdkModule_ProvidePackageInfoFactory.create(sdkModule, contextProvider))));
            Provider appRegistration = appRegistrationProvider = DoubleCheck.provider(SdkModule_ProvideAppRegistrationFactory.create(
                    sdkModule, contextProvider, appMetadata, networkGatewayProvider));
            // The SDK initializer is read by the next four steps, among others by request context,
            // ad readiness, receiver registry, interstitial and bidding initializers and render
            // initialization.
            sdkInitializerProvider = DoubleCheck.provider(SdkModule_ProvideSdkInitializerFactory.create(sdkModule, sdkScopeProvider,
                    contextProvider, appRegistration, assetCacheProvider, networkGatewayProvider));
        }

        /**
         * Third step: ad requests, placements, ad view building, broadcasts, the ad event bus, the
         * ad controller and mediation.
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
            // requestContextProvider is assigned inside the arguments, reading
            // sdkInitializerProvider from step two and tokenStoreProvider from step one, before
            // the ad requester is created.
            adRequesterProvider = DoubleCheck.provider(RequestModule_ProvideAdRequesterFactory.create(requestModule,
                    requestContextProvider = DoubleCheck.provider(RequestModule_ProvideRequestContextFactory.create(requestModule,
                            sdkInitializerProvider, tokenStoreProvider)),
                    jsonSerializerProvider, eventTrackerProvider, workScopeProvider, contextProvider,
                    remoteStorageProvider));
            placementStoreProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementStoreFactory.create(placementModule,
                    contextProvider));
            adReadinessProvider = DoubleCheck.provider(AdModule_ProvideAdReadinessFactory.create(adModule, sdkInitializerProvider));
            // Stored without DoubleCheck; the ad view builder, placement layout, interstitial
            // layout and video layout all read it.
            displayMetricsReaderProvider = SdkModule_ProvideDisplayMetricsReaderFactory.create(sdkModule, contextProvider);
            // The size resolver factory is cast back so the view builder receives it typed, while
            // the ad controller below reads the field; both are the same object.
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
            // The main-thread handler factory is stored unwrapped; the broadcast handler gets the
            // typed local and the render controller in initialize6 reads the field.
            SdkModule_ProvideMainThreadHandlerFactory mainThreadHandlerFactory =
                    (SdkModule_ProvideMainThreadHandlerFactory) (mainThreadHandlerProvider =
                            SdkModule_ProvideMainThreadHandlerFactory.create(sdkModule));
            // broadcastHandlerProvider is assigned first inside the arguments, then the broadcast
            // bridge is created from it and kept in a raw local for the ad event bus.
            Provider broadcastBridge = broadcastBridgeProvider = DoubleCheck.provider(SdkModule_ProvideBroadcastBridgeFactory.create(sdkModule,
                    broadcastHandlerProvider = DoubleCheck.provider(ReceiverModule_ProvideBroadcastHandlerFactory.create(receiverModule,
                            receiverRegistryProvider, jsonSerializerProvider, adRequesterProvider,
                            mainThreadHandlerFactory, idGeneratorProvider))));
            Provider adEventBus = adEventBusProvider = DoubleCheck.provider(SdkModule_ProvideAdEventBusFactory.create(sdkModule,
                    networkGatewayProvider, broadcastBridge, activityTrackerProvider, adStateHolderProvider,
                    settingsProvider));
            // The ad controller takes fifteen inputs from this and the first two steps and must
            // follow the event bus, which it receives through the raw local.
            adControllerProvider = DoubleCheck.provider(AdModule_ProvideAdControllerFactory.create(adModule, sdkScopeProvider,
                    adReadinessProvider, adViewBuilderProvider, adResourceLoaderProvider, adSoundControllerProvider,
                    adSizeResolverProvider, adClockProvider, settingsProvider, networkGatewayProvider,
                    sessionTrackerProvider, eventTrackerProvider, adRequesterProvider, adStateHolderProvider,
                    adEventBus));
            // The placement cache is passed as a raw local to the layout helper and as the field
            // to the placement controller; both name the same object.
            Provider placementCache = placementCacheProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementCacheFactory.create(
                    placementModule));
            placementLayoutHelperProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementLayoutHelperFactory.create(
                    placementModule, contextProvider, displayMetricsReaderProvider, placementCache, settingsProvider));
            Provider placementRepository = placementRepositoryProvider = DoubleCheck.provider(
                    PlacementModule_ProvidePlacementRepositoryFactory.create(placementModule, placementStoreProvider));
            // The placement controller reads adControllerProvider, so it must stay below the ad
            // controller statement.
            placementControllerProvider = DoubleCheck.provider(PlacementModule_ProvidePlacementControllerFactory.create(
                    placementModule, adRequesterProvider, placementStoreProvider, adControllerProvider,
                    timeSourceProvider, placementLayoutHelperProvider, placementRepository, placementCacheProvider));
            mediationAdapterRegistryProvider = DoubleCheck.provider(MediationModule_ProvideMediationAdapterRegistryFactory.create(
                    mediationModule, contextProvider));
            mediationTimeoutsProvider = DoubleCheck.provider(MediationModule_ProvideMediationTimeoutsFactory.create(mediationModule,
                    settingsProvider));
            // Render state is kept in a raw local for the mediation controller; initialize6 reads
            // the field for logging, sync and render coordination.
            Provider renderState = renderStateProvider = DoubleCheck.provider(RenderingModule_ProvideRenderStateFactory.create(
                    renderingModule));
            mediationControllerProvider = DoubleCheck.provider(MediationModule_ProvideMediationControllerFactory.create(
                    mediationModule, networkGatewayProvider, mediationAdapterRegistryProvider, adEventBusProvider,
                    adRequesterProvider, eventTrackerProvider, adResultNotifierProvider, mediationTimeoutsProvider,
                    renderState));
        }

        /**
         * Fourth step: secure storage, interstitials, reward clock, video players, bidding, native
         * ads, media and the creative parser.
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
            // Secure storage reads keyValueStoreProvider from step two and the storage codec from
            // the statement above.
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
            // The interstitial controller needs the initializer, launcher, state holder, clock,
            // presenter and layout created just above.
            interstitialControllerProvider = DoubleCheck.provider(InterstitialModule_ProvideInterstitialControllerFactory.create(
                    interstitialModule, sdkScopeProvider, interstitialInitializerProvider,
                    interstitialActivityLauncherProvider, interstitialStateHolderProvider, eventTrackerProvider,
                    workScopeProvider, interstitialClockProvider, interstitialPresenterProvider, interstitialLayout));
            rewardClockProvider = DoubleCheck.provider(RewardModule_ProvideRewardClockFactory.create(rewardModule, settingsProvider));
            videoPlayerPoolProvider = DoubleCheck.provider(VideoModule_ProvideVideoPlayerPoolFactory.create(videoModule,
                    contextProvider));
            // The video state holder is stored unwrapped; the layout helper here and the video ad
            // controller in initialize5 read it.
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
            // The bid tracker factory is cast back for the bidding controller; the video tracker
            // in initialize5 reads the field.
            BiddingModule_ProvideBidTrackerFactory bidTrackerFactory =
                    (BiddingModule_ProvideBidTrackerFactory) (bidTrackerProvider =
                            BiddingModule_ProvideBidTrackerFactory.create(biddingModule, settingsProvider,
                                    eventTrackerProvider));
            biddingControllerProvider = DoubleCheck.provider(BiddingModule_ProvideBiddingControllerFactory.create(biddingModule,
                    biddingInitializerProvider, bidTokenStoreProvider, networkGatewayProvider,
                    bidSignalCollectorProvider, bidTrackerFactory, settingsProvider, sdkScopeProvider,
                    adEventBusProvider));
            // nativeAssetLoaderProvider is assigned inside the arguments before the native ad
            // controller is created.
            nativeAdControllerProvider = DoubleCheck.provider(NativeModule_ProvideNativeAdControllerFactory.create(nativeModule,
                    nativeAssetLoaderProvider = DoubleCheck.provider(NativeModule_ProvideNativeAssetLoaderFactory.create(nativeModule,
                            contextProvider)), settingsProvider));
            mediaCacheProvider = DoubleCheck.provider(MediaModule_ProvideMediaCacheFactory.create(mediaModule, contextProvider));
            Provider mediaDecoder = mediaDecoderProvider = DoubleCheck.provider(MediaModule_ProvideMediaDecoderFactory.create(mediaModule));
            // The media loader takes the decoder from the raw local and the cache from the field
            // set on the previous statements.
            mediaLoaderProvider = DoubleCheck.provider(MediaModule_ProvideMediaLoaderFactory.create(mediaModule, contextProvider,
                    networkGatewayProvider, mediaCacheProvider, mediaDecoder));
            // The creative parser is unwrapped; initialize5 builds the creative renderer and
            // controller on it at the very start.
            creativeParserProvider = CreativeModule_ProvideCreativeParserFactory.create(creativeModule);
        }

        /**
         * Fifth step: creatives, video and rewarded ads, notifications, the ad format registry,
         * session management, network state, consent, lifecycle, downloads and heartbeat settings.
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
            // Reads creativeParserProvider, assigned at the end of initialize4.
            Provider creativeRenderer = creativeRendererProvider = DoubleCheck.provider(CreativeModule_ProvideCreativeRendererFactory.create(
                    creativeModule, contextProvider, creativeParserProvider));
            creativeControllerProvider = DoubleCheck.provider(CreativeModule_ProvideCreativeControllerFactory.create(creativeModule,
                    contextProvider, sdkScopeProvider, creativeParserProvider, networkGatewayProvider, creativeRenderer));
            resourceResolverProvider = DoubleCheck.provider(ResourceModule_ProvideResourceResolverFactory.create(resourceModule,
                    contextProvider));
            Provider videoTracker = videoTrackerProvider = DoubleCheck.provider(VideoModule_ProvideVideoTrackerFactory.create(videoModule,
                    settingsProvider, bidTrackerProvider));
            // The video ad controller takes eighteen inputs, including startupCoordinatorProvider
            // from step one, mediaLoaderProvider from step four and the creative controller and
            // video tracker from this step.
            Provider videoAdController = videoAdControllerProvider = DoubleCheck.provider(VideoModule_ProvideVideoAdControllerFactory.create(
                    videoModule, sdkScopeProvider, videoPlayerPoolProvider, videoStateHolderProvider,
                    videoRendererProvider, videoLayoutHelperProvider, sdkInitializerProvider, adRequesterProvider,
                    networkGatewayProvider, adEventBusProvider, biddingControllerProvider, nativeAdControllerProvider,
                    backgroundExecutorProvider, startupCoordinatorProvider, mediaLoaderProvider,
                    creativeControllerProvider, resourceResolverProvider, videoTracker));
            // The rewarded ad controller reads the video ad controller through the raw local, so
            // it must follow it.
            rewardedAdControllerProvider = DoubleCheck.provider(RewardModule_ProvideRewardedAdControllerFactory.create(rewardModule,
                    sdkScopeProvider, networkGatewayProvider, backgroundExecutorProvider, rewardClockProvider,
                    adRequesterProvider, adEventBusProvider, videoAdController, trackingRepositoryProvider));
            notificationChannelManagerProvider = DoubleCheck.provider(
                    NotificationModule_ProvideNotificationChannelManagerFactory.create(notificationModule,
                            contextProvider));
            notificationIdGeneratorProvider = DoubleCheck.provider(NotificationModule_ProvideNotificationIdGeneratorFactory.create(
                    notificationModule));
            // The notification style factory is cast back; the alert notifier gets the typed local
            // and the reminder notifier gets the field, which are one object.
            NotificationModule_ProvideNotificationStyleFactory notificationStyleFactory =
                    (NotificationModule_ProvideNotificationStyleFactory) (notificationStyleProvider =
                            NotificationModule_ProvideNotificationStyleFactory.create(notificationModule));
            // Stored without DoubleCheck; the ad format registry below reads
            // alertNotifierProvider.
            alertNotifierProvider = NotificationModule_ProvideAlertNotifierFactory.create(notificationModule,
                    networkGatewayProvider, notificationChannelManagerProvider, notificationIdGeneratorProvider,
                    notificationStyleFactory, backgroundExecutorProvider);
            NotificationModule_ProvideReminderNotifierFactory reminderNotifierFactory =
                    (NotificationModule_ProvideReminderNotifierFactory) (reminderNotifierProvider =
                            NotificationModule_ProvideReminderNotifierFactory.create(notificationModule,
                                    networkGatewayProvider, notificationChannelManagerProvider,
                                    notificationIdGeneratorProvider, notificationStyleProvider,
                                    backgroundExecutorProvider));
            // The registry joins identity, asset cache, placement, mediation, secure storage,
            // interstitial, rewarded ads and both notifiers, so it sits after all of them.
            Provider adFormatRegistry = adFormatRegistryProvider = DoubleCheck.provider(SdkModule_ProvideAdFormatRegistryFactory.create(
                    sdkModule, sdkScopeProvider, identityServiceProvider, assetCacheProvider, adResultNotifierProvider,
                    placementControllerProvider, mediationControllerProvider, secureStorageProvider,
                    interstitialControllerProvider, rewardedAdControllerProvider, settingsProvider,
                    alertNotifierProvider, reminderNotifierFactory));
            // sdkFacadeProvider is assigned inside the arguments from the ad format registry
            // local, and the session manager is then built on it.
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
            // The consent manager takes the consent storage local plus token store, serializer and
            // SDK initializer from earlier steps.
            consentManagerProvider = DoubleCheck.provider(ConsentModule_ProvideConsentManagerFactory.create(consentModule,
                    contextProvider, sdkScopeProvider, consentStateProvider, networkGatewayProvider, tokenStoreProvider,
                    consentStorage, jsonSerializerProvider, sdkInitializerProvider));
            lifecycleObserverProvider = DoubleCheck.provider(SdkModule_ProvideLifecycleObserverFactory.create(sdkModule));
            screenInfoProvider = DoubleCheck.provider(SdkModule_ProvideScreenInfoFactory.create(sdkModule, contextProvider));
            downloadPolicyProvider = FileModule_ProvideDownloadPolicyFactory.create(fileModule, settingsProvider);
            Provider downloadDirectory = downloadDirectoryProvider = DoubleCheck.provider(FileModule_ProvideDownloadDirectoryFactory.create(
                    fileModule, contextProvider));
            // The download manager reads the unwrapped download policy and the download directory
            // local set above.
            downloadManagerProvider = DoubleCheck.provider(FileModule_ProvideDownloadManagerFactory.create(fileModule,
                    sdkScopeProvider, tokenStoreProvider, sdkInitializerProvider, downloadPolicyProvider,
                    downloadDirectory, jsonSerializerProvider));
            backgroundTaskRunnerProvider = DoubleCheck.provider(SdkModule_ProvideBackgroundTaskRunnerFactory.create(sdkModule,
                    workScopeProvider, settingsProvider));
            // Last assignment of this step; the heartbeat sender at the start of initialize6 reads
            // it.
            heartbeatSettingsProvider = DoubleCheck.provider(SdkModule_ProvideHeartbeatSettingsFactory.create(sdkModule));
        }

        /**
         * Sixth step: heartbeat, location, scheduling, permissions, UI executor, rendering, log
         * upload, sync and the text formatter.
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
            // Reads heartbeatSettingsProvider from the end of initialize5 and
            // connectionMonitorProvider from step two.
            heartbeatSenderProvider = DoubleCheck.provider(SdkModule_ProvideHeartbeatSenderFactory.create(sdkModule,
                    connectionMonitorProvider, workScopeProvider, heartbeatSettingsProvider));
            locationUpdaterProvider = DoubleCheck.provider(LocationModule_ProvideLocationUpdaterFactory.create(locationModule,
                    workScopeProvider, deviceStatusReporterProvider));
            randomSourceProvider = DoubleCheck.provider(SdkModule_ProvideRandomSourceFactory.create(sdkModule));
            locationReporterProvider = DoubleCheck.provider(LocationModule_ProvideLocationReporterFactory.create(locationModule,
                    networkGatewayProvider));
            locationClientProvider = DoubleCheck.provider(LocationModule_ProvideLocationClientFactory.create(locationModule,
                    contextProvider));
            // schedulerClockProvider is assigned, unwrapped, while the task scheduler's arguments
            // are evaluated.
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
            // The web view pool is unwrapped and is passed to both the render controller and the
            // render coordinator below.
            webViewPoolProvider = RenderingModule_ProvideWebViewPoolFactory.create(renderingModule, contextProvider);
            logUploaderProvider = DoubleCheck.provider(LoggingModule_ProvideLogUploaderFactory.create(loggingModule,
                    jsonSerializerProvider, networkGatewayProvider, adRequesterProvider, renderStateProvider));
            // The sync API is built on the gateway and kept in a raw local for the sync
            // repository.
            Provider syncApi = syncApiProvider = DoubleCheck.provider(SyncModule_ProvideSyncApiFactory.create(syncModule,
                    networkGatewayProvider));
            syncRepositoryProvider = DoubleCheck.provider(SyncModule_ProvideSyncRepositoryFactory.create(syncModule,
                    backgroundExecutorProvider, syncApi, jsonSerializerProvider));
            this.auctionIdGeneratorProvider = DoubleCheck.provider(SdkModule_ProvideAuctionIdGeneratorFactory.create(sdkModule,
                    idGeneratorProvider, timeSourceProvider, adRequesterProvider));
            // The config snapshot is unwrapped and reads configFetcherProvider from step one.
            configSnapshotProvider = SdkModule_ProvideConfigSnapshotFactory.create(sdkModule, configFetcherProvider);
            SyncModule_ProvideSyncPreferencesFactory syncPreferencesFactory =
                    (SyncModule_ProvideSyncPreferencesFactory) (syncPreferencesProvider =
                            SyncModule_ProvideSyncPreferencesFactory.create(syncModule, contextProvider));
            // This is where syncControllerProvider is set, so any reader of that field, such as
            // the ReactionFragment injector, must be constructed after this statement.
            Provider syncController = this.syncControllerProvider = DoubleCheck.provider(SyncModule_ProvideSyncControllerFactory.create(
                    syncModule, sdkScopeProvider, syncRepositoryProvider, this.auctionIdGeneratorProvider,
                    eventTrackerProvider, jsonSerializerProvider, sessionTrackerProvider, settingsProvider,
                    adRequesterProvider, renderStateProvider, configSnapshotProvider, syncPreferencesFactory));
            // The render controller reads the sync controller local and sessionManagerProvider
            // from step five, among thirteen inputs.
            this.renderControllerProvider = DoubleCheck.provider(RenderingModule_ProvideRenderControllerFactory.create(renderingModule,
                    this.renderInitializerProvider, workScopeProvider, connectionMonitorProvider,
                    sessionTrackerProvider, networkGatewayProvider, webViewPoolProvider, logUploaderProvider,
                    sessionManagerProvider, syncController, mainThreadHandlerProvider, keyValueStoreProvider,
                    tokenStoreProvider));
            this.renderActivityBinderProvider = RenderingModule_ProvideRenderActivityBinderFactory.create(
                    renderingModule, activityTrackerProvider);
            // The render timing factory is cast back and passed typed to the render coordinator.
            RenderingModule_ProvideRenderTimingFactory renderTimingFactory =
                    (RenderingModule_ProvideRenderTimingFactory) (renderTimingProvider =
                            RenderingModule_ProvideRenderTimingFactory.create(renderingModule, settingsProvider,
                                    appVersionInfoProvider));
            // The coordinator reads the render controller, the activity binder and the render
            // timing set just above, so it must stay after them.
            this.renderCoordinatorProvider = DoubleCheck.provider(RenderingModule_ProvideRenderCoordinatorFactory.create(
                    renderingModule, adRequesterProvider, this.renderControllerProvider,
                    this.renderActivityBinderProvider, renderTimingFactory, jsonSerializerProvider,
                    webViewPoolProvider, adControllerProvider, renderStateProvider));
            textFormatterProvider = DoubleCheck.provider(UtilityModule_ProvideTextFormatterFactory.create(utilityModule));
        }
    }

  /**
   * Injector for ViewModelHostFragment; it supplies an assisted view-model factory map and a
   * router from the parent scope.
   */
  private static final class ViewModelBinding implements ViewModelHostComponent {
    /**
     * Assigned inside initialize's argument list; the assisted factory in objectProvider is built
     * on this same object.
     */
    PageLoaderFactory pageLoader;

    DependencyProvider<Object> objectProvider;

    private final ViewModelBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    ViewModelBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        ViewModelHostModule modelfactory) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(modelfactory);
    }

    /**
     * The module parameter is not read here; the page loader depends only on the component's
     * session and shared preferences sources and the module object's ads controller.
     */
    private void initialize(ViewModelHostModule modelfactory) {
      // The inner assignment sets pageLoader first, then PageLoaderAssistedFactory.create wraps
      // it; objectProvider is not wrapped in any caching helper.
      objectProvider = PageLoaderAssistedFactory.create(pageLoader = PageLoaderFactory.create(
          component.sessionProvider, component.sharedPreferencesProvider, module.adsControllerProvider));
    }

    @CanIgnoreReturnValue
    private ViewModelHostFragment injectMembers(ViewModelHostFragment instance) {
      // The view-model factory is injected before the router; both are resolved anew per fragment.
      ViewModelHostFragmentInjector.injectViewModelFactory(instance, bAndroidBindingFactory());
      ViewModelHostFragmentInjector.injectRouter(instance, parent.routerProvider.get());
      return instance;
    }

    @Override
    public void inject(ViewModelHostFragment instance) {
      injectMembers(instance);
    }

    Map<Class<? extends BaseViewModel>, AssistedViewModelFactory<? extends BaseViewModel>> bAndroidBindingMap() {
      // Unlike the other maps, this one calls objectProvider.get() while building, so the stored
      // value is the object, not a provider. The cast to the raw AssistedViewModelFactory type
      // throws ClassCastException at injection time if that object is of another type.
      return ImmutableMap.<Class<? extends BaseViewModel>, AssistedViewModelFactory<? extends BaseViewModel>>of(
          PageLoaderViewModel.class, (AssistedViewModelFactory) objectProvider.get());
    }

    AssistedViewModelProviderFactory bAndroidBindingFactory() {
      // Built from a fresh one-entry map on every injection.
      return new AssistedViewModelProviderFactory(bAndroidBindingMap());
    }
  }

  /**
   * Injector for SettingsScreenFragment; it injects only a ViewModelProviderFactory over a
   * two-entry map.
   */
  private static final class FragmentBinding implements SettingsScreenComponent {
    DependencyProvider<SettingsViewModel> settingsViewModelProvider;

    private final FragmentBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    FragmentBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        SettingsScreenModule fragmenthelper) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(fragmenthelper);
    }

    private void initialize(SettingsScreenModule fragmenthelper) {
      // Stored unwrapped; it reads the component's settings, shared preferences and key-value
      // storage sources as they stand at construction.
      settingsViewModelProvider = SettingsViewModelFactory.create(component.settingsProvider,
          component.sharedPreferencesProvider, component.keyValueStorageProvider);
    }

    @CanIgnoreReturnValue
    private SettingsScreenFragment injectMembers(SettingsScreenFragment instance) {
      SettingsScreenFragmentInjector.injectViewModelFactory(instance, fAndroidBindingFactory());
      return instance;
    }

    @Override
    public void inject(SettingsScreenFragment instance) {
      injectMembers(instance);
    }

    Map<Class<? extends BaseViewModel>, InstanceSupplier<BaseViewModel>> fAndroidBindingMap() {
      // Both values are providers cast to the raw InstanceSupplier type; a value of another type
      // throws ClassCastException here. Guava's ImmutableMap.of throws on a null value, so a null
      // module.commonViewModelProvider fails at injection.
      return ImmutableMap.<Class<? extends BaseViewModel>, InstanceSupplier<BaseViewModel>>of(
          CommonViewModel.class, (InstanceSupplier) module.commonViewModelProvider,
          SettingsViewModel.class, (InstanceSupplier) settingsViewModelProvider);
    }

    ViewModelProviderFactory fAndroidBindingFactory() {
      return new ViewModelProviderFactory(fAndroidBindingMap());
    }
  }

  /**
   * Injector for PolicyScreenFragment that holds no providers; both members come from the module
   * object and the parent scope at injection time.
   */
  private static final class PolicyInjector implements PolicyScreenComponent {
    private final PolicyInjector self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    PolicyInjector(AppComponent component, SingletonLocator module, AppComponent2 parent,
        PolicyScreenModule policyModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
    }

    @CanIgnoreReturnValue
    private PolicyScreenFragment injectMembers(PolicyScreenFragment instance) {
      // The factory comes from module.viewModelFactory(), called once per fragment, and the router
      // from parent.routerProvider.get().
      PolicyScreenFragmentInjector.injectViewModelFactory(instance, module.viewModelFactory());
      PolicyScreenFragmentInjector.injectRouter(instance, parent.routerProvider.get());
      return instance;
    }

    @Override
    public void inject(PolicyScreenFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for RoomScreenFragment; the router is built first because the presenter factory takes
   * it.
   */
  private static final class RoomScreenBinding implements RoomScreenComponent {
    DependencyProvider<RoomRouter> roomRouterProvider;

    DependencyProvider<RoomPresenter> presenterProvider;

    private final RoomScreenBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    RoomScreenBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        RoomScreenModule activitymodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(activitymodule);
    }

    private void initialize(RoomScreenModule activitymodule) {
      // The room router combines the parent's router and activity router; it must be assigned
      // before the presenter statement reads roomRouterProvider.
      roomRouterProvider = ScopedProviders.cached(RoomRouterFactory.create(activitymodule,
          parent.routerProvider, parent.activityRouterProvider));
      // The presenter takes the room router from this binding, dialog management from the parent
      // scope and settings, shared preferences and key-value storage from the component.
      presenterProvider = ScopedProviders.cached(RoomPresenterFactory.create(activitymodule,
          roomRouterProvider, component.settingsProvider, parent.dialogManagerProvider,
          component.sharedPreferencesProvider, component.keyValueStorageProvider));
    }

    @CanIgnoreReturnValue
    private RoomScreenFragment injectMembers(RoomScreenFragment instance) {
      // Only the presenter is injected; the room router reaches the fragment through the
      // presenter.
      RoomScreenFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RoomScreenFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for ShareFragment; a share helper is built first and passed into the presenter
   * factory.
   */
  private static final class DtoInjector implements ShareScreenComponent {
    DependencyProvider<ShareHelper> shareHelperProvider;

    DependencyProvider<SharePresenter> presenterProvider;

    private final DtoInjector self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    DtoInjector(AppComponent component, SingletonLocator module, AppComponent2 parent,
        ShareModule koShareModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(koShareModule);
    }

    private void initialize(ShareModule koShareModule) {
      // Reads the parent's main activity source and the component's statistics tracker at
      // construction time.
      shareHelperProvider = ScopedProviders.cached(ShareHelperFactory.create(koShareModule,
          parent.mainActivityProvider, component.statisticsTrackerProvider));
      // Must follow the share helper statement; shareHelperProvider would be null above it.
      presenterProvider = ScopedProviders.cached(SharePresenterFactory.create(koShareModule,
          component.appStateProvider, shareHelperProvider));
    }

    @CanIgnoreReturnValue
    private ShareFragment injectMembers(ShareFragment instance) {
      ShareFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ShareFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for RewardsInitFragment; it builds a top bar helper and a reward callback and injects
   * only the callback.
   */
  private static final class RewardsInitBinding implements RewardsInitComponent {
    DependencyProvider<TopBarHelper> topBarHelperProvider;

    DependencyProvider<RewardCallback> rewardCallbackProvider;

    private final RewardsInitBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    RewardsInitBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        RewardsInitModule rewardsinitmodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(rewardsinitmodule);
    }

    private void initialize(RewardsInitModule rewardsinitmodule) {
      topBarHelperProvider = ScopedProviders.cached(RewardsTopBarHelperFactory.create(rewardsinitmodule,
          parent.mainActivityProvider));
      // The callback takes the top bar helper just assigned, the parent's rewards navigator, the
      // component's rewards manager and the module object's base initializer.
      rewardCallbackProvider = ScopedProviders.cached(RewardCallbackFactory.create(rewardsinitmodule,
          parent.rewardsNavigatorProvider, topBarHelperProvider, component.rewardsManagerProvider,
          module.baseInitializerProvider));
    }

    @CanIgnoreReturnValue
    private RewardsInitFragment injectMembers(RewardsInitFragment instance) {
      RewardsInitFragmentInjector.injectRewardCallback(instance, rewardCallbackProvider.get());
      return instance;
    }

    @Override
    public void inject(RewardsInitFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for MainScreenFragment. initialize builds seven providers leading to screenProvider;
   * inject resolves only that one, and the rest reach the fragment through it.
   */
  private static final class MainScreenBinding implements MainScreenComponent {
    DependencyProvider<MainActivityPresenter> mainActivityPresenterProvider;

    DependencyProvider<OfferEventHandler> offerEventProvider;

    DependencyProvider<AvailabilityChecker> availabilityProvider;

    DependencyProvider<MainDataBinder> dataBindableProvider;

    DependencyProvider<NavigationController> navigationProvider;

    DependencyProvider<MainScreenService> serviceProvider;

    DependencyProvider<PermissionRequester> permissionProvider;

    DependencyProvider<MainScreenPresenter> screenProvider;

    private final MainScreenBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    MainScreenBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        MainScreenModule fragmentmodummodule, MainActivityPresenterModule mainactivitypresentermodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(fragmentmodummodule, mainactivitypresentermodule);
    }

    /**
     * Statement order follows the dependency graph: activity presenter, offer events,
     * availability, data binder, navigation, service, permission, then the screen presenter that
     * takes most of them.
     */
    private void initialize(MainScreenModule fragmentmodummodule,
        MainActivityPresenterModule mainactivitypresentermodule) {
      // The activity presenter takes thirty-three arguments from the module, parent scope,
      // component and module object; it is reached only through offerEventProvider.
      mainActivityPresenterProvider = ScopedProviders.cached(MainActivityPresenterFactory.create(
          mainactivitypresentermodule, parent.mainActivityProvider, component.offerServiceProvider,
          component.packageRepositoryProvider, parent.navigatorProvider, module.screenNavigatorProvider,
          parent.popupQueueProvider, component.billingServiceProvider, module.purchaseStateProvider,
          component.userProfileProvider, parent.toolbarControllerProvider, component.purchaseHistoryProvider,
          component.notificationSchedulerProvider, parent.topBarControllerProvider,
          component.dailyBonusManagerProvider, component.analyticsProvider, component.eventsTrackFacadeProvider,
          component.puzzleCatalogProvider, component.productCatalogProvider, component.sessionTimerProvider,
          component.notificationUtilsProvider, component.packOffersProvider, component.subscriptionManagerProvider,
          component.appStateProvider, component.deepLinkHandlerProvider, module.baseInitializerProvider,
          component.settingsProvider, component.appInfoProvider, component.promoManagerProvider,
          component.directPurchaseFacadeProvider, component.sessionProvider, component.adsProvider,
          component.sharedPreferencesProvider));

      // Offer events read mainActivityPresenterProvider, so this statement must follow the one
      // above.
      offerEventProvider = ScopedProviders.cached(OfferEventHandlerFactory.create(fragmentmodummodule,
          parent.routerProvider, mainActivityPresenterProvider, module.screenNavigatorProvider));

      availabilityProvider = ScopedProviders.cached(AvailabilityCheckerFactory.create(fragmentmodummodule));

      // The data binder takes the offer event source assigned above plus seventeen component,
      // parent and module sources.
      dataBindableProvider = ScopedProviders.cached(MainDataBinderFactory.create(fragmentmodummodule,
          module.purchaseStateProvider, component.offerServiceProvider, offerEventProvider,
          component.analyticsProvider, component.billingServiceProvider, parent.topBarControllerProvider,
          component.sharedPreferencesProvider, component.appPreferencesProvider, component.ratingHelperProvider,
          component.achievementsProvider, component.eventsTrackFacadeProvider, module.soundManagerProvider,
          component.puzzleCatalogProvider, component.appStateProvider, component.settingsProvider,
          component.eventTrackerProvider, component.sessionProvider));

      navigationProvider = ScopedProviders.cached(NavigationControllerFactory.create(fragmentmodummodule,
          parent.routerProvider, parent.fragmentRouterProvider));

      // The service reads navigationProvider from the previous statement, so navigation must be
      // assigned first.
      serviceProvider = ScopedProviders.cached(MainScreenServiceFactory.create(fragmentmodummodule,
          navigationProvider, parent.topBarControllerProvider, component.timeSourceProvider,
          component.reminderManagerProvider, component.adsManagerProvider, parent.popupQueueProvider,
          parent.bannerControllerProvider, component.notificationSchedulerProvider,
          component.fbAnalyticsProvider, parent.tutorialControllerProvider, component.dailyPuzzleProvider,
          component.sharedPreferencesProvider, component.cloudManagerProvider, component.eventTrackerProvider));

      permissionProvider = ScopedProviders.cached(PermissionRequesterFactory.create(fragmentmodummodule,
          parent.mainActivityProvider, parent.routerProvider, component.permissionCheckerProvider));

      // The screen presenter gathers offer events, availability, data binder, service and
      // permission from this binding; it has to remain the last statement.
      screenProvider = ScopedProviders.cached(MainScreenPresenterFactory.create(fragmentmodummodule,
          offerEventProvider, parent.popupQueueProvider, component.timeSourceProvider,
          parent.topBarControllerProvider, availabilityProvider, dataBindableProvider, serviceProvider,
          parent.inAppBillingProvider, parent.webViewHostProvider, module.purchaseStateProvider,
          component.appPreferencesProvider, permissionProvider, component.eventTrackerProvider,
          component.resourceManagerProvider, component.hintManagerProvider, parent.hintDialogProvider,
          parent.puzzleDialogProvider, parent.offerDialogProvider, component.sharedPreferencesProvider,
          component.deepLinkHandlerProvider, module.hintPreferencesProvider, module.baseInitializerProvider,
          component.settingsProvider, component.gameStateProvider, component.sessionProvider));
    }

    @CanIgnoreReturnValue
    private MainScreenFragment injectMembers(MainScreenFragment instance) {
      MainScreenFragmentInjector.injectPresenter(instance, screenProvider.get());
      return instance;
    }

    @Override
    public void inject(MainScreenFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for PuzzleSelectorFragment. It builds its own activity-presenter source from the same
   * argument list as the main screen binding; the two are separate provider objects.
   */
  private static final class PuzzleSelectorBinding implements PuzzleSelectorComponent {
    DependencyProvider<MainActivityPresenter> mainActivityPresenterProvider;

    DependencyProvider<PackageSelectorRouter> packageSelectorRouterProvider;

    DependencyProvider<PuzzleListMapper> puzzleListMapperProvider;

    DependencyProvider<PackageChangeListener> packageChangeProvider;

    DependencyProvider<PuzzleSelectorPresenter> presenterProvider;

    private final PuzzleSelectorBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    PuzzleSelectorBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        PuzzleSelectorModule packageselectorfragmentmodule,
        MainActivityPresenterModule mainactivitypresentermodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(packageselectorfragmentmodule, mainactivitypresentermodule);
    }

    private void initialize(PuzzleSelectorModule packageselectorfragmentmodule,
        MainActivityPresenterModule mainactivitypresentermodule) {
      mainActivityPresenterProvider = ScopedProviders.cached(MainActivityPresenterFactory.create(
          mainactivitypresentermodule, parent.mainActivityProvider, component.offerServiceProvider,
          component.packageRepositoryProvider, parent.navigatorProvider, module.screenNavigatorProvider,
          parent.popupQueueProvider, component.billingServiceProvider, module.purchaseStateProvider,
          component.userProfileProvider, parent.toolbarControllerProvider, component.purchaseHistoryProvider,
          component.notificationSchedulerProvider, parent.topBarControllerProvider,
          component.dailyBonusManagerProvider, component.analyticsProvider, component.eventsTrackFacadeProvider,
          component.puzzleCatalogProvider, component.productCatalogProvider, component.sessionTimerProvider,
          component.notificationUtilsProvider, component.packOffersProvider, component.subscriptionManagerProvider,
          component.appStateProvider, component.deepLinkHandlerProvider, module.baseInitializerProvider,
          component.settingsProvider, component.appInfoProvider, component.promoManagerProvider,
          component.directPurchaseFacadeProvider, component.sessionProvider, component.adsProvider,
          component.sharedPreferencesProvider));

      // The package selector router reads mainActivityPresenterProvider, assigned on the statement
      // above.
      packageSelectorRouterProvider = ScopedProviders.cached(PackageSelectorRouterFactory.create(
          packageselectorfragmentmodule, parent.routerProvider, parent.iapServiceProvider,
          mainActivityPresenterProvider));

      puzzleListMapperProvider = ScopedProviders.cached(PuzzleListMapperFactory.create(
          packageselectorfragmentmodule, component.resourceManagerProvider));

      // The package change listener is built from the activity-presenter module, not the selector
      // module, together with the parent router.
      packageChangeProvider = ScopedProviders.cached(PackageChangeListenerFactory.create(
          mainactivitypresentermodule, parent.routerProvider));

      // The presenter takes twenty-eight inputs, including the router, list mapper and package
      // change listener from this binding, so it must be assigned last.
      presenterProvider = ScopedProviders.cached(PuzzleSelectorPresenterFactory.create(
          packageselectorfragmentmodule, packageSelectorRouterProvider, component.userSettingsProvider,
          component.localeHelperProvider, parent.puzzleModelsProvider, component.packageRepositoryProvider,
          component.remoteConfigProvider, parent.webViewFactoryProvider, component.resourceManagerProvider,
          component.appPreferencesProvider, parent.activityPrefsProvider, puzzleListMapperProvider,
          component.imageLoaderProvider, component.timeSourceProvider, component.coinWalletProvider,
          component.adsManagerProvider, component.billingServiceProvider, component.ratingHelperProvider,
          module.purchaseStateProvider, parent.syncHelperProvider, component.collectionManagerProvider,
          module.museumProvider, packageChangeProvider, parent.packageChangeListenerProvider,
          module.puzzleProgressProvider, component.rewardsManagerProvider, component.deepLinkHandlerProvider,
          component.eventManagerProvider));
    }

    @CanIgnoreReturnValue
    private PuzzleSelectorFragment injectMembers(PuzzleSelectorFragment fragment) {
      // Only the presenter is injected; the other four providers reach the fragment through it.
      PuzzleSelectorFragmentInjector.injectPresenter(fragment, presenterProvider.get());
      return fragment;
    }

    @Override
    public void inject(PuzzleSelectorFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injector for PackageWelcomeFragment; a browser, an indexed source and a start resolver feed
   * the presenter.
   */
  private static final class PackageBinding implements PackageWelcomeComponent {
    DependencyProvider<PackageBrowser> browserProvider;

    DependencyProvider<IndexedSource> indexedSourceProvider;

    DependencyProvider<StartResolver> resolveStartProvider;

    DependencyProvider<PackageWelcomePresenter> presenterProvider;

    private final PackageBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    PackageBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        PackageWelcomeModule packagewelcomefragmentmodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(packagewelcomefragmentmodule);
    }

    private void initialize(PackageWelcomeModule packagewelcomefragmentmodule) {
      browserProvider = ScopedProviders.cached(PackageBrowserFactory.create(packagewelcomefragmentmodule,
          parent.routerProvider, parent.mainActivityProvider));
      indexedSourceProvider = ScopedProviders.cached(IndexedSourceFactory.create(packagewelcomefragmentmodule,
          component.contextProvider));
      // The start resolver factory is stored unwrapped and cast back so the presenter factory
      // receives it typed; field and local are one object.
      StartResolverFactory startResolverFactory = (StartResolverFactory) (resolveStartProvider =
          StartResolverFactory.create(packagewelcomefragmentmodule, component.cloudManagerProvider,
              module.museumProvider));
      // The presenter reads browserProvider and indexedSourceProvider assigned above and the start
      // resolver local, so all three statements must precede it.
      presenterProvider = ScopedProviders.cached(PackageWelcomePresenterFactory.create(
          packagewelcomefragmentmodule, browserProvider, parent.puzzlePackViewProvider,
          parent.puzzlePackComponentProvider, component.eventTrackerProvider, component.accountManagerProvider,
          component.statisticsTrackerProvider, component.leaderboardProvider, component.socialManagerProvider,
          component.appPreferencesProvider, component.welcomeOfferProvider, indexedSourceProvider,
          component.downloadProgressProvider, component.packStartHelperProvider, component.featureFlagsProvider,
          startResolverFactory));
    }

    @CanIgnoreReturnValue
    private PackageWelcomeFragment injectMembers(PackageWelcomeFragment instance) {
      PackageWelcomeFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(PackageWelcomeFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for AuthFragment; it injects a package loader and a statistics tracker.
   */
  private static final class AuthBinding implements AuthComponent {
    DependencyProvider<PermissionRequester> permissionProvider;

    DependencyProvider<PackageLoader> packageLoaderProvider;

    private final AuthBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    AuthBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        AuthModule authfragmentmodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(authfragmentmodule);
    }

    private void initialize(AuthModule authfragmentmodule) {
      // The permission requester factory is stored unwrapped and cast back so the package loader
      // gets it with its concrete type.
      AuthPermissionRequesterFactory permissionFactory = (AuthPermissionRequesterFactory) (permissionProvider =
          AuthPermissionRequesterFactory.create(authfragmentmodule, parent.mainActivityProvider,
              parent.routerProvider, component.permissionCheckerProvider));
      packageLoaderProvider = ScopedProviders.cached(PackageLoaderFactory.create(authfragmentmodule,
          component.packageRepositoryProvider, component.eventTrackerProvider, permissionFactory));
    }

    @CanIgnoreReturnValue
    private AuthFragment injectMembers(AuthFragment instance) {
      // The package loader is injected before the statistics tracker, which is resolved from the
      // component on every injection.
      AuthFragmentInjector.injectPackageLoader(instance, packageLoaderProvider.get());
      AuthFragmentInjector.injectStatisticsTracker(instance, component.statisticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(AuthFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for ShopFragment; the top bar actions and an API service built here feed the shop
   * callbacks.
   */
  private static final class StoreBinding implements ShopComponent {
    DependencyProvider<TopBarActions> topBarActionsProvider;

    DependencyProvider<ApiService> apiServiceProvider;

    DependencyProvider<ShopCallbacks> callbacksProvider;

    private final StoreBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    StoreBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        ShopModule shopsmodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(shopsmodule);
    }

    private void initialize(ShopModule shopsmodule) {
      topBarActionsProvider = ScopedProviders.cached(TopBarActionsFactory.create(shopsmodule,
          parent.routerProvider));
      // This API service is local to the binding, built from the shop module with the account
      // manager and event tracker.
      apiServiceProvider = ScopedProviders.cached(ApiServiceFactory.create(shopsmodule,
          component.accountManagerProvider, component.eventTrackerProvider));
      // The callbacks read topBarActionsProvider and apiServiceProvider assigned above; moving
      // this statement up would pass null for both.
      callbacksProvider = ScopedProviders.cached(ShopCallbacksFactory.create(shopsmodule, topBarActionsProvider,
          component.accountManagerProvider, component.downloadProgressProvider, component.keyValueStorageProvider,
          apiServiceProvider, module.purchaseStateProvider, component.purchaseHistoryProvider,
          parent.userPopupProvider, component.userProfileProvider, component.appPreferencesProvider,
          component.eventTrackerProvider));
    }

    @CanIgnoreReturnValue
    private ShopFragment injectMembers(ShopFragment instance) {
      ShopFragmentInjector.injectCallbacks(instance, callbacksProvider.get());
      return instance;
    }

    @Override
    public void inject(ShopFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for PurchasesFragment; a loading controller is built first and passed into the
   * presenter.
   */
  private static final class PurchaseBinding implements PurchasesComponent {
    DependencyProvider<LoadingController> loadingProvider;

    DependencyProvider<PurchasesPresenter> valueProvider;

    private final PurchaseBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    PurchaseBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        PurchasesModule purchasesmodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(purchasesmodule);
    }

    private void initialize(PurchasesModule purchasesmodule) {
      loadingProvider = ScopedProviders.cached(LoadingControllerFactory.create(purchasesmodule,
          parent.routerProvider, parent.iapServiceProvider));
      // The presenter reads loadingProvider from the statement above plus the parent's billing,
      // top bar and dialog sources and ten component sources.
      valueProvider = ScopedProviders.cached(PurchasesPresenterFactory.create(purchasesmodule,
          parent.inAppBillingProvider, loadingProvider, component.purchaseValidatorProvider,
          parent.topBarControllerProvider, component.rewardsManagerProvider, parent.hintDialogProvider,
          component.storeConfigProvider, component.keyValueStorageProvider, component.sharedPreferencesProvider,
          parent.puzzleDialogProvider, component.userProfileProvider, component.dailyBonusManagerProvider,
          component.eventTrackerProvider, component.sessionProvider));
    }

    @CanIgnoreReturnValue
    private PurchasesFragment injectMembers(PurchasesFragment instance) {
      PurchasesFragmentInjector.injectPresenter(instance, valueProvider.get());
      return instance;
    }

    @Override
    public void inject(PurchasesFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for ProfileFragment; a profile router is built on the parent router and then fed to
   * the presenter.
   */
  private static final class ProfileBinding implements ProfileComponent {
    DependencyProvider<ProfileRouter> routerProvider;

    DependencyProvider<ProfilePresenter> presenterProvider;

    private final ProfileBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    ProfileBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        ProfileModule newprofilemodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(newprofilemodule);
    }

    private void initialize(ProfileModule newprofilemodule) {
      routerProvider = ScopedProviders.cached(ProfileRouterFactory.create(newprofilemodule, parent.routerProvider));
      // The presenter takes the router from this binding plus nineteen component, module and
      // parent sources; it must follow the router statement.
      presenterProvider = ScopedProviders.cached(ProfilePresenterFactory.create(newprofilemodule, routerProvider,
          component.packageRepositoryProvider, component.resourceManagerProvider, component.syncManagerProvider,
          component.offerServiceProvider, component.accountManagerProvider, module.purchaseStateProvider,
          component.downloadManagerProvider, module.adsControllerProvider, component.fileStorageProvider,
          parent.syncHelperProvider, component.storageSyncProvider, component.backupManagerProvider,
          component.timeSourceProvider, component.sharedPreferencesProvider, component.connectivityMonitorProvider,
          component.sessionTimerProvider, component.userIdProvider, component.eventTrackerProvider,
          module.puzzleProgressProvider));
    }

    @CanIgnoreReturnValue
    private ProfileFragment injectMembers(ProfileFragment instance) {
      ProfileFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(ProfileFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for PremiumFragment; it injects both a presenter and premium views.
   */
  private static final class RewardBinding implements PremiumComponent {
    DependencyProvider<PremiumRouter> routerProvider;

    DependencyProvider<PremiumPresenter> presenterProvider;

    private final RewardBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    RewardBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        PremiumModule premiummodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(premiummodule);
    }

    private void initialize(PremiumModule premiummodule) {
      // The router factory is stored unwrapped and cast back so the presenter factory receives it
      // with its concrete type.
      PremiumRouterFactory routerFactory = (PremiumRouterFactory) (routerProvider =
          PremiumRouterFactory.create(premiummodule, parent.routerProvider, parent.activityRouterProvider));
      presenterProvider = ScopedProviders.cached(PremiumPresenterFactory.create(premiummodule, routerFactory,
          component.packageRepositoryProvider, component.ratingHelperProvider, component.eventTrackerProvider,
          parent.premiumViewsProvider, module.purchaseStateProvider, component.localeHelperProvider,
          parent.dialogManagerProvider, component.sharedPreferencesProvider));
    }

    @CanIgnoreReturnValue
    private PremiumFragment injectMembers(PremiumFragment instance) {
      PremiumFragmentInjector.injectPresenter(instance, presenterProvider.get());
      // parent.premiumViews() is a method call made on each injection, separate from
      // parent.premiumViewsProvider, which was passed to the presenter factory.
      PremiumFragmentInjector.injectPremiumViews(instance, parent.premiumViews());
      return instance;
    }

    @Override
    public void inject(PremiumFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for SyncDataFragment; a top bar helper feeds the presenter.
   */
  private static final class SyncBinding implements SyncDataComponent {
    DependencyProvider<TopBarHelper> topBarHelperProvider;

    DependencyProvider<SyncDataPresenter> asyncDataProvider;

    private final SyncBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    SyncBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        SyncDataModule syncdatamodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(syncdatamodule);
    }

    private void initialize(SyncDataModule syncdatamodule) {
      topBarHelperProvider = ScopedProviders.cached(SyncTopBarHelperFactory.create(syncdatamodule,
          parent.mainActivityProvider, component.rewardsManagerProvider));
      asyncDataProvider = ScopedProviders.cached(SyncDataPresenterFactory.create(syncdatamodule,
          topBarHelperProvider));
    }

    @CanIgnoreReturnValue
    private SyncDataFragment injectMembers(SyncDataFragment instance) {
      // The shared PresenterFragmentInjector helper is used here, as for the daily bonus and bonus
      // calendar fragments.
      PresenterFragmentInjector.injectPresenter(instance, asyncDataProvider.get());
      return instance;
    }

    @Override
    public void inject(SyncDataFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for DailyBonusNotificationFragment; daily callbacks built on the parent's fragment
   * router feed the presenter.
   */
  private static final class NotificationBinding implements DailyBonusNotificationComponent {
    DependencyProvider<DailyCallbacks> dailyCallbacksProvider;

    DependencyProvider<DailyBonusNotificationPresenter> dismissableProvider;

    private final NotificationBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    NotificationBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        DailyBonusNotificationModule dailybonusnotificationmodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(dailybonusnotificationmodule);
    }

    private void initialize(DailyBonusNotificationModule dailybonusnotificationmodule) {
      dailyCallbacksProvider = ScopedProviders.cached(DailyCallbacksFactory.create(dailybonusnotificationmodule,
          parent.fragmentRouterProvider));
      // The presenter reads dailyCallbacksProvider from the statement above, plus the package
      // repository and the parent's popup queue.
      dismissableProvider = ScopedProviders.cached(DailyBonusNotificationPresenterFactory.create(
          dailybonusnotificationmodule, component.packageRepositoryProvider, dailyCallbacksProvider,
          parent.popupQueueProvider));
    }

    @CanIgnoreReturnValue
    private DailyBonusNotificationFragment injectMembers(DailyBonusNotificationFragment instance) {
      PresenterFragmentInjector.injectPresenter(instance, dismissableProvider.get());
      return instance;
    }

    @Override
    public void inject(DailyBonusNotificationFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for BonusCalendarFragment; besides the presenter, it injects defaults derived from
   * the component's app module.
   */
  private static final class BonusCalendarBinding implements BonusCalendarComponent {
    DependencyProvider<BonusCalendarPresenter> presenterProvider;

    private final BonusCalendarBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    BonusCalendarBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        BonusCalendarModule bonusCalendarModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(bonusCalendarModule);
    }

    private void initialize(BonusCalendarModule bonusCalendarModule) {
      presenterProvider = ScopedProviders.cached(BonusCalendarPresenterFactory.create(bonusCalendarModule,
          component.bonusCalendarProvider, component.bonusRewardsProvider, component.downloadManagerProvider,
          module.adsControllerProvider, component.packageRepositoryProvider));
    }

    @CanIgnoreReturnValue
    private BonusCalendarFragment injectMembers(BonusCalendarFragment instance) {
      PresenterFragmentInjector.injectPresenter(instance, presenterProvider.get());
      // AppComponent.appModule(component) is evaluated on each injection and passed to
      // AppModuleDefaults.provide, so the defaults are recomputed per fragment.
      BonusCalendarFragmentInjector.injectDefaults(instance,
          AppModuleDefaults.provide(AppComponent.appModule(component)));
      return instance;
    }

    @Override
    public void inject(BonusCalendarFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for LoggingFragment; a router built on the parent router is passed into a presenter
   * with twenty-seven inputs.
   */
  private static final class LoggingBinding implements LoggingComponent {
    DependencyProvider<LoggingRouter> routerProvider;

    DependencyProvider<LoggingPresenter> presenterProvider;

    private final LoggingBinding self = this;

    private final AppComponent component;

    private final SingletonLocator module;

    private final AppComponent2 parent;

    LoggingBinding(AppComponent component, SingletonLocator module, AppComponent2 parent,
        LoggingModule fragmentmodule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(fragmentmodule);
    }

    private void initialize(LoggingModule fragmentmodule) {
      routerProvider = ScopedProviders.cached(LoggingRouterFactory.create(fragmentmodule, parent.routerProvider));
      // The presenter reads routerProvider from the statement above together with many component,
      // module and parent sources, so it stays last.
      presenterProvider = ScopedProviders.cached(LoggingPresenterFactory.create(fragmentmodule,
          component.contextProvider, module.adsControllerProvider, routerProvider, component.offerServiceProvider,
          component.statisticsTrackerProvider, component.billingServiceProvider,
          component.packageRepositoryProvider, module.purchaseStateProvider, component.upsellManagerProvider,
          component.shortOfferManagerProvider, component.purchaseHistoryProvider, module.tutorialStateProvider,
          component.permissionCheckerProvider, component.levelProgressProvider, component.fileStorageProvider,
          component.downloadManagerProvider, component.remoteConfigProvider, parent.syncIndicatorProvider,
          component.notificationSchedulerProvider, component.productCatalogProvider, module.soundManagerProvider,
          component.appLinksProvider, component.versionInfoProvider, component.crashReporterProvider,
          parent.directPurchaseDialogHelperProvider, component.sessionProvider));
    }

    @CanIgnoreReturnValue
    private LoggingFragment injectMembers(LoggingFragment instance) {
      LoggingFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(LoggingFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for BriteVelDialog reached through showFragment; it holds no providers and builds a
   * registry on each call.
   */
  private static final class MapRegistryBinder implements FragmentCallback13 {
    private final MapRegistryBinder self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    MapRegistryBinder(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        RegistryModule registryModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;

    }

    @CanIgnoreReturnValue
    private BriteVelDialog applyRegistry(BriteVelDialog instance) {
      // createRegistry() runs inside this call, so each dialog gets a new registry and map.
      MembersInjection.inject(instance, createRegistry());
      return instance;
    }

    @Override
    public void showFragment(BriteVelDialog instance) {
      applyRegistry(instance);
    }

    Map<Class<? extends CloseableScope>, Supplier<CloseableScope>> bindings() {
      // ImmutableMap.of rejects null values and duplicate keys. A null
      // syneZaViewModelProvider would throw here, at injection time, not at construction.
      // ScreenViewModelFactory.create() runs again on every call, since the map is rebuilt each
      // time.
      return ImmutableMap.of(SyneZaViewModel.class, module.syneZaViewModelProvider, ScreenViewModel.class, ScreenViewModelFactory.create());
    }

    /**
     * Wraps a freshly built map each time; nothing here caches the registry.
     */
    ViewModelRegistry createRegistry() {
      return new ViewModelRegistry(bindings());
    }
  }

  /**
   * Injector for CharityEventCongratsFragment; a share helper feeds the congrats presenter.
   */
  private static final class SessionInjector implements FragmentShower {
    Provider3<ShareHelper> firstProvider;
    Provider3<CharityEventCongratsPresenter> congratsPresenterProvider;
    private final SessionInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 scope;

    SessionInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 scope,
        CongratsModule congratsModule) {
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(congratsModule);
    }

    private void initialize(CongratsModule congratsModule) {
      this.firstProvider = Providers.cached(ShareHelperFactory.provide(congratsModule, scope.activityProvider, component.socialProvider));
      // Must follow the share helper statement because firstProvider is one of its inputs.
      this.congratsPresenterProvider = Providers.cached(CongratsPresenterFactory.provide(congratsModule, component.charityEventsProvider, component.gameStateProvider, firstProvider));
    }

    @CanIgnoreReturnValue
    private CharityEventCongratsFragment inject2(CharityEventCongratsFragment instance) {
      // The presenter is resolved on each showFragment call and handed to StateBinder.assignState.
      StateBinder.assignState(instance, congratsPresenterProvider.get());
      return instance;
    }

    @Override
    public void showFragment(CharityEventCongratsFragment instance) {
      inject2(instance);
    }
  }

  /**
   * Injector for CharityEventProgressFragment; a router built on the module bindings' router feeds
   * the presenter.
   */
  private static final class CharityProgressInjector implements CharityEventProgressFragmentHost {
    Provider3<PuzzleCategoryListener> routerProvider;
    Provider3<CharityEventProgressPresenter> presenterProvider;
    private final CharityProgressInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 moduleBindings;

    CharityProgressInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 moduleBindings,
        CharityEventFactory charityEventFactory) {
      this.component = component;
      this.module = module;
      this.moduleBindings = moduleBindings;
      initialize(charityEventFactory);
    }

    private void initialize(CharityEventFactory charityEventFactory) {
      this.routerProvider = Providers.cached(CharityEventRouterFactory.provide(charityEventFactory, moduleBindings.routerProvider));
      // Reads routerProvider from the statement above, so the two statements must stay in this
      // order.
      this.presenterProvider = Providers.cached(CharityEventPresenterFactory.provide(charityEventFactory, component.charityEventsProvider, routerProvider));
    }

    @CanIgnoreReturnValue
    private CharityEventProgressFragment inject2(CharityEventProgressFragment instance) {
      CharityEventProgressInjector.inject(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void attachFragment(CharityEventProgressFragment instance) {
      inject2(instance);
    }
  }

  /**
   * Injector for TournamentStartFragment; a session client built on the parent router feeds the
   * tournament view.
   */
  private static final class ControllerInjector implements FragmentListener6 {
    Provider3<TournamentRouter> resultProvider;
    Provider3<ModalScreenView> listenerProvider;
    private final ControllerInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    ControllerInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        TournamentPresenterFactory tournamentPresenterFactory) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(tournamentPresenterFactory);
    }

    private void initialize(TournamentPresenterFactory tournamentPresenterFactory) {
      this.resultProvider = Providers.cached(SessionClientFactory.provide(tournamentPresenterFactory, parent.routerProvider));
      // The view source reads resultProvider from the statement above plus the component's
      // tournaments, tournament settings and tournament rewards sources.
      this.listenerProvider = Providers.cached(TournamentViewFactory.provide(tournamentPresenterFactory, component.tournamentsProvider, resultProvider, component.tournamentSettingsProvider, component.tournamentRewardsProvider));
    }

    @CanIgnoreReturnValue
    private TournamentStartFragment inject2(TournamentStartFragment instance) {
      TournamentStartInjector.inject(instance, listenerProvider.get());
      return instance;
    }

    @Override
    public void onFragmentReady(TournamentStartFragment instance) {
      inject2(instance);
    }
  }

  /**
   * Injector for JaldavoService; two providers are built in order, the second taking the first.
   */
  private static final class ProfileInjector2 implements ServiceListener {
    Provider3<MoneyboxSoundsProvider> dataProvider;
    Provider3<GalleryView> bindingProvider;
    private final ProfileInjector2 self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    ProfileInjector2(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        MoneyboxFactory moneyboxFactory) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(moneyboxFactory);
    }

    private void initialize(MoneyboxFactory moneyboxFactory) {
      this.dataProvider = Providers.cached(MoneyboxModule.provide(moneyboxFactory, component.moneyboxProvider));
      // bindingProvider reads dataProvider from the statement above and the module object's media
      // source.
      this.bindingProvider = Providers.cached(SoundsProviderFactory.provide(moneyboxFactory, module.mediaProvider, dataProvider));
    }

    @CanIgnoreReturnValue
    private JaldavoService injectValue(JaldavoService instance) {
      // The target here is a JaldavoService, not a fragment. The same provider field is read for
      // each service instance injected.
      MoneyboxInjector.inject(instance, bindingProvider.get());
      return instance;
    }

    @Override
    public void onServiceReady(JaldavoService instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for RecipeEventGetIngredientsDialog; its single provider depends only on the
   * arguments object passed to the constructor.
   */
  private static final class AnalyticsInjector2 implements IngredientsMembersInjector {
    Provider3<IngredientsView2> provider;
    private final AnalyticsInjector2 self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    AnalyticsInjector2(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        RecipeEventGetIngredientsArgs recipeEventGetIngredientsArgs) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(recipeEventGetIngredientsArgs);
    }

    private void initialize(RecipeEventGetIngredientsArgs recipeEventGetIngredientsArgs) {
      // The arguments object is captured here; the dialog later receives whatever this provider
      // yields for it.
      this.provider = Providers.cached(ModuleProviderFactory4.provide(recipeEventGetIngredientsArgs));
    }

    @CanIgnoreReturnValue
    private RecipeEventGetIngredientsDialog injectValue(RecipeEventGetIngredientsDialog instance) {
      IngredientsInjector.inject(instance, provider.get());
      return instance;
    }

    @Override
    public void inject(RecipeEventGetIngredientsDialog instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for FocusDialogFragment; one provider combining the scope's showcase source and the
   * component's analytics.
   */
  private static final class FocusDialogBinding implements FocusDialogInjector {
    Provider3<ShowcaseSearchContract> provider;
    private final FocusDialogBinding self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 scope;

    FocusDialogBinding(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 scope,
        FocusActionFactory focusActionFactory) {
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(focusActionFactory);
    }

    private void initialize(FocusActionFactory focusActionFactory) {
      this.provider = Providers.cached(FocusActionFactoryModule.provide(focusActionFactory, scope.showcaseProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private FocusDialogFragment inject(FocusDialogFragment instance) {
      // The value is resolved on each accept call and assigned by UnitAssigner.
      UnitAssigner.assign(instance, provider.get());
      return instance;
    }

    @Override
    public void accept(FocusDialogFragment instance) {
      inject(instance);
    }
  }

  /**
   * Injector for DifficultyPopupFragment; four providers are built, and the presenter takes the
   * navigator and the start-puzzle handler from this injector.
   */
  private static final class NetworkInjector implements FragmentListener11 {
    Provider3<GameNavigator> gameNavigatorProvider;
    Provider3<DifficultyPopup> difficultyPopupProvider;
    Provider3<StartPuzzleHandler> startPuzzleProvider;
    Provider3<DifficultyPopupPresenter> presenterProvider;
    private final NetworkInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    NetworkInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        DifficultyPopupModule difficultyPopupModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(difficultyPopupModule);
    }

    private void initialize(DifficultyPopupModule difficultyPopupModule) {
      this.gameNavigatorProvider = Providers.cached(LocationMapperFactory.provide(difficultyPopupModule, parent.routerProvider, parent.puzzleSessionProvider, parent.boardProvider, parent.hintsProvider));
      // The difficulty popup source must be assigned before the start-puzzle handler statement,
      // which reads it.
      this.difficultyPopupProvider = Providers.cached(DifficultyPopupFactory.provide(difficultyPopupModule));
      // Stored without Providers.cached, unlike the other three providers here; the presenter
      // below receives it as is.
      this.startPuzzleProvider = StartPuzzleHandlerFactory.provide(difficultyPopupModule, difficultyPopupProvider);
      // The presenter takes twenty-eight inputs from this injector, the parent scope, the
      // component and the module object; gameNavigatorProvider and startPuzzleProvider must
      // already be set.
      this.presenterProvider = Providers.cached(PresenterFactory.provide(difficultyPopupModule, gameNavigatorProvider, parent.dialogsProvider, component.gameStateProvider, parent.screenStateProvider, component.resourcesProvider, component.soundsProvider, component.timeProvider, parent.adControllerProvider, parent.popupQueueProvider, component.coinsProvider, module.sessionProvider, component.vipStatusProvider, component.userProgressProvider, module.difficultySettingsProvider, component.analyticsProvider, component.remoteConfigProvider, component.ratingProvider, component.featureFlagsProvider, component.walletProvider, component.inventoryProvider, parent.lifecycleProvider, component.levelsProvider, component.puzzlesProvider, component.schedulerProvider, component.achievementsProvider, component.statisticsProvider, startPuzzleProvider));
    }

    @CanIgnoreReturnValue
    private DifficultyPopupFragment injectValue(DifficultyPopupFragment instance) {
      DifficultyInjector.inject(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void onFragmentReady(DifficultyPopupFragment instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for FeedbackDialogFragment; a single presenter built from the feedback component
   * argument and the component's support source.
   */
  private static final class FeedbackInjector implements FeedbackMembersInjector {
    Provider3<FeedbackPresenter> adapterProvider;
    private final FeedbackInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    FeedbackInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        FeedbackComponent feedbackComponent) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(feedbackComponent);
    }

    private void initialize(FeedbackComponent feedbackComponent) {
      this.adapterProvider = Providers.cached(FeedbackPresenterFactory.provide(feedbackComponent, component.supportProvider));
    }

    @CanIgnoreReturnValue
    private FeedbackDialogFragment injectValue(FeedbackDialogFragment instance) {
      // Resolved on each injection and passed to ReferenceInjector2.injectReference.
      ReferenceInjector2.injectReference(instance, adapterProvider.get());
      return instance;
    }

    @Override
    public void inject(FeedbackDialogFragment instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for RateItDialogFragment; four providers form a chain from a review manager to a
   * rating view.
   */
  private static final class ReviewFlowBinding implements Component {
    Provider3<ReviewManager> managerProvider;
    Provider3<AvailabilityGate> firstProvider;
    Provider3<ValueFetcher> fetcherProvider;
    Provider3<RatingView> ratingViewProvider;
    private final ReviewFlowBinding self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    ReviewFlowBinding(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        Module3 module3) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(module3);
    }

    private void initialize(Module3 module3) {
      // The review manager is built from the parent's activity source and feeds the strategy on
      // the next statement.
      this.managerProvider = Providers.cached(ReviewManagerFactory.provide(module3, parent.activityProvider));
      // Wrapped with ReusableProviders.wrap rather than Providers.cached, unlike its neighbours;
      // it takes managerProvider from the statement above.
      this.firstProvider = ReusableProviders.wrap(ReviewStrategyFactory.provide(module3, managerProvider, parent.activityProvider));
      // The fetcher reads firstProvider and the parent's rating storage; the rating view below
      // reads the fetcher, so the order is fixed.
      this.fetcherProvider = Providers.cached(RateItManagerFactory.provide(module3, parent.ratingStorageProvider, firstProvider));
      this.ratingViewProvider = Providers.cached(RateItRouterFactory.provide(module3, parent.navigatorProvider, fetcherProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private RateItDialogFragment injectMembers(RateItDialogFragment instance) {
      RateItDialogInjector.inject(instance, ratingViewProvider.get());
      return instance;
    }

    @Override
    public void accept(RateItDialogFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for Fragment2 that holds no providers; each attachment builds a new Session from the
   * stored offer factory and current dependency values.
   */
  private static final class AdInjector implements FragmentListener5 {
    private final AdInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 scope;
    /**
     * Holds the OfferFactory passed to the constructor; buildContext passes it as the first
     * argument on every call.
     */
    private final OfferFactory config;

    AdInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 scope,
        OfferFactory offerFactory) {
      this.component = component;
      this.module = module;
      this.scope = scope;
      this.config = offerFactory;
    }

    @CanIgnoreReturnValue
    private Fragment2 injectFragment(Fragment2 instance) {
      SessionHelper.setSession(instance, buildContext());
      return instance;
    }

    @Override
    public void attachFragment(Fragment2 instance) {
      injectFragment(instance);
    }

    Session buildContext() {
      // Seven arguments are evaluated left to right at each call: the stored factory, five get()
      // results and scope.buildSession(). A failure in any of them propagates out of
      // attachFragment.
      return SessionCreator.create(config, module.offersProvider.get(), module.offerStateProvider.get(), component.remoteConfigProvider.get(), scope.adControllerProvider.get(), scope.buildSession(), component.analyticsProvider.get());
    }
  }

  /**
   * Injector for InterstitialDelayDialog; a single provider over ads, analytics, the scope's ad
   * controller and interstitial settings.
   */
  private static final class BannerInjector2 implements InterstitialDelayInjector {
    Provider3<DialogView> provider;
    private final BannerInjector2 self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 scope;

    BannerInjector2(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 scope,
        BannerModule bannerModule) {
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(bannerModule);
    }

    private void initialize(final BannerModule bannerModule) {
      this.provider = Providers.cached(ComponentFactory.create(bannerModule, component.adsProvider, component.analyticsProvider, scope.adControllerProvider, component.interstitialSettingsProvider));
    }

    @CanIgnoreReturnValue
    private InterstitialDelayDialog injectValue(InterstitialDelayDialog instance) {
      InterstitialDelayHelper.inject(instance, provider.get());
      return instance;
    }

    @Override
    public void accept(InterstitialDelayDialog instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for CacheRequest; a single reward adapter provider over the component's ads and
   * rewards sources.
   */
  private static final class CacheInjector implements FragmentListener27 {
    Provider3<RewardAdapter> rewardAdapterProvider;
    private final CacheInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    CacheInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        RewardAdapterFactory rewardAdapterFactory) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(rewardAdapterFactory);
    }

    private void initialize(RewardAdapterFactory rewardAdapterFactory) {
      this.rewardAdapterProvider = Providers.cached(RewardAdapterFactories.create(rewardAdapterFactory, component.adsProvider, component.rewardsProvider));
    }

    @CanIgnoreReturnValue
    private CacheRequest injectValue(CacheRequest instance) {
      CacheInjectorHelper.inject(instance, rewardAdapterProvider.get());
      return instance;
    }

    @Override
    public void onFragment(CacheRequest instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for LogTarget; a single provider combining social, account, auth, the parent router
   * and analytics.
   */
  private static final class LogInjector implements FragmentCallback2 {
    Provider3<LogController> provider;
    private final LogInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    LogInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        LogModule logModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(logModule);
    }

    private void initialize(LogModule logModule) {
      this.provider = Providers.cached(ServiceFactory4.provide(logModule, component.socialProvider, component.accountProvider, component.authProvider, parent.routerProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private LogTarget injectValue(LogTarget instance) {
      LogInjectorHelper.inject(instance, provider.get());
      return instance;
    }

    @Override
    public void onFragmentChanged(LogTarget instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for EmailSentFragment; a single presenter built from the session factory argument and
   * the component's account source.
   */
  private static final class CookieInjector implements EmailSentInjector {
    Provider3<EmailSentPresenter> provider;
    private final CookieInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    CookieInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        SessionFactory sessionFactory) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(sessionFactory);
    }

    private void initialize(SessionFactory sessionFactory) {
      this.provider = Providers.cached(SessionCreatorHelper.create(sessionFactory, component.accountProvider));
    }

    @CanIgnoreReturnValue
    private EmailSentFragment injectValue(EmailSentFragment instance) {
      EmailSentHelper.inject(instance, provider.get());
      return instance;
    }

    @Override
    public void inject(EmailSentFragment instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for MailLoginFragment; a single account view over dialogs, account, support, mail
   * service and the parent router.
   */
  private static final class SurveyInjector implements MailLoginFragmentInjector {
    Provider3<AccountView> provider;
    private final SurveyInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    SurveyInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        AdPolicyFactory adPolicyFactory) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(adPolicyFactory);
    }

    private void initialize(AdPolicyFactory adPolicyFactory) {
      this.provider = Providers.cached(AccountViewFactory.provide(adPolicyFactory, parent.dialogsProvider, component.accountProvider, component.supportProvider, component.mailServiceProvider, parent.routerProvider));
    }

    @CanIgnoreReturnValue
    private MailLoginFragment injectValue(MailLoginFragment instance) {
      MailLoginInjector.inject(instance, provider.get());
      return instance;
    }

    @Override
    public void onFragmentReady(MailLoginFragment instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for ExitGamePopupDialog; a single presenter over the parent's game exit, router and
   * game save sources plus analytics.
   */
  private static final class PushInjector implements ExitGameDialogInjector {
    Provider3<ExitGamePresenter> provider;
    private final PushInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    PushInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        ExitGameModule exitGameModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(exitGameModule);
    }

    private void initialize(ExitGameModule exitGameModule) {
      this.provider = Providers.cached(ExitGamePresenterFactory.provide(exitGameModule, parent.gameExitProvider, parent.routerProvider, parent.gameSaveProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private ExitGamePopupDialog injectValue(ExitGamePopupDialog instance) {
      ExitGameInjectorHelper.inject(instance, provider.get());
      return instance;
    }

    @Override
    public void inject(ExitGamePopupDialog instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for DravaVoFragment; a single presenter over the parent router, coin packs, purchases
   * and analytics.
   */
  private static final class CoinRewardBinding implements ModuleInstance2 {
    Provider3<CoinRewardPresenter> provider;
    private final CoinRewardBinding self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    CoinRewardBinding(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        CoinRewardModule coinRewardModule) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(coinRewardModule);
    }

    private void initialize(CoinRewardModule coinRewardModule) {
      this.provider = Providers.cached(CoinRewardPresenterFactory.provide(coinRewardModule, parent.routerProvider, component.coinPacksProvider, component.purchasesProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private DravaVoFragment injectMembers(DravaVoFragment instance) {
      CoinRewardInjector.inject(instance, provider.get());
      return instance;
    }

    @Override
    public void inject(DravaVoFragment instance) {
      injectMembers(instance);
    }
  }

  /**
   * Injector for LabelHolder; four providers, where the fourth takes the first three plus further
   * component and parent sources.
   */
  private static final class ExperimentInjector implements LabelHolderInjector {
    Provider3<PlaybackController2> firstProvider;
    Provider3<BonusRewardProvider> secondProvider;
    Provider3<TopBarHelper> thirdProvider;
    Provider3<LabelValue> fourthProvider;
    private final ExperimentInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    ExperimentInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent,
        FragmentComponentFactory fragmentComponentFactory) {
      this.component = component;
      this.module = module;
      this.parent = parent;
      initialize(fragmentComponentFactory);
    }

    private void initialize(FragmentComponentFactory fragmentComponentFactory) {
      this.firstProvider = Providers.cached(PlaybackControllerFactory.provide(fragmentComponentFactory));
      this.secondProvider = Providers.cached(BonusRewardProviderFactory.provide(fragmentComponentFactory, component.userProgressProvider));
      this.thirdProvider = Providers.cached(ActivityBoundFactory.provide(fragmentComponentFactory, parent.activityProvider, component.purchasesProvider));
      // Must be the last statement because it reads firstProvider, secondProvider and
      // thirdProvider; only its result is injected.
      this.fourthProvider = Providers.cached(LabelValueFactory.provide(fragmentComponentFactory, parent.toolbarProvider, firstProvider, secondProvider, thirdProvider, component.soundsProvider, component.userProgressProvider, parent.labelsProvider, component.purchasesProvider));
    }

    @CanIgnoreReturnValue
    private LabelHolder injectValue(LabelHolder instance) {
      ModelBinder.assignField(instance, fourthProvider.get());
      return instance;
    }

    @Override
    public void inject(LabelHolder instance) {
      injectValue(instance);
    }
  }

  /**
   * Injector for four targets with no providers of its own; each callback resolves component
   * sources at the moment it runs.
   */
  private static final class EventInjector implements FragmentListener29 {
    private final EventInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 parent;

    EventInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 parent) {
      this.component = component;
      this.module = module;
      this.parent = parent;

    }

    @CanIgnoreReturnValue
    private FacebookConnectDialog applySettings(FacebookConnectDialog instance) {
      // The social source is injected before analytics; both get() calls run on every
      // FacebookConnectDialog injection.
      FacebookConnectInjector.injectSecondDependency(instance, component.socialProvider.get());
      FacebookConnectInjector.injectFirstDependency(instance, component.analyticsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareSucceededDialog applyPolicy(ShareSucceededDialog instance) {
      ComponentBinder.bind(instance, component.socialProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedActivity applyRequest(FeedActivity instance) {
      // FeedActivity receives the current game state value, resolved per call from the component.
      FeedActivityInjector.inject(instance, component.gameStateProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedFriendsFragment applySession(FeedFriendsFragment instance) {
      FeedFriendsInjector.inject(instance, component.socialProvider.get());
      return instance;
    }

    @Override
    public void onPrimaryFragment(FacebookConnectDialog instance) {
      applySettings(instance);
    }

    @Override
    public void onSecondaryFragment(ShareSucceededDialog instance) {
      applyPolicy(instance);
    }

    @Override
    public void onTertiaryFragment(FeedActivity instance) {
      applyRequest(instance);
    }

    @Override
    public void onQuaternaryFragment(FeedFriendsFragment instance) {
      applySession(instance);
    }
  }
}

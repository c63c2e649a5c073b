package com.jaldavo.sdk.internal;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import io.reactivex.schedulers.Schedulers;

/**
 * This class holds the activity-level component and the per-screen injectors. Each injector keeps
 * the app component, the singleton locator and the activity component it was built from.
 */
public final class DaggerAppComponent {

    /**
     * presenterProvider is built once per injector, so every inject call through one injector goes
     * through the same ScopedProviders wrapper.
     */
    private static final class PlayableFragmentInjector implements PlayableComponent {
        InstanceProvider<PlayablePresenter> presenterProvider;
        private final PlayableFragmentInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        PlayableFragmentInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, PlayableModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(PlayableModule module) {
            AppComponent app = appComponent;
            // This reads activityComponent.imageCacheProvider while the constructor is running, so
            // the activity component must have finished its own initialization first.
            presenterProvider = ScopedProviders.scoped(PlayablePresenterFactory.create(module, app.appConfigProvider,
                    activityComponent.imageCacheProvider, app.analyticsProvider));
        }

        /**
         * This returns its argument unchanged, so inject can discard the result.
         */
        @CanIgnoreReturnValue
        private PlayableFragment injectPlayableFragment(PlayableFragment fragment) {
            PlayableFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(PlayableFragment fragment) {
            injectPlayableFragment(fragment);
        }
    }

    /**
     * This injector has no initialize step and no provider fields. The view-model factory and the
     * router are looked up again on every inject call.
     */
    private static final class PolicyInjector implements PolicyComponent {
        private final PolicyInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        PolicyInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, PolicyModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
        }

        @CanIgnoreReturnValue
        private PolicyFragment injectPolicyFragment(PolicyFragment fragment) {
            // singletonLocator.viewModelFactory() is called on each injection rather than cached
            // here.
            PolicyFragmentMembers.injectViewModelFactory(fragment, singletonLocator.viewModelFactory());
            PolicyFragmentMembers.injectRouter(fragment, activityComponent.routerProvider.get());
            return fragment;
        }

        @Override
        public void inject(PolicyFragment fragment) {
            injectPolicyFragment(fragment);
        }
    }

    private static final class EnergyInjector implements EnergyComponent {
        InstanceProvider<EnergyNavigator> navigatorProvider;
        InstanceProvider<EnergyPresenter> presenterProvider;
        private final EnergyInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        EnergyInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, EnergyModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        /**
         * navigatorProvider must be assigned before the presenter factory receives it. The
         * raw-typed local holds the same object.
         */
        private void initialize(EnergyModule module) {
            InstanceProvider navigator = navigatorProvider = ScopedProviders.scoped(
                    EnergyNavigatorFactory.create(module, activityComponent.routerProvider));
            AppComponent app = appComponent;
            presenterProvider = ScopedProviders.scoped(EnergyPresenterFactory.create(module, navigator,
                    app.appResourcesProvider, app.preferencesProvider));
        }

        @CanIgnoreReturnValue
        private EnergyFragment injectEnergyFragment(EnergyFragment fragment) {
            EnergyFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            // Preferences are fetched from the app component on each injection, separately from
            // whatever the presenter was given.
            EnergyFragmentMembers.injectPreferences(fragment, appComponent.preferencesProvider.get());
            return fragment;
        }

        @Override
        public void inject(EnergyFragment fragment) {
            injectEnergyFragment(fragment);
        }
    }

    private static final class HintsInjector implements HintsComponent {
        InstanceProvider<HintsNavigator> navigatorProvider;
        InstanceProvider<HintsPresenter> presenterProvider;
        private final HintsInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        HintsInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, HintsModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        /**
         * The navigator is created first because the presenter factory takes it as an argument.
         */
        private void initialize(HintsModule module) {
            InstanceProvider navigator = navigatorProvider = ScopedProviders.scoped(
                    HintsNavigatorFactory.create(module, activityComponent.routerProvider));
            presenterProvider = ScopedProviders.scoped(HintsPresenterFactory.create(module,
                    appComponent.schedulersProvider, navigator, activityComponent.hintsCounterProvider));
        }

        @CanIgnoreReturnValue
        private HintsFragment injectHintsFragment(HintsFragment fragment) {
            HintsFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(HintsFragment fragment) {
            injectHintsFragment(fragment);
        }
    }

    private static final class ChallengeInjector implements ChallengeComponent {
        InstanceProvider<ChallengeNavigator> navigatorProvider;
        InstanceProvider<ChallengeInteractor> interactorProvider;
        InstanceProvider<ChallengePresenter> presenterProvider;
        private final ChallengeInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        ChallengeInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, ChallengeModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        /**
         * This reads routerProvider, dialogLauncherProvider and adsControllerProvider from the
         * activity component while constructing. All three are assigned in that component's core
         * step.
         */
        private void initialize(ChallengeModule module) {
            navigatorProvider = ScopedProviders.scoped(
                    ChallengeNavigatorFactory.create(module, activityComponent.routerProvider));
            AppComponent2 activity = activityComponent;
            InstanceProvider interactor = interactorProvider = ScopedProviders.scoped(ChallengeInteractorFactory.create(
                    module, activity.dialogLauncherProvider, appComponent.preferencesProvider,
                    activity.adsControllerProvider));
            // This re-reads the field assigned at the top of this method. Moving that assignment
            // below this line would pass null to the presenter factory.
            InstanceProvider<ChallengeNavigator> navigator = navigatorProvider;
            AppComponent app = appComponent;
            presenterProvider = ScopedProviders.scoped(ChallengePresenterFactory.create(module, navigator, interactor,
                    app.schedulersProvider, app.preferencesProvider, app.appResourcesProvider, app.appConfigProvider,
                    app.billingProvider));
        }

        @CanIgnoreReturnValue
        private ChallengeFragment injectChallengeFragment(ChallengeFragment fragment) {
            ChallengeFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(ChallengeFragment fragment) {
            injectChallengeFragment(fragment);
        }
    }

    private static final class CoinsInjector implements CoinsComponent {
        InstanceProvider<CoinsPresenter> presenterProvider;
        private final CoinsInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        CoinsInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, CoinsModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        private void initialize(CoinsModule module) {
            // coinsFormatterProvider comes from the activity component's feature step. It must be
            // set before this injector is constructed.
            presenterProvider = ScopedProviders.scoped(CoinsPresenterFactory.create(module,
                    activityComponent.coinsFormatterProvider, appComponent.appConfigProvider));
        }

        @CanIgnoreReturnValue
        private CoinsFragment injectCoinsFragment(CoinsFragment fragment) {
            CoinsFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(CoinsFragment fragment) {
            injectCoinsFragment(fragment);
        }
    }

    private static final class AdapterMembersInjector implements AdapterComponent {
        InstanceProvider<AdapterPresenter> presenterProvider;
        private final AdapterMembersInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        AdapterMembersInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, AdapterModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        /**
         * The presenter depends only on the module and app resources.
         */
        private void initialize(AdapterModule module) {
            presenterProvider = ScopedProviders.scoped(
                    AdapterPresenterFactory.create(module, appComponent.appResourcesProvider));
        }

        @CanIgnoreReturnValue
        private ItemsAdapter injectItemsAdapter(ItemsAdapter adapter) {
            ItemsAdapterMembers.injectPresenter(adapter, presenterProvider.get());
            return adapter;
        }

        @Override
        public void inject(ItemsAdapter adapter) {
            injectItemsAdapter(adapter);
        }
    }

    /**
     * This is the activity-level provider graph. Subcomponent injectors take this instance as
     * their activityComponent and read its package-visible provider fields directly, such as
     * routerProvider, imageCacheProvider, dialogLauncherProvider, adsControllerProvider,
     * coinsFormatterProvider and hintsCounterProvider. Those fields must be assigned by the
     * constructor before any subcomponent is built.
     */
    private static final class AppComponent2 implements MainActivityComponent {
        InstanceProvider<PurchaseFlow> purchaseFlowProvider;
        InstanceProvider<ShopLauncher> shopLauncherProvider;
        InstanceProvider<AdsLoader> adsLoaderProvider;
        InstanceProvider<AdsRequestBuilder> adsRequestBuilderProvider;
        InstanceProvider<AdsController> adsControllerProvider;
        InstanceProvider<GameSession> gameSessionProvider;
        InstanceProvider<GameTimer> gameTimerProvider;
        InstanceProvider<ProgressSaver> progressSaverProvider;
        InstanceProvider<AutoSaver> autoSaverProvider;
        InstanceProvider<ScreenMetrics> screenMetricsProvider;
        InstanceProvider<RateDialogController> rateDialogControllerProvider;
        InstanceProvider<GameController> gameControllerProvider;
        InstanceProvider<ActivityResultHandler> activityResultHandlerProvider;
        InstanceProvider<ExitHandler> exitHandlerProvider;
        InstanceProvider<MainController> mainControllerProvider;
        InstanceProvider<KeyboardController> keyboardControllerProvider;
        InstanceProvider<ConsentDialogLauncher> consentDialogLauncherProvider;
        InstanceProvider<ImageCache> imageCacheProvider;
        InstanceProvider<ImageCacheCleaner> imageCacheCleanerProvider;
        InstanceProvider<SoundEffects> soundEffectsProvider;
        InstanceProvider<AnimationHelper> animationHelperProvider;
        InstanceProvider<ResourceLoader> resourceLoaderProvider;
        InstanceProvider<FeedbackSender> feedbackSenderProvider;
        InstanceProvider<ThemeApplier> themeApplierProvider;
        InstanceProvider<ScreenLogger> screenLoggerProvider;
        InstanceProvider<WallpaperSetter> wallpaperSetterProvider;
        InstanceProvider<AdConsentFlow> adConsentFlowProvider;
        InstanceProvider<PuzzleDownloader> puzzleDownloaderProvider;
        InstanceProvider<AdsScheduler> adsSchedulerProvider;
        InstanceProvider<MenuState> menuStateProvider;
        InstanceProvider<SelectionState> selectionStateProvider;
        InstanceProvider<FriendsInviter> friendsInviterProvider;
        InstanceProvider<ColorPalette> colorPaletteProvider;
        InstanceProvider<com.rentania.mpuzzle.android.activities.navigation.ScreenNavigator> screenNavigatorProvider;
        InstanceProvider<ScreenOrientation> screenOrientationProvider;
        InstanceProvider<ArchiveManager> archiveManagerProvider;
        InstanceProvider<Router> routerProvider;
        InstanceProvider<GameStateSaver> gameStateSaverProvider;
        InstanceProvider<LaunchParams> launchParamsProvider;
        InstanceProvider<PieceRenderer> pieceRendererProvider;
        InstanceProvider<GameLauncher> gameLauncherProvider;
        InstanceProvider<com.rentania.mpuzzle.android.game.fragments.daily.DailyPuzzleInteractor> dailyPuzzleInteractorProvider;
        InstanceProvider<ClipboardHelper> clipboardHelperProvider;
        InstanceProvider<ThumbnailSize> thumbnailSizeProvider;
        InstanceProvider<ShareHelper> shareHelperProvider;
        InstanceProvider<ThumbnailLoader> thumbnailLoaderProvider;
        InstanceProvider<WebLinkOpener> webLinkOpenerProvider;
        InstanceProvider<PieceShapes> pieceShapesProvider;
        InstanceProvider<MainInteractor> mainInteractorProvider;
        InstanceProvider<PopupQueue> popupQueueProvider;
        InstanceProvider<MainPresenter> mainPresenterProvider;
        InstanceProvider<PopupScheduler> popupSchedulerProvider;
        InstanceProvider<InsetsHelper> insetsHelperProvider;
        InstanceProvider<NotificationsPermission> notificationsPermissionProvider;
        InstanceProvider<ActivityResults.Dispatcher> resultDispatcherProvider;
        InstanceProvider<CoinsFormatter> coinsFormatterProvider;
        InstanceProvider<DialogLauncher> dialogLauncherProvider;
        InstanceProvider<HintsCounter> hintsCounterProvider;
        InstanceProvider<MainActivity> mainActivityProvider;
        InstanceProvider<RewardAnimator> rewardAnimatorProvider;
        InstanceProvider<IntentHandler> intentHandlerProvider;
        InstanceProvider<OverlayManager> overlayManagerProvider;
        InstanceProvider<GamesSignIn> gamesSignInProvider;
        InstanceProvider<PlayableLoader> playableLoaderProvider;
        InstanceProvider<GamesClient> gamesClientProvider;
        InstanceProvider<FileSharer> fileSharerProvider;
        InstanceProvider<PermissionRequester> permissionRequesterProvider;
        InstanceProvider<StatusBarStyler> statusBarStylerProvider;
        InstanceProvider<PopupManager> popupManagerProvider;
        /**
         * This reference is passed as the activityComponent argument to every subcomponent this
         * class creates, so subcomponents share this instance's providers rather than building
         * their own.
         */
        private final AppComponent2 self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final ActivityBindingsModule bindingsModule;
        private final GameModule gameModule;
        private final AdsModule adsModule;
        private final MainActivityModule mainActivityModule;
        private final PopupsModule popupsModule;

        /**
         * Only mainActivityModule comes from the caller. The other four modules are created here,
         * one set per AppComponent2. They must be assigned before the initialize calls, because
         * those methods read this.bindingsModule, gameModule, adsModule and popupsModule directly.
         */
        AppComponent2(AppComponent appComponent, SingletonLocator singletonLocator,
                MainActivityModule mainActivityModule) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            bindingsModule = new ActivityBindingsModule();
            gameModule = new GameModule();
            adsModule = new AdsModule();
            this.mainActivityModule = mainActivityModule;
            popupsModule = new PopupsModule();
            // The provider graph is built in three steps, each depending on the previous ones.
            initializeCoreProviders(mainActivityModule);
            // This step reads fields that initializeCoreProviders assigns: gameSessionProvider,
            // gameTimerProvider, mainActivityProvider, dialogLauncherProvider,
            // gameLauncherProvider, intentHandlerProvider, popupManagerProvider,
            // shopLauncherProvider and others. A field read before its assignment is still null,
            // so swapping these two calls passes nulls into the factories.
            initializeScreenProviders(mainActivityModule);
            // This step reads adsControllerProvider from the core step. It must also run last,
            // because it assigns coinsFormatterProvider before statusBarStylerProvider within
            // itself.
            initializeFeatureProviders(mainActivityModule);
        }

        /**
         * Inside this method every provider field must be assigned before the first factory call
         * that reads it. For example, routerProvider is read by share, web-link, intent-handler
         * and permission factories further down, and a read ahead of the assignment would hand
         * them null.
         */
        private void initializeCoreProviders(MainActivityModule module) {
            AppComponent orientationDeps = appComponent;
            screenOrientationProvider = ScopedProviders.scoped(ScreenOrientationFactory.create(module,
                    orientationDeps.screenTrackerProvider, orientationDeps.deviceInfoProvider,
                    orientationDeps.contextProvider));
            // The router takes the host activity, the screen stack and the dialog stack from the
            // singleton locator, and its remaining inputs from the app component.
            ActivityBindingsModule bindings = this.bindingsModule;
            SingletonLocator locator = singletonLocator;
            InstanceProvider<HostActivity> hostActivity = locator.hostActivityProvider;
            InstanceProvider<ScreenStack> screenStack = locator.screenStackProvider;
            InstanceProvider<DialogStack> dialogStack = locator.dialogStackProvider;
            AppComponent routerDeps = appComponent;
            routerProvider = ScopedProviders.scoped(RouterFactory.create(bindings, hostActivity, screenStack, dialogStack,
                    routerDeps.remoteConfigProvider, routerDeps.userSessionProvider));
            // launchParamsProvider is not wrapped in ScopedProviders.scoped. It must be assigned
            // before MainPresenterFactory.create reads it a few lines below.
            launchParamsProvider = LaunchParamsFactory.create(module);
            AppComponent launcherDeps = appComponent;
            gameLauncherProvider = GameLauncherFactory.create(module, launcherDeps.puzzleRepositoryProvider,
                    launcherDeps.schedulersProvider, launcherDeps.imageLoaderProvider, launcherDeps.soundPlayerProvider,
                    launcherDeps.vibratorProvider, launcherDeps.localizationProvider);
            // clipboardHelper is passed to ShareHelperFactory here. The main controller later
            // reads clipboardHelperProvider, which is the same object.
            InstanceProvider clipboardHelper = clipboardHelperProvider = ScopedProviders.scoped(
                    ClipboardHelperFactory.create(module, appComponent.contextProvider));
            shareHelperProvider = ScopedProviders.scoped(ShareHelperFactory.create(this.bindingsModule,
                    singletonLocator.hostActivityProvider, routerProvider, appComponent.networkStateProvider,
                    clipboardHelper));
            InstanceProvider webLinkOpener = webLinkOpenerProvider = ScopedProviders.scoped(
                    WebLinkOpenerFactory.create(module, routerProvider, appComponent.schedulersProvider));
            AppComponent interactorDeps = appComponent;
            InstanceProvider<Schedulers> schedulers = interactorDeps.schedulersProvider;
            InstanceProvider<GameLauncher> gameLauncher = gameLauncherProvider;
            SingletonLocator interactorLocator = singletonLocator;
            // The cast works only because MainInteractorFactory.create returns an object of type
            // MainInteractorFactory and the result is not wrapped in ScopedProviders.scoped. If it
            // were wrapped, or create returned another type, this line would throw
            // ClassCastException. The same typed value is passed to MainPresenterFactory below, so
            // mainInteractorProvider and the presenter's dependency are one object.
            MainInteractorFactory interactorFactory = (MainInteractorFactory) (mainInteractorProvider = MainInteractorFactory
                    .create(module, schedulers, gameLauncher, interactorLocator.backPressHandlerProvider, routerProvider,
                            interactorDeps.coinsWalletProvider, shareHelperProvider, interactorDeps.energyStorageProvider,
                            interactorDeps.crashReporterProvider, interactorDeps.notificationsManagerProvider,
                            interactorDeps.adsManagerProvider, webLinkOpener, interactorDeps.eventBusProvider,
                            interactorLocator.dialogStackProvider, interactorDeps.achievementsStoreProvider,
                            interactorDeps.billingProvider, interactorDeps.purchaseValidatorProvider,
                            interactorDeps.downloadManagerProvider, interactorDeps.cacheCleanerProvider));
            mainPresenterProvider = ScopedProviders.scoped(
                    MainPresenterFactory.create(module, launchParamsProvider, interactorFactory));
            insetsHelperProvider = ScopedProviders.scoped(InsetsHelperFactory.create(module));
            resultDispatcherProvider = ScopedProviders.scoped(
                    ResultDispatcherFactory.create(this.bindingsModule, appComponent.activityResultsProvider));
            // dialogLauncherProvider is left unwrapped, so each get() returns whatever the factory
            // yields. It is read later for the shop launcher, the main controller and through the
            // activityComponent field by subcomponents.
            dialogLauncherProvider = DialogLauncherFactory.create(module, singletonLocator.hostActivityProvider);
            // mainActivityProvider is assigned inside this argument list, not on a line of its
            // own. Moving or deleting this call leaves the field null when
            // initializeScreenProviders passes it to ActivityResultHandlerFactory.
            intentHandlerProvider = ScopedProviders.scoped(IntentHandlerFactory.create(module,
                    mainActivityProvider = MainActivityFactory.create(module), routerProvider, webLinkOpenerProvider));
            AppComponent signInDeps = appComponent;
            // The gamesSignIn local feeds GamesClientFactory directly below. Both are then read by
            // the main controller.
            InstanceProvider gamesSignIn = gamesSignInProvider = ScopedProviders.scoped(GamesSignInFactory.create(module,
                    signInDeps.gamesServiceProvider, signInDeps.appResourcesProvider, signInDeps.eventBusProvider,
                    signInDeps.fileStorageProvider));
            AppComponent gamesClientDeps = appComponent;
            gamesClientProvider = ScopedProviders.scoped(GamesClientFactory.create(module, gamesSignIn,
                    gamesClientDeps.schedulersProvider, gamesClientDeps.languageManagerProvider,
                    gamesClientDeps.appResourcesProvider, gamesClientDeps.contextProvider,
                    gamesClientDeps.deviceInfoProvider, gamesClientDeps.socialSharingProvider));
            permissionRequesterProvider = ScopedProviders.scoped(
                    PermissionRequesterFactory.create(module, appComponent.permissionsProvider, routerProvider));
            AppComponent popupDeps = appComponent;
            popupManagerProvider = ScopedProviders.scoped(PopupManagerFactory.create(module,
                    popupDeps.appDialogLauncherProvider, popupDeps.puzzleRepositoryProvider, popupDeps.schedulersProvider,
                    popupDeps.appResourcesProvider, popupDeps.leaderboardServiceProvider, popupDeps.eventBusProvider,
                    popupDeps.clockProvider, popupDeps.userProfileProvider, popupDeps.featureFlagsProvider,
                    popupDeps.onboardingStateProvider, popupDeps.appLifecycleProvider));
            AppComponent purchaseDeps = appComponent;
            // The purchaseFlow local is the same object as purchaseFlowProvider. The shop launcher
            // uses the local here, and the main controller later reads the field.
            InstanceProvider purchaseFlow = purchaseFlowProvider = ScopedProviders.scoped(PurchaseFlowFactory.create(module,
                    purchaseDeps.appResourcesProvider, purchaseDeps.contextProvider,
                    purchaseDeps.dailyPuzzleServiceProvider, purchaseDeps.packagesServiceProvider));
            InstanceProvider<DialogLauncher> dialogLauncher = dialogLauncherProvider;
            AppComponent shopDeps = appComponent;
            shopLauncherProvider = ScopedProviders.scoped(ShopLauncherFactory.create(module, dialogLauncher,
                    shopDeps.remoteConfigProvider, shopDeps.promoServiceProvider, shopDeps.screenTrackerProvider,
                    shopDeps.deviceInfoProvider, shopDeps.contextProvider, shopDeps.networkStateProvider,
                    shopDeps.subscriptionServiceProvider, shopDeps.schedulersProvider, purchaseFlow,
                    shopDeps.accountManagerProvider));
            // adsLoaderProvider must be assigned before AdsControllerFactory reads it two
            // statements below.
            adsLoaderProvider = ScopedProviders.scoped(AdsLoaderFactory.create(adsModule, appComponent.schedulersProvider));
            AdsModule ads = adsModule;
            AppComponent adsDeps = appComponent;
            InstanceProvider adsRequestBuilder = adsRequestBuilderProvider = ScopedProviders.scoped(
                    AdsRequestBuilderFactory.create(ads, adsDeps.preferencesProvider, adsDeps.appResourcesProvider));
            // The adsController local is passed to GameSessionFactory below. The field is read
            // again in initializeFeatureProviders for the popup scheduler, so this assignment has
            // to stay in the core step.
            InstanceProvider adsController = adsControllerProvider = ScopedProviders.scoped(AdsControllerFactory.create(
                    adsModule, adsLoaderProvider, adsRequestBuilder, appComponent.databaseProvider));
            GameModule game = this.gameModule;
            AppComponent sessionDeps = appComponent;
            gameSessionProvider = ScopedProviders.scoped(GameSessionFactory.create(game, sessionDeps.applicationProvider,
                    sessionDeps.appResourcesProvider, sessionDeps.schedulersProvider,
                    sessionDeps.puzzleRepositoryProvider, adsController));
            // gameTimerProvider is unwrapped and must be set here. initializeScreenProviders
            // copies it into the game controller's argument list.
            gameTimerProvider = GameTimerFactory.create(module, singletonLocator.activityScopeProvider,
                    appComponent.deviceInfoProvider);
        }

        private void initializeScreenProviders(MainActivityModule module) {
            ActivityBindingsModule saverBindings = this.bindingsModule;
            AppComponent saverDeps = appComponent;
            // progressSaver must exist before AutoSaverFactory receives it. autoSaver,
            // screenMetrics and rateDialogController in turn must all be set before the game
            // controller is built.
            InstanceProvider progressSaver = progressSaverProvider = ScopedProviders.scoped(ProgressSaverFactory.create(
                    saverBindings, saverDeps.puzzleRepositoryProvider, saverDeps.schedulersProvider,
                    saverDeps.databaseProvider));
            ActivityBindingsModule autoSaverBindings = this.bindingsModule;
            AppComponent autoSaverDeps = appComponent;
            autoSaverProvider = ScopedProviders.scoped(AutoSaverFactory.create(autoSaverBindings,
                    autoSaverDeps.contextProvider, autoSaverDeps.schedulersProvider, progressSaver,
                    autoSaverDeps.puzzleRepositoryProvider, autoSaverDeps.featureFlagsProvider));
            ActivityBindingsModule metricsBindings = this.bindingsModule;
            AppComponent metricsDeps = appComponent;
            screenMetricsProvider = ScopedProviders.scoped(ScreenMetricsFactory.create(metricsBindings,
                    metricsDeps.contextProvider, metricsDeps.deviceInfoProvider));
            ActivityBindingsModule rateBindings = this.bindingsModule;
            AppComponent rateDeps = appComponent;
            InstanceProvider rateDialogController = rateDialogControllerProvider = ScopedProviders.scoped(
                    RateDialogControllerFactory.create(rateBindings, rateDeps.deepLinkHandlerProvider,
                            rateDeps.crashReporterProvider));
            GameModule game = this.gameModule;
            AppComponent gameDeps = appComponent;
            InstanceProvider<DialogLauncher> appDialogLauncher = gameDeps.appDialogLauncherProvider;
            InstanceProvider<GameSession> gameSession = gameSessionProvider;
            InstanceProvider<PuzzleRepository> puzzleRepository = gameDeps.puzzleRepositoryProvider;
            InstanceProvider<NetworkState> networkState = gameDeps.networkStateProvider;
            InstanceProvider<GameSettings> gameSettings = gameDeps.gameSettingsProvider;
            InstanceProvider<GameTimer> gameTimer = gameTimerProvider;
            InstanceProvider<AppResources> appResources = gameDeps.appResourcesProvider;
            InstanceProvider<ConsentManager> consentManager = gameDeps.consentManagerProvider;
            InstanceProvider<AutoSaver> autoSaver = autoSaverProvider;
            InstanceProvider<ScreenMetrics> screenMetrics = screenMetricsProvider;
            InstanceProvider<AppConfig> appConfig = gameDeps.appConfigProvider;
            InstanceProvider<RateAppManager> rateAppManager = gameDeps.rateAppManagerProvider;
            SingletonLocator gameLocator = singletonLocator;
            // gameControllerProvider is assigned before MainControllerFactory.create, which takes
            // it as one of its arguments.
            gameControllerProvider = ScopedProviders.scoped(GameControllerFactory.create(game, appDialogLauncher,
                    gameSession, puzzleRepository, networkState, gameSettings, gameTimer, appResources, consentManager,
                    autoSaver, screenMetrics, rateDialogController, appConfig, rateAppManager,
                    gameLocator.backPressHandlerProvider, gameLocator.activityScopeProvider,
                    gameDeps.offersServiceProvider, gameDeps.inboxServiceProvider, gameDeps.tournamentServiceProvider,
                    gameDeps.analyticsProvider, popupManagerProvider, gameDeps.dailyPuzzleServiceProvider,
                    gameDeps.remoteConfigProvider, gameDeps.collectionsServiceProvider));
            activityResultHandlerProvider = ScopedProviders.scoped(ActivityResultHandlerFactory.create(module,
                    appComponent.activityResultRouterProvider, mainActivityProvider));
            AppComponent exitDeps = appComponent;
            // exitHandler, activityResultHandlerProvider and gameControllerProvider are all
            // consumed by the main controller below, so these assignments must stay above it.
            InstanceProvider exitHandler = exitHandlerProvider = ScopedProviders.scoped(
                    ExitHandlerFactory.create(module, exitDeps.applicationProvider, exitDeps.adsManagerProvider));
            SingletonLocator controllerLocator = singletonLocator;
            InstanceProvider<HostActivity> hostActivity = controllerLocator.hostActivityProvider;
            InstanceProvider<DialogLauncher> dialogLauncher = dialogLauncherProvider;
            AppComponent controllerDeps = appComponent;
            // Most arguments are read from appComponent and singletonLocator, but the
            // activity-level ones must already be assigned above or in the core step. Any of those
            // left null here is passed on as null.
            mainControllerProvider = ScopedProviders.scoped(MainControllerFactory.create(module, hostActivity,
                    dialogLauncher, controllerDeps.appDialogLauncherProvider, controllerDeps.schedulersProvider,
                    gameLauncherProvider, intentHandlerProvider, shareHelperProvider, clipboardHelperProvider,
                    controllerDeps.crashReporterProvider, controllerLocator.toolbarControllerProvider,
                    controllerLocator.softInputProvider, controllerDeps.restoreServiceProvider,
                    controllerLocator.activityScopeProvider, controllerDeps.contextProvider,
                    controllerDeps.screenTrackerProvider, controllerDeps.deviceInfoProvider, gamesClientProvider,
                    permissionRequesterProvider, controllerDeps.permissionsProvider, controllerDeps.tutorialStateProvider,
                    popupManagerProvider, controllerDeps.dialogQueueProvider, controllerDeps.authServiceProvider,
                    controllerDeps.accountManagerProvider, controllerDeps.eventBusProvider,
                    controllerDeps.friendsServiceProvider, controllerDeps.messagingServiceProvider,
                    controllerDeps.installReferrerProvider, controllerDeps.consentManagerProvider,
                    controllerDeps.databaseProvider, controllerDeps.coinsWalletProvider,
                    controllerDeps.appResourcesProvider, shopLauncherProvider, controllerLocator.backPressHandlerProvider,
                    gameControllerProvider, controllerDeps.notificationsManagerProvider, controllerDeps.appConfigProvider,
                    controllerDeps.questsServiceProvider, activityResultHandlerProvider,
                    controllerDeps.preferencesProvider, controllerDeps.sessionCounterProvider, purchaseFlowProvider,
                    controllerDeps.exportServiceProvider, controllerDeps.analyticsProvider,
                    controllerDeps.adsManagerProvider, controllerDeps.interstitialAdsProvider,
                    controllerDeps.rewardedVideoProvider, controllerDeps.bannerAdsProvider,
                    controllerDeps.hintsServiceProvider, controllerDeps.backupServiceProvider, exitHandler,
                    controllerDeps.syncServiceProvider, controllerDeps.pushTokenProvider,
                    controllerDeps.appLifecycleProvider, controllerDeps.appUpdateProvider,
                    controllerDeps.downloadManagerProvider, controllerDeps.energyStorageProvider,
                    controllerDeps.reviewServiceProvider, controllerLocator.snackbarControllerProvider,
                    controllerLocator.lifecycleOwnerProvider, controllerDeps.orientationManagerProvider,
                    controllerDeps.purchaseHistoryProvider, controllerDeps.giftsServiceProvider,
                    controllerDeps.eventsServiceProvider, controllerDeps.cacheCleanerProvider,
                    controllerDeps.themeManagerProvider, controllerDeps.localizationProvider,
                    controllerDeps.tournamentServiceProvider, controllerDeps.userSessionProvider,
                    controllerDeps.musicPlayerProvider, controllerDeps.storageStatsProvider,
                    controllerDeps.challengeServiceProvider, controllerDeps.streakServiceProvider,
                    controllerDeps.screenshotServiceProvider, controllerDeps.albumServiceProvider,
                    controllerDeps.mailboxServiceProvider, controllerDeps.missionServiceProvider));
            AppComponent keyboardDeps = appComponent;
            keyboardControllerProvider = ScopedProviders.scoped(KeyboardControllerFactory.create(module,
                    keyboardDeps.keyboardStateProvider, keyboardDeps.accountManagerProvider,
                    keyboardDeps.windowInsetsProvider, keyboardDeps.deviceInfoProvider, keyboardDeps.contextProvider));
            AppComponent consentDeps = appComponent;
            // consentDialogLauncherProvider is unwrapped, unlike most providers in this method.
            consentDialogLauncherProvider = ConsentDialogLauncherFactory.create(module,
                    consentDeps.consentManagerProvider, consentDeps.bannerAdsProvider);
            // imageCache is shared by the cache cleaner below and, through imageCacheProvider, by
            // PlayableFragmentInjector.
            InstanceProvider imageCache = imageCacheProvider = ScopedProviders.scoped(
                    ImageCacheFactory.create(module, appComponent.applicationProvider));
            ActivityBindingsModule cleanerBindings = this.bindingsModule;
            AppComponent cleanerDeps = appComponent;
            imageCacheCleanerProvider = ScopedProviders.scoped(ImageCacheCleanerFactory.create(cleanerBindings,
                    cleanerDeps.applicationProvider, imageCache, cleanerDeps.appConfigProvider));
            soundEffectsProvider = ScopedProviders.scoped(SoundEffectsFactory.create(this.bindingsModule, routerProvider));
            animationHelperProvider = ScopedProviders.scoped(AnimationHelperFactory.create(module));
            resourceLoaderProvider = ScopedProviders.scoped(
                    ResourceLoaderFactory.create(module, appComponent.applicationProvider));
            // feedbackSenderProvider is unwrapped. It takes routerProvider, which was assigned in
            // the core step.
            feedbackSenderProvider = FeedbackSenderFactory.create(module, routerProvider);
            themeApplierProvider = ScopedProviders.scoped(
                    ThemeApplierFactory.create(this.bindingsModule, routerProvider, appComponent.appConfigProvider));
            ActivityBindingsModule loggerBindings = this.bindingsModule;
            AppComponent loggerDeps = appComponent;
            screenLoggerProvider = ScopedProviders.scoped(ScreenLoggerFactory.create(loggerBindings,
                    loggerDeps.screenTrackerProvider, loggerDeps.eventBusProvider));
            wallpaperSetterProvider = ScopedProviders.scoped(
                    WallpaperSetterFactory.create(module, appComponent.contextProvider));
            AppComponent adConsentDeps = appComponent;
            // adConsentFlowProvider is unwrapped.
            adConsentFlowProvider = AdConsentFlowFactory.create(module, adConsentDeps.adNetworksProvider,
                    adConsentDeps.consentManagerProvider, adConsentDeps.databaseProvider,
                    adConsentDeps.crashReporterProvider);
            AppComponent downloaderDeps = appComponent;
            puzzleDownloaderProvider = ScopedProviders.scoped(PuzzleDownloaderFactory.create(module,
                    downloaderDeps.schedulersProvider, downloaderDeps.offersServiceProvider,
                    singletonLocator.activityScopeProvider, downloaderDeps.rateAppManagerProvider,
                    downloaderDeps.contextProvider, downloaderDeps.deviceInfoProvider,
                    downloaderDeps.puzzleRepositoryProvider));
            ActivityBindingsModule adsBindings = this.bindingsModule;
            AppComponent adsSchedulerDeps = appComponent;
            adsSchedulerProvider = ScopedProviders.scoped(AdsSchedulerFactory.create(adsBindings,
                    adsSchedulerDeps.schedulersProvider, adsSchedulerDeps.databaseProvider,
                    adsSchedulerDeps.gameStateStoreProvider));
            menuStateProvider = ScopedProviders.scoped(MenuStateFactory.create(module));
            selectionStateProvider = ScopedProviders.scoped(SelectionStateFactory.create(this.bindingsModule));
            AppComponent inviterDeps = appComponent;
            friendsInviterProvider = ScopedProviders.scoped(FriendsInviterFactory.create(module,
                    inviterDeps.friendsServiceProvider, inviterDeps.storageStatsProvider));
        }

        private void initializeFeatureProviders(MainActivityModule module) {
            colorPaletteProvider = ScopedProviders.scoped(
                    ColorPaletteFactory.create(module, appComponent.applicationProvider));
            // screenNavigatorProvider is unwrapped and depends only on the locator's screen stack.
            screenNavigatorProvider = ScreenNavigatorFactory.create(module, singletonLocator.screenStackProvider);
            AppComponent archiveDeps = appComponent;
            archiveManagerProvider = ScopedProviders.scoped(ArchiveManagerFactory.create(module,
                    archiveDeps.puzzleRepositoryProvider, archiveDeps.userIdProvider, archiveDeps.schedulersProvider,
                    archiveDeps.deviceInfoProvider));
            ActivityBindingsModule stateBindings = this.bindingsModule;
            AppComponent stateDeps = appComponent;
            gameStateSaverProvider = ScopedProviders.scoped(GameStateSaverFactory.create(stateBindings,
                    stateDeps.gameStateStoreProvider, stateDeps.databaseProvider, stateDeps.schedulersProvider));
            pieceRendererProvider = ScopedProviders.scoped(
                    PieceRendererFactory.create(module, appComponent.schedulersProvider));
            AppComponent dailyDeps = appComponent;
            dailyPuzzleInteractorProvider = ScopedProviders.scoped(DailyPuzzleInteractorFactory.create(module,
                    dailyDeps.schedulersProvider, dailyDeps.deepLinkHandlerProvider,
                    dailyDeps.dailyRewardServiceProvider, dailyDeps.accountManagerProvider));
            // As with the interactor above, this cast relies on ThumbnailSizeFactory.create
            // returning a ThumbnailSizeFactory and on thumbnailSizeProvider staying unwrapped.
            // Scoping it would make the cast throw ClassCastException, and the thumbnail loader
            // takes this factory-typed value.
            ThumbnailSizeFactory thumbnailSizeFactory = (ThumbnailSizeFactory) (thumbnailSizeProvider = ThumbnailSizeFactory
                    .create(module));
            AppComponent thumbnailDeps = appComponent;
            thumbnailLoaderProvider = ScopedProviders.scoped(ThumbnailLoaderFactory.create(module,
                    thumbnailDeps.databaseProvider, thumbnailDeps.contextProvider, thumbnailDeps.deviceInfoProvider,
                    thumbnailSizeFactory, thumbnailDeps.eventBusProvider, thumbnailDeps.accountManagerProvider,
                    thumbnailDeps.contestServiceProvider, thumbnailDeps.gameSettingsProvider,
                    thumbnailDeps.categoryServiceProvider, thumbnailDeps.searchServiceProvider,
                    thumbnailDeps.favoritesServiceProvider, thumbnailDeps.featureFlagsProvider));
            pieceShapesProvider = ScopedProviders.scoped(PieceShapesFactory.create(this.bindingsModule));
            // This cast has the same requirement: popupQueueProvider must stay the bare
            // PopupQueueFactory, because PopupSchedulerFactory below is given the factory-typed
            // local rather than the field.
            PopupQueueFactory popupQueueFactory = (PopupQueueFactory) (popupQueueProvider = PopupQueueFactory
                    .create(popupsModule, appComponent.gameSettingsProvider));
            PopupsModule popups = popupsModule;
            InstanceProvider<AdsController> adsController = adsControllerProvider;
            AppComponent popupDeps = appComponent;
            InstanceProvider<Schedulers> schedulers = popupDeps.schedulersProvider;
            InstanceProvider<AccountManager> accountManager = popupDeps.accountManagerProvider;
            InstanceProvider<GameSettings> gameSettings = popupDeps.gameSettingsProvider;
            SingletonLocator popupLocator = singletonLocator;
            // popupSchedulerProvider is unwrapped. It reads adsControllerProvider, which
            // initializeCoreProviders assigned.
            popupSchedulerProvider = PopupSchedulerFactory.create(popups, adsController, schedulers, accountManager,
                    gameSettings, popupLocator.toolbarControllerProvider, popupDeps.analyticsProvider,
                    popupDeps.puzzleRepositoryProvider, popupLocator.activityScopeProvider, popupDeps.contextProvider,
                    popupQueueFactory, popupDeps.purchaseHistoryProvider);
            AppComponent permissionDeps = appComponent;
            notificationsPermissionProvider = ScopedProviders.scoped(NotificationsPermissionFactory.create(module,
                    permissionDeps.crashReporterProvider, permissionDeps.loggingServiceProvider,
                    permissionDeps.adsManagerProvider, permissionDeps.musicPlayerProvider));
            // coinsFormatterProvider must be assigned before StatusBarStylerFactory below reads
            // it. CoinsInjector also reads it through activityComponent.
            coinsFormatterProvider = ScopedProviders.scoped(CoinsFormatterFactory.create(module));
            // hintsCounterProvider is read through activityComponent by HintsInjector, so it must
            // be set before a hints component is created.
            hintsCounterProvider = ScopedProviders.scoped(HintsCounterFactory.create(module));
            rewardAnimatorProvider = ScopedProviders.scoped(
                    RewardAnimatorFactory.create(module, appComponent.activityHolderProvider));
            overlayManagerProvider = ScopedProviders.scoped(
                    OverlayManagerFactory.create(module, appComponent.activityHolderProvider));
            AppComponent playableDeps = appComponent;
            // playableLoaderProvider is unwrapped.
            playableLoaderProvider = PlayableLoaderFactory.create(module, playableDeps.schedulersProvider,
                    playableDeps.appResourcesProvider, playableDeps.consentManagerProvider,
                    playableDeps.interstitialAdsProvider);
            fileSharerProvider = ScopedProviders.scoped(
                    FileSharerFactory.create(this.bindingsModule, appComponent.applicationProvider));
            // statusBarStylerProvider is unwrapped and depends on coinsFormatterProvider from this
            // same method.
            statusBarStylerProvider = StatusBarStylerFactory.create(module, singletonLocator.statusBarControllerProvider,
                    coinsFormatterProvider);
        }

        /**
         * This returns the PopupsModule instance created in the constructor, the same one used for
         * popupQueueProvider and popupSchedulerProvider.
         */
        static PopupsModule popupsModule(AppComponent2 component) {
            return component.popupsModule;
        }

        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity activity) {
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectPuzzleRepository(activity,
                    appComponent.puzzleRepositoryProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectFileStorage(activity,
                    appComponent.fileStorageProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectSchedulers(activity,
                    appComponent.schedulersProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectActivityScope(activity,
                    singletonLocator.activityScopeProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectScreenOrientation(activity,
                    screenOrientationProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectPreferences(activity,
                    appComponent.preferencesProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectLanguageManager(activity,
                    appComponent.languageManagerProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectAnalytics(activity,
                    appComponent.analyticsProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectRouter(activity, routerProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectMainPresenter(activity,
                    mainPresenterProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectInsetsHelper(activity,
                    insetsHelperProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectOrientationManager(activity,
                    appComponent.orientationManagerProvider.get());
            MainActivityInjector.injectResultDispatcher(activity, resultDispatcherProvider.get());
            MainActivityInjector.injectContext(activity, appComponent.contextProvider.get());
            MainActivityInjector.injectSplashState(activity, appComponent.splashStateProvider.get());
            MainActivityInjector.injectMainController(activity, mainControllerProvider.get());
            MainActivityInjector.injectLanviTec(activity, appComponent.lanviTecProvider.get());
            MainActivityInjector.injectInstallTracker(activity, appComponent.installTrackerProvider.get());
            MainActivityInjector.injectPopupManager(activity, popupManagerProvider.get());
            MainActivityInjector.injectKeyboardController(activity, keyboardControllerProvider.get());
            MainActivityInjector.injectPlaytimeTracker(activity, appComponent.playtimeTrackerProvider.get());
            MainActivityInjector.injectUserSession(activity, appComponent.userSessionProvider.get());
            return activity;
        }

        /**
         * Each call builds a new subcomponent and does not cache it. The module goes through
         * Checks.notNull before construction, and the new component receives this activity
         * component as self.
         */
        @Override
        public GalleryComponent galleryComponent(GalleryModule module) {
            Checks.notNull(module);
            return new GalleryComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public CollectionComponent collectionComponent(CollectionModule module) {
            Checks.notNull(module);
            return new CollectionComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public ShopComponent shopComponent(ShopModule module) {
            Checks.notNull(module);
            return new ShopComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public SettingsComponent settingsComponent(SettingsModule module) {
            Checks.notNull(module);
            return new SettingsComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public ProfileComponent profileComponent(ProfileModule module) {
            Checks.notNull(module);
            return new ProfileComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public LeaderboardComponent leaderboardComponent(LeaderboardModule module) {
            Checks.notNull(module);
            return new LeaderboardComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public AchievementsComponent achievementsComponent(AchievementsModule module) {
            Checks.notNull(module);
            return new AchievementsComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public TutorialComponent tutorialComponent(TutorialModule module) {
            Checks.notNull(module);
            return new TutorialComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public RewardsComponent rewardsComponent(RewardsModule module) {
            Checks.notNull(module);
            return new RewardsComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public OffersComponent offersComponent(OffersModule module) {
            Checks.notNull(module);
            return new OffersComponentImpl(appComponent, singletonLocator, self, module);
        }

        /**
         * This returns PolicyInjector, which resolves its dependencies only at inject time.
         */
        @Override
        public PolicyComponent policyComponent(PolicyModule module) {
            Checks.notNull(module);
            return new PolicyInjector(appComponent, singletonLocator, self, module);
        }

        @Override
        public FeedComponent feedComponent(FeedModule module) {
            Checks.notNull(module);
            return new FeedComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public MailboxComponent mailboxComponent(MailboxModule module) {
            Checks.notNull(module);
            return new MailboxComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public FriendsComponent friendsComponent(FriendsModule module) {
            Checks.notNull(module);
            return new FriendsComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public MissionsComponent missionsComponent(MissionsModule module) {
            Checks.notNull(module);
            return new MissionsComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public EventsComponent eventsComponent(EventsModule module) {
            Checks.notNull(module);
            return new EventsComponentImpl(appComponent, singletonLocator, self, module);
        }

        /**
         * Both the module and the selection args go through Checks.notNull before the component is
         * built.
         */
        @Override
        public PuzzleSelectionComponent puzzleSelectionComponent(PuzzleSelectionModule module,
                PuzzleSelectionArgs args) {
            Checks.notNull(module);
            Checks.notNull(args);
            return new PuzzleSelectionComponentImpl(appComponent, singletonLocator, self, module, args);
        }

        @Override
        public PackagesComponent packagesComponent(PackagesModule module) {
            Checks.notNull(module);
            return new PackagesComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public DownloadsComponent downloadsComponent(DownloadsModule module) {
            Checks.notNull(module);
            return new DownloadsComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public NotificationsComponent notificationsComponent(NotificationsModule module) {
            Checks.notNull(module);
            return new NotificationsComponentImpl(appComponent, singletonLocator, self, module);
        }

        /**
         * HintsInjector reads routerProvider and hintsCounterProvider from this component while
         * constructing.
         */
        @Override
        public HintsComponent hintsComponent(HintsModule module) {
            Checks.notNull(module);
            return new HintsInjector(appComponent, singletonLocator, self, module);
        }

        @Override
        public SearchComponent searchComponent(SearchModule module) {
            Checks.notNull(module);
            return new SearchComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public CategoriesComponent categoriesComponent(CategoriesModule module) {
            Checks.notNull(module);
            return new CategoriesComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public ContestComponent contestComponent(ContestModule module) {
            Checks.notNull(module);
            return new ContestComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public StatsComponent statsComponent(StatsModule module) {
            Checks.notNull(module);
            return new StatsComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public ChatComponent chatComponent(ChatModule module) {
            Checks.notNull(module);
            return new ChatComponentImpl(appComponent, singletonLocator, self, module);
        }

        /**
         * CoinsInjector reads coinsFormatterProvider from this component while constructing.
         */
        @Override
        public CoinsComponent coinsComponent(CoinsModule module) {
            Checks.notNull(module);
            return new CoinsInjector(appComponent, singletonLocator, self, module);
        }

        @Override
        public FavoritesComponent favoritesComponent(FavoritesModule module) {
            Checks.notNull(module);
            return new FavoritesComponentImpl(appComponent, singletonLocator, self, module);
        }

        @Override
        public BonusComponent bonusComponent(BonusModule module) {
            Checks.notNull(module);
            return new BonusComponentImpl(appComponent, singletonLocator, self, module);
        }
    }
}

package com.jaldavo.sdk.internal;

import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;

/**
 * Dependency graph of the SDK: the builder, the application-level component and the screen subcomponents.
 */
public final class DaggerAppComponent {

    /**
     * Injects OffersListFragment. It keeps references to the app, activity and offers fragment
     * components. The view model for the list comes from the activity component, so all fragments
     * under one activity component share that provider.
     */
    private static final class OffersListSubcomponentImpl implements OffersListSubcomponent {
        private final OffersListSubcomponentImpl offersListSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        OffersListSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, OffersListModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
        }

        /**
         * This annotation lets inject discard the returned fragment without an unused-result
         * warning from Error Prone. The same holds for the other inject helpers below.
         */
        @CanIgnoreReturnValue
        private OffersListFragment injectOffersListFragment(OffersListFragment fragment) {
            // The view model factory is the only member set on the fragment.
            OffersListFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(OffersListFragment fragment) {
            injectOffersListFragment(fragment);
        }

        /**
         * A new map is built on each call. ImmutableMap.of throws if two keys are equal or if any
         * value is null, so the activity component's offersListViewModelProvider must already be
         * set when this runs. The OffersListViewModel entry reuses that activity-level provider,
         * while the SortingViewModel entry comes from calling SortingViewModelFactory.create()
         * each time.
         */
        Map<Class<? extends BaseViewModel>, InstanceProvider<BaseViewModel>> viewModelProviders() {
            return ImmutableMap.of(OffersListViewModel.class, mainActivitySubcomponentImpl.offersListViewModelProvider,
                    SortingViewModel.class, SortingViewModelFactory.create());
        }

        /**
         * Every fragment injected gets a new ViewModelFactory with a new provider map, and nothing
         * here is kept between injections.
         */
        ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }
    }

    /**
     * Injects TournamentRewardDialog with a RewardPresenter. The presenter is built from this
     * component's top bar helper and the fragment component's reward interactor.
     */
    private static final class TournamentRewardSubcomponentImpl implements TournamentRewardSubcomponent {
        Provider3<TopBarHelper> topBarHelperProvider;
        Provider3<RewardPresenter> rewardPresenterProvider;
        private final TournamentRewardSubcomponentImpl tournamentRewardSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        TournamentRewardSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, TournamentRewardModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            // initialize reads offersFragmentSubcomponentImpl and appComponentImpl, so it must run
            // after the three assignments above. If it ran earlier, it would hand null providers
            // to the factories.
            initialize(module);
        }

        private void initialize(TournamentRewardModule module) {
            // The scoped helper provider is written to the field and to a local in one statement,
            // and the presenter factory on the next statement receives that local. The presenter
            // therefore gets the same provider object that is stored in topBarHelperProvider. Keep
            // this assignment first, because moving the presenter line above it would pass null
            // for the helper.
            Provider3 helperProvider = topBarHelperProvider = ProviderFactory.scoped(MainActivityVoFactory.create(module,
                    offersFragmentSubcomponentImpl.topBarViewProvider, appComponentImpl.stringResourcesProvider));
            rewardPresenterProvider = ProviderFactory.scoped(RewardHelperFactory.create(module,
                    offersFragmentSubcomponentImpl.rewardInteractorProvider, helperProvider));
        }

        @CanIgnoreReturnValue
        private TournamentRewardDialog injectTournamentRewardDialog(TournamentRewardDialog dialog) {
            // The presenter is taken from its provider at injection time. This relies on
            // initialize having already run in the constructor.
            TournamentRewardDialogInjector.injectPresenter(dialog, rewardPresenterProvider.get());
            return dialog;
        }

        @Override
        public void inject(TournamentRewardDialog dialog) {
            injectTournamentRewardDialog(dialog);
        }
    }

    /**
     * Injects ChampionshipFinishFragment. Its presenter depends on a binding built from the
     * fragment component's navigator and on the app-level championship repository, string
     * resources and bonus availability checker.
     */
    private static final class ChampionshipFinishSubcomponentImpl implements ChampionshipFinishSubcomponent {
        Provider3<ChampionshipFinishBinding> championshipFinishBindingProvider;
        Provider3<ChampionshipFinishPresenter> championshipFinishPresenterProvider;
        private final ChampionshipFinishSubcomponentImpl championshipFinishSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        ChampionshipFinishSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, ChampionshipFinishModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            // This must follow the assignments, because initialize reads navigatorProvider from
            // the fragment component and three providers from the app component.
            initialize(module);
        }

        private void initialize(ChampionshipFinishModule module) {
            // The binding provider is stored in the field and in a local, and that local is what
            // the presenter factory below receives. For that reason this line must stay first.
            Provider3 bindingProvider = championshipFinishBindingProvider = ProviderFactory.scoped(
                    ChampionshipFinishBindingFactory.create(module, offersFragmentSubcomponentImpl.navigatorProvider));
            // This is a local alias for the app component. All three app-level providers below are
            // read from this one object.
            AppComponentImpl appComponent = appComponentImpl;
            championshipFinishPresenterProvider = ProviderFactory.scoped(ChampionshipFinishPresenterFactory.create(module,
                    appComponent.championshipRepositoryProvider, bindingProvider, appComponent.stringResourcesProvider,
                    appComponent.bonusAvailabilityCheckerProvider));
        }

        @CanIgnoreReturnValue
        private ChampionshipFinishFragment injectChampionshipFinishFragment(ChampionshipFinishFragment fragment) {
            ChampionshipFinishInjector.injectPresenter(fragment, championshipFinishPresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(ChampionshipFinishFragment fragment) {
            injectChampionshipFinishFragment(fragment);
        }
    }

    /**
     * Injects CreditedCurrencyDialog. The top bar helper and the binding are both built here and
     * are then passed into the presenter.
     */
    private static final class CreditedCurrencySubcomponentImpl implements CreditedCurrencySubcomponent {
        Provider3<TopBarHelper> topBarHelperProvider;
        Provider3<CreditedCurrencyBinding> creditedCurrencyBindingProvider;
        Provider3<CreditedCurrencyPresenter> creditedCurrencyPresenterProvider;
        private final CreditedCurrencySubcomponentImpl creditedCurrencySubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        CreditedCurrencySubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, CreditedCurrencyModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            // This must follow the assignments, because initialize reads topBarViewProvider and
            // dialogHostProvider from the fragment component and stringResourcesProvider from the
            // app component.
            initialize(module);
        }

        private void initialize(CreditedCurrencyModule module) {
            topBarHelperProvider = ProviderFactory.scoped(TopBarHelperFactory.create(module,
                    offersFragmentSubcomponentImpl.topBarViewProvider, appComponentImpl.stringResourcesProvider));
            Provider3 bindingProvider = creditedCurrencyBindingProvider = ProviderFactory.scoped(
                    RewardDialogBindingFactory.create(module, offersFragmentSubcomponentImpl.dialogHostProvider));
            // This reads the topBarHelperProvider field that is assigned at the start of this
            // method, so the helper line has to stay above this one. If the order were swapped,
            // the presenter factory would receive null for the helper.
            creditedCurrencyPresenterProvider = ProviderFactory.scoped(ConversionPresenterFactory2.create(module,
                    topBarHelperProvider, bindingProvider, appComponentImpl.stringResourcesProvider));
        }

        @CanIgnoreReturnValue
        private CreditedCurrencyDialog injectCreditedCurrencyDialog(CreditedCurrencyDialog dialog) {
            RefAssigner.injectPresenter(dialog, creditedCurrencyPresenterProvider.get());
            return dialog;
        }

        @Override
        public void inject(CreditedCurrencyDialog dialog) {
            injectCreditedCurrencyDialog(dialog);
        }
    }

    /**
     * Injects BonusDialog with a listener. The listener is built from three app-level ad providers
     * and a router that is local to this component.
     */
    private static final class BonusDialogSubcomponentImpl implements BonusDialogSubcomponent {
        Provider3<BonusRouter> bonusRouterProvider;
        Provider3<BonusDialogListener> bonusDialogListenerProvider;
        private final BonusDialogSubcomponentImpl bonusDialogSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        BonusDialogSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, BonusDialogModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            // This must follow the assignments, because initialize reads navigatorProvider from
            // the fragment component and the three ad providers from the app component.
            initialize(module);
        }

        private void initialize(BonusDialogModule module) {
            // The router provider is assigned first because the listener factory below takes it as
            // its last argument.
            Provider3 routerProvider = bonusRouterProvider = ProviderFactory.scoped(
                    BonusModuleA.create(module, offersFragmentSubcomponentImpl.navigatorProvider));
            AppComponentImpl appComponent = appComponentImpl;
            bonusDialogListenerProvider = ProviderFactory.scoped(BonusModuleB.create(module,
                    appComponent.adManagerProvider, appComponent.adFrequencyLimiterProvider,
                    appComponent.adRewardValidatorProvider, routerProvider));
        }

        @CanIgnoreReturnValue
        private BonusDialog injectBonusDialog(BonusDialog dialog) {
            BonusInjector.injectListener(dialog, bonusDialogListenerProvider.get());
            return dialog;
        }

        @Override
        public void inject(BonusDialog dialog) {
            injectBonusDialog(dialog);
        }
    }

    /**
     * Injects BraneDorNewFragment. Its presenter draws providers from three levels: offers
     * state and analytics from the activity component, the event reward tracker from the app
     * component, and the router from this component.
     */
    private static final class BraneDorNewSubcomponentImpl implements BraneDorNewSubcomponent {
        Provider3<ConversionRouter> conversionRouterProvider;
        Provider3<BraneDorNewPresenter> braneDorNewPresenterProvider;
        private final BraneDorNewSubcomponentImpl braneDorNewSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        BraneDorNewSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, BraneDorNewModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            // This must follow the assignments, because initialize reads providers from the
            // fragment, activity and app components.
            initialize(module);
        }

        private void initialize(BraneDorNewModule module) {
            // The router provider is created first and is passed as the presenter factory's last
            // argument.
            Provider3 routerProvider = conversionRouterProvider = ProviderFactory.scoped(
                    PopupRouterFactory.create(module, offersFragmentSubcomponentImpl.navigatorProvider));
            // This is a local alias for the activity component. The offers state and analytics
            // providers below are both read from it.
            MainActivitySubcomponentImpl activityComponent = mainActivitySubcomponentImpl;
            braneDorNewPresenterProvider = ProviderFactory.scoped(ConversionPresenterFactory.create(module,
                    activityComponent.offersStateProvider, activityComponent.offersAnalyticsProvider,
                    appComponentImpl.eventRewardTrackerProvider, routerProvider));
        }

        @CanIgnoreReturnValue
        private com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment injectBraneDorNewFragment(
                com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment fragment) {
            BraneDorNewInjector.injectPresenter(fragment, braneDorNewPresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment fragment) {
            injectBraneDorNewFragment(fragment);
        }
    }
    /**
     * Returns a new builder on every call, so builders are never shared between callers.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects modules for one AppComponent. Any module not supplied gets a default in build(),
     * except AppModule, which must be given.
     */
    public static final class Builder {
        private ConversionRateModule conversionRateModule;
        private ConnectivityModule connectivityModule;
        private ConnectionQualityModule connectionQualityModule;
        private ChampionshipModule championshipModule;
        private DailyBonusModule dailyBonusModule;
        private AdModule adModule;
        private BonusModule bonusModule;
        private TaskModule taskModule;
        private ScreenModule screenModule;
        private PurchaseModule purchaseModule;
        private ThemeModule themeModule;
        private OnboardingModule onboardingModule;
        private AnimationModule animationModule;
        private CrashReportingModule crashReportingModule;
        private PlayerProfileModule playerProfileModule;
        private ImageModule imageModule;
        private ExperimentModule experimentModule;
        private RemoteMessageModule remoteMessageModule;
        private TicketModule ticketModule;
        private OfferModule offerModule;
        private RatingModule ratingModule;
        private BillingModule billingModule;
        private SyncModule syncModule;
        private AvatarModule avatarModule;
        private WalletEventsModule walletEventsModule;
        private AppModule appModule;
        private NetworkModule networkModule;
        private WalletModule walletModule;
        private ShopModule shopModule;
        private PopupModule popupModule;
        private LeaderboardModule leaderboardModule;
        private DailyQuestModule dailyQuestModule;
        private ChatModule chatModule;
        private PlayerModule playerModule;
        private SoundModule soundModule;
        private SpecialOfferModule specialOfferModule;
        private StorageModule storageModule;
        private CacheModule cacheModule;
        private LifecycleModule lifecycleModule;
        private CoreModule coreModule;
        private ProfileModule profileModule;
        private QuestModule questModule;
        private FormattingModule formattingModule;
        private NotificationModule notificationModule;
        private LocalNotificationModule localNotificationModule;
        private NetworkStateModule networkStateModule;
        private VersionModule versionModule;
        private StoreModule storeModule;
        private ConversionModule conversionModule;
        private ProductModule productModule;
        private CurrencyFormatModule currencyFormatModule;

        public Builder appModule(AppModule module) {
            // The argument passes through BuilderChecks.requireNonNull before it is stored.
            // Calling this again replaces the module given earlier.
            appModule = BuilderChecks.requireNonNull(module);
            return this;
        }

        /**
         * Each call returns a new AppComponentImpl. The defaults made on the first call are stored
         * in the builder's own fields, though. Two build() calls on one builder therefore give two
         * components that share the same NetworkModule, WalletModule and every other defaulted
         * module instance.
         */
        public AppComponent build() {
            // The app module is checked before any defaults are made. It is the one module that
            // build() never creates itself, so it has to come in through appModule(...).
            BuilderChecks.requireSet(appModule, AppModule.class);
            // Each module still null here is replaced by a new instance made with its no-argument
            // constructor. A module that was already set is kept as it is.
            if (networkModule == null) {
                networkModule = new NetworkModule();
            }
            if (walletModule == null) {
                walletModule = new WalletModule();
            }
            if (shopModule == null) {
                shopModule = new ShopModule();
            }
            if (popupModule == null) {
                popupModule = new PopupModule();
            }
            if (leaderboardModule == null) {
                leaderboardModule = new LeaderboardModule();
            }
            if (dailyQuestModule == null) {
                dailyQuestModule = new DailyQuestModule();
            }
            if (chatModule == null) {
                chatModule = new ChatModule();
            }
            if (playerModule == null) {
                playerModule = new PlayerModule();
            }
            if (soundModule == null) {
                soundModule = new SoundModule();
            }
            if (specialOfferModule == null) {
                specialOfferModule = new SpecialOfferModule();
            }
            if (storageModule == null) {
                storageModule = new StorageModule();
            }
            if (cacheModule == null) {
                cacheModule = new CacheModule();
            }
            if (lifecycleModule == null) {
                lifecycleModule = new LifecycleModule();
            }
            if (coreModule == null) {
                coreModule = new CoreModule();
            }
            if (profileModule == null) {
                profileModule = new ProfileModule();
            }
            if (questModule == null) {
                questModule = new QuestModule();
            }
            if (formattingModule == null) {
                formattingModule = new FormattingModule();
            }
            if (notificationModule == null) {
                notificationModule = new NotificationModule();
            }
            if (localNotificationModule == null) {
                localNotificationModule = new LocalNotificationModule();
            }
            if (networkStateModule == null) {
                networkStateModule = new NetworkStateModule();
            }
            if (versionModule == null) {
                versionModule = new VersionModule();
            }
            if (storeModule == null) {
                storeModule = new StoreModule();
            }
            if (conversionModule == null) {
                conversionModule = new ConversionModule();
            }
            if (productModule == null) {
                productModule = new ProductModule();
            }
            if (currencyFormatModule == null) {
                currencyFormatModule = new CurrencyFormatModule();
            }
            if (conversionRateModule == null) {
                conversionRateModule = new ConversionRateModule();
            }
            if (connectivityModule == null) {
                connectivityModule = new ConnectivityModule();
            }
            if (connectionQualityModule == null) {
                connectionQualityModule = new ConnectionQualityModule();
            }
            if (championshipModule == null) {
                championshipModule = new ChampionshipModule();
            }
            if (dailyBonusModule == null) {
                dailyBonusModule = new DailyBonusModule();
            }
            if (adModule == null) {
                adModule = new AdModule();
            }
            if (bonusModule == null) {
                bonusModule = new BonusModule();
            }
            if (taskModule == null) {
                taskModule = new TaskModule();
            }
            if (screenModule == null) {
                screenModule = new ScreenModule();
            }
            if (purchaseModule == null) {
                purchaseModule = new PurchaseModule();
            }
            if (themeModule == null) {
                themeModule = new ThemeModule();
            }
            if (onboardingModule == null) {
                onboardingModule = new OnboardingModule();
            }
            if (animationModule == null) {
                animationModule = new AnimationModule();
            }
            if (crashReportingModule == null) {
                crashReportingModule = new CrashReportingModule();
            }
            if (playerProfileModule == null) {
                playerProfileModule = new PlayerProfileModule();
            }
            if (imageModule == null) {
                imageModule = new ImageModule();
            }
            if (experimentModule == null) {
                experimentModule = new ExperimentModule();
            }
            if (remoteMessageModule == null) {
                remoteMessageModule = new RemoteMessageModule();
            }
            if (ticketModule == null) {
                ticketModule = new TicketModule();
            }
            if (offerModule == null) {
                offerModule = new OfferModule();
            }
            if (ratingModule == null) {
                ratingModule = new RatingModule();
            }
            if (billingModule == null) {
                billingModule = new BillingModule();
            }
            if (syncModule == null) {
                syncModule = new SyncModule();
            }
            if (avatarModule == null) {
                avatarModule = new AvatarModule();
            }
            if (walletEventsModule == null) {
                walletEventsModule = new WalletEventsModule();
            }
            // Every argument is non-null at this point, since each module was either supplied or
            // defaulted above. The arguments are positional and follow the constructor's parameter
            // order, not the field order of this class.
            return new AppComponentImpl(appModule, networkModule, walletModule, shopModule, popupModule, leaderboardModule,
                    dailyQuestModule, chatModule, playerModule, soundModule, specialOfferModule, storageModule, cacheModule,
                    lifecycleModule, coreModule, profileModule, questModule, formattingModule, notificationModule,
                    localNotificationModule, networkStateModule, versionModule, storeModule, conversionModule, productModule,
                    currencyFormatModule, conversionRateModule, connectivityModule, connectionQualityModule,
                    championshipModule, dailyBonusModule, adModule,
                    bonusModule, taskModule, screenModule, purchaseModule, themeModule, onboardingModule, animationModule,
                    crashReportingModule, playerProfileModule, imageModule, experimentModule, remoteMessageModule,
                    ticketModule, offerModule, ratingModule, billingModule, syncModule, avatarModule, walletEventsModule);
        }

        /**
         * This constructor is private, so a builder can only be obtained through
         * DaggerAppComponent.builder().
         */
        private Builder() {}
    }

    /**
     * The providers are package-private fields so that the screen subcomponents can read them
     * directly. The initialize methods do this with stringResourcesProvider,
     * championshipRepositoryProvider and adManagerProvider.
     */
    private static final class AppComponentImpl implements AppComponent {
        Provider3<SessionRepository> sessionRepositoryProvider;
        Provider3<StoreItemMapper> storeItemMapperProvider;
        Provider3<BalanceStorage> balanceStorageProvider;
        Provider3<TournamentRepository> tournamentRepositoryProvider;
        Provider3<OfferStateHolder> offerStateHolderProvider;
        Provider3<PushTokenStore> pushTokenStoreProvider;
        Provider3<DeviceInfoSource> deviceInfoSourceProvider;
        Provider3<StoreCatalogApi> storeCatalogApiProvider;
        Provider3<RemoteConfigFetcher> remoteConfigFetcherProvider;
        Provider3<LocaleResolver> localeResolverProvider;
        Provider3<OfferProgressTracker> offerProgressTrackerProvider;
        Provider3<LevelCalculator> levelCalculatorProvider;
        Provider3<SpecialOfferRepository> specialOfferRepositoryProvider;
        Provider3<TaskListInteractor> taskListInteractorProvider;
        Provider3<RatingPromptManager> ratingPromptManagerProvider;
        Provider3<DailyBonusCalendar> dailyBonusCalendarProvider;
        Provider3<OfferProgressStorage> offerProgressStorageProvider;
        Provider3<PurchaseValidator> purchaseValidatorProvider;
        Provider3<HttpClientFactory> httpClientFactoryProvider;
        Provider3<AdRevenueTracker> adRevenueTrackerProvider;
        Provider3<PlayerProfileApi> playerProfileApiProvider;
        Provider3<DailyBonusApi> dailyBonusApiProvider;
        Provider3<OfferCompletionHandler> offerCompletionHandlerProvider;
        Provider3<CoinAnimator> coinAnimatorProvider;
        /**
         * This is one of three JsonStorage providers, together with cacheJsonStorageProvider and
         * userJsonStorageProvider. They share a type, so only the field name tells them apart, and
         * the compiler will not catch one being wired in place of another.
         */
        Provider3<JsonStorage> settingsJsonStorageProvider;
        Provider3<DeviceIdStore> deviceIdStoreProvider;
        Provider3<RemoteMessageParser> remoteMessageParserProvider;
        Provider3<DailyBonusInteractor> dailyBonusInteractorProvider;
        Provider3<OfferEventBus> offerEventBusProvider;
        Provider3<NotificationChannelManager> notificationChannelManagerProvider;
        Provider3<HttpLoggingConfig> httpLoggingConfigProvider;
        Provider3<AdConfigRepository> adConfigRepositoryProvider;
        Provider3<RemoteMessageRepository> remoteMessageRepositoryProvider;
        Provider3<DailyBonusStateStore> dailyBonusStateStoreProvider;
        Provider3<AdViewTracker> adViewTrackerProvider;
        Provider3<InboxCounter> inboxCounterProvider;
        Provider3<MissionRepository> missionRepositoryProvider;
        Provider3<AdPlacementResolver> adPlacementResolverProvider;
        Provider3<RemoteMessageDispatcher> remoteMessageDispatcherProvider;
        Provider3<ChampionshipRepository> championshipRepositoryProvider;
        Provider3<CurrencyFormatter> currencyFormatterProvider;
        Provider3<ConsentManager> consentManagerProvider;
        Provider3<WalletApi> walletApiProvider;
        Provider3<AdPlacementRepository> adPlacementRepositoryProvider;
        Provider3<AnalyticsDispatcher> analyticsDispatcherProvider;
        Provider3<ExperimentRepository> experimentRepositoryProvider;
        Provider3<TicketRepository> ticketRepositoryProvider;
        Provider3<InboxApi> inboxApiProvider;
        Provider3<EventQueue> eventQueueProvider;
        Provider3<AdRewardInteractor> adRewardInteractorProvider;
        Provider3<AnalyticsSessionTracker> analyticsSessionTrackerProvider;
        Provider3<ExperimentAssigner> experimentAssignerProvider;
        Provider3<TicketApi> ticketApiProvider;
        Provider3<StreakTracker> streakTrackerProvider;
        Provider3<AppLifecycleObserver> appLifecycleObserverProvider;
        Provider3<AdInterstitialLoader> adInterstitialLoaderProvider;
        Provider3<AuthTokenStore> authTokenStoreProvider;
        Provider3<FeatureFlagStore> featureFlagStoreProvider;
        Provider3<TicketBalanceInteractor> ticketBalanceInteractorProvider;
        Provider3<ShopRepository> shopRepositoryProvider;
        Provider3<WalletRepository> walletRepositoryProvider;
        Provider3<AdBannerLoader> adBannerLoaderProvider;
        Provider3<BillingClientWrapper> billingClientWrapperProvider;
        Provider3<FeatureFlagApi> featureFlagApiProvider;
        Provider3<TicketMapper> ticketMapperProvider;
        Provider3<ShopApi> shopApiProvider;
        Provider3<EventClock> eventClockProvider;
        Provider3<ClockSkewCorrector> clockSkewCorrectorProvider;
        Provider3<SpecialOfferApi> specialOfferApiProvider;
        Provider3<ExperimentApi> experimentApiProvider;
        Provider3<TicketExpiryChecker> ticketExpiryCheckerProvider;
        Provider3<ShopItemMapper> shopItemMapperProvider;
        Provider3<JsonStorage> cacheJsonStorageProvider;
        Provider3<WheelOfFortuneRepository> wheelOfFortuneRepositoryProvider;
        Provider3<PromoCodeValidator> promoCodeValidatorProvider;
        Provider3<PlayerLevelStore> playerLevelStoreProvider;
        Provider3<PurchaseHistoryStore> purchaseHistoryStoreProvider;
        Provider3<RemoteAssetLoader> remoteAssetLoaderProvider;
        Provider3<WalletBalanceObserver> walletBalanceObserverProvider;
        Provider3<ConnectivityMonitor> connectivityMonitorProvider;
        Provider3<UserSettingsRepository> userSettingsRepositoryProvider;
        Provider3<ExperimentEventLogger> experimentEventLoggerProvider;
        Provider3<PushPermissionChecker> pushPermissionCheckerProvider;
        Provider3<TaskRewardCalculator> taskRewardCalculatorProvider;
        Provider3<WalletTransactionLog> walletTransactionLogProvider;
        Provider3<ReferralRepository> referralRepositoryProvider;
        Provider3<QuestRepository> questRepositoryProvider;
        Provider3<ExperimentCache> experimentCacheProvider;
        Provider3<PopupQueue> popupQueueProvider;
        Provider3<ConversionRateRepository> conversionRateRepositoryProvider;
        Provider3<JsonStorage> userJsonStorageProvider;
        Provider3<StringResources> stringResourcesProvider;
        Provider3<QuestProgressStore> questProgressStoreProvider;
        Provider3<ExperimentConfigParser> experimentConfigParserProvider;
        Provider3<PopupDisplayPolicy> popupDisplayPolicyProvider;
        Provider3<AvatarLoader> avatarLoaderProvider;
        Provider3<UserIdStore> userIdStoreProvider;
        Provider3<AdManager> adManagerProvider;
        Provider3<CacheDirectory> cacheDirectoryProvider;
        Provider3<RatingRepository> ratingRepositoryProvider;
        Provider3<DeepLinkParser> deepLinkParserProvider;
        Provider3<ConversionRateCalculator> conversionRateCalculatorProvider;
        Provider3<UserProfileRepository> userProfileRepositoryProvider;
        Provider3<AnalyticsEventMapper> analyticsEventMapperProvider;
        Provider3<PrizeRepository> prizeRepositoryProvider;
        Provider3<LeaderboardRepository> leaderboardRepositoryProvider;
        Provider3<SoundPlayer> soundPlayerProvider;
        Provider3<ConversionHistoryStore> conversionHistoryStoreProvider;
        Provider3<SyncScheduler> syncSchedulerProvider;
        Provider3<AnalyticsUserProperties> analyticsUserPropertiesProvider;
        Provider3<ImageCache> imageCacheProvider;
        Provider3<LeaderboardApi> leaderboardApiProvider;
        Provider3<InstallReferrerReader> installReferrerReaderProvider;
        Provider3<ConversionApi> conversionApiProvider;
        Provider3<GameSessionTracker> gameSessionTrackerProvider;
        Provider3<AnalyticsBatchUploader> analyticsBatchUploaderProvider;
        Provider3<ImageLoader> imageLoaderProvider;
        Provider3<LeaderboardMapper> leaderboardMapperProvider;
        Provider3<StoreCheckoutInteractor> storeCheckoutInteractorProvider;
        Provider3<ConversionInteractor> conversionInteractorProvider;
        Provider3<BonusTimerStore> bonusTimerStoreProvider;
        Provider3<AnalyticsConsentGate> analyticsConsentGateProvider;
        Provider3<ImagePrefetcher> imagePrefetcherProvider;
        Provider3<UserAgentBuilder> userAgentBuilderProvider;
        Provider3<MissionProgressTracker> missionProgressTrackerProvider;
        Provider3<PurchaseFlowController> purchaseFlowControllerProvider;
        Provider3<TimeZoneResolver> timeZoneResolverProvider;
        Provider3<ProductCatalogRepository> productCatalogRepositoryProvider;
        Provider3<EnvironmentConfig> environmentConfigProvider;
        Provider3<UpdateChecker> updateCheckerProvider;
        Provider3<AnalyticsFlushScheduler> analyticsFlushSchedulerProvider;
        Provider3<AdRewardValidator> adRewardValidatorProvider;
        Provider3<PlayerStatsRepository> playerStatsRepositoryProvider;
        Provider3<ProductPriceFormatter> productPriceFormatterProvider;
        Provider3<InAppMessageRepository> inAppMessageRepositoryProvider;
        Provider3<EventRewardTracker> eventRewardTrackerProvider;
        Provider3<InboxRepository> inboxRepositoryProvider;
        Provider3<NotificationScheduler> notificationSchedulerProvider;
        Provider3<DeviceCapabilities> deviceCapabilitiesProvider;
        Provider3<NotificationTextBuilder> notificationTextBuilderProvider;
        Provider3<InAppMessageRenderer> inAppMessageRendererProvider;
        Provider3<InstallTracker> installTrackerProvider;
        Provider3<TaskRepository> taskRepositoryProvider;
        Provider3<WalletTopUpInteractor> walletTopUpInteractorProvider;
        Provider3<PlayerProgressRepository> playerProgressRepositoryProvider;
        Provider3<ProductPurchaseInteractor> productPurchaseInteractorProvider;
        Provider3<PlayerProgressApi> playerProgressApiProvider;
        Provider3<PurchaseReceiptStore> purchaseReceiptStoreProvider;
        Provider3<TaskSynchronizer> taskSynchronizerProvider;
        Provider3<ShopBannerRepository> shopBannerRepositoryProvider;
        Provider3<SkinRepository> skinRepositoryProvider;
        Provider3<CountdownTimerFactory> countdownTimerFactoryProvider;
        Provider3<PlayerProgressMapper> playerProgressMapperProvider;
        Provider3<AudioSettings> audioSettingsProvider;
        Provider3<TaskApi> taskApiProvider;
        Provider3<AppStartupRunner> appStartupRunnerProvider;
        Provider3<ErrorReporter> errorReporterProvider;
        Provider3<ClipboardHelper> clipboardHelperProvider;
        Provider3<PlayerProgressCache> playerProgressCacheProvider;
        Provider3<DeviceLanguageSource> deviceLanguageSourceProvider;
        Provider3<TaskStateStore> taskStateStoreProvider;
        /**
         * This holds a whole set of AppInitializer values. It is separate from the single
         * appInitializerProvider further down, and their types differ, so neither can stand in for
         * the other.
         */
        Provider3<Set<AppInitializer>> appInitializersProvider;
        Provider3<LocalNotificationRepository> localNotificationRepositoryProvider;
        Provider3<AnalyticsScreenTracker> analyticsScreenTrackerProvider;
        Provider3<LotteryRepository> lotteryRepositoryProvider;
        Provider3<RegionDetector> regionDetectorProvider;
        Provider3<TaskMapper> taskMapperProvider;
        Provider3<AppInitializer> appInitializerProvider;
        Provider3<LocalDatabase> localDatabaseProvider;
        Provider3<CrashReporter> crashReporterProvider;
        Provider3<SoundSettingsStore> soundSettingsStoreProvider;
        Provider3<DailyQuestRepository> dailyQuestRepositoryProvider;
        Provider3<VibrationController> vibrationControllerProvider;
        Provider3<RemindersScheduler> remindersSchedulerProvider;
        Provider3<Context> contextProvider;
        Provider3<LocalNotificationBuilder> localNotificationBuilderProvider;
        Provider3<CrashReportUploader> crashReportUploaderProvider;
        Provider3<SoundCache> soundCacheProvider;
        Provider3<DailyQuestApi> dailyQuestApiProvider;
        Provider3<OnboardingStateStore> onboardingStateStoreProvider;
        Provider3<UserPreferences> userPreferencesProvider;
        Provider3<LocalNotificationScheduler> localNotificationSchedulerProvider;
        Provider3<CrashContextRecorder> crashContextRecorderProvider;
        Provider3<DeviceMemoryMonitor> deviceMemoryMonitorProvider;
        Provider3<QuestRewardClaimer> questRewardClaimerProvider;
        Provider3<BalanceSyncInteractor> balanceSyncInteractorProvider;
        Provider3<HttpHeadersInterceptor> httpHeadersInterceptorProvider;
        Provider3<TextFormatter> textFormatterProvider;
        Provider3<AnalyticsEventQueue> analyticsEventQueueProvider;
        Provider3<RatingDialogPolicy> ratingDialogPolicyProvider;
        Provider3<DailyQuestMapper> dailyQuestMapperProvider;
        Provider3<AdFrequencyLimiter> adFrequencyLimiterProvider;
        Provider3<ConfigRepository> configRepositoryProvider;
        Provider3<ReminderRepository> reminderRepositoryProvider;
        Provider3<AnalyticsEventStore> analyticsEventStoreProvider;
        Provider3<LeaderboardCache> leaderboardCacheProvider;
        Provider3<DailyQuestProgressStore> dailyQuestProgressStoreProvider;
        Provider3<ThemeRepository> themeRepositoryProvider;
        Provider3<AppVersionInfo> appVersionInfoProvider;
        Provider3<HttpCacheConfig> httpCacheConfigProvider;
        Provider3<CrashSessionTracker> crashSessionTrackerProvider;
        Provider3<OfferwallRepository> offerwallRepositoryProvider;
        Provider3<DailyQuestRewardClaimer> dailyQuestRewardClaimerProvider;
        Provider3<ThemeResolver> themeResolverProvider;
        Provider3<PrivacySettingsStore> privacySettingsStoreProvider;
        Provider3<ErrorMessageMapper> errorMessageMapperProvider;
        Provider3<PlayerNameValidator> playerNameValidatorProvider;
        Provider3<NotificationPermissionTracker> notificationPermissionTrackerProvider;
        Provider3<ClubRepository> clubRepositoryProvider;
        Provider3<ThemeAssetLoader> themeAssetLoaderProvider;
        Provider3<ShopConfig> shopConfigProvider;
        Provider3<TimerTickSource> timerTickSourceProvider;
        Provider3<RatingPromptStore> ratingPromptStoreProvider;
        Provider3<NotificationHistoryStore> notificationHistoryStoreProvider;
        Provider3<ConversionEventLogger> conversionEventLoggerProvider;
        Provider3<FontScaleResolver> fontScaleResolverProvider;
        Provider3<EnvironmentSwitcher> environmentSwitcherProvider;
        Provider3<TimerRepository> timerRepositoryProvider;
        Provider3<RatingEventTracker> ratingEventTrackerProvider;
        Provider3<DiskCache> diskCacheProvider;
        Provider3<ConversionEventMapper> conversionEventMapperProvider;
        Provider3<OnboardingRepository> onboardingRepositoryProvider;
        Provider3<LoginRepository> loginRepositoryProvider;
        Provider3<TextInputValidator> textInputValidatorProvider;
        Provider3<RecentGamesRepository> recentGamesRepositoryProvider;
        Provider3<CurrencyRepository> currencyRepositoryProvider;
        Provider3<PrizePoolRepository> prizePoolRepositoryProvider;
        Provider3<OnboardingStepTracker> onboardingStepTrackerProvider;
        Provider3<ApiUrlBuilder> apiUrlBuilderProvider;
        Provider3<DeviceFingerprint> deviceFingerprintProvider;
        Provider3<RecentGamesStore> recentGamesStoreProvider;
        Provider3<CurrencyConverter> currencyConverterProvider;
        Provider3<ProgressBarAnimator> progressBarAnimatorProvider;
        Provider3<AnimationSettings> animationSettingsProvider;
        Provider3<CouponRepository> couponRepositoryProvider;
        Provider3<FileDownloader> fileDownloaderProvider;
        Provider3<BonusCooldownStore> bonusCooldownStoreProvider;
        Provider3<AdSdkInitializer> adSdkInitializerProvider;
        Provider3<PrizeClaimInteractor> prizeClaimInteractorProvider;
        Provider3<NewsFeedRepository> newsFeedRepositoryProvider;
        Provider3<QuestApi> questApiProvider;
        Provider3<ChatRepository> chatRepositoryProvider;
        Provider3<BonusScheduleRepository> bonusScheduleRepositoryProvider;
        Provider3<VisibilityTracker> visibilityTrackerProvider;
        Provider3<ProgressRepository> progressRepositoryProvider;
        Provider3<HttpRetryPolicy> httpRetryPolicyProvider;
        Provider3<GameApi> gameApiProvider;
        Provider3<GameCatalogRepository> gameCatalogRepositoryProvider;
        Provider3<BonusNotificationHelper> bonusNotificationHelperProvider;
        Provider3<CurrencyApi> currencyApiProvider;
        Provider3<PrizeMapper> prizeMapperProvider;
        Provider3<WalletEventLogger> walletEventLoggerProvider;
        Provider3<GameLauncher> gameLauncherProvider;
        Provider3<GameCatalogMapper> gameCatalogMapperProvider;
        Provider3<BonusRepository> bonusRepositoryProvider;
        Provider3<CurrencyRatesCache> currencyRatesCacheProvider;
        Provider3<PromoBannerRepository> promoBannerRepositoryProvider;
        Provider3<UserAvatarStore> userAvatarStoreProvider;
        Provider3<LoginApi> loginApiProvider;
        Provider3<ImageUploader> imageUploaderProvider;
        Provider3<BonusAvailabilityChecker> bonusAvailabilityCheckerProvider;
        Provider3<NotificationSettingsStore> notificationSettingsStoreProvider;
        Provider3<ProfileEditor> profileEditorProvider;
        Provider3<WalletMapper> walletMapperProvider;
        Provider3<PendingRequestQueue> pendingRequestQueueProvider;
        Provider3<ChatMessageMapper> chatMessageMapperProvider;
        Provider3<ScreenSizeResolver> screenSizeResolverProvider;
        Provider3<NotificationTrayManager> notificationTrayManagerProvider;
        Provider3<PromoCodeRepository> promoCodeRepositoryProvider;
        Provider3<AnalyticsSuperProperties> analyticsSuperPropertiesProvider;
        Provider3<LoginSessionStore> loginSessionStoreProvider;
        Provider3<AppSignatureVerifier> appSignatureVerifierProvider;
        Provider3<ScreenOrientationTracker> screenOrientationTrackerProvider;
        Provider3<NotificationBadgeCounter> notificationBadgeCounterProvider;
        Provider3<AnalyticsIdentityStore> analyticsIdentityStoreProvider;
        Provider3<DateFormatter> dateFormatterProvider;
        Provider3<DeepLinkRouter> deepLinkRouterProvider;
        Provider3<PurchaseRepository> purchaseRepositoryProvider;
        Provider3<NetworkStateTracker> networkStateTrackerProvider;
        Provider3<NotificationClickHandler> notificationClickHandlerProvider;
        Provider3<MissionApi> missionApiProvider;
        Provider3<DurationFormatter> durationFormatterProvider;
        Provider3<AppBackgroundTracker> appBackgroundTrackerProvider;
        Provider3<ChatApi> chatApiProvider;
        Provider3<NetworkTypeDetector> networkTypeDetectorProvider;
        Provider3<ConnectionQualityMeter> connectionQualityMeterProvider;
        Provider3<MissionMapper> missionMapperProvider;
        Provider3<TextLocalizer> textLocalizerProvider;
        Provider3<SupportRepository> supportRepositoryProvider;
        Provider3<ConfigApi> configApiProvider;
        Provider3<NetworkRequestLogger> networkRequestLoggerProvider;
        Provider3<TokenRefresher> tokenRefresherProvider;
        Provider3<InstallIdStore> installIdStoreProvider;
        Provider3<LoginTokenStore> loginTokenStoreProvider;
        Provider3<LoginStateObserver> loginStateObserverProvider;
        Provider3<LeaderboardRankTracker> leaderboardRankTrackerProvider;
        Provider3<BalanceFormatter> balanceFormatterProvider;
        Provider3<TournamentApi> tournamentApiProvider;
        Provider3<InstallSourceDetector> installSourceDetectorProvider;
        Provider3<HintRepository> hintRepositoryProvider;
        Provider3<SessionStore> sessionStoreProvider;
        Provider3<HttpErrorHandler> httpErrorHandlerProvider;
        Provider3<BalanceChangeNotifier> balanceChangeNotifierProvider;
        Provider3<TournamentMapper> tournamentMapperProvider;
        Provider3<InstallAttributionTracker> installAttributionTrackerProvider;
        Provider3<HapticFeedback> hapticFeedbackProvider;
        Provider3<SupportApi> supportApiProvider;
        Provider3<HelpCenterRepository> helpCenterRepositoryProvider;
        Provider3<BalanceRepository> balanceRepositoryProvider;
        Provider3<ChampionshipApi> championshipApiProvider;
        Provider3<OfferRepository> offerRepositoryProvider;
        Provider3<HapticSettingsStore> hapticSettingsStoreProvider;
        private final AppComponentImpl appComponentImpl = this;
        private final AppModule appModule;
        private final LeaderboardModule leaderboardModule;
    }
}

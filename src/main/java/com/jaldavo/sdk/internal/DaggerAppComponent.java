/*
 * Wires the SDK's object graph out of provider chains: a Builder fills in default modules and
 * creates the application component, and nested screen components read that component's provider
 * fields directly by name. Every screen component takes its parent components in its constructor;
 * most then create their own providers in an initialize step, in dependency order, and inject a
 * view, fragment, dialog or adapter through a static member-injector call. AppComponent2 builds
 * activity-level providers in three ordered steps and passes itself to each child it creates from
 * a module. A factory receives a provider's current value when it is created, so each provider
 * must be assigned before any later factory call that takes it.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;
import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment;
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment;
import io.reactivex.schedulers.Schedulers;
import dagger.internal.Provider;

/**
 * Dependency graph of the SDK: the builder, the application-level component and the screen subcomponents.
 */
public final class DaggerAppComponent {

    /**
     * Injects OffersListFragment with a view-model factory and builds nothing ahead of time. The
     * factory and its class-to-provider map are created again on every injection. The
     * OffersListViewModel entry always points at the activity component's
     * offersListViewModelProvider field, so every fragment injected through one instance draws
     * that view model from the same provider object.
     */
    private static final class OffersListSubcomponentImpl implements OffersListSubcomponent {
        private final OffersListSubcomponentImpl offersListSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        /**
         * Only stores the three parent components. Because no provider is built here,
         * viewModelProviders reads mainActivitySubcomponentImpl.offersListViewModelProvider only
         * when inject runs, so the activity component must have assigned that field by then or the
         * map receives null.
         */
        OffersListSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, OffersListModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
        }

        /**
         * Returns the same fragment it was given after setting its view-model factory; the
         * annotation lets inject call it and drop the result without a warning.
         */
        @CanIgnoreReturnValue
        private OffersListFragment injectOffersListFragment(OffersListFragment fragment) {
            // viewModelFactory() is called here rather than once in the constructor, so each
            // injected fragment receives a distinct ViewModelFactory wrapping its own freshly
            // built map.
            OffersListFragmentInjector.injectViewModelFactory(fragment, viewModelFactory());
            return fragment;
        }

        @Override
        public void inject(OffersListFragment fragment) {
            injectOffersListFragment(fragment);
        }

        /**
         * Maps each view-model class to the provider that creates it. ImmutableMap.of with two
         * key-value pairs builds a new two-entry map per call and throws IllegalArgumentException
         * if both keys are the same class. SortingViewModelFactory.create() also runs on every
         * call, so the sorting entry's provider is new each time, while the OffersListViewModel
         * entry reuses the activity component's field.
         */
        Map<Class<? extends BaseViewModel>, Provider<BaseViewModel>> viewModelProviders() {
            return ImmutableMap.of(OffersListViewModel.class, mainActivitySubcomponentImpl.offersListViewModelProvider,
                    SortingViewModel.class, SortingViewModelFactory.create());
        }

        /**
         * Creates the factory from the map just built; nothing stores it, so two calls return two
         * distinct factory objects with two distinct maps.
         */
        ViewModelFactory viewModelFactory() {
            return new ViewModelFactory(viewModelProviders());
        }
    }

    /**
     * Injects TournamentRewardDialog with a presenter built from a two-link chain: first a top-bar
     * helper assembled from the offers fragment's top-bar view and the app's string resources,
     * then a presenter combining that helper with the fragment's reward interactor.
     */
    private static final class TournamentRewardSubcomponentImpl implements TournamentRewardSubcomponent {
        /**
         * Set once in initialize; the presenter's factory receives this same wrapper object, so
         * the helper reaches the dialog only through the presenter's dependencies.
         */
        Provider3<TopBarHelper> topBarHelperProvider;
        Provider3<RewardPresenter> rewardPresenterProvider;
        private final TournamentRewardSubcomponentImpl tournamentRewardSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        /**
         * The parent references are stored before initialize runs because initialize reads
         * offersFragmentSubcomponentImpl and appComponentImpl; calling it first would pass null
         * providers into both factories.
         */
        TournamentRewardSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, TournamentRewardModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            initialize(module);
        }

        /**
         * The chained assignment stores the scoped helper both in the field and in the local
         * helperProvider, and that local is what RewardHelperFactory.create receives. Swapping the
         * two statements would hand the presenter factory a null helper provider, since Java
         * evaluates the arguments at the call.
         */
        private void initialize(TournamentRewardModule module) {
            Provider3 helperProvider = topBarHelperProvider = ProviderFactory.scoped(MainActivityVoFactory.create(module,
                    offersFragmentSubcomponentImpl.topBarViewProvider, appComponentImpl.stringResourcesProvider));
            rewardPresenterProvider = ProviderFactory.scoped(RewardHelperFactory.create(module,
                    offersFragmentSubcomponentImpl.rewardInteractorProvider, helperProvider));
        }

        @CanIgnoreReturnValue
        private TournamentRewardDialog injectTournamentRewardDialog(TournamentRewardDialog dialog) {
            // The presenter is fetched with get at injection time, after the constructor has built
            // the whole chain; the dialog never sees the helper provider directly.
            TournamentRewardDialogInjector.injectPresenter(dialog, rewardPresenterProvider.get());
            return dialog;
        }

        @Override
        public void inject(TournamentRewardDialog dialog) {
            injectTournamentRewardDialog(dialog);
        }
    }

    /**
     * Injects ChampionshipFinishFragment with a presenter that combines a binding over the offers
     * fragment's navigator with the app's championship repository, string resources and bonus
     * availability checker.
     */
    private static final class ChampionshipFinishSubcomponentImpl implements ChampionshipFinishSubcomponent {
        Provider3<ChampionshipFinishBinding> championshipFinishBindingProvider;
        Provider3<ChampionshipFinishPresenter> championshipFinishPresenterProvider;
        private final ChampionshipFinishSubcomponentImpl championshipFinishSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        /**
         * As in the sibling subcomponents, the parents are assigned first because initialize reads
         * offersFragmentSubcomponentImpl and appComponentImpl.
         */
        ChampionshipFinishSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, ChampionshipFinishModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            initialize(module);
        }

        /**
         * Binding first, presenter second: the presenter factory takes the binding through the
         * local set in the same statement as the field. The local appComponent only shortens the
         * three reads of appComponentImpl in the presenter call.
         */
        private void initialize(ChampionshipFinishModule module) {
            Provider3 bindingProvider = championshipFinishBindingProvider = ProviderFactory.scoped(
                    ChampionshipFinishBindingFactory.create(module, offersFragmentSubcomponentImpl.navigatorProvider));
            AppComponentImpl appComponent = appComponentImpl;
            championshipFinishPresenterProvider = ProviderFactory.scoped(ChampionshipFinishPresenterFactory.create(module,
                    appComponent.championshipRepositoryProvider, bindingProvider, appComponent.stringResourcesProvider,
                    appComponent.bonusAvailabilityCheckerProvider));
        }

        @CanIgnoreReturnValue
        private ChampionshipFinishFragment injectChampionshipFinishFragment(ChampionshipFinishFragment fragment) {
            // The fragment receives the presenter fetched now from the scoped wrapper; the binding
            // is reached only through the presenter.
            ChampionshipFinishInjector.injectPresenter(fragment, championshipFinishPresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(ChampionshipFinishFragment fragment) {
            injectChampionshipFinishFragment(fragment);
        }
    }

    /**
     * Injects CreditedCurrencyDialog with a presenter built from three providers made here: a
     * top-bar helper on the fragment's top-bar view, a binding on the fragment's dialog host, and
     * the presenter, which takes both plus the app's string resources.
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
            initialize(module);
        }

        /**
         * The order is set by the reads: the presenter factory takes the topBarHelperProvider
         * field and the bindingProvider local, and both must already hold their scoped wrappers.
         * stringResourcesProvider is passed twice, once to the helper and once to the presenter,
         * so both draw from the same application-level provider.
         */
        private void initialize(CreditedCurrencyModule module) {
            topBarHelperProvider = ProviderFactory.scoped(TopBarHelperFactory.create(module,
                    offersFragmentSubcomponentImpl.topBarViewProvider, appComponentImpl.stringResourcesProvider));
            Provider3 bindingProvider = creditedCurrencyBindingProvider = ProviderFactory.scoped(
                    RewardDialogBindingFactory.create(module, offersFragmentSubcomponentImpl.dialogHostProvider));
            creditedCurrencyPresenterProvider = ProviderFactory.scoped(ConversionPresenterFactory2.create(module,
                    topBarHelperProvider, bindingProvider, appComponentImpl.stringResourcesProvider));
        }

        @CanIgnoreReturnValue
        private CreditedCurrencyDialog injectCreditedCurrencyDialog(CreditedCurrencyDialog dialog) {
            // The presenter is assigned through RefAssigner.injectPresenter, with the dialog first
            // and the presenter second, the same argument order the sibling injectors use.
            RefAssigner.injectPresenter(dialog, creditedCurrencyPresenterProvider.get());
            return dialog;
        }

        @Override
        public void inject(CreditedCurrencyDialog dialog) {
            injectCreditedCurrencyDialog(dialog);
        }
    }

    /**
     * Injects BonusDialog with a listener rather than a presenter. The listener is built from a
     * router on the offers fragment's navigator plus three application-level ad providers: the ad
     * manager, the frequency limiter and the reward validator.
     */
    private static final class BonusDialogSubcomponentImpl implements BonusDialogSubcomponent {
        Provider3<BonusRouter> bonusRouterProvider;
        Provider3<BonusDialogListener> bonusDialogListenerProvider;
        private final BonusDialogSubcomponentImpl bonusDialogSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        /**
         * Parents are assigned before initialize, which reads offersFragmentSubcomponentImpl for
         * the navigator and appComponentImpl for the ad providers.
         */
        BonusDialogSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, BonusDialogModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            initialize(module);
        }

        /**
         * The router is created first so the chained local routerProvider can be passed as the
         * listener factory's last argument; the local appComponent only shortens the three
         * ad-provider reads.
         */
        private void initialize(BonusDialogModule module) {
            Provider3 routerProvider = bonusRouterProvider = ProviderFactory.scoped(
                    BonusModuleA.create(module, offersFragmentSubcomponentImpl.navigatorProvider));
            AppComponentImpl appComponent = appComponentImpl;
            bonusDialogListenerProvider = ProviderFactory.scoped(BonusModuleB.create(module,
                    appComponent.adManagerProvider, appComponent.adFrequencyLimiterProvider,
                    appComponent.adRewardValidatorProvider, routerProvider));
        }

        @CanIgnoreReturnValue
        private BonusDialog injectBonusDialog(BonusDialog dialog) {
            // BonusInjector.injectListener receives the dialog and the listener fetched from the
            // scoped wrapper at this moment.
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
        /**
         * Router for this screen, built over the offers fragment's navigator; the presenter
         * receives this same wrapper through the local in initialize.
         */
        Provider3<ConversionRouter> conversionRouterProvider;
        Provider3<BraneDorNewPresenter> braneDorNewPresenterProvider;
        private final BraneDorNewSubcomponentImpl braneDorNewSubcomponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final MainActivitySubcomponentImpl mainActivitySubcomponentImpl;
        private final OffersFragmentSubcomponentImpl offersFragmentSubcomponentImpl;

        /**
         * Parents come first because initialize reads offersFragmentSubcomponentImpl,
         * mainActivitySubcomponentImpl and appComponentImpl.
         */
        BraneDorNewSubcomponentImpl(AppComponentImpl appComponent, MainActivitySubcomponentImpl activityComponent,
                OffersFragmentSubcomponentImpl fragmentComponent, BraneDorNewModule module) {
            appComponentImpl = appComponent;
            mainActivitySubcomponentImpl = activityComponent;
            offersFragmentSubcomponentImpl = fragmentComponent;
            initialize(module);
        }

        /**
         * The router is built first so the presenter factory can take it as its last argument. The
         * local activityComponent only shortens the reads of offersStateProvider and
         * offersAnalyticsProvider that the presenter needs beside the event reward tracker.
         */
        private void initialize(BraneDorNewModule module) {
            Provider3 routerProvider = conversionRouterProvider = ProviderFactory.scoped(
                    PopupRouterFactory.create(module, offersFragmentSubcomponentImpl.navigatorProvider));
            MainActivitySubcomponentImpl activityComponent = mainActivitySubcomponentImpl;
            braneDorNewPresenterProvider = ProviderFactory.scoped(ConversionPresenterFactory.create(module,
                    activityComponent.offersStateProvider, activityComponent.offersAnalyticsProvider,
                    appComponentImpl.eventRewardTrackerProvider, routerProvider));
        }

        /**
         * The fragment type is written with its full package name here and in inject, so both
         * methods refer to the class in the offerssystem conversionnew package whatever else is
         * imported.
         */
        @CanIgnoreReturnValue
        private com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment injectBraneDorNewFragment(
                com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment fragment) {
            // The fragment receives the presenter fetched now; the router reaches it only through
            // the presenter.
            BraneDorNewInjector.injectPresenter(fragment, braneDorNewPresenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(com.evrito.feature.offerssystem.presentation.conversionnew.BraneDorNewFragment fragment) {
            injectBraneDorNewFragment(fragment);
        }
    }
    /**
     * Outside DaggerAppComponent this is how a Builder is obtained, since the Builder constructor
     * is private.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Collects the modules for the application component. Only appModule has a setter; every other
     * module field stays null until build, which replaces each null with a newly constructed
     * default, so the application component always receives a full set of non-null modules.
     */
    public static final class Builder {
        /**
         * Module fields start as null, and build treats null as "not supplied"; a field is never
         * reset once build has filled it.
         */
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
        /**
         * The one module without a default: build fails while it is null, and only the appModule
         * setter can assign it.
         */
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

        /**
         * Passes the argument through BuilderChecks.requireNonNull before storing it, so a null is
         * rejected here rather than later in build. Returns this for chaining, e.g.
         * DaggerAppComponent.builder().appModule(m).build(). Calling it twice keeps the last
         * module.
         */
        public Builder appModule(AppModule module) {
            appModule = BuilderChecks.requireNonNull(module);
            return this;
        }

        /**
         * First enforces that appModule was set, then fills every remaining null module with a
         * fresh instance. The defaults are written back into the Builder's fields, so a second
         * build on the same Builder skips creating them and passes the same module objects again,
         * while each build still constructs a new AppComponentImpl.
         */
        public AppComponent build() {
            // requireSet gets the value and AppModule.class; it runs before any default is
            // created, so a Builder without appModule fails before allocating the other modules.
            BuilderChecks.requireSet(appModule, AppModule.class);
            // Each null check only fills a gap and never overwrites a module that is already
            // non-null. The order of these checks does not matter, because each default is built
            // with no arguments and reads no other field.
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
            // These defaults come after the first block but still before the constructor call,
            // which is the only ordering that matters: every module is non-null by the time
            // AppComponentImpl is created.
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
            // Arguments are passed by position, starting with appModule and ending with
            // walletEventsModule; the list follows its own order rather than the field order
            // above, so adding a module means adding it here at the matching position of
            // AppComponentImpl's parameter list.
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
         * Private so callers go through DaggerAppComponent.builder().
         */
        private Builder() {}
    }

    /**
     * Application-level holder of Provider3 fields that the nested components read directly by
     * field name, for example stringResourcesProvider for the top-bar helpers and
     * championshipRepositoryProvider for the championship screens. The fields are package-private,
     * which lets sibling nested classes reach them without accessors; renaming one means changing
     * every reader below.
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
         * One of three JsonStorage providers. Settings, cache and user storage share a type and
         * are told apart only by field name, so a reader must choose the field, not the type.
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
        /**
         * Read by ChampionshipFinishSubcomponentImpl and by the championship main, tournament,
         * announcement, start, rules, leaderboard, reward and list-dialog injectors further down,
         * so replacing it changes the repository all of those screens use.
         */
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
        /**
         * Second JsonStorage provider, same type as settingsJsonStorageProvider and
         * userJsonStorageProvider but a separate field.
         */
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
        /**
         * Third JsonStorage provider; readers must pick it by this field name, since its type
         * matches the settings and cache storage.
         */
        Provider3<JsonStorage> userJsonStorageProvider;
        /**
         * Read by TournamentRewardSubcomponentImpl, ChampionshipFinishSubcomponentImpl and
         * CreditedCurrencySubcomponentImpl, the last of which passes it to both its top-bar helper
         * and its presenter.
         */
        Provider3<StringResources> stringResourcesProvider;
        Provider3<QuestProgressStore> questProgressStoreProvider;
        Provider3<ExperimentConfigParser> experimentConfigParserProvider;
        Provider3<PopupDisplayPolicy> popupDisplayPolicyProvider;
        Provider3<AvatarLoader> avatarLoaderProvider;
        Provider3<UserIdStore> userIdStoreProvider;
        /**
         * Read by BonusDialogSubcomponentImpl together with adFrequencyLimiterProvider and
         * adRewardValidatorProvider, and by BannerInjector2's presenter.
         */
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
        /**
         * Read by BraneDorNewSubcomponentImpl, whose presenter takes it beside the activity
         * component's offers state and analytics.
         */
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
         * A set-valued provider, separate from the single appInitializerProvider below; the two
         * fields hold different types, Set<AppInitializer> and AppInitializer.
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
        /**
         * Read by AdInjector, PackagesFragmentInjector, SubscribePopupInjector and
         * ShowcaseFragmentInjector further down.
         */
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
        /**
         * Passed to BonusDialogSubcomponentImpl's listener together with the ad manager and the
         * reward validator.
         */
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
        /**
         * Read by ChampionshipFinishSubcomponentImpl as the last argument of its presenter
         * factory.
         */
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
        /**
         * The required module from Builder; with leaderboardModule it is one of the two modules
         * this class keeps as a field.
         */
        private final AppModule appModule;
        private final LeaderboardModule leaderboardModule;
    }

    /**
     * Injects PlayableFragment with a presenter built from the app config and analytics on the
     * application component and the image cache on the activity component. This injector and its
     * neighbours up to AppComponent2 take AppComponent, SingletonLocator and AppComponent2 and
     * hold Provider fields, unlike the Provider3-based components above.
     */
    private static final class PlayableFragmentInjector implements PlayableComponent {
        Provider<PlayablePresenter> presenterProvider;
        private final PlayableFragmentInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        /**
         * All three parent references are assigned before initialize, which reads appComponent and
         * activityComponent.
         */
        PlayableFragmentInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, PlayableModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        /**
         * The image cache comes from activityComponent.imageCacheProvider, which AppComponent2
         * assigns in initializeScreenProviders, so this injector needs a fully constructed
         * AppComponent2; built earlier it would pass null to the presenter factory.
         */
        private void initialize(PlayableModule module) {
            AppComponent app = appComponent;
            presenterProvider = ScopedProviders.scoped(PlayablePresenterFactory.create(module, app.appConfigProvider,
                    activityComponent.imageCacheProvider, app.analyticsProvider));
        }

        @CanIgnoreReturnValue
        private PlayableFragment injectPlayableFragment(PlayableFragment fragment) {
            // Single member assignment: the fragment receives the presenter fetched from the
            // scoped wrapper at this moment.
            PlayableFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(PlayableFragment fragment) {
            injectPlayableFragment(fragment);
        }
    }

    /**
     * Injects PolicyFragment without building any providers: the view-model factory comes straight
     * from singletonLocator.viewModelFactory() and the router from the activity component.
     * AppComponent2.policyComponent creates it.
     */
    private static final class PolicyInjector implements PolicyComponent {
        private final PolicyInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        /**
         * There is no initialize step, so the module is not read; every dependency is fetched only
         * when inject runs.
         */
        PolicyInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, PolicyModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
        }

        @CanIgnoreReturnValue
        private PolicyFragment injectPolicyFragment(PolicyFragment fragment) {
            // Two members are set: the locator's view-model factory, requested anew on each
            // injection, and the activity router, the same scoped routerProvider that
            // AppComponent2 gives its share helper, web-link opener and main interactor.
            PolicyFragmentMembers.injectViewModelFactory(fragment, singletonLocator.viewModelFactory());
            PolicyFragmentMembers.injectRouter(fragment, activityComponent.routerProvider.get());
            return fragment;
        }

        @Override
        public void inject(PolicyFragment fragment) {
            injectPolicyFragment(fragment);
        }
    }

    /**
     * Injects EnergyFragment with a presenter and with the app's preferences. The presenter
     * depends on a navigator over the activity router, so both live in this component and are
     * created in that order.
     */
    private static final class EnergyInjector implements EnergyComponent {
        Provider<EnergyNavigator> navigatorProvider;
        Provider<EnergyPresenter> presenterProvider;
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
         * The chained assignment puts the scoped navigator in both the field and a local; the
         * local feeds the presenter factory, which also takes app resources and preferences.
         */
        private void initialize(EnergyModule module) {
            Provider navigator = navigatorProvider = ScopedProviders.scoped(
                    EnergyNavigatorFactory.create(module, activityComponent.routerProvider));
            AppComponent app = appComponent;
            presenterProvider = ScopedProviders.scoped(EnergyPresenterFactory.create(module, navigator,
                    app.appResourcesProvider, app.preferencesProvider));
        }

        @CanIgnoreReturnValue
        private EnergyFragment injectEnergyFragment(EnergyFragment fragment) {
            // The presenter is set first and the preferences second; both are fetched at injection
            // time, the preferences straight from the application component rather than through
            // this component.
            EnergyFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            EnergyFragmentMembers.injectPreferences(fragment, appComponent.preferencesProvider.get());
            return fragment;
        }

        @Override
        public void inject(EnergyFragment fragment) {
            injectEnergyFragment(fragment);
        }
    }

    /**
     * Injects HintsFragment with a presenter that needs schedulers from the app, a navigator over
     * the activity router, and the activity's hints counter.
     */
    private static final class HintsInjector implements HintsComponent {
        Provider<HintsNavigator> navigatorProvider;
        Provider<HintsPresenter> presenterProvider;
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
         * Navigator before presenter: the presenter factory takes the navigator through the local
         * set in the chained assignment.
         */
        private void initialize(HintsModule module) {
            Provider navigator = navigatorProvider = ScopedProviders.scoped(
                    HintsNavigatorFactory.create(module, activityComponent.routerProvider));
            // hintsCounterProvider is assigned in AppComponent2.initializeFeatureProviders, the
            // last of its three steps, so this injector relies on that constructor having
            // finished.
            presenterProvider = ScopedProviders.scoped(HintsPresenterFactory.create(module,
                    appComponent.schedulersProvider, navigator, activityComponent.hintsCounterProvider));
        }

        @CanIgnoreReturnValue
        private HintsFragment injectHintsFragment(HintsFragment fragment) {
            // The fragment receives only the presenter; the navigator and counter reach it through
            // the presenter's dependencies.
            HintsFragmentMembers.injectPresenter(fragment, presenterProvider.get());
            return fragment;
        }

        @Override
        public void inject(HintsFragment fragment) {
            injectHintsFragment(fragment);
        }
    }

    /**
     * Injects ChallengeFragment with a presenter stacked on a navigator and an interactor, both
     * built here. The interactor uses the activity's dialog launcher and ads controller and the
     * app's preferences; the presenter adds schedulers, resources, config and billing.
     */
    private static final class ChallengeInjector implements ChallengeComponent {
        Provider<ChallengeNavigator> navigatorProvider;
        Provider<ChallengeInteractor> interactorProvider;
        Provider<ChallengePresenter> presenterProvider;
        private final ChallengeInjector self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        private final AppComponent2 activityComponent;

        /**
         * Parents first, because initialize reads activityComponent for the router, dialog
         * launcher and ads controller and appComponent for the rest.
         */
        ChallengeInjector(AppComponent appComponent, SingletonLocator singletonLocator,
                AppComponent2 activityComponent, ChallengeModule module) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            this.activityComponent = activityComponent;
            initialize(module);
        }

        /**
         * Navigator, interactor, presenter in that order. The navigator is stored only in its
         * field and read back into a local just before the presenter; this works because the field
         * was assigned at the top, and moving that read above the first statement would pass null.
         */
        private void initialize(ChallengeModule module) {
            navigatorProvider = ScopedProviders.scoped(
                    ChallengeNavigatorFactory.create(module, activityComponent.routerProvider));
            AppComponent2 activity = activityComponent;
            // The interactor takes dialogLauncherProvider, which AppComponent2 keeps without
            // scoped, next to the scoped adsControllerProvider.
            Provider interactor = interactorProvider = ScopedProviders.scoped(ChallengeInteractorFactory.create(
                    module, activity.dialogLauncherProvider, appComponent.preferencesProvider,
                    activity.adsControllerProvider));
            Provider<ChallengeNavigator> navigator = navigatorProvider;
            AppComponent app = appComponent;
            // The presenter takes seven providers after the module: the two locals built here and
            // five from the application component through the app alias.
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

    /**
     * Injects CoinsFragment with a presenter built from the activity's coins formatter and the app
     * config.
     */
    private static final class CoinsInjector implements CoinsComponent {
        Provider<CoinsPresenter> presenterProvider;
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
            // coinsFormatterProvider is assigned in AppComponent2's final initialize step, where
            // the status bar styler also reads it.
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

    /**
     * Injects an ItemsAdapter rather than a fragment; the adapter gets a presenter built only from
     * the app resources.
     */
    private static final class AdapterMembersInjector implements AdapterComponent {
        Provider<AdapterPresenter> presenterProvider;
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

        private void initialize(AdapterModule module) {
            // The presenter factory takes the module and appResourcesProvider alone, so this
            // injector reads nothing from activityComponent or singletonLocator.
            presenterProvider = ScopedProviders.scoped(
                    AdapterPresenterFactory.create(module, appComponent.appResourcesProvider));
        }

        @CanIgnoreReturnValue
        private ItemsAdapter injectItemsAdapter(ItemsAdapter adapter) {
            // Same pattern as the fragment injectors: the adapter receives the presenter fetched
            // now and is returned unchanged otherwise.
            ItemsAdapterMembers.injectPresenter(adapter, presenterProvider.get());
            return adapter;
        }

        @Override
        public void inject(ItemsAdapter adapter) {
            injectItemsAdapter(adapter);
        }
    }

    /**
     * Activity-level component for MainActivity. Its constructor creates four modules itself,
     * receives MainActivityModule, and fills its provider fields in three ordered steps whose
     * later factories read fields set by earlier ones. It injects MainActivity and creates child
     * components on request, passing itself so the children can read its provider fields.
     */
    private static final class AppComponent2 implements MainActivityComponent {
        /**
         * Created in initializeCoreProviders and read by shopLauncherProvider there and by
         * mainControllerProvider in the next step.
         */
        Provider<PurchaseFlow> purchaseFlowProvider;
        Provider<ShopLauncher> shopLauncherProvider;
        Provider<AdsLoader> adsLoaderProvider;
        Provider<AdsRequestBuilder> adsRequestBuilderProvider;
        Provider<AdsController> adsControllerProvider;
        Provider<GameSession> gameSessionProvider;
        Provider<GameTimer> gameTimerProvider;
        Provider<ProgressSaver> progressSaverProvider;
        Provider<AutoSaver> autoSaverProvider;
        Provider<ScreenMetrics> screenMetricsProvider;
        Provider<RateDialogController> rateDialogControllerProvider;
        Provider<GameController> gameControllerProvider;
        Provider<ActivityResultHandler> activityResultHandlerProvider;
        Provider<ExitHandler> exitHandlerProvider;
        Provider<MainController> mainControllerProvider;
        Provider<KeyboardController> keyboardControllerProvider;
        Provider<ConsentDialogLauncher> consentDialogLauncherProvider;
        Provider<ImageCache> imageCacheProvider;
        Provider<ImageCacheCleaner> imageCacheCleanerProvider;
        Provider<SoundEffects> soundEffectsProvider;
        Provider<AnimationHelper> animationHelperProvider;
        Provider<ResourceLoader> resourceLoaderProvider;
        Provider<FeedbackSender> feedbackSenderProvider;
        Provider<ThemeApplier> themeApplierProvider;
        Provider<ScreenLogger> screenLoggerProvider;
        Provider<WallpaperSetter> wallpaperSetterProvider;
        Provider<AdConsentFlow> adConsentFlowProvider;
        Provider<PuzzleDownloader> puzzleDownloaderProvider;
        Provider<AdsScheduler> adsSchedulerProvider;
        Provider<MenuState> menuStateProvider;
        Provider<SelectionState> selectionStateProvider;
        Provider<FriendsInviter> friendsInviterProvider;
        Provider<ColorPalette> colorPaletteProvider;
        /**
         * Declared with its full package name; initializeFeatureProviders assigns it without
         * scoped.
         */
        Provider<com.rentania.mpuzzle.android.activities.navigation.ScreenNavigator> screenNavigatorProvider;
        Provider<ScreenOrientation> screenOrientationProvider;
        Provider<ArchiveManager> archiveManagerProvider;
        /**
         * Created early in initializeCoreProviders and read by many later providers here and by
         * the Policy, Energy, Hints and Challenge injectors; any provider that takes it must be
         * built after it.
         */
        Provider<Router> routerProvider;
        Provider<GameStateSaver> gameStateSaverProvider;
        Provider<LaunchParams> launchParamsProvider;
        Provider<PieceRenderer> pieceRendererProvider;
        Provider<GameLauncher> gameLauncherProvider;
        Provider<com.rentania.mpuzzle.android.game.fragments.daily.DailyPuzzleInteractor> dailyPuzzleInteractorProvider;
        Provider<ClipboardHelper> clipboardHelperProvider;
        Provider<ThumbnailSize> thumbnailSizeProvider;
        Provider<ShareHelper> shareHelperProvider;
        Provider<ThumbnailLoader> thumbnailLoaderProvider;
        Provider<WebLinkOpener> webLinkOpenerProvider;
        Provider<PieceShapes> pieceShapesProvider;
        Provider<MainInteractor> mainInteractorProvider;
        Provider<PopupQueue> popupQueueProvider;
        Provider<MainPresenter> mainPresenterProvider;
        Provider<PopupScheduler> popupSchedulerProvider;
        Provider<InsetsHelper> insetsHelperProvider;
        Provider<NotificationsPermission> notificationsPermissionProvider;
        Provider<ActivityResults.Dispatcher> resultDispatcherProvider;
        Provider<CoinsFormatter> coinsFormatterProvider;
        Provider<DialogLauncher> dialogLauncherProvider;
        Provider<HintsCounter> hintsCounterProvider;
        /**
         * Assigned inside the IntentHandlerFactory.create call rather than on its own line;
         * activityResultHandlerProvider reads it in the next step.
         */
        Provider<MainActivity> mainActivityProvider;
        Provider<RewardAnimator> rewardAnimatorProvider;
        Provider<IntentHandler> intentHandlerProvider;
        Provider<OverlayManager> overlayManagerProvider;
        Provider<GamesSignIn> gamesSignInProvider;
        Provider<PlayableLoader> playableLoaderProvider;
        Provider<GamesClient> gamesClientProvider;
        Provider<FileSharer> fileSharerProvider;
        Provider<PermissionRequester> permissionRequesterProvider;
        Provider<StatusBarStyler> statusBarStylerProvider;
        Provider<PopupManager> popupManagerProvider;
        private final AppComponent2 self = this;
        private final AppComponent appComponent;
        private final SingletonLocator singletonLocator;
        /**
         * Created by this component's constructor, not passed in; the ActivityBindingsModule-based
         * factories in all three steps share this one instance.
         */
        private final ActivityBindingsModule bindingsModule;
        private final GameModule gameModule;
        private final AdsModule adsModule;
        private final MainActivityModule mainActivityModule;
        /**
         * Also created in the constructor; the popup queue and scheduler factories use it, and the
         * static popupsModule accessor exposes it.
         */
        private final PopupsModule popupsModule;

        /**
         * Modules are assigned before the three initialize calls because those methods read
         * bindingsModule, gameModule, adsModule and popupsModule; if the calls came first, the
         * factories would receive null modules.
         */
        AppComponent2(AppComponent appComponent, SingletonLocator singletonLocator,
                MainActivityModule mainActivityModule) {
            this.appComponent = appComponent;
            this.singletonLocator = singletonLocator;
            // These four modules are built here with no arguments, so each AppComponent2 has its
            // own instances, while mainActivityModule comes from the caller.
            bindingsModule = new ActivityBindingsModule();
            gameModule = new GameModule();
            adsModule = new AdsModule();
            this.mainActivityModule = mainActivityModule;
            popupsModule = new PopupsModule();
            // The provider graph is built in three steps, each depending on the previous ones.
            initializeCoreProviders(mainActivityModule);
            // Screen providers need gameSessionProvider, gameTimerProvider, popupManagerProvider
            // and mainActivityProvider from the core step.
            initializeScreenProviders(mainActivityModule);
            // Feature providers read adsControllerProvider from the core step, and the status bar
            // styler at their end reads coinsFormatterProvider set a few lines earlier in the same
            // step.
            initializeFeatureProviders(mainActivityModule);
        }

        /**
         * Builds the router, launch parameters and game launcher, the main interactor and
         * presenter, intent handling, games sign-in and client, permissions, popups, purchase and
         * shop, and the ads chain. Locals such as clipboardHelper and webLinkOpener capture a
         * provider in the same statement that stores it, so the next factory can take it without
         * rereading the field.
         */
        private void initializeCoreProviders(MainActivityModule module) {
            AppComponent orientationDeps = appComponent;
            // Screen orientation is built first, from the app's screen tracker, device info and
            // context; injectMainActivity later hands its result to the activity.
            screenOrientationProvider = ScopedProviders.scoped(ScreenOrientationFactory.create(module,
                    orientationDeps.screenTrackerProvider, orientationDeps.deviceInfoProvider,
                    orientationDeps.contextProvider));
            ActivityBindingsModule bindings = this.bindingsModule;
            SingletonLocator locator = singletonLocator;
            Provider<HostActivity> hostActivity = locator.hostActivityProvider;
            Provider<ScreenStack> screenStack = locator.screenStackProvider;
            Provider<DialogStack> dialogStack = locator.dialogStackProvider;
            AppComponent routerDeps = appComponent;
            // The router combines the bindings module, the locator's host activity, screen stack
            // and dialog stack, and the app's remote config and user session.
            routerProvider = ScopedProviders.scoped(RouterFactory.create(bindings, hostActivity, screenStack, dialogStack,
                    routerDeps.remoteConfigProvider, routerDeps.userSessionProvider));
            // Launch params and the game launcher are kept without scoped, unlike most providers
            // here; the game launcher feeds the main interactor below and the main controller in
            // the next step.
            launchParamsProvider = LaunchParamsFactory.create(module);
            AppComponent launcherDeps = appComponent;
            gameLauncherProvider = GameLauncherFactory.create(module, launcherDeps.puzzleRepositoryProvider,
                    launcherDeps.schedulersProvider, launcherDeps.imageLoaderProvider, launcherDeps.soundPlayerProvider,
                    launcherDeps.vibratorProvider, launcherDeps.localizationProvider);
            Provider clipboardHelper = clipboardHelperProvider = ScopedProviders.scoped(
                    ClipboardHelperFactory.create(module, appComponent.contextProvider));
            // Takes routerProvider and the clipboardHelper local, so both must already be
            // assigned; the main interactor and main controller both receive this share helper.
            shareHelperProvider = ScopedProviders.scoped(ShareHelperFactory.create(this.bindingsModule,
                    singletonLocator.hostActivityProvider, routerProvider, appComponent.networkStateProvider,
                    clipboardHelper));
            Provider webLinkOpener = webLinkOpenerProvider = ScopedProviders.scoped(
                    WebLinkOpenerFactory.create(module, routerProvider, appComponent.schedulersProvider));
            AppComponent interactorDeps = appComponent;
            Provider<Schedulers> schedulers = interactorDeps.schedulersProvider;
            Provider<GameLauncher> gameLauncher = gameLauncherProvider;
            SingletonLocator interactorLocator = singletonLocator;
            // The interactor provider is kept unwrapped and cast to its concrete
            // MainInteractorFactory type so the presenter factory can take the factory itself. If
            // MainInteractorFactory.create returned another type, the cast would throw
            // ClassCastException during construction. Among its many inputs are routerProvider,
            // shareHelperProvider and the webLinkOpener local, all set above.
            MainInteractorFactory interactorFactory = (MainInteractorFactory) (mainInteractorProvider = MainInteractorFactory
                    .create(module, schedulers, gameLauncher, interactorLocator.backPressHandlerProvider, routerProvider,
                            interactorDeps.coinsWalletProvider, shareHelperProvider, interactorDeps.energyStorageProvider,
                            interactorDeps.crashReporterProvider, interactorDeps.notificationsManagerProvider,
                            interactorDeps.adsManagerProvider, webLinkOpener, interactorDeps.eventBusProvider,
                            interactorLocator.dialogStackProvider, interactorDeps.achievementsStoreProvider,
                            interactorDeps.billingProvider, interactorDeps.purchaseValidatorProvider,
                            interactorDeps.downloadManagerProvider, interactorDeps.cacheCleanerProvider));
            // The presenter receives launchParamsProvider and the concrete interactor factory from
            // the cast above.
            mainPresenterProvider = ScopedProviders.scoped(
                    MainPresenterFactory.create(module, launchParamsProvider, interactorFactory));
            insetsHelperProvider = ScopedProviders.scoped(InsetsHelperFactory.create(module));
            // Built from the bindings module and the app's activity results; injectMainActivity
            // passes its result to the activity.
            resultDispatcherProvider = ScopedProviders.scoped(
                    ResultDispatcherFactory.create(this.bindingsModule, appComponent.activityResultsProvider));
            // Kept without scoped; shopLauncherProvider, mainControllerProvider and
            // ChallengeInjector's interactor all read it.
            dialogLauncherProvider = DialogLauncherFactory.create(module, singletonLocator.hostActivityProvider);
            // mainActivityProvider is assigned as a side effect inside the argument list, so the
            // intent handler and the field hold the same MainActivityFactory provider;
            // webLinkOpenerProvider is read from the field set above.
            intentHandlerProvider = ScopedProviders.scoped(IntentHandlerFactory.create(module,
                    mainActivityProvider = MainActivityFactory.create(module), routerProvider, webLinkOpenerProvider));
            AppComponent signInDeps = appComponent;
            // The gamesSignIn local is handed to the games client factory two statements below.
            Provider gamesSignIn = gamesSignInProvider = ScopedProviders.scoped(GamesSignInFactory.create(module,
                    signInDeps.gamesServiceProvider, signInDeps.appResourcesProvider, signInDeps.eventBusProvider,
                    signInDeps.fileStorageProvider));
            AppComponent gamesClientDeps = appComponent;
            // The games client stacks on games sign-in and is read by mainControllerProvider in
            // the next step.
            gamesClientProvider = ScopedProviders.scoped(GamesClientFactory.create(module, gamesSignIn,
                    gamesClientDeps.schedulersProvider, gamesClientDeps.languageManagerProvider,
                    gamesClientDeps.appResourcesProvider, gamesClientDeps.contextProvider,
                    gamesClientDeps.deviceInfoProvider, gamesClientDeps.socialSharingProvider));
            // Needs routerProvider; the main controller receives both this requester and the app's
            // permissions provider.
            permissionRequesterProvider = ScopedProviders.scoped(
                    PermissionRequesterFactory.create(module, appComponent.permissionsProvider, routerProvider));
            AppComponent popupDeps = appComponent;
            // Built from eleven application-level dependencies after the module;
            // gameControllerProvider, mainControllerProvider and injectMainActivity all read it.
            popupManagerProvider = ScopedProviders.scoped(PopupManagerFactory.create(module,
                    popupDeps.appDialogLauncherProvider, popupDeps.puzzleRepositoryProvider, popupDeps.schedulersProvider,
                    popupDeps.appResourcesProvider, popupDeps.leaderboardServiceProvider, popupDeps.eventBusProvider,
                    popupDeps.clockProvider, popupDeps.userProfileProvider, popupDeps.featureFlagsProvider,
                    popupDeps.onboardingStateProvider, popupDeps.appLifecycleProvider));
            AppComponent purchaseDeps = appComponent;
            // The purchaseFlow local is passed to the shop launcher below, and the field is read
            // again by the main controller.
            Provider purchaseFlow = purchaseFlowProvider = ScopedProviders.scoped(PurchaseFlowFactory.create(module,
                    purchaseDeps.appResourcesProvider, purchaseDeps.contextProvider,
                    purchaseDeps.dailyPuzzleServiceProvider, purchaseDeps.packagesServiceProvider));
            // Reads the dialog launcher field assigned earlier in this method; the shop launcher
            // factory takes it first.
            Provider<DialogLauncher> dialogLauncher = dialogLauncherProvider;
            AppComponent shopDeps = appComponent;
            shopLauncherProvider = ScopedProviders.scoped(ShopLauncherFactory.create(module, dialogLauncher,
                    shopDeps.remoteConfigProvider, shopDeps.promoServiceProvider, shopDeps.screenTrackerProvider,
                    shopDeps.deviceInfoProvider, shopDeps.contextProvider, shopDeps.networkStateProvider,
                    shopDeps.subscriptionServiceProvider, shopDeps.schedulersProvider, purchaseFlow,
                    shopDeps.accountManagerProvider));
            // The ads chain is loader, request builder, controller: the controller factory takes
            // the loader field and the request-builder local, and the controller in turn feeds
            // gameSessionProvider below and, later, popupSchedulerProvider and ChallengeInjector.
            adsLoaderProvider = ScopedProviders.scoped(AdsLoaderFactory.create(adsModule, appComponent.schedulersProvider));
            AdsModule ads = adsModule;
            AppComponent adsDeps = appComponent;
            Provider adsRequestBuilder = adsRequestBuilderProvider = ScopedProviders.scoped(
                    AdsRequestBuilderFactory.create(ads, adsDeps.preferencesProvider, adsDeps.appResourcesProvider));
            Provider adsController = adsControllerProvider = ScopedProviders.scoped(AdsControllerFactory.create(
                    adsModule, adsLoaderProvider, adsRequestBuilder, appComponent.databaseProvider));
            GameModule game = this.gameModule;
            AppComponent sessionDeps = appComponent;
            // The game session takes the adsController local, so the ads chain must be complete
            // first.
            gameSessionProvider = ScopedProviders.scoped(GameSessionFactory.create(game, sessionDeps.applicationProvider,
                    sessionDeps.appResourcesProvider, sessionDeps.schedulersProvider,
                    sessionDeps.puzzleRepositoryProvider, adsController));
            // Kept without scoped and built last in this step; gameControllerProvider reads it in
            // the next one.
            gameTimerProvider = GameTimerFactory.create(module, singletonLocator.activityScopeProvider,
                    appComponent.deviceInfoProvider);
        }

        /**
         * Builds saving, metrics, rating, the game controller, result and exit handling, the main
         * controller and a group of activity helpers. The game controller and main controller come
         * late because they take many providers created earlier in this method and in the core
         * step.
         */
        private void initializeScreenProviders(MainActivityModule module) {
            ActivityBindingsModule saverBindings = this.bindingsModule;
            AppComponent saverDeps = appComponent;
            // The progressSaver local feeds the auto saver, which in turn feeds the game
            // controller.
            Provider progressSaver = progressSaverProvider = ScopedProviders.scoped(ProgressSaverFactory.create(
                    saverBindings, saverDeps.puzzleRepositoryProvider, saverDeps.schedulersProvider,
                    saverDeps.databaseProvider));
            ActivityBindingsModule autoSaverBindings = this.bindingsModule;
            AppComponent autoSaverDeps = appComponent;
            autoSaverProvider = ScopedProviders.scoped(AutoSaverFactory.create(autoSaverBindings,
                    autoSaverDeps.contextProvider, autoSaverDeps.schedulersProvider, progressSaver,
                    autoSaverDeps.puzzleRepositoryProvider, autoSaverDeps.featureFlagsProvider));
            ActivityBindingsModule metricsBindings = this.bindingsModule;
            AppComponent metricsDeps = appComponent;
            // Screen metrics is read by the game controller through a local below.
            screenMetricsProvider = ScopedProviders.scoped(ScreenMetricsFactory.create(metricsBindings,
                    metricsDeps.contextProvider, metricsDeps.deviceInfoProvider));
            ActivityBindingsModule rateBindings = this.bindingsModule;
            AppComponent rateDeps = appComponent;
            // The rateDialogController local is passed straight into the game controller factory.
            Provider rateDialogController = rateDialogControllerProvider = ScopedProviders.scoped(
                    RateDialogControllerFactory.create(rateBindings, rateDeps.deepLinkHandlerProvider,
                            rateDeps.crashReporterProvider));
            GameModule game = this.gameModule;
            AppComponent gameDeps = appComponent;
            // The locals from here on only stage the game controller's arguments; each reads a
            // field already set, gameSessionProvider and gameTimerProvider from the core step and
            // autoSaverProvider and screenMetricsProvider from this one.
            Provider<DialogLauncher> appDialogLauncher = gameDeps.appDialogLauncherProvider;
            Provider<GameSession> gameSession = gameSessionProvider;
            Provider<PuzzleRepository> puzzleRepository = gameDeps.puzzleRepositoryProvider;
            Provider<NetworkState> networkState = gameDeps.networkStateProvider;
            Provider<GameSettings> gameSettings = gameDeps.gameSettingsProvider;
            Provider<GameTimer> gameTimer = gameTimerProvider;
            Provider<AppResources> appResources = gameDeps.appResourcesProvider;
            Provider<ConsentManager> consentManager = gameDeps.consentManagerProvider;
            Provider<AutoSaver> autoSaver = autoSaverProvider;
            Provider<ScreenMetrics> screenMetrics = screenMetricsProvider;
            Provider<AppConfig> appConfig = gameDeps.appConfigProvider;
            Provider<RateAppManager> rateAppManager = gameDeps.rateAppManagerProvider;
            SingletonLocator gameLocator = singletonLocator;
            // Also takes popupManagerProvider from the core step; mainControllerProvider reads the
            // result below, so these two statements must keep their order.
            gameControllerProvider = ScopedProviders.scoped(GameControllerFactory.create(game, appDialogLauncher,
                    gameSession, puzzleRepository, networkState, gameSettings, gameTimer, appResources, consentManager,
                    autoSaver, screenMetrics, rateDialogController, appConfig, rateAppManager,
                    gameLocator.backPressHandlerProvider, gameLocator.activityScopeProvider,
                    gameDeps.offersServiceProvider, gameDeps.inboxServiceProvider, gameDeps.tournamentServiceProvider,
                    gameDeps.analyticsProvider, popupManagerProvider, gameDeps.dailyPuzzleServiceProvider,
                    gameDeps.remoteConfigProvider, gameDeps.collectionsServiceProvider));
            // Reads mainActivityProvider, which was assigned inside the intent-handler call in the
            // core step.
            activityResultHandlerProvider = ScopedProviders.scoped(ActivityResultHandlerFactory.create(module,
                    appComponent.activityResultRouterProvider, mainActivityProvider));
            AppComponent exitDeps = appComponent;
            // The exitHandler local is passed to the main controller factory.
            Provider exitHandler = exitHandlerProvider = ScopedProviders.scoped(
                    ExitHandlerFactory.create(module, exitDeps.applicationProvider, exitDeps.adsManagerProvider));
            SingletonLocator controllerLocator = singletonLocator;
            Provider<HostActivity> hostActivity = controllerLocator.hostActivityProvider;
            Provider<DialogLauncher> dialogLauncher = dialogLauncherProvider;
            AppComponent controllerDeps = appComponent;
            // The widest factory here. Beside application-level providers it takes the shop
            // launcher, purchase flow, games client, permission requester, intent handler, share
            // helper, clipboard helper and game launcher from the core step, and the game
            // controller, activity result handler and exit handler from this step, so it must stay
            // after all of them.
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
            // The keyboard controller uses only application-level providers; injectMainActivity
            // hands it to the activity.
            keyboardControllerProvider = ScopedProviders.scoped(KeyboardControllerFactory.create(module,
                    keyboardDeps.keyboardStateProvider, keyboardDeps.accountManagerProvider,
                    keyboardDeps.windowInsetsProvider, keyboardDeps.deviceInfoProvider, keyboardDeps.contextProvider));
            AppComponent consentDeps = appComponent;
            // Kept without scoped, built from the consent manager and banner ads.
            consentDialogLauncherProvider = ConsentDialogLauncherFactory.create(module,
                    consentDeps.consentManagerProvider, consentDeps.bannerAdsProvider);
            // The imageCache local feeds the cleaner below; PlayableFragmentInjector reads the
            // field.
            Provider imageCache = imageCacheProvider = ScopedProviders.scoped(
                    ImageCacheFactory.create(module, appComponent.applicationProvider));
            ActivityBindingsModule cleanerBindings = this.bindingsModule;
            AppComponent cleanerDeps = appComponent;
            imageCacheCleanerProvider = ScopedProviders.scoped(ImageCacheCleanerFactory.create(cleanerBindings,
                    cleanerDeps.applicationProvider, imageCache, cleanerDeps.appConfigProvider));
            // The sound effects and theme applier factories both take routerProvider.
            soundEffectsProvider = ScopedProviders.scoped(SoundEffectsFactory.create(this.bindingsModule, routerProvider));
            animationHelperProvider = ScopedProviders.scoped(AnimationHelperFactory.create(module));
            resourceLoaderProvider = ScopedProviders.scoped(
                    ResourceLoaderFactory.create(module, appComponent.applicationProvider));
            // Kept without scoped, like the consent dialog launcher and ad consent flow.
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
            // Built from the ad networks, consent manager, database and crash reporter; kept
            // without scoped.
            adConsentFlowProvider = AdConsentFlowFactory.create(module, adConsentDeps.adNetworksProvider,
                    adConsentDeps.consentManagerProvider, adConsentDeps.databaseProvider,
                    adConsentDeps.crashReporterProvider);
            AppComponent downloaderDeps = appComponent;
            // The downloader mixes app-level providers with the locator's activity scope.
            puzzleDownloaderProvider = ScopedProviders.scoped(PuzzleDownloaderFactory.create(module,
                    downloaderDeps.schedulersProvider, downloaderDeps.offersServiceProvider,
                    singletonLocator.activityScopeProvider, downloaderDeps.rateAppManagerProvider,
                    downloaderDeps.contextProvider, downloaderDeps.deviceInfoProvider,
                    downloaderDeps.puzzleRepositoryProvider));
            ActivityBindingsModule adsBindings = this.bindingsModule;
            AppComponent adsSchedulerDeps = appComponent;
            // Built on the bindings module with schedulers, database and game state store.
            adsSchedulerProvider = ScopedProviders.scoped(AdsSchedulerFactory.create(adsBindings,
                    adsSchedulerDeps.schedulersProvider, adsSchedulerDeps.databaseProvider,
                    adsSchedulerDeps.gameStateStoreProvider));
            // Menu and selection state are built from a module alone, with no dependencies.
            menuStateProvider = ScopedProviders.scoped(MenuStateFactory.create(module));
            selectionStateProvider = ScopedProviders.scoped(SelectionStateFactory.create(this.bindingsModule));
            AppComponent inviterDeps = appComponent;
            // Last provider of this step, built from the friends service and storage stats.
            friendsInviterProvider = ScopedProviders.scoped(FriendsInviterFactory.create(module,
                    inviterDeps.friendsServiceProvider, inviterDeps.storageStatsProvider));
        }

        /**
         * Builds the palette, navigation, archive and state saving, rendering, daily puzzle,
         * thumbnails, popup queue and scheduler, permissions, counters, animators and sharing.
         * Most inputs are application-level; from this component it reads adsControllerProvider
         * and, at the end, coinsFormatterProvider.
         */
        private void initializeFeatureProviders(MainActivityModule module) {
            colorPaletteProvider = ScopedProviders.scoped(
                    ColorPaletteFactory.create(module, appComponent.applicationProvider));
            // Kept without scoped and built over the locator's screen stack.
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
            // thumbnailSizeProvider is kept unwrapped and cast back to ThumbnailSizeFactory, and
            // ThumbnailLoaderFactory receives that concrete factory; if
            // ThumbnailSizeFactory.create returned another type, the cast would throw
            // ClassCastException while this component is being constructed.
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
            // Same pattern as the thumbnail size: the popup queue provider is kept unwrapped and
            // cast to PopupQueueFactory so the scheduler factory below can take the concrete
            // factory.
            PopupQueueFactory popupQueueFactory = (PopupQueueFactory) (popupQueueProvider = PopupQueueFactory
                    .create(popupsModule, appComponent.gameSettingsProvider));
            PopupsModule popups = popupsModule;
            Provider<AdsController> adsController = adsControllerProvider;
            AppComponent popupDeps = appComponent;
            Provider<Schedulers> schedulers = popupDeps.schedulersProvider;
            Provider<AccountManager> accountManager = popupDeps.accountManagerProvider;
            Provider<GameSettings> gameSettings = popupDeps.gameSettingsProvider;
            SingletonLocator popupLocator = singletonLocator;
            // Kept without scoped; takes the popupQueueFactory local and adsControllerProvider
            // from the core step, plus the locator's toolbar controller and activity scope.
            popupSchedulerProvider = PopupSchedulerFactory.create(popups, adsController, schedulers, accountManager,
                    gameSettings, popupLocator.toolbarControllerProvider, popupDeps.analyticsProvider,
                    popupDeps.puzzleRepositoryProvider, popupLocator.activityScopeProvider, popupDeps.contextProvider,
                    popupQueueFactory, popupDeps.purchaseHistoryProvider);
            AppComponent permissionDeps = appComponent;
            notificationsPermissionProvider = ScopedProviders.scoped(NotificationsPermissionFactory.create(module,
                    permissionDeps.crashReporterProvider, permissionDeps.loggingServiceProvider,
                    permissionDeps.adsManagerProvider, permissionDeps.musicPlayerProvider));
            // Must be assigned before the status bar styler at the end of this method;
            // CoinsInjector also reads it.
            coinsFormatterProvider = ScopedProviders.scoped(CoinsFormatterFactory.create(module));
            // Read by HintsInjector's presenter factory.
            hintsCounterProvider = ScopedProviders.scoped(HintsCounterFactory.create(module));
            // The reward animator and overlay manager are both built over the app's activity
            // holder.
            rewardAnimatorProvider = ScopedProviders.scoped(
                    RewardAnimatorFactory.create(module, appComponent.activityHolderProvider));
            overlayManagerProvider = ScopedProviders.scoped(
                    OverlayManagerFactory.create(module, appComponent.activityHolderProvider));
            AppComponent playableDeps = appComponent;
            // Kept without scoped, built from schedulers, resources, consent manager and
            // interstitial ads.
            playableLoaderProvider = PlayableLoaderFactory.create(module, playableDeps.schedulersProvider,
                    playableDeps.appResourcesProvider, playableDeps.consentManagerProvider,
                    playableDeps.interstitialAdsProvider);
            fileSharerProvider = ScopedProviders.scoped(
                    FileSharerFactory.create(this.bindingsModule, appComponent.applicationProvider));
            // Last and unscoped; takes coinsFormatterProvider assigned earlier in this method, so
            // it must stay below that line.
            statusBarStylerProvider = StatusBarStylerFactory.create(module, singletonLocator.statusBarControllerProvider,
                    coinsFormatterProvider);
        }

        /**
         * Returns the PopupsModule the given component created in its constructor, the same
         * instance passed to the popup queue and scheduler factories.
         */
        static PopupsModule popupsModule(AppComponent2 component) {
            return component.popupsModule;
        }

        /**
         * Sets the activity's members in three groups, through BaseActivityInjector, then
         * GameActivityInjector, then MainActivityInjector. Each value is fetched with get at this
         * moment from the application component, the locator or this component; the providers
         * owned here, such as the router, main presenter and main controller, are all built by the
         * constructor before this can run.
         */
        @CanIgnoreReturnValue
        private MainActivity injectMainActivity(MainActivity activity) {
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectPuzzleRepository(activity,
                    appComponent.puzzleRepositoryProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectFileStorage(activity,
                    appComponent.fileStorageProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectSchedulers(activity,
                    appComponent.schedulersProvider.get());
            // The activity scope comes from the locator rather than from either component.
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectActivityScope(activity,
                    singletonLocator.activityScopeProvider.get());
            // Receives the first provider built in initializeCoreProviders.
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectScreenOrientation(activity,
                    screenOrientationProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectPreferences(activity,
                    appComponent.preferencesProvider.get());
            com.rentania.mpuzzle.android.activities.BaseActivityInjector.injectLanguageManager(activity,
                    appComponent.languageManagerProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectAnalytics(activity,
                    appComponent.analyticsProvider.get());
            // The activity's router comes from routerProvider, the same provider given to the
            // share helper, web-link opener, main interactor and the child injectors.
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectRouter(activity, routerProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectMainPresenter(activity,
                    mainPresenterProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectInsetsHelper(activity,
                    insetsHelperProvider.get());
            com.rentania.mpuzzle.android.activities.GameActivityInjector.injectOrientationManager(activity,
                    appComponent.orientationManagerProvider.get());
            // From here the MainActivityInjector group mixes this component's providers, the
            // result dispatcher, main controller, popup manager and keyboard controller, with
            // application-level ones.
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
         * Child-component factory: rejects a null module through Checks.notNull, then builds a new
         * child from the application component, the locator and this component. Nothing is cached,
         * so each call yields a separate child with its own providers.
         */
        @Override
        public GalleryComponent galleryComponent(GalleryModule module) {
            Checks.notNull(module);
            return new GalleryComponentImpl(appComponent, singletonLocator, self, module);
        }

        /**
         * Same pattern as galleryComponent: null check on the module, then a new child holding
         * this component as its activity-level parent.
         */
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
         * Returns PolicyInjector, whose injection reads this component's routerProvider at inject
         * time.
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
         * The only factory here with two arguments; both the module and the selection arguments
         * are checked before the child is constructed.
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
         * Returns HintsInjector, whose presenter factory reads this component's routerProvider and
         * hintsCounterProvider.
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
         * Returns CoinsInjector, whose presenter factory reads this component's
         * coinsFormatterProvider.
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

        /**
         * Last child factory; like the others it creates a new child on every call.
         */
        @Override
        public BonusComponent bonusComponent(BonusModule module) {
            Checks.notNull(module);
            return new BonusComponentImpl(appComponent, singletonLocator, self, module);
        }
    }

    /**
     * Injects ViewModelHostFragment with a view-model provider factory whose map has one entry,
     * HostViewModel, and with the activity from AppComponent2. The host view-model factory is
     * built from the application's session and settings and the locator's screen navigator.
     */
    private static final class ViewModelBinding implements ViewModelHostComponent {
        private final ViewModelBinding self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        HostViewModelFactory hostViewModelFactory;

        Provider3<Object> hostViewModelCreatorProvider;

        /**
         * Parents are assigned before initialize, which reads appComponent and singletonLocator.
         */
        ViewModelBinding(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ViewModelHostModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ViewModelHostModule module) {
            // hostViewModelFactory is stored unwrapped and then handed to
            // HostViewModelCreator.create on the next line; the order matters because create
            // receives the field's current value.
            this.hostViewModelFactory = HostViewModelFactory.create(appComponent.sessionProvider, appComponent.appSettingsProvider, singletonLocator.screenNavigatorProvider);
            this.hostViewModelCreatorProvider = HostViewModelCreator.create(hostViewModelFactory);
        }

        @CanIgnoreReturnValue
        private ViewModelHostFragment injectViewModelHostFragment(ViewModelHostFragment instance) {
            // A new ViewModelProviderFactory with a new map is built for each injection; the
            // activity is then taken from appComponent2.activityProvider.
            ViewModelHostFragmentMembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
            ViewModelHostFragmentMembersInjector.injectActivity(instance, appComponent2.activityProvider.get());
            return instance;
        }

        @Override
        public void inject(ViewModelHostFragment instance) {
            injectViewModelHostFragment(instance);
        }

        Map<Class<? extends ScreenViewModel>, ViewModelCreator<? extends ScreenViewModel>> viewModelCreators() {
            // The explicit type arguments on ImmutableMap.of and the raw cast to ViewModelCreator
            // let the Provider3<Object> result be stored as a creator; if the provider returned
            // another type, the cast would throw ClassCastException when this map is built.
            return ImmutableMap.<Class<? extends ScreenViewModel>, ViewModelCreator<? extends ScreenViewModel>>of(HostViewModel.class, (ViewModelCreator) hostViewModelCreatorProvider.get());
        }

        ViewModelProviderFactory viewModelProviderFactory() {
            // Wraps the single-entry map; each call returns a distinct factory with a distinct
            // map.
            return new ViewModelProviderFactory(viewModelCreators());
        }
    }

    /**
     * Injects BannerView with a presenter built over a router on the activity and the app's banner
     * repository.
     */
    private static final class BannerInjector implements BannerComponent {
        private final BannerInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<BannerRouter> routerProvider;

        Provider3<BannerPresenter> presenterProvider;

        BannerInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, BannerModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(BannerModule module) {
            // Router before presenter, because the presenter factory takes the routerProvider
            // field assigned here.
            this.routerProvider = ScopedProviders.scoped(BannerRouterFactory.create(module, appComponent2.activityProvider));
            this.presenterProvider = ScopedProviders.scoped(BannerPresenterFactory.create(module, routerProvider, appComponent.bannerRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private BannerView injectBannerView(BannerView instance) {
            BannerViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(BannerView instance) {
            injectBannerView(instance);
        }
    }

    /**
     * Injects ProfileView with a presenter that needs a router on the activity and fragment
     * manager plus profile, avatar and social data, the fragment lifecycle, navigation, resources
     * and settings.
     */
    private static final class ProfileInjector implements ProfileComponent {
        private final ProfileInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<ProfileRouter> routerProvider;

        Provider3<ProfilePresenter> presenterProvider;

        ProfileInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ProfileModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ProfileModule module) {
            this.routerProvider = ScopedProviders.scoped(ProfileRouterFactory.create(module, appComponent2.activityProvider, appComponent2.fragmentManagerProvider));
            // Reads routerProvider assigned on the previous line; the remaining eight providers
            // come from the two parents and the locator.
            this.presenterProvider = ScopedProviders.scoped(ProfilePresenterFactory.create(module, appComponent.profileRepositoryProvider, routerProvider, appComponent.avatarRepositoryProvider, appComponent2.fragmentLifecycleProvider, appComponent.socialServiceProvider, singletonLocator.screenNavigatorProvider, appComponent.resourcesProvider, appComponent.appSettingsProvider));
        }

        @CanIgnoreReturnValue
        private ProfileView injectProfileView(ProfileView instance) {
            ProfileViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ProfileView instance) {
            injectProfileView(instance);
        }
    }

    /**
     * Injects AdView without a stored provider: presenter() calls
     * AdPresenterFactory.providePresenter directly, pulling the navigator, lifecycle owner,
     * context, ad container, placement and resources at injection time.
     */
    private static final class AdInjector implements AdComponent {
        private final AdInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        private final AdModule module;

        /**
         * There is no initialize step; the module is kept in a field because presenter() needs it
         * on every injection.
         */
        AdInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, AdModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;
                this.module = module;

        }

        @CanIgnoreReturnValue
        private AdView injectAdView(AdView instance) {
            AdViewMembersInjector.injectPresenter(instance, presenter());
            return instance;
        }

        @Override
        public void inject(AdView instance) {
            injectAdView(instance);
        }

        /**
         * Nothing here stores the result, so each injection calls providePresenter again with
         * freshly fetched dependencies; adPlacement() is a method call on AppComponent2 rather
         * than a provider get.
         */
        AdPresenter presenter() {
            return AdPresenterFactory.providePresenter(module, singletonLocator.screenNavigatorProvider.get(), singletonLocator.lifecycleOwnerProvider.get(), appComponent.contextProvider.get(), appComponent2.adContainerProvider.get(), appComponent2.adPlacement(), appComponent.resourcesProvider.get());
        }
    }

    /**
     * Injects BannerAdView with a presenter built from analytics, resources and the app's ad
     * manager plus the activity's ad container, the same container provider AdInjector reads.
     */
    private static final class BannerInjector2 implements BannerAdComponent {
        private final BannerInjector2 self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<BannerAdPresenter> presenterProvider;

        BannerInjector2(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, BannerAdModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(BannerAdModule module) {
            // Single scoped provider, so there is no ordering constraint inside initialize.
            this.presenterProvider = ScopedProviders.scoped(BannerAdPresenterFactory.create(module, appComponent.analyticsProvider, appComponent.resourcesProvider, appComponent2.adContainerProvider, appComponent.adManagerProvider));
        }

        @CanIgnoreReturnValue
        private BannerAdView injectBannerAdView(BannerAdView instance) {
            BannerAdViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(BannerAdView instance) {
            injectBannerAdView(instance);
        }
    }

    /**
     * Injects CacheView with a presenter built from analytics and the app's cache manager.
     */
    private static final class CacheInjector implements CacheComponent {
        private final CacheInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<CachePresenter> presenterProvider;

        CacheInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, CacheModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(CacheModule module) {
            this.presenterProvider = ScopedProviders.scoped(CachePresenterFactory.create(module, appComponent.analyticsProvider, appComponent.cacheManagerProvider));
        }

        @CanIgnoreReturnValue
        private CacheView injectCacheView(CacheView instance) {
            CacheViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(CacheView instance) {
            injectCacheView(instance);
        }
    }

    /**
     * Injects LevelView with a presenter built over a router on the activity and the app's level
     * repository.
     */
    private static final class LevelInjector implements LevelComponent {
        private final LevelInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<LevelRouter> routerProvider;

        Provider3<LevelPresenter> presenterProvider;

        LevelInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, LevelModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(LevelModule module) {
            // The router must come first since the presenter factory on the next line reads
            // routerProvider.
            this.routerProvider = ScopedProviders.scoped(LevelRouterFactory.create(module, appComponent2.activityProvider));
            this.presenterProvider = ScopedProviders.scoped(LevelPresenterFactory.create(module, routerProvider, appComponent.levelRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private LevelView injectLevelView(LevelView instance) {
            LevelViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(LevelView instance) {
            injectLevelView(instance);
        }
    }

    /**
     * Injects StoreView with a presenter that depends on an interactor and a router built here;
     * the interactor joins the store and user repositories.
     */
    private static final class StoreInjector implements StoreComponent {
        private final StoreInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<StoreInteractor> interactorProvider;

        Provider3<StoreRouter> routerProvider;

        Provider3<StorePresenter> presenterProvider;

        StoreInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, StoreModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        /**
         * The interactor and router are independent of each other but both must precede the
         * presenter, which reads both fields along with store, settings, coins, store flow and
         * navigation providers.
         */
        private void initialize(StoreModule module) {
            this.interactorProvider = ScopedProviders.scoped(StoreInteractorFactory.create(module, appComponent.storeRepositoryProvider, appComponent.userRepositoryProvider));
            this.routerProvider = ScopedProviders.scoped(StoreRouterFactory.create(module, appComponent2.activityProvider, appComponent2.storeArgumentsProvider));
            this.presenterProvider = ScopedProviders.scoped(StorePresenterFactory.create(module, interactorProvider, appComponent.storeRepositoryProvider, routerProvider, appComponent.appSettingsProvider, appComponent.coinsRepositoryProvider, appComponent2.storeFlowProvider, singletonLocator.screenNavigatorProvider));
        }

        @CanIgnoreReturnValue
        private StoreView injectStoreView(StoreView instance) {
            StoreViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(StoreView instance) {
            injectStoreView(instance);
        }
    }

    /**
     * Injects PackagesFragment with the largest presenter among these injectors. Six providers are
     * built here: router, item decorator, list interactor, counter, popup handler and filter; the
     * presenter takes five of them directly and the item decorator through the list interactor.
     */
    private static final class PackagesFragmentInjector implements PackagesComponent {
        private final PackagesFragmentInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<PackagesRouter> routerProvider;

        Provider3<PackagesItemDecorator> itemDecoratorProvider;

        Provider3<PackagesListInteractor> listInteractorProvider;

        Provider3<PackagesCounter> counterProvider;

        Provider3<PackagesPopupHandler> popupHandlerProvider;

        Provider3<PackagesFilter> filterProvider;

        Provider3<PackagesPresenter> presenterProvider;

        PackagesFragmentInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, PackagesModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        /**
         * Statement order follows the reads: the item decorator precedes the list interactor that
         * takes it, and every local provider precedes the presenter.
         */
        private void initialize(PackagesModule module) {
            this.routerProvider = ScopedProviders.scoped(PackagesRouterFactory.create(module, appComponent2.activityProvider));
            this.itemDecoratorProvider = ScopedProviders.scoped(PackagesItemDecoratorFactory.create(module, appComponent.contextProvider, appComponent.imageLoaderProvider, appComponent2.packagesDataSourceProvider));
            // Takes itemDecoratorProvider assigned on the previous line, together with loaders,
            // repositories, purchase and download managers, settings, analytics, schedulers and
            // remote config.
            this.listInteractorProvider = ScopedProviders.scoped(PackagesListInteractorFactory.create(module, appComponent2.packagesLoaderProvider, appComponent2.packagesDataSourceProvider, itemDecoratorProvider, appComponent.userRepositoryProvider, appComponent.packagesRepositoryProvider, appComponent.downloadManagerProvider, appComponent.purchaseManagerProvider, appComponent2.packagesFilterStateProvider, appComponent.productsRepositoryProvider, appComponent.appSettingsProvider, appComponent.analyticsProvider, appComponent.schedulersProvider, appComponent.remoteConfigProvider));
            this.counterProvider = ScopedProviders.scoped(PackagesCounterFactory.create(module, appComponent2.packagesLoaderProvider, appComponent2.packagesDataSourceProvider, appComponent.packagesRepositoryProvider));
            this.popupHandlerProvider = ScopedProviders.scoped(PackagesPopupHandlerFactory.create(module, singletonLocator.popupNavigatorProvider, appComponent2.popupQueueProvider));
            // The filter is kept without scoped, unlike the other providers of this injector.
            this.filterProvider = PackagesFilterFactory.create(module, appComponent.localeProvider, appComponent.userRepositoryProvider, appComponent.remoteConfigProvider);
            // Receives the router, list interactor, counter, popup handler and filter built above,
            // plus many parent providers.
            this.presenterProvider = ScopedProviders.scoped(PackagesPresenterFactory.create(module, appComponent2.packagesStateProvider, routerProvider, singletonLocator.screenNavigatorProvider, appComponent.purchaseManagerProvider, appComponent.resourcesProvider, appComponent2.packagesSortProvider, appComponent2.planFeatureManagerProvider, appComponent.packagesRepositoryProvider, appComponent.puzzleRepositoryProvider, appComponent.soundManagerProvider, appComponent.userRepositoryProvider, appComponent.subscriptionStateProvider, appComponent2.packagesScrollProvider, appComponent.downloadManagerProvider, listInteractorProvider, counterProvider, appComponent2.popupQueueProvider, popupHandlerProvider, appComponent.contextProvider, appComponent.analyticsProvider, filterProvider));
        }

        @CanIgnoreReturnValue
        private PackagesFragment injectPackagesFragment(PackagesFragment instance) {
            PackagesFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(PackagesFragment instance) {
            injectPackagesFragment(instance);
        }
    }

    /**
     * Injects PlansScreen with a presenter over a router, a feature list and subscription data.
     * The feature list comes from a PlanFeaturesModule that this injector creates for itself and
     * from a set joining two application-level contributions.
     */
    private static final class PlansInjector implements PlansComponent {
        private final PlansInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        private final PlanFeaturesModule planFeaturesModule;

        Provider3<PlansRouter> routerProvider;

        Provider3<Set<PlanFeature>> planFeaturesProvider;

        Provider3<PlanFeatureList> featureListProvider;

        Provider3<PlansPresenter> presenterProvider;

        PlansInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, PlansModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;
                // Created before initialize because initialize passes planFeaturesModule to
                // PlanFeatureListFactory; each PlansInjector gets its own instance.
                this.planFeaturesModule = new PlanFeaturesModule();

                initialize(module);
        }

        private void initialize(PlansModule module) {
            this.routerProvider = ScopedProviders.scoped(PlansRouterFactory.create(module, appComponent2.activityProvider));
            // The feature set must be built before the next line, which passes
            // planFeaturesProvider into the feature-list factory.
            this.planFeaturesProvider = planFeatureSet(module);
            // Kept without scoped; takes the activity's plan feature manager and the set built
            // above.
            this.featureListProvider = PlanFeatureListFactory.create(planFeaturesModule, appComponent2.planFeatureManagerProvider, planFeaturesProvider);
            this.presenterProvider = ScopedProviders.scoped(PlansPresenterFactory.create(module, routerProvider, featureListProvider, singletonLocator.subscriptionNavigatorProvider, singletonLocator.screenNavigatorProvider, appComponent.subscriptionRepositoryProvider, appComponent.subscriptionPricesProvider, appComponent.trialRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private com.rentania.presentation.plans.PlansScreen injectPlansScreen(com.rentania.presentation.plans.PlansScreen instance) {
            PlansScreenMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(com.rentania.presentation.plans.PlansScreen instance) {
            injectPlansScreen(instance);
        }

        // Joins one set provider and one single-feature provider into one set.
        ProviderSetFactory<PlanFeature> planFeatureSet(PlansModule module) {
            // The two counts passed to builder match the one addSetProvider and one addProvider
            // call below; adding another contribution means raising the matching count.
            ProviderSetFactory.Builder builder = ProviderSetFactory.builder(1, 1);
            builder.addSetProvider(appComponent.planFeatureSetProvider);
            builder.addProvider(appComponent.planFeatureProvider);
            return builder.build();
        }
    }

    /**
     * Injects SubscribePopup with a presenter built over a router on the activity, the plan
     * feature manager, subscription and screen navigation, the user profile, context and
     * subscription data.
     */
    private static final class SubscribePopupInjector implements SubscribePopupComponent {
        private final SubscribePopupInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<SubscribePopupRouter> routerProvider;

        Provider3<SubscribePopupPresenter> presenterProvider;

        SubscribePopupInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, SubscribePopupModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(SubscribePopupModule module) {
            this.routerProvider = ScopedProviders.scoped(SubscribePopupRouterFactory.create(module, appComponent2.activityProvider));
            // Reads the router assigned on the previous line, so the two statements must keep
            // their order.
            this.presenterProvider = ScopedProviders.scoped(SubscribePopupPresenterFactory.create(module, appComponent2.planFeatureManagerProvider, routerProvider, singletonLocator.subscriptionNavigatorProvider, singletonLocator.screenNavigatorProvider, appComponent.userProfileProvider, appComponent.contextProvider, appComponent.subscriptionRepositoryProvider, appComponent.subscriptionPricesProvider));
        }

        @CanIgnoreReturnValue
        private SubscribePopup injectSubscribePopup(SubscribePopup instance) {
            SubscribePopupMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(SubscribePopup instance) {
            injectSubscribePopup(instance);
        }
    }

    /**
     * Injects ShowcaseFragment with a presenter of sixteen providers, two of them built here: a
     * router on the activity and an items source drawn from showcase and remote config.
     */
    private static final class ShowcaseFragmentInjector implements ShowcaseComponent {
        private final ShowcaseFragmentInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<ShowcaseRouter> routerProvider;

        Provider3<ShowcaseItemsSource> itemsSourceProvider;

        Provider3<ShowcasePresenter> presenterProvider;

        ShowcaseFragmentInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ShowcaseModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ShowcaseModule module) {
            this.routerProvider = ScopedProviders.scoped(ShowcaseRouterFactory.create(module, appComponent2.activityProvider));
            // Kept without scoped; showcaseConfigProvider is also passed to the presenter directly
            // below.
            this.itemsSourceProvider = ShowcaseItemsSourceFactory.create(module, appComponent.showcaseConfigProvider, appComponent.remoteConfigProvider);
            // Takes routerProvider and itemsSourceProvider assigned above, so both lines must
            // precede it.
            this.presenterProvider = ScopedProviders.scoped(ShowcasePresenterFactory.create(module, appComponent2.showcaseNavigationProvider, appComponent.contextProvider, appComponent.showcaseRepositoryProvider, routerProvider, singletonLocator.popupNavigatorProvider, appComponent2.popupQueueProvider, appComponent.userRepositoryProvider, appComponent.resourcesProvider, appComponent.purchaseManagerProvider, appComponent2.showcaseTabsProvider, appComponent.bannerManagerProvider, appComponent.notificationManagerProvider, appComponent.analyticsProvider, appComponent.imageLoaderProvider, appComponent.showcaseConfigProvider, itemsSourceProvider));
        }

        @CanIgnoreReturnValue
        private ShowcaseFragment injectShowcaseFragment(ShowcaseFragment instance) {
            ShowcaseFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ShowcaseFragment instance) {
            injectShowcaseFragment(instance);
        }
    }

    /**
     * Injects EmailSubscriptionView with a presenter built over a router on the activity, the
     * email subscription repository and resources.
     */
    private static final class EmailSubscriptionInjector implements EmailSubscriptionComponent {
        private final EmailSubscriptionInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<EmailSubscriptionRouter> routerProvider;

        Provider3<EmailSubscriptionPresenter> presenterProvider;

        EmailSubscriptionInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, EmailSubscriptionModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(EmailSubscriptionModule module) {
            this.routerProvider = ScopedProviders.scoped(EmailSubscriptionRouterFactory.create(module, appComponent2.activityProvider));
            this.presenterProvider = ScopedProviders.scoped(EmailSubscriptionPresenterFactory.create(module, appComponent.emailSubscriptionRepositoryProvider, routerProvider, appComponent.resourcesProvider));
        }

        @CanIgnoreReturnValue
        private EmailSubscriptionView injectEmailSubscriptionView(EmailSubscriptionView instance) {
            EmailSubscriptionViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(EmailSubscriptionView instance) {
            injectEmailSubscriptionView(instance);
        }
    }

    /**
     * Injects ChampionshipFinishView, a separate type from the ChampionshipFinishFragment handled
     * by ChampionshipFinishSubcomponentImpl; here the presenter takes the activity's reward flow
     * and a coins animator instead of the championship repository.
     */
    private static final class ChampionshipFinishInjector implements ChampionshipFinishComponent {
        private final ChampionshipFinishInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<CoinsAnimator> coinsAnimatorProvider;

        Provider3<ChampionshipFinishPresenter> presenterProvider;

        ChampionshipFinishInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ChampionshipFinishModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ChampionshipFinishModule module) {
            // The coins animator joins the activity's coins animation with the app's coins
            // repository, the same pairing LevelUpInjector uses with its own factory.
            this.coinsAnimatorProvider = ScopedProviders.scoped(ChampionshipFinishCoinsAnimatorFactory.create(module, appComponent2.coinsAnimationProvider, appComponent.coinsRepositoryProvider));
            this.presenterProvider = ScopedProviders.scoped(ChampionshipFinishPresenterFactory.create(module, appComponent2.rewardFlowProvider, coinsAnimatorProvider));
        }

        @CanIgnoreReturnValue
        private ChampionshipFinishView injectChampionshipFinishView(ChampionshipFinishView instance) {
            ChampionshipFinishViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ChampionshipFinishView instance) {
            injectChampionshipFinishView(instance);
        }
    }

    /**
     * Injects ChampionshipMainFragment with a presenter built from the championship repository
     * alone.
     */
    private static final class MainFragmentInjector implements ChampionshipMainComponent {
        private final MainFragmentInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<ChampionshipMainPresenter> presenterProvider;

        MainFragmentInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ChampionshipMainModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ChampionshipMainModule module) {
            this.presenterProvider = ScopedProviders.scoped(ChampionshipMainPresenterFactory.create(module, appComponent.championshipRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private ChampionshipMainFragment injectChampionshipMainFragment(ChampionshipMainFragment instance) {
            ChampionshipMainFragmentMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ChampionshipMainFragment instance) {
            injectChampionshipMainFragment(instance);
        }
    }

    /**
     * Injects TournamentView with a presenter built over a router on the activity and the
     * championship repository, user data, time, resources, schedulers and user profile.
     */
    private static final class TournamentInjector implements TournamentComponent {
        private final TournamentInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<TournamentRouter> routerProvider;

        Provider3<TournamentPresenter> presenterProvider;

        TournamentInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, TournamentModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(TournamentModule module) {
            this.routerProvider = ScopedProviders.scoped(TournamentRouterFactory.create(module, appComponent2.activityProvider));
            // Reads the router assigned on the previous line.
            this.presenterProvider = ScopedProviders.scoped(TournamentPresenterFactory.create(module, appComponent.championshipRepositoryProvider, routerProvider, appComponent.userRepositoryProvider, appComponent.timeProvider, appComponent.resourcesProvider, appComponent.schedulersProvider, appComponent.userProfileProvider));
        }

        @CanIgnoreReturnValue
        private TournamentView injectTournamentView(TournamentView instance) {
            TournamentViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(TournamentView instance) {
            injectTournamentView(instance);
        }
    }

    /**
     * Injects TournamentAnnouncementView with a presenter built from the championship repository
     * alone.
     */
    private static final class TournamentAnnouncementInjector implements TournamentAnnouncementComponent {
        private final TournamentAnnouncementInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<TournamentAnnouncementPresenter> presenterProvider;

        TournamentAnnouncementInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, TournamentAnnouncementModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(TournamentAnnouncementModule module) {
            this.presenterProvider = ScopedProviders.scoped(TournamentAnnouncementPresenterFactory.create(module, appComponent.championshipRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private TournamentAnnouncementView injectTournamentAnnouncementView(TournamentAnnouncementView instance) {
            TournamentAnnouncementViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(TournamentAnnouncementView instance) {
            injectTournamentAnnouncementView(instance);
        }
    }

    /**
     * Injects ChampionshipStartView with a presenter built over a router on the activity and the
     * championship, coins and store repositories.
     */
    private static final class ChampionshipStartInjector implements ChampionshipStartComponent {
        private final ChampionshipStartInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<ChampionshipStartRouter> routerProvider;

        Provider3<ChampionshipStartPresenter> presenterProvider;

        ChampionshipStartInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ChampionshipStartModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ChampionshipStartModule module) {
            this.routerProvider = ScopedProviders.scoped(ChampionshipStartRouterFactory.create(module, appComponent2.activityProvider));
            this.presenterProvider = ScopedProviders.scoped(ChampionshipStartPresenterFactory.create(module, appComponent.championshipRepositoryProvider, routerProvider, appComponent.coinsRepositoryProvider, appComponent.storeRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private ChampionshipStartView injectChampionshipStartView(ChampionshipStartView instance) {
            ChampionshipStartViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ChampionshipStartView instance) {
            injectChampionshipStartView(instance);
        }
    }

    /**
     * Injects ChampionshipRulesView with a presenter built from the championship repository alone.
     */
    private static final class ChampionshipRulesInjector implements ChampionshipRulesComponent {
        private final ChampionshipRulesInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<ChampionshipRulesPresenter> presenterProvider;

        ChampionshipRulesInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ChampionshipRulesModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ChampionshipRulesModule module) {
            this.presenterProvider = ScopedProviders.scoped(ChampionshipRulesPresenterFactory.create(module, appComponent.championshipRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private ChampionshipRulesView injectChampionshipRulesView(ChampionshipRulesView instance) {
            ChampionshipRulesViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ChampionshipRulesView instance) {
            injectChampionshipRulesView(instance);
        }
    }

    /**
     * Injects LeaderboardView with a presenter built over a router on the activity and the
     * championship repository.
     */
    private static final class LeaderboardInjector implements LeaderboardComponent {
        private final LeaderboardInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<LeaderboardRouter> routerProvider;

        Provider3<LeaderboardPresenter> presenterProvider;

        LeaderboardInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, LeaderboardModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(LeaderboardModule module) {
            this.routerProvider = ScopedProviders.scoped(LeaderboardRouterFactory.create(module, appComponent2.activityProvider));
            this.presenterProvider = ScopedProviders.scoped(LeaderboardPresenterFactory.create(module, appComponent.championshipRepositoryProvider, routerProvider));
        }

        @CanIgnoreReturnValue
        private LeaderboardView injectLeaderboardView(LeaderboardView instance) {
            LeaderboardViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(LeaderboardView instance) {
            injectLeaderboardView(instance);
        }
    }

    /**
     * Injects RewardView with a presenter built over a router on the activity and the championship
     * and avatar repositories and the notification manager.
     */
    private static final class RewardInjector implements RewardComponent {
        private final RewardInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<RewardRouter> routerProvider;

        Provider3<RewardPresenter> presenterProvider;

        RewardInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, RewardModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(RewardModule module) {
            this.routerProvider = ScopedProviders.scoped(RewardRouterFactory.create(module, appComponent2.activityProvider));
            this.presenterProvider = ScopedProviders.scoped(RewardPresenterFactory.create(module, appComponent.championshipRepositoryProvider, routerProvider, appComponent.avatarRepositoryProvider, appComponent.notificationManagerProvider));
        }

        @CanIgnoreReturnValue
        private RewardView injectRewardView(RewardView instance) {
            RewardViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(RewardView instance) {
            injectRewardView(instance);
        }
    }

    /**
     * Injects MoneyboxInfoView with a presenter built over an interactor on the moneybox
     * repository and the locator's moneybox navigator. MoneyboxInjector builds its own interactor
     * with MoneyboxInteractorFactory, so the two screens do not share an interactor provider.
     */
    private static final class ServiceInjector implements MoneyboxInfoComponent {
        private final ServiceInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<MoneyboxInteractor> interactorProvider;

        Provider3<MoneyboxInfoPresenter> presenterProvider;

        ServiceInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, MoneyboxInfoModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(MoneyboxInfoModule module) {
            this.interactorProvider = ScopedProviders.scoped(MoneyboxInfoInteractorFactory.create(module, appComponent.moneyboxRepositoryProvider));
            // Reads interactorProvider assigned on the previous line.
            this.presenterProvider = ScopedProviders.scoped(MoneyboxInfoPresenterFactory.create(module, singletonLocator.moneyboxNavigatorProvider, interactorProvider));
        }

        @CanIgnoreReturnValue
        private MoneyboxInfoView injectMoneyboxInfoView(MoneyboxInfoView instance) {
            MoneyboxInfoViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(MoneyboxInfoView instance) {
            injectMoneyboxInfoView(instance);
        }
    }

    /**
     * Injects MoneyboxView with a presenter built from a router on the activity, an interactor on
     * the moneybox repository, the moneybox navigator and screen navigation.
     */
    private static final class MoneyboxInjector implements MoneyboxComponent {
        private final MoneyboxInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<MoneyboxRouter> routerProvider;

        Provider3<MoneyboxInteractor> interactorProvider;

        Provider3<MoneyboxPresenter> presenterProvider;

        MoneyboxInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, MoneyboxModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        /**
         * Router and interactor are independent, but both must be assigned before the presenter
         * factory reads them.
         */
        private void initialize(MoneyboxModule module) {
            this.routerProvider = ScopedProviders.scoped(MoneyboxRouterFactory.create(module, appComponent2.activityProvider));
            this.interactorProvider = ScopedProviders.scoped(MoneyboxInteractorFactory.create(module, appComponent.moneyboxRepositoryProvider));
            this.presenterProvider = ScopedProviders.scoped(MoneyboxPresenterFactory.create(module, routerProvider, singletonLocator.moneyboxNavigatorProvider, interactorProvider, singletonLocator.screenNavigatorProvider));
        }

        @CanIgnoreReturnValue
        private MoneyboxView injectMoneyboxView(MoneyboxView instance) {
            MoneyboxViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(MoneyboxView instance) {
            injectMoneyboxView(instance);
        }
    }

    /**
     * Injects LevelUpView with a presenter built from the coins and store repositories, the
     * activity's reward flow and a coins animator made here.
     */
    private static final class LevelUpInjector implements LevelUpComponent {
        private final LevelUpInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<CoinsAnimator> coinsAnimatorProvider;

        Provider3<LevelUpPresenter> presenterProvider;

        LevelUpInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, LevelUpModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(LevelUpModule module) {
            // The coins animator must exist before the presenter line, which takes
            // coinsAnimatorProvider as its last argument.
            this.coinsAnimatorProvider = ScopedProviders.scoped(LevelUpCoinsAnimatorFactory.create(module, appComponent2.coinsAnimationProvider, appComponent.coinsRepositoryProvider));
            this.presenterProvider = ScopedProviders.scoped(LevelUpPresenterFactory.create(module, appComponent.coinsRepositoryProvider, appComponent.storeRepositoryProvider, appComponent2.rewardFlowProvider, coinsAnimatorProvider));
        }

        @CanIgnoreReturnValue
        private LevelUpView injectLevelUpView(LevelUpView instance) {
            LevelUpViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(LevelUpView instance) {
            injectLevelUpView(instance);
        }
    }

    /**
     * Injects ListDialogView with a presenter built over a router on the activity and fragment
     * manager, list items and config, resources and the championship repository.
     */
    private static final class ListDialogInjector implements ListDialogComponent {
        private final ListDialogInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        Provider3<ListDialogRouter> routerProvider;

        Provider3<ListDialogPresenter> presenterProvider;

        ListDialogInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ListDialogModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                initialize(module);
        }

        private void initialize(ListDialogModule module) {
            this.routerProvider = ScopedProviders.scoped(ListDialogRouterFactory.create(module, appComponent2.activityProvider, appComponent2.fragmentManagerProvider));
            // Reads the router assigned on the previous line.
            this.presenterProvider = ScopedProviders.scoped(ListDialogPresenterFactory.create(module, appComponent.listDialogItemsProvider, appComponent.listDialogConfigProvider, routerProvider, appComponent.resourcesProvider, appComponent.championshipRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private ListDialogView injectListDialogView(ListDialogView instance) {
            ListDialogViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(ListDialogView instance) {
            injectListDialogView(instance);
        }
    }
}

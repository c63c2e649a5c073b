package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.packages.PackagesFragment;
import com.rentania.mpuzzle.android.game.fragments.showcase.ShowcaseFragment;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import java.util.Set;

/**
 * Holds one injector class per screen. Each takes the same three parent objects plus a screen
 * module, wires its providers once in the constructor, and on inject(...) hands the view what it
 * needs. Providers read from appComponent, singletonLocator and appComponent2 are shared by every
 * injector built from those objects. Providers assigned in initialize are fields of one injector
 * object and are not shared with other injectors.
 */
public final class DaggerAppComponent {

    /**
     * Unlike the presenter-based injectors, this one gives ViewModelHostFragment a view-model
     * factory and the activity rather than a presenter.
     */
    private static final class ViewModelBinding implements ViewModelHostComponent {
        private final ViewModelBinding self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        HostViewModelFactory hostViewModelFactory;

        Provider3<Object> hostViewModelCreatorProvider;

        ViewModelBinding(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, ViewModelHostModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;

                // The three parent objects are stored before initialize runs because initialize
                // reads them. Calling it earlier would dereference null fields. The module is used
                // only inside initialize and is not kept.
                initialize(module);
        }

        private void initialize(ViewModelHostModule module) {
            // Must stay before the next line, which passes hostViewModelFactory by its current
            // value. If the two are swapped, HostViewModelCreator.create receives null.
            this.hostViewModelFactory = HostViewModelFactory.create(appComponent.sessionProvider, appComponent.appSettingsProvider, singletonLocator.screenNavigatorProvider);
            this.hostViewModelCreatorProvider = HostViewModelCreator.create(hostViewModelFactory);
        }

        @CanIgnoreReturnValue
        private ViewModelHostFragment injectViewModelHostFragment(ViewModelHostFragment instance) {
            // The factory is built when the fragment is injected, not in initialize, so the
            // creator provider is consulted once per injected fragment.
            ViewModelHostFragmentMembersInjector.injectViewModelFactory(instance, viewModelProviderFactory());
            // The activity is read from appComponent2 when the fragment is injected, so the
            // fragment gets whatever activityProvider yields at that moment.
            ViewModelHostFragmentMembersInjector.injectActivity(instance, appComponent2.activityProvider.get());
            return instance;
        }

        @Override
        public void inject(ViewModelHostFragment instance) {
            injectViewModelHostFragment(instance);
        }

        /**
         * Builds a fresh single-entry map on every call and asks the creator provider again each
         * time, so no map is kept between calls.
         */
        Map<Class<? extends ScreenViewModel>, ViewModelCreator<? extends ScreenViewModel>> viewModelCreators() {
            // ImmutableMap.of rejects null keys and values, so a null from
            // hostViewModelCreatorProvider.get() fails here with a NullPointerException rather
            // than producing a map. The cast to raw ViewModelCreator drops the generic type so the
            // creator fits the wildcard value type, which means nothing checks at compile time
            // that it really creates a HostViewModel. HostViewModel.class is the only key, so a
            // lookup for any other ScreenViewModel class finds no creator in this map.
            return ImmutableMap.<Class<? extends ScreenViewModel>, ViewModelCreator<? extends ScreenViewModel>>of(HostViewModel.class, (ViewModelCreator) hostViewModelCreatorProvider.get());
        }

        /**
         * A new ViewModelProviderFactory wrapping a new map is made on every call, so each
         * injected ViewModelHostFragment gets its own factory object.
         */
        ViewModelProviderFactory viewModelProviderFactory() {
            return new ViewModelProviderFactory(viewModelCreators());
        }
    }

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
            // Must be assigned before the presenter on the next line, which takes routerProvider
            // by its current value.
            this.routerProvider = ScopedProviders.scoped(BannerRouterFactory.create(module, appComponent2.activityProvider));
            this.presenterProvider = ScopedProviders.scoped(BannerPresenterFactory.create(module, routerProvider, appComponent.bannerRepositoryProvider));
        }

        @CanIgnoreReturnValue
        private BannerView injectBannerView(BannerView instance) {
            // get() is called only here, at each inject call, so the presenter is first requested
            // when the first view is injected, not when the injector is built.
            BannerViewMembersInjector.injectPresenter(instance, presenterProvider.get());
            return instance;
        }

        @Override
        public void inject(BannerView instance) {
            injectBannerView(instance);
        }
    }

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
            // This router needs fragmentManagerProvider as well as the activity. It must be
            // assigned before the presenter factory, which takes routerProvider among nine
            // dependencies.
            this.routerProvider = ScopedProviders.scoped(ProfileRouterFactory.create(module, appComponent2.activityProvider, appComponent2.fragmentManagerProvider));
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
     * The only injector with no provider fields and no initialize step. It builds its presenter on
     * each injection instead.
     */
    private static final class AdInjector implements AdComponent {
        private final AdInjector self;

        private final AppComponentImpl appComponent;

        private final SingletonLocator singletonLocator;

        private final AppComponent2 appComponent2;

        private final AdModule module;

        AdInjector(
                AppComponentImpl appComponent,
                SingletonLocator singletonLocator,
                AppComponent2 appComponent2, AdModule module) {
                this.self = this;
                this.appComponent = appComponent;
                this.singletonLocator = singletonLocator;
                this.appComponent2 = appComponent2;
                // The module is kept as a field because presenter() needs it on every injection,
                // not only during construction.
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
         * Calls providePresenter directly, so every inject(AdView) builds the presenter again. It
         * calls get() on all five providers and adPlacement() at that moment, not when the
         * injector is constructed.
         */
        AdPresenter presenter() {
            return AdPresenterFactory.providePresenter(module, singletonLocator.screenNavigatorProvider.get(), singletonLocator.lifecycleOwnerProvider.get(), appComponent.contextProvider.get(), appComponent2.adContainerProvider.get(), appComponent2.adPlacement(), appComponent.resourcesProvider.get());
        }
    }

    /**
     * Serves BannerAdComponent and injects BannerAdView. It is separate from BannerInjector, which
     * serves BannerComponent and has its own router and presenter.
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
            // adContainerProvider is passed here as a provider. AdInjector instead reads the same
            // provider with get() each time it injects.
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
            // Must be assigned before the presenter factory on the next line, which takes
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
         * The presenter factory reads interactorProvider and routerProvider, so both must be
         * assigned before presenterProvider.
         */
        private void initialize(StoreModule module) {
            // storeRepositoryProvider goes to the interactor here and separately to the presenter,
            // so the presenter can reach the repository both directly and through the interactor.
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
     * The largest graph here. The presenter depends on five providers built in this injector plus
     * many shared ones from the parent objects.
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
         * Each assignment passes earlier fields by their current value. itemDecoratorProvider must
         * exist before listInteractorProvider. The router, list interactor, counter, popup handler
         * and filter must all be set before presenterProvider, or the presenter factory receives
         * null for them.
         */
        private void initialize(PackagesModule module) {
            this.routerProvider = ScopedProviders.scoped(PackagesRouterFactory.create(module, appComponent2.activityProvider));
            // packagesDataSourceProvider is also handed to the list interactor and the counter
            // below, so all three read from the same source provider.
            this.itemDecoratorProvider = ScopedProviders.scoped(PackagesItemDecoratorFactory.create(module, appComponent.contextProvider, appComponent.imageLoaderProvider, appComponent2.packagesDataSourceProvider));
            // Takes itemDecoratorProvider from the line above, so that line must come first.
            this.listInteractorProvider = ScopedProviders.scoped(PackagesListInteractorFactory.create(module, appComponent2.packagesLoaderProvider, appComponent2.packagesDataSourceProvider, itemDecoratorProvider, appComponent.userRepositoryProvider, appComponent.packagesRepositoryProvider, appComponent.downloadManagerProvider, appComponent.purchaseManagerProvider, appComponent2.packagesFilterStateProvider, appComponent.productsRepositoryProvider, appComponent.appSettingsProvider, appComponent.analyticsProvider, appComponent.schedulersProvider, appComponent.remoteConfigProvider));
            this.counterProvider = ScopedProviders.scoped(PackagesCounterFactory.create(module, appComponent2.packagesLoaderProvider, appComponent2.packagesDataSourceProvider, appComponent.packagesRepositoryProvider));
            this.popupHandlerProvider = ScopedProviders.scoped(PackagesPopupHandlerFactory.create(module, singletonLocator.popupNavigatorProvider, appComponent2.popupQueueProvider));
            // The only provider in this injector not passed through ScopedProviders.scoped, so
            // whatever reuse scoped() gives the others does not apply to the filter.
            this.filterProvider = PackagesFilterFactory.create(module, appComponent.localeProvider, appComponent.userRepositoryProvider, appComponent.remoteConfigProvider);
            // popupQueueProvider reaches the presenter both directly and through
            // popupHandlerProvider, so both see the same queue provider.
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
     * Besides the caller-supplied PlansModule, this injector creates and owns its own
     * PlanFeaturesModule.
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
                // Assigned before initialize because the feature-list factory in initialize takes
                // planFeaturesModule. Moving this after the initialize call would pass null to
                // PlanFeatureListFactory.create.
                this.planFeaturesModule = new PlanFeaturesModule();

                initialize(module);
        }

        private void initialize(PlansModule module) {
            this.routerProvider = ScopedProviders.scoped(PlansRouterFactory.create(module, appComponent2.activityProvider));
            // Must come before the feature list, which takes planFeaturesProvider by its current
            // value.
            this.planFeaturesProvider = planFeatureSet(module);
            // Passed on without ScopedProviders.scoped, unlike the router and presenter providers,
            // so whatever reuse scoped() gives those does not apply to the feature list.
            this.featureListProvider = PlanFeatureListFactory.create(planFeaturesModule, appComponent2.planFeatureManagerProvider, planFeaturesProvider);
            // routerProvider and featureListProvider are both read here, so both assignments above
            // must stay ahead of this one.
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
            // Both counts are 1, matching the single addSetProvider call and the single
            // addProvider call below. Keep them in step if contributions are added or removed.
            ProviderSetFactory.Builder builder = ProviderSetFactory.builder(1, 1);
            // Both sources come from appComponent, so every PlansInjector built on the same
            // appComponent combines the same two providers.
            builder.addSetProvider(appComponent.planFeatureSetProvider);
            builder.addProvider(appComponent.planFeatureProvider);
            return builder.build();
        }
    }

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
            // The presenter takes this injector's routerProvider and two navigator providers from
            // singletonLocator, so the router assignment must come first.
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
            // Not wrapped in ScopedProviders.scoped, unlike the router and presenter. It must be
            // assigned before the presenter factory on the next line, which takes it.
            this.itemsSourceProvider = ShowcaseItemsSourceFactory.create(module, appComponent.showcaseConfigProvider, appComponent.remoteConfigProvider);
            // popupQueueProvider and popupNavigatorProvider come from different parent objects
            // (appComponent2 and singletonLocator). Swapping which object supplies them changes
            // which graph the presenter shares.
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
            // Assigned first because the presenter factory on the next line takes routerProvider.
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
            // Set before the presenter because the next line takes coinsAnimatorProvider by its
            // current value.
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
            // The presenter depends only on championshipRepositoryProvider, so this injector needs
            // no router. TournamentAnnouncementInjector and ChampionshipRulesInjector have the
            // same shape.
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
            // Must be set before the presenter, which receives this router alongside timeProvider
            // and schedulersProvider from appComponent.
            this.routerProvider = ScopedProviders.scoped(TournamentRouterFactory.create(module, appComponent2.activityProvider));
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
            // Assigned before the presenter factory, which takes it along with the coins and store
            // repositories.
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
            // The presenter below takes this routerProvider, so the order of the two lines must
            // stay.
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
            // Assigned ahead of the presenter, which takes routerProvider together with the avatar
            // and notification providers.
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
     * Serves MoneyboxInfoComponent and injects MoneyboxInfoView.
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
            // This injector builds its own interactor provider. The only thing it shares with
            // MoneyboxInjector's interactor is moneyboxRepositoryProvider. It must be assigned
            // before the presenter that takes it.
            this.interactorProvider = ScopedProviders.scoped(MoneyboxInfoInteractorFactory.create(module, appComponent.moneyboxRepositoryProvider));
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

        private void initialize(MoneyboxModule module) {
            this.routerProvider = ScopedProviders.scoped(MoneyboxRouterFactory.create(module, appComponent2.activityProvider));
            // Built separately from ServiceInjector's interactor from the same repository
            // provider. It must be set, together with routerProvider, before the presenter below.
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
            // Same shape as the championship-finish animator but built by
            // LevelUpCoinsAnimatorFactory. It must come before the presenter that takes it.
            this.coinsAnimatorProvider = ScopedProviders.scoped(LevelUpCoinsAnimatorFactory.create(module, appComponent2.coinsAnimationProvider, appComponent.coinsRepositoryProvider));
            // coinsRepositoryProvider reaches the presenter both directly and through the coins
            // animator.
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
            // Like the profile router, this one takes fragmentManagerProvider in addition to the
            // activity, and it must precede the presenter that takes it.
            this.routerProvider = ScopedProviders.scoped(ListDialogRouterFactory.create(module, appComponent2.activityProvider, appComponent2.fragmentManagerProvider));
            // championshipRepositoryProvider is the same shared provider that the championship and
            // tournament injectors use.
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

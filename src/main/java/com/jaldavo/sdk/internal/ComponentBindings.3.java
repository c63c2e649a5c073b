package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.game.fragments.packageselector.view.PuzzleSelectorFragment;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;

/**
 * One nested binding per screen. Each stores the shared AppComponent, SingletonLocator and
 * AppComponent2, wires its providers once in initialize from its screen module, and fills a
 * fragment's fields in injectMembers.
 */
public final class ComponentBindings {

  private static final class ViewModelBinding implements ViewModelHostComponent {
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
      // initialize runs last because it reads component and module. Calling it before the
      // assignments above would fail with NullPointerException. Every binding in this file keeps
      // the same order.
      initialize(modelfactory);
    }

    private void initialize(ViewModelHostModule modelfactory) {
      // pageLoader is assigned inside the argument, so it is set before
      // PageLoaderAssistedFactory.create runs. Both fields then refer to factories built once,
      // here, and neither is wrapped by ScopedProviders.cached.
      objectProvider = PageLoaderAssistedFactory.create(pageLoader = PageLoaderFactory.create(
          component.sessionProvider, component.sharedPreferencesProvider, module.adsControllerProvider));
    }

    @CanIgnoreReturnValue
    private ViewModelHostFragment injectMembers(ViewModelHostFragment instance) {
      // A new view-model factory is built for each fragment. The router is read from parent at
      // injection time, not held by this binding.
      ViewModelHostFragmentInjector.injectViewModelFactory(instance, bAndroidBindingFactory());
      ViewModelHostFragmentInjector.injectRouter(instance, parent.routerProvider.get());
      return instance;
    }

    @Override
    public void inject(ViewModelHostFragment instance) {
      injectMembers(instance);
    }

    /**
     * The map is built anew on every call, and objectProvider.get() runs each time.
     * ImmutableMap.of throws NullPointerException if get() returns null. The raw cast is checked
     * at runtime against AssistedViewModelFactory, but its type arguments are not checked.
     */
    Map<Class<? extends BaseViewModel>, AssistedViewModelFactory<? extends BaseViewModel>> bAndroidBindingMap() {
      return ImmutableMap.<Class<? extends BaseViewModel>, AssistedViewModelFactory<? extends BaseViewModel>>of(
          PageLoaderViewModel.class, (AssistedViewModelFactory) objectProvider.get());
    }

    /**
     * Each call wraps a fresh map, so every injected ViewModelHostFragment gets its own
     * AssistedViewModelProviderFactory.
     */
    AssistedViewModelProviderFactory bAndroidBindingFactory() {
      return new AssistedViewModelProviderFactory(bAndroidBindingMap());
    }
  }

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
      // This provider is not wrapped in ScopedProviders.cached. fAndroidBindingMap hands it over
      // as is, so what each lookup yields is decided by SettingsViewModelFactory.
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

    /**
     * Keys must stay distinct: ImmutableMap.of throws IllegalArgumentException on a duplicate key.
     * It also throws NullPointerException if either provider is null. The raw InstanceSupplier
     * casts are checked only against the class at runtime, so a provider of the wrong kind fails
     * here on each call.
     */
    Map<Class<? extends BaseViewModel>, InstanceSupplier<BaseViewModel>> fAndroidBindingMap() {
      return ImmutableMap.<Class<? extends BaseViewModel>, InstanceSupplier<BaseViewModel>>of(
          CommonViewModel.class, (InstanceSupplier) module.commonViewModelProvider,
          SettingsViewModel.class, (InstanceSupplier) settingsViewModelProvider);
    }

    /**
     * A new factory and map are built for every SettingsScreenFragment injected.
     */
    ViewModelProviderFactory fAndroidBindingFactory() {
      return new ViewModelProviderFactory(fAndroidBindingMap());
    }
  }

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
      // module.viewModelFactory() and parent.routerProvider.get() run on every injection; this
      // binding holds no providers of its own.
      PolicyScreenFragmentInjector.injectViewModelFactory(instance, module.viewModelFactory());
      PolicyScreenFragmentInjector.injectRouter(instance, parent.routerProvider.get());
      return instance;
    }

    @Override
    public void inject(PolicyScreenFragment instance) {
      injectMembers(instance);
    }
  }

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
      // roomRouterProvider must be assigned before the presenter line. RoomPresenterFactory.create
      // receives the field's value at that moment, so swapping the two lines would hand it null.
      roomRouterProvider = ScopedProviders.cached(RoomRouterFactory.create(activitymodule,
          parent.routerProvider, parent.activityRouterProvider));
      presenterProvider = ScopedProviders.cached(RoomPresenterFactory.create(activitymodule,
          roomRouterProvider, component.settingsProvider, parent.dialogManagerProvider,
          component.sharedPreferencesProvider, component.keyValueStorageProvider));
    }

    @CanIgnoreReturnValue
    private RoomScreenFragment injectMembers(RoomScreenFragment instance) {
      RoomScreenFragmentInjector.injectPresenter(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void inject(RoomScreenFragment instance) {
      injectMembers(instance);
    }
  }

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
      // shareHelperProvider must be set first, because SharePresenterFactory takes it on the next
      // line.
      shareHelperProvider = ScopedProviders.cached(ShareHelperFactory.create(koShareModule,
          parent.mainActivityProvider, component.statisticsTrackerProvider));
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
      // topBarHelperProvider must be set first, because RewardCallbackFactory takes it below.
      topBarHelperProvider = ScopedProviders.cached(RewardsTopBarHelperFactory.create(rewardsinitmodule,
          parent.mainActivityProvider));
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
   * Wires the main screen presenter; initialize builds its providers in dependency order.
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

    private void initialize(MainScreenModule fragmentmodummodule,
        MainActivityPresenterModule mainactivitypresentermodule) {
      // This is built before the three providers that take it. The field belongs to this binding
      // only. PuzzleSelectorBinding builds its own from the same argument list, so the two screens
      // never share this field. Arguments are matched to MainActivityPresenterFactory.create by
      // position, and where adjacent parameters share a type, a swap still compiles.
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

      // This needs mainActivityPresenterProvider already set. It feeds both dataBindableProvider
      // and screenProvider below.
      offerEventProvider = ScopedProviders.cached(OfferEventHandlerFactory.create(fragmentmodummodule,
          parent.routerProvider, mainActivityPresenterProvider, module.screenNavigatorProvider));

      availabilityProvider = ScopedProviders.cached(AvailabilityCheckerFactory.create(fragmentmodummodule));

      dataBindableProvider = ScopedProviders.cached(MainDataBinderFactory.create(fragmentmodummodule,
          module.purchaseStateProvider, component.offerServiceProvider, offerEventProvider,
          component.analyticsProvider, component.billingServiceProvider, parent.topBarControllerProvider,
          component.sharedPreferencesProvider, component.appPreferencesProvider, component.ratingHelperProvider,
          component.achievementsProvider, component.eventsTrackFacadeProvider, module.soundManagerProvider,
          component.puzzleCatalogProvider, component.appStateProvider, component.settingsProvider,
          component.eventTrackerProvider, component.sessionProvider));

      // navigationProvider must precede serviceProvider, which takes it.
      navigationProvider = ScopedProviders.cached(NavigationControllerFactory.create(fragmentmodummodule,
          parent.routerProvider, parent.fragmentRouterProvider));

      serviceProvider = ScopedProviders.cached(MainScreenServiceFactory.create(fragmentmodummodule,
          navigationProvider, parent.topBarControllerProvider, component.timeSourceProvider,
          component.reminderManagerProvider, component.adsManagerProvider, parent.popupQueueProvider,
          parent.bannerControllerProvider, component.notificationSchedulerProvider,
          component.fbAnalyticsProvider, parent.tutorialControllerProvider, component.dailyPuzzleProvider,
          component.sharedPreferencesProvider, component.cloudManagerProvider, component.eventTrackerProvider));

      permissionProvider = ScopedProviders.cached(PermissionRequesterFactory.create(fragmentmodummodule,
          parent.mainActivityProvider, parent.routerProvider, component.permissionCheckerProvider));

      // This stays last. It takes offerEventProvider, availabilityProvider, dataBindableProvider,
      // serviceProvider and permissionProvider, and each must already be assigned.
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
   * Wires the puzzle selector presenter, with its own MainActivityPresenter provider and a
   * package-change listener.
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

      // This takes this binding's mainActivityPresenterProvider, so that line must stay first.
      packageSelectorRouterProvider = ScopedProviders.cached(PackageSelectorRouterFactory.create(
          packageselectorfragmentmodule, parent.routerProvider, parent.iapServiceProvider,
          mainActivityPresenterProvider));

      puzzleListMapperProvider = ScopedProviders.cached(PuzzleListMapperFactory.create(
          packageselectorfragmentmodule, component.resourceManagerProvider));

      // This is built from the MainActivityPresenterModule, not the PuzzleSelectorModule. The
      // presenter receives both this provider and parent.packageChangeListenerProvider as separate
      // arguments.
      packageChangeProvider = ScopedProviders.cached(PackageChangeListenerFactory.create(
          mainactivitypresentermodule, parent.routerProvider));

      // This must stay last. It depends on packageSelectorRouterProvider, puzzleListMapperProvider
      // and packageChangeProvider above.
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
      PuzzleSelectorFragmentInjector.injectPresenter(fragment, presenterProvider.get());
      return fragment;
    }

    @Override
    public void inject(PuzzleSelectorFragment fragment) {
      injectMembers(fragment);
    }
  }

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
      // The field receives the bare StartResolverFactory, not a ScopedProviders.cached wrapper,
      // and the cast reads it back for the presenter. Wrapping it here would make this cast throw
      // ClassCastException while the binding is being constructed.
      StartResolverFactory startResolverFactory = (StartResolverFactory) (resolveStartProvider =
          StartResolverFactory.create(packagewelcomefragmentmodule, component.cloudManagerProvider,
              module.museumProvider));
      // The presenter receives startResolverFactory, which is the same object stored in
      // resolveStartProvider.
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
      // This follows the start resolver pattern in PackageBinding. permissionProvider keeps the
      // bare AuthPermissionRequesterFactory so the cast succeeds, and PackageLoaderFactory
      // receives that factory object itself rather than the field.
      AuthPermissionRequesterFactory permissionFactory = (AuthPermissionRequesterFactory) (permissionProvider =
          AuthPermissionRequesterFactory.create(authfragmentmodule, parent.mainActivityProvider,
              parent.routerProvider, component.permissionCheckerProvider));
      // PackageLoaderFactory takes the bare permission factory from the line above.
      packageLoaderProvider = ScopedProviders.cached(PackageLoaderFactory.create(authfragmentmodule,
          component.packageRepositoryProvider, component.eventTrackerProvider, permissionFactory));
    }

    @CanIgnoreReturnValue
    private AuthFragment injectMembers(AuthFragment instance) {
      // The statistics tracker comes straight from component on every injection, with no
      // binding-level provider.
      AuthFragmentInjector.injectPackageLoader(instance, packageLoaderProvider.get());
      AuthFragmentInjector.injectStatisticsTracker(instance, component.statisticsTrackerProvider.get());
      return instance;
    }

    @Override
    public void inject(AuthFragment instance) {
      injectMembers(instance);
    }
  }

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
      apiServiceProvider = ScopedProviders.cached(ApiServiceFactory.create(shopsmodule,
          component.accountManagerProvider, component.eventTrackerProvider));
      // This depends on topBarActionsProvider and apiServiceProvider, so both must stay above it.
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
      // PurchasesPresenterFactory needs loadingProvider from the line above.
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
      // This needs routerProvider, set on the line above. It is this binding's own field, distinct
      // from the parent.routerProvider passed into ProfileRouterFactory.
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
      // routerProvider and routerFactory refer to the same object. Wrapping the field in
      // ScopedProviders.cached would make the cast throw, so it stays bare.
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
      // The views come from parent.premiumViews(), while the presenter was built with
      // parent.premiumViewsProvider. Both are read from parent through different members.
      PremiumFragmentInjector.injectPremiumViews(instance, parent.premiumViews());
      return instance;
    }

    @Override
    public void inject(PremiumFragment instance) {
      injectMembers(instance);
    }
  }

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
      // SyncDataPresenterFactory takes topBarHelperProvider, so that line comes first.
      asyncDataProvider = ScopedProviders.cached(SyncDataPresenterFactory.create(syncdatamodule,
          topBarHelperProvider));
    }

    @CanIgnoreReturnValue
    private SyncDataFragment injectMembers(SyncDataFragment instance) {
      // SyncDataFragment goes through the shared PresenterFragmentInjector, as do the daily bonus
      // and bonus calendar fragments.
      PresenterFragmentInjector.injectPresenter(instance, asyncDataProvider.get());
      return instance;
    }

    @Override
    public void inject(SyncDataFragment instance) {
      injectMembers(instance);
    }
  }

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
      // DailyBonusNotificationPresenterFactory takes dailyCallbacksProvider, so that line comes
      // first.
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
      // Defaults are recomputed from the app module on each injection rather than read from a held
      // provider.
      BonusCalendarFragmentInjector.injectDefaults(instance,
          AppModuleDefaults.provide(AppComponent.appModule(component)));
      return instance;
    }

    @Override
    public void inject(BonusCalendarFragment instance) {
      injectMembers(instance);
    }
  }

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
      // LoggingPresenterFactory needs routerProvider from the line above. Every other provider is
      // passed in as it stands when the binding is constructed.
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
}

/*
 * Builds, screen by screen, a small graph of providers from the app-level AppComponent,
 * AppComponent2 and SingletonLocator, plus one screen-specific module or argument object, and then
 * pushes the results into a fragment or dialog. Most injectors store the three app-level holders
 * in their constructor and then run initialize. Initialize wires factories in dependency order:
 * often a router, listener or launcher provider is created first and fed into the presenter,
 * view-state or view model factory. The interface callback runs a private inject method. That
 * method either calls get() on a stored provider or assembles a view model factory from a Guava
 * ImmutableMap, and it hands the result to a static member-setting helper. Injectors keep no
 * static state, and they share only the objects their callers pass into their constructors.
 */
package com.jaldavo.sdk.internal;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import com.evrito.feature.dailybonus.presentation.main.DailyBonusMainViewModel;
import app.animation.MissionRewardPresenter2;
import com.evrito.feature.britevel.presentation.BriteVelDialog;
import com.rentania.presentation.share.ShareDialog;
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardDialog;
import app.rewards2.ProductRewardPresenterFactory;

// Each nested class builds the providers of one screen and injects them into that screen.
public final class SdkComponent {

  /**
   * Serves the tournament start fragment. A session client provider, built from the session
   * arguments and the app router, is one input to the game model provider, and the game model is
   * what reaches the fragment.
   */
  private static final class ControllerInjector implements TournamentStartComponent {
    /**
     * Assigned once in initialize, and read back there as the client input to GameModelFactory.
     */
    BindingProvider<SessionClient> sessionClientProvider;

    BindingProvider<GameModel> gameModelProvider;

    private final ControllerInjector controllerInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    ControllerInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param,
        SessionArgumentsModule sessionArgumentsModuleParam) {
      // These three stores must come before initialize, which reads appComponent and
      // appComponent2. Calling initialize first would dereference null fields and throw
      // NullPointerException.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(sessionArgumentsModuleParam);

    }

    private void initialize(final SessionArgumentsModule sessionArgumentsModuleParam) {
      // The chained assignment stores the session client provider in its field and also keeps it
      // in a raw-typed local. The same provider object is therefore the one passed to
      // GameModelFactory on the next statement. The client must be built first because the game
      // model factory takes it as an argument.
      BindingProvider clientProvider = this.sessionClientProvider = CachedProvider.of(SessionClientFactory.create(sessionArgumentsModuleParam, appComponent2.routerProvider));
      AppComponent component = appComponent;
      // Besides the session arguments and the client, the game model uses the game settings,
      // player repository and game config providers from AppComponent. All of them are passed as
      // providers, and no get() is called here.
      this.gameModelProvider = CachedProvider.of(GameModelFactory.create(sessionArgumentsModuleParam, component.gameSettingsProvider, clientProvider, component.playerRepositoryProvider, component.gameConfigProvider));
    }

    @CanIgnoreReturnValue
    private TournamentStartFragment injectTournamentStartFragment(
        final TournamentStartFragment tournamentStartFragment) {
      // get() runs on every injection. Whether repeated fragments receive one game model instance
      // depends on what CachedProvider.of returns, not on this method.
      TournamentStartFragmentMembers.injectGameModel(tournamentStartFragment, gameModelProvider.get());
      return tournamentStartFragment;
    }

    /**
     * The public injection entry point delegates straight to the private method, so initialize has
     * already finished before any get() is reached.
     */
    @Override
    public void onFragmentReady(final TournamentStartFragment target) {
      injectTournamentStartFragment(target);
    }
  }

  /**
   * Serves the achievement notification dialog. An achievements router provider, built from the
   * dialog arguments and the app router, becomes the last input to the achievement listener
   * provider, and the listener is what reaches the dialog.
   */
  private static final class BonusInjector implements AchievementNotificationComponent {
    BindingProvider<AchievementsRouter> achievementsRouterProvider;

    BindingProvider<AchievementListener> achievementListenerProvider;

    private final BonusInjector bonusInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    BonusInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param,
        BonusDialogArgumentsModule bonusDialogArgumentsModuleParam) {
      // Same ordering rule as the other injectors: fields are stored first, then initialize reads
      // appComponent and appComponent2.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(bonusDialogArgumentsModuleParam);

    }

    private void initialize(final BonusDialogArgumentsModule bonusDialogArgumentsModuleParam) {
      // The router provider is created first and captured in a local because
      // AchievementListenerFactory takes it as its final argument. The field keeps the same
      // object.
      BindingProvider routerProvider = this.achievementsRouterProvider = CachedProvider.of(AchievementsRouterFactory.create(bonusDialogArgumentsModuleParam, appComponent2.routerProvider));
      AppComponent component = appComponent;
      // The listener also takes the achievements repository, notification settings and sound
      // player providers from AppComponent, in that order, after the dialog arguments.
      this.achievementListenerProvider = CachedProvider.of(AchievementListenerFactory.create(bonusDialogArgumentsModuleParam, component.achievementsRepositoryProvider, component.notificationSettingsProvider, component.soundPlayerProvider, routerProvider));
    }

    @CanIgnoreReturnValue
    private AchievementNotificationDialog injectAchievementNotificationDialog(
        final AchievementNotificationDialog achievementNotificationDialog) {
      // Only the listener is set on the dialog. The router provider reaches the dialog solely
      // through the listener factory.
      AchievementNotificationDialogMembers.injectListener(achievementNotificationDialog, achievementListenerProvider.get());
      return achievementNotificationDialog;
    }

    @Override
    public void onDialogEvent(final AchievementNotificationDialog target) {
      injectAchievementNotificationDialog(target);
    }
  }

  /**
   * Serves the achievements list fragment with an AchievementView. The AchievementsListComponent
   * argument acts as the screen input for both the list router and the view.
   */
  private static final class CardInjector implements AchievementsListSubcomponent {
    BindingProvider<AchievementsListRouter> achievementsListRouterProvider;

    BindingProvider<AchievementView> achievementViewProvider;

    private final CardInjector cardInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    CardInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param,
        AchievementsListComponent achievementsListComponentParam) {
      // Stored before initialize because initialize dereferences appComponent and appComponent2.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(achievementsListComponentParam);

    }

    private void initialize(
        final AchievementsListComponent achievementsListComponentParam) {
      // The list router is wired to appComponent2.routerProvider and then reused as the third
      // argument to AchievementViewFactory. Because the local is a raw BindingProvider, the
      // compiler does not check its element type when it is passed on, so argument position alone
      // ties it to the right parameter.
      BindingProvider listRouterProvider = this.achievementsListRouterProvider = CachedProvider.of(AchievementsListRouterFactory.create(achievementsListComponentParam, appComponent2.routerProvider));
      AppComponent component = appComponent;
      // Argument order is component, achievements repository, list router, sound player and image
      // loader. Swapping two providers of the same raw type would still compile.
      this.achievementViewProvider = CachedProvider.of(AchievementViewFactory.create(achievementsListComponentParam, component.achievementsRepositoryProvider, listRouterProvider, component.soundPlayerProvider, component.imageLoaderProvider));
    }

    @CanIgnoreReturnValue
    private AchievementsListFragment injectAchievementsListFragment(
        final AchievementsListFragment achievementsListFragment) {
      // The view is fetched only at injection time, after the constructor has returned, so
      // achievementViewProvider is always set by then.
      AchievementsListFragmentMembers.injectAchievementView(achievementsListFragment, achievementViewProvider.get());
      return achievementsListFragment;
    }

    @Override
    public void onFragmentAttached(final AchievementsListFragment target) {
      injectAchievementsListFragment(target);
    }
  }

  /**
   * Serves the BraneDor dialog fragment with a ProgressView provider built by OfferStateFactory.
   * Unlike most injectors, it takes three of its inputs from the SingletonLocator rather than from
   * AppComponent.
   */
  private static final class OfferInjector implements BraneDorComponent {
    BindingProvider<ProgressView> progressViewProvider;

    private final OfferInjector offerInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    OfferInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param,
        OfferArgumentsModule offerArgumentsModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(offerArgumentsModuleParam);

    }

    private void initialize(final OfferArgumentsModule offerArgumentsModuleParam) {
      // Locals hold the locator and its navigator provider. The navigator, offer timer and offer
      // config all come from this one locator instance.
      SingletonLocator locator = singletonLocator;
      BindingProvider<Navigator> navigatorProvider = locator.navigatorProvider;
      AppComponent component = appComponent;
      // There are six arguments in create order: offer arguments, navigator, string resources,
      // offer repository, offer timer and offer config. No router provider from appComponent2 is
      // involved.
      this.progressViewProvider = CachedProvider.of(OfferStateFactory.create(offerArgumentsModuleParam, navigatorProvider, component.stringResourcesProvider, component.offerRepositoryProvider, locator.offerTimerProvider, locator.offerConfigProvider));
    }

    @CanIgnoreReturnValue
    private BraneDorDialogFragment injectBraneDorDialogFragment(
        final BraneDorDialogFragment braneDorDialogFragment) {
      // ReferenceBinder sets the fragment member to the value returned by
      // progressViewProvider.get() at injection time.
      ReferenceBinder.injectViewStateProvider(braneDorDialogFragment, progressViewProvider.get());
      return braneDorDialogFragment;
    }

    @Override
    public void onFragmentReady(final BraneDorDialogFragment target) {
      injectBraneDorDialogFragment(target);
    }
  }

  /**
   * Serves the ad host fragment without any stored provider. Every injection calls
   * OfferFactory.create anew, using values fetched on the spot.
   */
  private static final class AdInjector implements AdComponent {
    private final AdInjector adInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    /**
     * Kept as a field, unlike the module arguments of most injectors, because buildContext reads
     * it on every injection rather than once at construction.
     */
    private final OfferModule offerModule;

    AdInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, OfferModule offerModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      // No initialize step follows, so nothing is built until attachFragment runs.
      this.offerModule = offerModuleParam;

    }

    @CanIgnoreReturnValue
    private AdHostFragment injectAdHostFragment(final AdHostFragment adHostFragment) {
      // buildContext is evaluated once per injected fragment, so two fragments get the results of
      // two separate OfferFactory.create calls.
      SessionHelper.injectContext(adHostFragment, buildContext());
      return adHostFragment;
    }

    @Override
    public void attachFragment(final AdHostFragment target) {
      injectAdHostFragment(target);
    }

    /**
     * Calls get() on five providers right away and reads the placement through
     * appComponent2.adPlacement(), a method call rather than a provider. Argument order is module,
     * navigator, ad manager, billing manager, ad loader, placement and context. An exception from
     * any of these calls propagates out of attachFragment, because nothing here catches it.
     */
    Session buildContext() {
      return OfferFactory.create(offerModule, singletonLocator.navigatorProvider.get(), singletonLocator.adManagerProvider.get(), appComponent.billingManagerProvider.get(), appComponent2.adLoaderProvider.get(), appComponent2.adPlacement(), appComponent.contextProvider.get());
    }
  }

  /**
   * Serves the cached content fragment with a CacheHolder built from the cache module, cache
   * storage and reward repository.
   */
  private static final class CacheInjector implements CacheComponent {
    BindingProvider<CacheHolder> cacheHolderProvider;

    private final CacheInjector cacheInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    CacheInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param,
        CacheModule cacheModuleParam) {
      // Assigned before initialize, which reads appComponent.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(cacheModuleParam);

    }

    private void initialize(final CacheModule cacheModuleParam) {
      AppComponent component = appComponent;
      // Only AppComponent providers are used here. Neither the locator nor appComponent2 takes
      // part in building the holder.
      this.cacheHolderProvider = CachedProvider.of(CacheHolderFactory.create(cacheModuleParam, component.cacheStorageProvider, component.rewardRepositoryProvider));
    }

    @CanIgnoreReturnValue
    private CachedContentFragment injectCachedContentFragment(
        final CachedContentFragment cachedContentFragment) {
      // The holder is fetched when the fragment is injected, not when the injector is constructed.
      CachedContentFragmentMembers.injectCacheHolder(cachedContentFragment, cacheHolderProvider.get());
      return cachedContentFragment;
    }

    @Override
    public void onFragment(final CachedContentFragment target) {
      injectCachedContentFragment(target);
    }
  }

  /**
   * Supplies the feature screen fragment with an assisted view model factory and the app router.
   * The view model factory is keyed by FeatureScreenViewModel in a one-entry map.
   */
  private static final class ViewModelBinding implements FeatureScreenComponent {
    FeatureScreenViewModelFactory featureScreenViewModelFactory;

    BindingProvider<Object> assistedFactoryProvider;

    private final ViewModelBinding viewModelBinding = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    ViewModelBinding(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, FeatureScreenModule featureScreenModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(featureScreenModuleParam);

    }

    private void initialize(final FeatureScreenModule featureScreenModuleParam) {
      AppComponent component = appComponent;
      // The inner assignment runs first: FeatureScreenViewModelFactory is stored in its field and
      // then wrapped by FeatureScreenViewModelAssistedFactory.create, whose result becomes
      // assistedFactoryProvider. That result is not wrapped with CachedProvider.of. Its inputs are
      // the event tracker, analytics and the locator's navigator.
      this.assistedFactoryProvider = FeatureScreenViewModelAssistedFactory.create(this.featureScreenViewModelFactory = FeatureScreenViewModelFactory.create(component.eventTrackerProvider, component.analyticsProvider, singletonLocator.navigatorProvider));
    }

    @CanIgnoreReturnValue
    private FeatureScreenFragment injectFeatureScreenFragment(
        final FeatureScreenFragment featureScreenFragment) {
      // The factory is set before the router is fetched. Each viewModelFactory call builds a new
      // AssistedViewModelFactory over a new map, so no two injections share one factory object.
      FeatureScreenFragmentMembers.injectFactory(featureScreenFragment, viewModelFactory());
      // The router is fetched from appComponent2 at injection time rather than wired during
      // initialize.
      FeatureScreenFragmentMembers.injectRouter(featureScreenFragment, appComponent2.routerProvider.get());
      return featureScreenFragment;
    }

    @Override
    public void onFragment(final FeatureScreenFragment target) {
      injectFeatureScreenFragment(target);
    }

    /**
     * Calls assistedFactoryProvider.get() immediately, so the map holds the assisted factory
     * itself, not a provider. The raw cast lets the Object-typed provider value fit the map's
     * value type. ImmutableMap.of throws NullPointerException on a null value, so a null from
     * get() fails here.
     */
    Map<Class<? extends BaseViewModel>, ViewModelAssistedFactory<? extends BaseViewModel>> bindingMap() {
      return ImmutableMap.of(FeatureScreenViewModel.class, (ViewModelAssistedFactory) assistedFactoryProvider.get());
    }

    /**
     * Builds a new AssistedViewModelFactory per call, seeded with a newly built one-entry map.
     */
    AssistedViewModelFactory viewModelFactory() {
      return new AssistedViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves the consent dialog. It uses the same assisted-factory pattern as the feature screen,
   * with the event tracker as the only input to the view model factory.
   */
  private static final class ConsentInjector implements ConsentComponent {
    ConsentViewModelFactory consentViewModelFactory;

    BindingProvider<Object> assistedFactoryProvider;

    private final ConsentInjector consentInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    ConsentInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, ConsentModule consentModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(consentModuleParam);

    }

    private void initialize(final ConsentModule consentModuleParam) {
      // The inner assignment stores ConsentViewModelFactory in its field before
      // ConsentViewModelAssistedFactory.create wraps it. The wrapped result is used directly as
      // assistedFactoryProvider.
      this.assistedFactoryProvider = ConsentViewModelAssistedFactory.create(this.consentViewModelFactory = ConsentViewModelFactory.create(appComponent.eventTrackerProvider));
    }

    @CanIgnoreReturnValue
    private ConsentDialog injectConsentDialog(final ConsentDialog consentDialog) {
      // A new view model factory is built for each dialog and set before the router, which is
      // fetched from appComponent2 on this call.
      ConsentDialogMembers.injectFactory(consentDialog, viewModelFactory());
      ConsentDialogMembers.injectRouter(consentDialog, appComponent2.routerProvider.get());
      return consentDialog;
    }

    @Override
    public void onFragmentReady(final ConsentDialog target) {
      injectConsentDialog(target);
    }

    /**
     * The map has a single entry keyed by ConsentViewModel. The value is the result of get(),
     * taken at the moment the map is built.
     */
    Map<Class<? extends BaseViewModel>, ViewModelAssistedFactory<? extends BaseViewModel>> bindingMap() {
      return ImmutableMap.of(ConsentViewModel.class, (ViewModelAssistedFactory) assistedFactoryProvider.get());
    }

    AssistedViewModelFactory viewModelFactory() {
      return new AssistedViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves PlayableFragment with a WebPageView built from the web page module, the context, a web
   * view client from appComponent2 and the web content provider.
   */
  private static final class WebPageInjector implements WebPageComponent {
    BindingProvider<WebPageView> webPageViewProvider;

    private final WebPageInjector webPageInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    WebPageInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, WebPageModule webPageModuleParam) {
      // Stored first because initialize reads both appComponent and appComponent2.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(webPageModuleParam);

    }

    private void initialize(final WebPageModule webPageModuleParam) {
      AppComponent component = appComponent;
      // Context and web content come from AppComponent, and the web view client comes from
      // appComponent2. The result is wrapped with CachedProvider.of.
      this.webPageViewProvider = CachedProvider.of(WebPageViewFactory.create(webPageModuleParam, component.contextProvider, appComponent2.webViewClientProvider, component.webContentProvider));
    }

    @CanIgnoreReturnValue
    private PlayableFragment injectWebPageFragment(
        final PlayableFragment webPageFragment) {
      // The view is obtained from the provider when the fragment is attached.
      PlayableFragmentMembers.injectWebPageView(webPageFragment, webPageViewProvider.get());
      return webPageFragment;
    }

    @Override
    public void onFragmentAttached(final PlayableFragment target) {
      injectWebPageFragment(target);
    }
  }

  /**
   * Serves the SollaVex reward fragment with a ViewModelFactory over two view models: the
   * SharedScreenViewModel from the locator and this screen's own SollaVexRewardViewModel.
   */
  private static final class ViewBinding implements SollaVexRewardComponent {
    BindingProvider<SollaVexRewardViewModel> sollaVexRewardViewModelProvider;

    private final ViewBinding viewBinding = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    ViewBinding(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, SollaVexRewardModule sollaVexRewardModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(sollaVexRewardModuleParam);

    }

    private void initialize(final SollaVexRewardModule sollaVexRewardModuleParam) {
      AppComponent component = appComponent;
      // The factory's create result is used directly as the view model provider, without
      // CachedProvider.of. Its inputs are the sales repository, analytics and wallet providers.
      this.sollaVexRewardViewModelProvider = SollaVexRewardViewModelFactory.create(component.salesRepositoryProvider, component.analyticsProvider, component.walletProvider);
    }

    @CanIgnoreReturnValue
    private SollaVexRewardFragment injectSollaVexRewardFragment(
        final SollaVexRewardFragment sollaVexRewardFragment) {
      // Only the factory is injected here, and it is rebuilt on every injection.
      SollaVexRewardFragmentMembers.injectFactory(sollaVexRewardFragment, viewModelFactory());
      return sollaVexRewardFragment;
    }

    @Override
    public void onFragmentChanged(final SollaVexRewardFragment target) {
      injectSollaVexRewardFragment(target);
    }

    /**
     * Unlike the assisted maps, this map stores the providers themselves, cast raw to
     * ValueProvider, so no get() is called while the map is built. The two keys differ, so the
     * duplicate-key check in ImmutableMap.of passes. A null provider would make it throw
     * NullPointerException.
     */
    Map<Class<? extends BaseViewModel>, ValueProvider<BaseViewModel>> bindingMap() {
      return ImmutableMap.of(SharedScreenViewModel.class, (ValueProvider) singletonLocator.sharedScreenViewModelProvider, SollaVexRewardViewModel.class, (ValueProvider) sollaVexRewardViewModelProvider);
    }

    /**
     * Builds a new ViewModelFactory per call over a newly built two-entry map.
     */
    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves the how-to dialog fragment. It pairs the locator's SharedScreenViewModel provider with
   * a HowToViewModel provider in a ViewModelFactory.
   */
  private static final class MapRegistryBinder implements HowToComponent {
    BindingProvider<HowToViewModel> howToViewModelProvider;

    private final MapRegistryBinder mapRegistryBinder = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    MapRegistryBinder(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, HowToModule howToModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(howToModuleParam);

    }

    private void initialize(final HowToModule howToModuleParam) {
      AppComponent component = appComponent;
      // The view model provider is the factory result itself, built from the analytics and sales
      // repository providers, with no CachedProvider.of wrapper.
      this.howToViewModelProvider = HowToViewModelFactory.create(component.analyticsProvider, component.salesRepositoryProvider);
    }

    @CanIgnoreReturnValue
    private HowToDialogFragment injectHowToDialogFragment(
        final HowToDialogFragment howToDialogFragment) {
      // A new factory and a new map are built for each injected dialog.
      HowToDialogFragmentMembers.injectFactory(howToDialogFragment, viewModelFactory());
      return howToDialogFragment;
    }

    @Override
    public void onFragmentReady(final HowToDialogFragment target) {
      injectHowToDialogFragment(target);
    }

    Map<Class<? extends BaseViewModel>, ValueProvider<BaseViewModel>> bindingMap() {
      // The map holds providers, not view models: the shared screen provider comes from the
      // locator and the how-to provider from this injector. Insertion order is the order written,
      // and ImmutableMap keeps it.
      return ImmutableMap.of(SharedScreenViewModel.class, (ValueProvider) singletonLocator.sharedScreenViewModelProvider, HowToViewModel.class, (ValueProvider) howToViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves the SyneZa fragment without building any providers of its own. Both values are obtained
   * only when a fragment is injected.
   */
  private static final class PolicyInjector implements SyneZaComponent {
    private final PolicyInjector policyInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    PolicyInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, SyneZaModule syneZaModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

    }

    @CanIgnoreReturnValue
    private SyneZaFragment injectSyneZaFragment(
        final SyneZaFragment syneZaFragment) {
      // The factory comes from singletonLocator.viewModelFactory(), called on every injection. The
      // router is then fetched from appComponent2.
      SyneZaFragmentMembers.injectFactory(syneZaFragment, singletonLocator.viewModelFactory());
      SyneZaFragmentMembers.injectRouter(syneZaFragment, appComponent2.routerProvider.get());
      return syneZaFragment;
    }

    @Override
    public void onFragmentReady(final SyneZaFragment target) {
      injectSyneZaFragment(target);
    }
  }

  /**
   * Serves the BriteVel dialog with a ViewModelFactory over the shared screen view model and a
   * BriteVel view model. It has no initialize step.
   */
  private static final class BriteVelInjector implements BriteVelComponent {
    private final BriteVelInjector briteVelInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    BriteVelInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, BriteVelModule briteVelModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

    }

    @CanIgnoreReturnValue
    private BriteVelDialog injectBriteVelDialog(
        final BriteVelDialog briteVelDialog) {
      // Because bindingMap runs inside viewModelFactory, each injection reaches
      // BriteVelViewModelFactory.create again.
      BriteVelDialogMembers.injectFactory(briteVelDialog, viewModelFactory());
      return briteVelDialog;
    }

    @Override
    public void showFragment(final BriteVelDialog target) {
      injectBriteVelDialog(target);
    }

    Map<Class<? extends BaseViewModel>, ValueProvider<BaseViewModel>> bindingMap() {
      // BriteVelViewModelFactory.create() runs on every bindingMap call, because this
      // injector holds no provider field for it. Each injection gets its own factory. The
      // duplicate-key rule of ImmutableMap.of applies here too.
      return ImmutableMap.of(SharedScreenViewModel.class, (ValueProvider) singletonLocator.sharedScreenViewModelProvider, BriteVelViewModel.class, (ValueProvider) BriteVelViewModelFactory.create());
    }

    /**
     * Builds a new ViewModelFactory per call over the map built above.
     */
    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves the daily bonus fragment with two independent values: a ViewModelFactory that includes
   * the daily bonus view model, and a progress source.
   */
  private static final class DailyBonusInjector implements DailyBonusComponent {
    BindingProvider<DailyBonusMainViewModel> dailyBonusMainViewModelProvider;

    BindingProvider<DailyBonusProgressSource> dailyBonusProgressSourceProvider;

    private final DailyBonusInjector dailyBonusInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    DailyBonusInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param,
        DailyBonusModule dailyBonusModuleParam) {
      // Stored before initialize, which reads appComponent and appComponent2 several times.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(dailyBonusModuleParam);

    }

    private void initialize(final DailyBonusModule dailyBonusModuleParam) {
      AppComponent component = appComponent;
      // The view model provider comes straight from the factory, with five inputs including
      // appComponent2's fragment manager and AppComponent's context. It is not wrapped with
      // CachedProvider.of, and it later enters the binding map as a provider.
      this.dailyBonusMainViewModelProvider = DailyBonusMainViewModelFactory.create(component.dailyBonusRepositoryProvider, component.puzzleRepositoryProvider, appComponent2.fragmentManagerProvider, component.playerRepositoryProvider, component.contextProvider);
      AppComponent2 component2 = appComponent2;
      // The progress source is wrapped with CachedProvider.of and built from the module, the
      // router and the dialog host, both of which come from appComponent2.
      this.dailyBonusProgressSourceProvider = CachedProvider.of(DailyBonusProgressSourceFactory.create(dailyBonusModuleParam, component2.routerProvider, component2.dialogHostProvider));
    }

    @CanIgnoreReturnValue
    private DailyBonusFragment injectDailyBonusFragment(final DailyBonusFragment dailyBonusFragment) {
      // The factory is injected first and the progress source second. Both are obtained on every
      // attach.
      DailyBonusFragmentMembers.injectFactory(dailyBonusFragment, viewModelFactory());
      DailyBonusFragmentMembers.injectProgressSource(dailyBonusFragment, dailyBonusProgressSourceProvider.get());
      return dailyBonusFragment;
    }

    @Override
    public void onFragmentAttached(final DailyBonusFragment target) {
      injectDailyBonusFragment(target);
    }

    Map<Class<? extends BaseViewModel>, ValueProvider<BaseViewModel>> bindingMap() {
      // The two class keys map to providers: the locator's shared screen view model and this
      // injector's daily bonus view model. No view model is created while the map is built.
      return ImmutableMap.of(SharedScreenViewModel.class, (ValueProvider) singletonLocator.sharedScreenViewModelProvider, DailyBonusMainViewModel.class, (ValueProvider) dailyBonusMainViewModelProvider);
    }

    ViewModelFactory viewModelFactory() {
      return new ViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves the QualaVan offer dialog through an assisted view model factory built from the
   * subscription manager, the locator's navigator and the clock.
   */
  private static final class QualaVanInjector implements ScreenFragmentAttacher {
    /**
     * One assisted view model, keyed by QualaVanViewModel in the binding map.
     */
    QualaVanViewModelFactory qualaVanViewModelFactory;

    BindingProvider<Object> assistedFactoryProvider;

    private final QualaVanInjector qualaVanInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    QualaVanInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, QualaVanModule qualaVanModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(qualaVanModuleParam);

    }

    private void initialize(final QualaVanModule qualaVanModuleParam) {
      AppComponent component = appComponent;
      // QualaVanViewModelFactory is stored in its field by the inner assignment before
      // QualaVanViewModelAssistedFactory.create wraps it. The wrapped result is used directly as
      // the provider.
      this.assistedFactoryProvider = QualaVanViewModelAssistedFactory.create(this.qualaVanViewModelFactory = QualaVanViewModelFactory.create(component.subscriptionManagerProvider, singletonLocator.navigatorProvider, component.clockProvider));
    }

    @CanIgnoreReturnValue
    private QualaVanOfferDialog injectQualaVanOfferDialog(
        final QualaVanOfferDialog qualaVanOfferDialog) {
      // A new AssistedViewModelFactory is built for each dialog attached through attachTo.
      QualaVanOfferDialogMembers.injectFactory(qualaVanOfferDialog, viewModelFactory());
      return qualaVanOfferDialog;
    }

    @Override
    public void attachTo(final QualaVanOfferDialog target) {
      injectQualaVanOfferDialog(target);
    }

    Map<Class<? extends BaseViewModel>, ViewModelAssistedFactory<? extends BaseViewModel>> bindingMap() {
      // Calls get() when the map is built. A null result makes ImmutableMap.of throw
      // NullPointerException before the dialog receives anything.
      return ImmutableMap.of(QualaVanViewModel.class, (ViewModelAssistedFactory) assistedFactoryProvider.get());
    }

    AssistedViewModelFactory viewModelFactory() {
      return new AssistedViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves the NorsaTia bonus dialog fragment. A NorsaTia router provider is built first and
   * becomes the first input to the assisted view model factory.
   */
  private static final class NorsaTiaInjector implements NorsaTiaComponent {
    BindingProvider<NorsaTiaRouter> norsaTiaRouterProvider;

    NorsaTiaViewModelFactory norsaTiaViewModelFactory;

    BindingProvider<Object> assistedFactoryProvider;

    private final NorsaTiaInjector norsaTiaInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    NorsaTiaInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, NorsaTiaModule norsaTiaModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(norsaTiaModuleParam);

    }

    private void initialize(final NorsaTiaModule norsaTiaModuleParam) {
      // The router takes the module, the app router and the locator's puzzle selection provider.
      // Its provider is stored in the field and also kept in a raw local for the next step.
      BindingProvider routerProvider = this.norsaTiaRouterProvider = CachedProvider.of(NorsaTiaRouterFactory.create(norsaTiaModuleParam, appComponent2.routerProvider, singletonLocator.puzzleSelectionProvider));
      AppComponent component = appComponent;
      // The view model factory receives the router provider, the puzzle repository,
      // appComponent2's puzzle launcher and AppComponent's norsaTia provider, in that order. The
      // inner assignment stores it before the assisted wrapper is created.
      this.assistedFactoryProvider = NorsaTiaViewModelAssistedFactory.create(this.norsaTiaViewModelFactory = NorsaTiaViewModelFactory.create(routerProvider, component.puzzleRepositoryProvider, appComponent2.puzzleLauncherProvider, component.norsaTiaProvider));
    }

    @CanIgnoreReturnValue
    private NorsaTiaBonusDialogFragment injectNorsaTiaBonusDialogFragment(
        final NorsaTiaBonusDialogFragment norsaTiaBonusDialogFragment) {
      // The factory is built anew on each injection and wraps a map built on the same call.
      NorsaTiaBonusDialogFragmentMembers.injectFactory(norsaTiaBonusDialogFragment, viewModelFactory());
      return norsaTiaBonusDialogFragment;
    }

    @Override
    public void onFragmentReady(final NorsaTiaBonusDialogFragment target) {
      injectNorsaTiaBonusDialogFragment(target);
    }

    Map<Class<? extends BaseViewModel>, ViewModelAssistedFactory<? extends BaseViewModel>> bindingMap() {
      // The map has one entry keyed by NorsaTiaViewModel. Its value is the assisted factory
      // fetched with get() at map-building time.
      return ImmutableMap.of(NorsaTiaViewModel.class, (ViewModelAssistedFactory) assistedFactoryProvider.get());
    }

    AssistedViewModelFactory viewModelFactory() {
      return new AssistedViewModelFactory(bindingMap());
    }
  }

  /**
   * Serves the sales chart dialog with a presenter. The presenter's navigation input is a router
   * built from the app router and dialog host.
   */
  private static final class SalesChartInjector implements SalesChartComponent {
    BindingProvider<SalesChartRouter> salesChartRouterProvider;

    BindingProvider<SalesChartPresenter> salesChartPresenterProvider;

    private final SalesChartInjector salesChartInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    SalesChartInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, SalesChartModule salesChartModuleParam) {
      // Stored first because initialize reads appComponent2 and appComponent.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(salesChartModuleParam);

    }

    private void initialize(final SalesChartModule salesChartModuleParam) {
      AppComponent2 component2 = appComponent2;
      // The router provider takes both the router and the dialog host from appComponent2. It is
      // created before the presenter because it is the presenter factory's second argument.
      BindingProvider routerProvider = this.salesChartRouterProvider = CachedProvider.of(SalesChartRouterFactory.create(salesChartModuleParam, component2.routerProvider, component2.dialogHostProvider));
      AppComponent component = appComponent;
      // The presenter's six inputs are the module, the router provider, the sales repository,
      // appComponent2's fragment manager, analytics and the wallet.
      this.salesChartPresenterProvider = CachedProvider.of(SalesChartPresenterFactory.create(salesChartModuleParam, routerProvider, component.salesRepositoryProvider, appComponent2.fragmentManagerProvider, component.analyticsProvider, component.walletProvider));
    }

    @CanIgnoreReturnValue
    private SalesChartDialog injectSalesChartDialog(final SalesChartDialog salesChartDialog) {
      // Only the presenter is set on the dialog. It is obtained when the dialog is attached.
      SalesChartDialogMembers.injectPresenter(salesChartDialog, salesChartPresenterProvider.get());
      return salesChartDialog;
    }

    @Override
    public void onFragmentAttached(final SalesChartDialog target) {
      injectSalesChartDialog(target);
    }
  }

  /**
   * Serves the go-to-chart dialog with a presenter wired to its own router provider and the sales
   * repository.
   */
  private static final class GoToChartInjector implements GoToChartComponent {
    BindingProvider<GoToChartRouter> goToChartRouterProvider;

    BindingProvider<GoToChartPresenter> goToChartPresenterProvider;

    private final GoToChartInjector goToChartInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    GoToChartInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, GoToChartModule goToChartModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(goToChartModuleParam);

    }

    private void initialize(final GoToChartModule goToChartModuleParam) {
      // The inner assignment creates and stores goToChartRouterProvider while the presenter
      // factory's arguments are evaluated. Every argument is evaluated before
      // GoToChartPresenterFactory.create runs, so the router provider exists by the time the
      // presenter factory is invoked.
      this.goToChartPresenterProvider = CachedProvider.of(GoToChartPresenterFactory.create(goToChartModuleParam, this.goToChartRouterProvider = CachedProvider.of(GoToChartRouterFactory.create(goToChartModuleParam, appComponent2.routerProvider)), appComponent.salesRepositoryProvider));
    }

    @CanIgnoreReturnValue
    private GoToChartDialog injectGoToChartDialog(final GoToChartDialog goToChartDialog) {
      // The presenter is fetched on each onFragmentReady call.
      GoToChartDialogMembers.injectPresenter(goToChartDialog, goToChartPresenterProvider.get());
      return goToChartDialog;
    }

    @Override
    public void onFragmentReady(final GoToChartDialog target) {
      injectGoToChartDialog(target);
    }
  }

  /**
   * Serves the product reward dialog with a presenter built from the ModuleContext and string
   * resources only.
   */
  private static final class AnalyticsInjector implements ProductRewardComponent {
    BindingProvider<ProductRewardPresenter> productRewardPresenterProvider;

    private final AnalyticsInjector analyticsInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    AnalyticsInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, ModuleContext moduleContextParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(moduleContextParam);

    }

    private void initialize(final ModuleContext moduleContextParam) {
      // Only appComponent is read here. The locator and appComponent2 are stored but not used for
      // this presenter.
      this.productRewardPresenterProvider = CachedProvider.of(ProductRewardPresenterFactory.create(moduleContextParam, appComponent.stringResourcesProvider));
    }

    @CanIgnoreReturnValue
    private ProductRewardDialog injectProductRewardFragment(
        final ProductRewardDialog productRewardFragment) {
      // ProductRewardFragmentMembers sets the presenter on the ProductRewardDialog passed to
      // handleDialog.
      ProductRewardFragmentMembers.injectPresenter(productRewardFragment, productRewardPresenterProvider.get());
      return productRewardFragment;
    }

    @Override
    public void handleDialog(final ProductRewardDialog target) {
      injectProductRewardFragment(target);
    }
  }

  /**
   * Serves the share dialog. A share launcher, built from the dialog arguments, the activity and
   * the share service, feeds the charity event share presenter.
   */
  private static final class DtoInjector implements CharityEventShareComponent {
    BindingProvider<ShareLauncher> shareLauncherProvider;

    BindingProvider<CharityEventSharePresenter> charityEventSharePresenterProvider;

    private final DtoInjector dtoInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    DtoInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, CharityFactory charityEventShareDialogArguments) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(charityEventShareDialogArguments);

    }

    private void initialize(final CharityFactory charityEventShareDialogArguments) {
      // The launcher uses appComponent2's activity provider and AppComponent's share service. It
      // is created first because the presenter factory takes it as its last argument.
      BindingProvider launcherProvider = this.shareLauncherProvider = CachedProvider.of(CharityEventShareLauncherFactory.create(charityEventShareDialogArguments, appComponent2.activityProvider, appComponent.shareServiceProvider));
      // The presenter combines the dialog arguments, the charity event repository and the launcher
      // provider kept in the local above.
      this.charityEventSharePresenterProvider = CachedProvider.of(CharityEventSharePresenterFactory.create(charityEventShareDialogArguments, appComponent.charityEventRepositoryProvider, launcherProvider));
    }

    @CanIgnoreReturnValue
    private ShareDialog injectCharityEventShareFragment(
        final ShareDialog charityEventShareFragment) {
      // The presenter is taken from its provider when onFragmentReady runs.
      CharityEventShareFragmentMembers.injectPresenter(charityEventShareFragment, charityEventSharePresenterProvider.get());
      return charityEventShareFragment;
    }

    @Override
    public void onFragmentReady(final ShareDialog target) {
      injectCharityEventShareFragment(target);
    }
  }

  /**
   * Serves the charity event congrats fragment. It follows the share injector's pattern, with a
   * congrats-specific launcher and an extra media storage input.
   */
  private static final class SessionInjector implements CharityEventCongratsComponent {
    BindingProvider<ShareLauncher> shareLauncherProvider;

    BindingProvider<CharityEventCongratsPresenter> charityEventCongratsPresenterProvider;

    private final SessionInjector sessionInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    SessionInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, PackageScopedFactory packageScopedFactoryParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(packageScopedFactoryParam);

    }

    private void initialize(final PackageScopedFactory packageScopedFactoryParam) {
      // The launcher is built from the PackageScopedFactory argument, the activity provider and
      // the share service. The same provider object is stored in the field and passed on through
      // the local.
      BindingProvider launcherProvider = this.shareLauncherProvider = CachedProvider.of(CongratsShareLauncherFactory.create(packageScopedFactoryParam, appComponent2.activityProvider, appComponent.shareServiceProvider));
      AppComponent component = appComponent;
      // The presenter's inputs are the argument object, the charity event repository, media
      // storage and the launcher, in that order.
      this.charityEventCongratsPresenterProvider = CachedProvider.of(CharityEventCongratsPresenterFactory.create(packageScopedFactoryParam, component.charityEventRepositoryProvider, component.mediaStorageProvider, launcherProvider));
    }

    @CanIgnoreReturnValue
    private CharityEventCongratsFragment injectCharityEventCongratsFragment(
        final CharityEventCongratsFragment charityEventCongratsFragment) {
      // StateBinder sets the presenter on the fragment when showFragment runs.
      StateBinder.injectCongratsPresenter(charityEventCongratsFragment, charityEventCongratsPresenterProvider.get());
      return charityEventCongratsFragment;
    }

    @Override
    public void showFragment(final CharityEventCongratsFragment target) {
      injectCharityEventCongratsFragment(target);
    }
  }

  /**
   * Serves the charity event progress fragment. A puzzle category listener, built on the app
   * router, feeds the progress presenter.
   */
  private static final class CharityEventProgressInjector implements CharityEventProgressComponent {
    BindingProvider<PuzzleCategoryListener> puzzleCategoryListenerProvider;

    BindingProvider<CharityEventProgressPresenter> charityEventProgressPresenterProvider;

    private final CharityEventProgressInjector charityEventProgressInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    CharityEventProgressInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, CharityEventProgressModule charityEventProgressModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(charityEventProgressModuleParam);

    }

    private void initialize(final CharityEventProgressModule charityEventProgressModuleParam) {
      // The listener is created first from the module and appComponent2's router. The presenter
      // factory takes it as its last argument.
      BindingProvider listenerProvider = this.puzzleCategoryListenerProvider = CachedProvider.of(PuzzleCategoryListenerFactory.create(charityEventProgressModuleParam, appComponent2.routerProvider));
      // The presenter combines the module, the charity event repository and the listener provider.
      this.charityEventProgressPresenterProvider = CachedProvider.of(CharityEventProgressPresenterFactory.create(charityEventProgressModuleParam, appComponent.charityEventRepositoryProvider, listenerProvider));
    }

    @CanIgnoreReturnValue
    private CharityEventProgressFragment injectCharityEventProgressFragment(
        final CharityEventProgressFragment charityEventProgressFragment) {
      // The presenter is fetched on each attachFragment call.
      CharityEventProgressFragmentMembers.injectProgressPresenter(charityEventProgressFragment, charityEventProgressPresenterProvider.get());
      return charityEventProgressFragment;
    }

    @Override
    public void attachFragment(final CharityEventProgressFragment target) {
      injectCharityEventProgressFragment(target);
    }
  }

  /**
   * Serves the terms of use dialog. A resettable provider, built on appComponent2's terms
   * navigator, feeds the terms presenter.
   */
  private static final class TermsOfUseInjector implements TermsOfUseComponent {
    BindingProvider<Resettable> resettableProvider;

    BindingProvider<TermsOfUsePresenter> termsOfUsePresenterProvider;

    private final TermsOfUseInjector termsOfUseInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    TermsOfUseInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, TermsOfUseModule termsOfUseModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(termsOfUseModuleParam);

    }

    private void initialize(final TermsOfUseModule termsOfUseModuleParam) {
      // The inner assignment sets resettableProvider during argument evaluation, before
      // TermsOfUsePresenterFactory.create runs. The terms repository from appComponent is the last
      // argument.
      this.termsOfUsePresenterProvider = CachedProvider.of(TermsOfUsePresenterFactory.create(termsOfUseModuleParam, this.resettableProvider = CachedProvider.of(ResettableFactory.create(termsOfUseModuleParam, appComponent2.termsNavigatorProvider)), appComponent.termsRepositoryProvider));
    }

    @CanIgnoreReturnValue
    private TermsOfUseDialog injectTermsOfUseDialog(final TermsOfUseDialog termsOfUseDialog) {
      // The presenter is obtained at injection time through the inject callback.
      TermsOfUseDialogMembers.injectPresenter(termsOfUseDialog, termsOfUsePresenterProvider.get());
      return termsOfUseDialog;
    }

    @Override
    public void inject(final TermsOfUseDialog target) {
      injectTermsOfUseDialog(target);
    }
  }

  /**
   * Serves the mission reward fragment. A top bar helper built on the activity feeds a presenter
   * that also uses the top bar controller, the reward service and the locator's reward dispatcher.
   */
  private static final class MissionRewardInjector implements MissionRewardComponent {
    BindingProvider<TopBarHelper> topBarHelperProvider;

    BindingProvider<MissionRewardPresenter2> missionRewardPresenterProvider;

    private final MissionRewardInjector missionRewardInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    MissionRewardInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, MissionRewardModule missionRewardModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(missionRewardModuleParam);

    }

    private void initialize(final MissionRewardModule missionRewardModuleParam) {
      // The helper takes the module and appComponent2's activity provider. It is built first
      // because it is the presenter factory's third argument.
      BindingProvider helperProvider = this.topBarHelperProvider = CachedProvider.of(TopBarHelperFactory.create(missionRewardModuleParam, appComponent2.activityProvider));
      // The presenter factory's five inputs come from three holders: the top bar controller from
      // appComponent2, the reward service from appComponent and the reward dispatcher from
      // singletonLocator.
      this.missionRewardPresenterProvider = CachedProvider.of(MissionRewardPresenterFactory.create(missionRewardModuleParam, appComponent2.topBarControllerProvider, helperProvider, appComponent.rewardServiceProvider, singletonLocator.rewardDispatcherProvider));
    }

    @CanIgnoreReturnValue
    private MissionRewardFragment injectMissionRewardFragment(
        final MissionRewardFragment missionRewardFragment) {
      // Only the presenter is set on the fragment.
      MissionRewardFragmentMembers.injectPresenter(missionRewardFragment, missionRewardPresenterProvider.get());
      return missionRewardFragment;
    }

    @Override
    public void onFragmentReady(final MissionRewardFragment target) {
      injectMissionRewardFragment(target);
    }
  }

  /**
   * Serves the BraneVex dialog with a ScreenView built from personal offers, the BraneVex
   * repository, the reward dispatcher, string resources, the user repository and the navigator.
   */
  private static final class BraneVexInjector implements BraneVexComponent {
    BindingProvider<ScreenView> screenViewProvider;

    private final BraneVexInjector braneVexInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    BraneVexInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, BraneVexModule braneVexModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(braneVexModuleParam);

    }

    private void initialize(final BraneVexModule braneVexModuleParam) {
      AppComponent component = appComponent;
      // The locals pull the personal offers and repository providers out of AppComponent so the
      // create call below can pass them by name.
      BindingProvider<PersonalOffers> personalOffers = component.personalOffersProvider;
      BindingProvider<BraneVexRepository> rewardsRepository = component.braneVexRepositoryProvider;
      SingletonLocator locator = singletonLocator;
      // There are seven arguments: the module, then six providers mixed from AppComponent (offers,
      // repository, strings, user) and the locator (reward dispatcher, navigator).
      this.screenViewProvider = CachedProvider.of(ScreenViewFactory.create(braneVexModuleParam, personalOffers, rewardsRepository, locator.rewardDispatcherProvider, component.stringResourcesProvider, component.userRepositoryProvider, locator.navigatorProvider));
    }

    @CanIgnoreReturnValue
    private BraneVexDialog injectBraneVexDialog(
        final BraneVexDialog braneVexDialog) {
      // BraneVexDialogMembers receives the value of screenViewProvider.get() through
      // injectViewCallback.
      BraneVexDialogMembers.injectViewCallback(braneVexDialog, screenViewProvider.get());
      return braneVexDialog;
    }

    @Override
    public void onFragmentAttached(final BraneVexDialog target) {
      injectBraneVexDialog(target);
    }
  }

  /**
   * Serves the subscription trial offer dialog. A close listener on the app router feeds a
   * presenter that also uses the subscription repository, billing client, price formatter,
   * navigator and analytics.
   */
  private static final class SubscriptionTrialOfferInjector implements TargetListener {
    BindingProvider<CloseListener> closeListenerProvider;

    BindingProvider<SubscriptionTrialOfferPresenter> subscriptionTrialOfferPresenterProvider;

    private final SubscriptionTrialOfferInjector subscriptionTrialOfferInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    SubscriptionTrialOfferInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param,
        SubscriptionTrialOfferModule subscriptionTrialOfferModuleParam) {
      // Stored first because initialize reads all three holders.
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(subscriptionTrialOfferModuleParam);

    }

    private void initialize(final SubscriptionTrialOfferModule subscriptionTrialOfferModuleParam) {
      // The close listener is built from the module and appComponent2's router. It goes to the
      // presenter factory as its fifth argument.
      BindingProvider listenerProvider = this.closeListenerProvider = CachedProvider.of(CloseListenerFactory.create(subscriptionTrialOfferModuleParam, appComponent2.routerProvider));
      AppComponent component = appComponent;
      // The presenter's seven inputs, in order, are the module, subscription repository, billing
      // client, price formatter, close listener, navigator and analytics. The billing client comes
      // from appComponent2 and the navigator from the locator.
      this.subscriptionTrialOfferPresenterProvider = CachedProvider.of(SubscriptionTrialOfferPresenterFactory.create(subscriptionTrialOfferModuleParam, component.subscriptionRepositoryProvider, appComponent2.billingClientProvider, component.priceFormatterProvider, listenerProvider, singletonLocator.navigatorProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private SubscriptionTrialOfferDialog injectSubscriptionTrialOfferDialog(
        final SubscriptionTrialOfferDialog subscriptionTrialOfferDialog) {
      // The presenter is obtained whenever onTargetChanged delivers a dialog.
      SubscriptionTrialOfferDialogMembers.injectPresenter(subscriptionTrialOfferDialog, subscriptionTrialOfferPresenterProvider.get());
      return subscriptionTrialOfferDialog;
    }

    @Override
    public void onTargetChanged(final SubscriptionTrialOfferDialog target) {
      injectSubscriptionTrialOfferDialog(target);
    }
  }

  /**
   * Serves the subscription offer dialog. Its wiring matches the trial offer injector, with a
   * NavigationAction in place of the close listener.
   */
  private static final class SubscriptionOfferInjector implements PackageFragmentProvider {
    BindingProvider<NavigationAction> navigationActionProvider;

    BindingProvider<SubscriptionOfferPresenter> subscriptionOfferPresenterProvider;

    private final SubscriptionOfferInjector subscriptionOfferInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    SubscriptionOfferInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, SubscriptionFactory subscriptionFactoryParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(subscriptionFactoryParam);

    }

    private void initialize(final SubscriptionFactory subscriptionFactoryParam) {
      // The navigation action is built from the SubscriptionFactory argument and the app router.
      // The field and the local refer to the same provider.
      BindingProvider actionProvider = this.navigationActionProvider = CachedProvider.of(NavigationActionFactory.create(subscriptionFactoryParam, appComponent2.routerProvider));
      AppComponent component = appComponent;
      // The argument order matches the trial offer presenter: module, subscription repository,
      // billing client, price formatter, navigation action, navigator and analytics.
      this.subscriptionOfferPresenterProvider = CachedProvider.of(SubscriptionOfferPresenterFactory.create(subscriptionFactoryParam, component.subscriptionRepositoryProvider, appComponent2.billingClientProvider, component.priceFormatterProvider, actionProvider, singletonLocator.navigatorProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private SubscriptionOfferDialog injectSubscriptionOfferDialog(
        final SubscriptionOfferDialog subscriptionOfferDialog) {
      // The presenter is fetched on each onFragmentReady call.
      SubscriptionOfferDialogMembers.injectPresenter(subscriptionOfferDialog, subscriptionOfferPresenterProvider.get());
      return subscriptionOfferDialog;
    }

    @Override
    public void onFragmentReady(final SubscriptionOfferDialog target) {
      injectSubscriptionOfferDialog(target);
    }
  }

  /**
   * Serves the gift message fragment with a MyPuzzlesView built from profile, gift and user data,
   * the navigator and the inbox.
   */
  private static final class GiftMessageInjector implements GiftMessageComponent {
    BindingProvider<MyPuzzlesView> myPuzzlesViewProvider;

    private final GiftMessageInjector giftMessageInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    GiftMessageInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, GiftMessageModule giftMessageModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(giftMessageModuleParam);

    }

    private void initialize(final GiftMessageModule giftMessageModuleParam) {
      AppComponent component = appComponent;
      // The profile repository comes from AppComponent. The gift repository, navigator and inbox
      // come from the locator held in the local below.
      BindingProvider<ProfileRepository> profileRepository = component.profileRepositoryProvider;
      SingletonLocator locator = singletonLocator;
      // The create call's order is module, profile repository, gift repository, user repository,
      // navigator and inbox. Locator and app-component providers alternate, so they must not be
      // reordered.
      this.myPuzzlesViewProvider = CachedProvider.of(MyPuzzlesViewFactory.create(giftMessageModuleParam, profileRepository, locator.giftRepositoryProvider, component.userRepositoryProvider, locator.navigatorProvider, locator.inboxProvider));
    }

    @CanIgnoreReturnValue
    private GiftMessageFragment injectGiftMessageFragment(
        final GiftMessageFragment giftMessageFragment) {
      // The view is set through injectMyPuzzlesViewState when onDialog runs.
      GiftMessageFragmentMembers.injectMyPuzzlesViewState(giftMessageFragment, myPuzzlesViewProvider.get());
      return giftMessageFragment;
    }

    @Override
    public void onDialog(final GiftMessageFragment target) {
      injectGiftMessageFragment(target);
    }
  }

  /**
   * Serves the avatar editor reward dialog. An avatar editor router on the app router feeds the
   * view state, which also uses the profile repository, string resources and reward service.
   */
  private static final class ZoneInjector implements AvatarEditorRewardComponent {
    BindingProvider<AvatarEditorRouter> avatarEditorRouterProvider;

    BindingProvider<AvatarEditorRewardViewState> avatarEditorRewardViewStateProvider;

    private final ZoneInjector zoneInjector = this;

    private final AppComponent appComponent;

    private final SingletonLocator singletonLocator;

    private final AppComponent2 appComponent2;

    ZoneInjector(AppComponent appComponentParam, SingletonLocator singletonLocatorParam,
        AppComponent2 appComponent2Param, AvatarEditorRewardModule avatarEditorRewardModuleParam) {
      this.appComponent = appComponentParam;
      this.singletonLocator = singletonLocatorParam;
      this.appComponent2 = appComponent2Param;

      initialize(avatarEditorRewardModuleParam);

    }

    private void initialize(final AvatarEditorRewardModule avatarEditorRewardModuleParam) {
      // The router provider is built first from the module and appComponent2's router. It is the
      // view state factory's third argument.
      BindingProvider routerProvider = this.avatarEditorRouterProvider = CachedProvider.of(AvatarEditorRouterFactory.create(avatarEditorRewardModuleParam, appComponent2.routerProvider));
      AppComponent component = appComponent;
      // The view state's inputs are the module, profile repository, router, string resources and
      // reward service. Apart from the router, all of them come from AppComponent.
      this.avatarEditorRewardViewStateProvider = CachedProvider.of(AvatarEditorRewardViewStateFactory.create(avatarEditorRewardModuleParam, component.profileRepositoryProvider, routerProvider, component.stringResourcesProvider, component.rewardServiceProvider));
    }

    @CanIgnoreReturnValue
    private AvatarEditorRewardDialog injectAvatarEditorRewardDialog(
        final AvatarEditorRewardDialog avatarEditorRewardDialog) {
      // The view state is fetched when applyMembers runs and is set on the dialog.
      AvatarEditorRewardDialogMembers.injectViewState(avatarEditorRewardDialog, avatarEditorRewardViewStateProvider.get());
      return avatarEditorRewardDialog;
    }

    @Override
    public void applyMembers(final AvatarEditorRewardDialog target) {
      injectAvatarEditorRewardDialog(target);
    }
  }
}

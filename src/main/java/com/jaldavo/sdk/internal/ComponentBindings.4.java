package com.jaldavo.sdk.internal;
import com.google.android.play.core.review.ReviewManager;
import com.google.common.collect.ImmutableMap;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import java.util.Map;
import com.google.android.play.core.review.ReviewManagerFactory;
import dagger.Component;

/**
 * Holds one injector per screen, dialog or service. Each injector keeps the three shared graphs it
 * was built with and turns its own module argument into provider fields in the constructor. Those
 * fields are instance state, so two injectors of the same kind never share them.
 */
public final class ComponentBindings {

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

    /**
     * The instance is returned for chaining. The override below ignores it, which the annotation
     * allows.
     */
    @CanIgnoreReturnValue
    private BriteVelDialog applyRegistry(BriteVelDialog instance) {
      // The registry is created here, per instance, rather than held in a field. Nothing built for
      // one dialog is reused by the next.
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

    ViewModelRegistry createRegistry() {
      // Every injection builds a fresh registry around a fresh map. Dialog instances therefore
      // never share a registry object through this class.
      return new ViewModelRegistry(bindings());
    }
  }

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
      // initialize reads scope and component, so it has to run after the three field assignments
      // above. Moving it earlier would dereference null fields.
      initialize(congratsModule);
    }

    private void initialize(CongratsModule congratsModule) {
      this.firstProvider = Providers.cached(ShareHelperFactory.provide(congratsModule, scope.activityProvider, component.socialProvider));
      this.congratsPresenterProvider = Providers.cached(CongratsPresenterFactory.provide(congratsModule, component.charityEventsProvider, component.gameStateProvider, firstProvider));
    }

    @CanIgnoreReturnValue
    private CharityEventCongratsFragment inject2(CharityEventCongratsFragment instance) {
      // The presenter is requested only when a fragment is injected, not when the injector is
      // built.
      StateBinder.assignState(instance, congratsPresenterProvider.get());
      return instance;
    }

    @Override
    public void showFragment(CharityEventCongratsFragment instance) {
      inject2(instance);
    }
  }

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
      // Runs last because initialize reads moduleBindings and component.
      initialize(charityEventFactory);
    }

    private void initialize(CharityEventFactory charityEventFactory) {
      this.routerProvider = Providers.cached(CharityEventRouterFactory.provide(charityEventFactory, moduleBindings.routerProvider));
      // Takes routerProvider from the previous line. That assignment has to come first.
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
      // Depends on resultProvider, which must already be set by the line above.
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
      // Built on dataProvider, so the MoneyboxModule line must stay first.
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
      UnitAssigner.assign(instance, provider.get());
      return instance;
    }

    @Override
    public void accept(FocusDialogFragment instance) {
      inject(instance);
    }
  }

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
      this.difficultyPopupProvider = Providers.cached(DifficultyPopupFactory.provide(difficultyPopupModule));
      // This provider is not passed through Providers.cached, unlike its neighbours. The presenter
      // receives the factory's provider exactly as returned.
      this.startPuzzleProvider = StartPuzzleHandlerFactory.provide(difficultyPopupModule, difficultyPopupProvider);
      // The arguments are positional, and several are providers from the same graphs. Their order
      // has to follow PresenterFactory.provide's parameter list exactly, or a value can land in
      // the wrong slot.
      this.presenterProvider = Providers.cached(PresenterFactory.provide(difficultyPopupModule, gameNavigatorProvider, parent.dialogsProvider, component.gameStateProvider, parent.screenStateProvider, component.resourcesProvider, component.soundsProvider, component.timeProvider, parent.adControllerProvider, parent.popupQueueProvider, component.coinsProvider, module.sessionProvider, component.vipStatusProvider, component.userProgressProvider, module.difficultySettingsProvider, component.analyticsProvider, component.remoteConfigProvider, component.ratingProvider, component.featureFlagsProvider, component.walletProvider, component.inventoryProvider, parent.lifecycleProvider, component.levelsProvider, component.puzzlesProvider, component.schedulerProvider, component.achievementsProvider, component.statisticsProvider, startPuzzleProvider));
    }

    @CanIgnoreReturnValue
    private DifficultyPopupFragment injectValue(DifficultyPopupFragment instance) {
      // The presenter comes from presenterProvider on each injection. The graph set up in
      // initialize is built only once per injector, in the constructor.
      DifficultyInjector.inject(instance, presenterProvider.get());
      return instance;
    }

    @Override
    public void onFragmentReady(DifficultyPopupFragment instance) {
      injectValue(instance);
    }
  }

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
      ReferenceInjector2.injectReference(instance, adapterProvider.get());
      return instance;
    }

    @Override
    public void inject(FeedbackDialogFragment instance) {
      injectValue(instance);
    }
  }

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

    /**
     * The providers form a chain: manager, then availability gate, then fetcher, then rating view.
     * Each line reads the field assigned just before it, so they can't be reordered.
     */
    private void initialize(Module3 module3) {
      this.managerProvider = Providers.cached(ReviewManagerFactory.provide(module3, parent.activityProvider));
      // Wrapped with ReusableProviders.wrap rather than Providers.cached. The two wrappers are
      // distinct calls and should not be swapped without checking what each does.
      this.firstProvider = ReusableProviders.wrap(ReviewStrategyFactory.provide(module3, managerProvider, parent.activityProvider));
      this.fetcherProvider = Providers.cached(RateItManagerFactory.provide(module3, parent.ratingStorageProvider, firstProvider));
      this.ratingViewProvider = Providers.cached(RateItRouterFactory.provide(module3, parent.navigatorProvider, fetcherProvider, component.analyticsProvider));
    }

    @CanIgnoreReturnValue
    private RateItDialogFragment injectMembers(RateItDialogFragment instance) {
      // Only the end of the chain is handed to the dialog. The manager, gate and fetcher reach it
      // only through ratingViewProvider.
      RateItDialogInjector.inject(instance, ratingViewProvider.get());
      return instance;
    }

    @Override
    public void accept(RateItDialogFragment instance) {
      injectMembers(instance);
    }
  }

  private static final class AdInjector implements FragmentListener5 {
    private final AdInjector self = this;
    private final AppComponent component;
    private final ServicesModuleImpl module;
    private final AppComponent2 scope;
    private final OfferFactory config;

    AdInjector(
        AppComponent component,
        ServicesModuleImpl module,
        AppComponent2 scope,
        OfferFactory offerFactory) {
      this.component = component;
      this.module = module;
      this.scope = scope;
      // The offer factory is kept as a field. No provider is built from it up front; it is used
      // directly each time a session is created.
      this.config = offerFactory;
    }

    @CanIgnoreReturnValue
    private Fragment2 injectFragment(Fragment2 instance) {
      // A new Session is built for every fragment injected. Nothing here caches it between
      // fragments.
      SessionHelper.setSession(instance, buildContext());
      return instance;
    }

    @Override
    public void attachFragment(Fragment2 instance) {
      injectFragment(instance);
    }

    Session buildContext() {
      // Java evaluates arguments left to right. Every get() and scope.buildSession() therefore
      // runs in this order on each call, before SessionCreator.create. A failure in any of them
      // stops the fragment from receiving a session.
      return SessionCreator.create(config, module.offersProvider.get(), module.offerStateProvider.get(), component.remoteConfigProvider.get(), scope.adControllerProvider.get(), scope.buildSession(), component.analyticsProvider.get());
    }
  }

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
      // The final modifier on bannerModule does not change behaviour here. The module is used only
      // inside this call.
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
      // One adapter provider per injector. Every CacheRequest injected through this instance reads
      // the same field.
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
      // The controller draws on both graphs: social, account, auth and analytics from component,
      // and the router from parent.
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
      // Only the account provider is taken from the shared component. Everything else comes from
      // sessionFactory.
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
      // The dialogs and router providers come from parent, the rest from component. Both graphs
      // must already be populated when this injector is constructed.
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
      // All exit, router and save providers are read from parent, so this line needs a non-null
      // parent.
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
      // Router from parent, coin packs, purchases and analytics from component.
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
      // Consumes firstProvider, secondProvider and thirdProvider assigned just above. Only
      // fourthProvider is handed to the LabelHolder.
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
   * Has no module argument and no provider fields of its own. Every value is read straight from
   * component at injection time.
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
      // The second dependency is set before the first. That also means socialProvider.get() runs
      // before analyticsProvider.get() for each dialog.
      FacebookConnectInjector.injectSecondDependency(instance, component.socialProvider.get());
      FacebookConnectInjector.injectFirstDependency(instance, component.analyticsProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private ShareSucceededDialog applyPolicy(ShareSucceededDialog instance) {
      // Resolves the social provider again for each dialog. Nothing from earlier injections is
      // held here.
      ComponentBinder.bind(instance, component.socialProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedActivity applyRequest(FeedActivity instance) {
      // The activity receives the game state from component.gameStateProvider at the moment it is
      // injected.
      FeedActivityInjector.inject(instance, component.gameStateProvider.get());
      return instance;
    }

    @CanIgnoreReturnValue
    private FeedFriendsFragment applySession(FeedFriendsFragment instance) {
      // The same social provider as the connect and share dialogs. Whether they receive one object
      // depends on that provider, not on this class.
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

/*
 * Wires fragments and dialogs to the objects they need. Each private nested injector takes three
 * graph objects (AppComponentImpl, SessionComponentImpl and ScreenComponentImpl) plus one
 * screen-specific argument, and builds the providers its screen needs from them. Setup runs in a
 * fixed order. The constructor stores the graph references, then initialize chains factory create
 * calls so that every provider built locally is assigned before a later factory consumes it; most
 * results are wrapped with ProviderCache.memoize. When the interface method receives a fragment,
 * injectMembers calls get once on the final provider and hands that object to the matching
 * MembersInjector.
 */
package com.jaldavo.sdk.internal;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import org.jetbrains.annotations.Nullable;
import app.animation.MissionRewardPresenter2;
import app.milaren.BuyCoinsFragment;

/**
 * A container for the nested injectors only. Every one is private and static, so none holds a
 * reference to an enclosing DaggerSdkComponent instance, and each reaches its graph objects solely
 * through its own constructor.
 */
public final class DaggerSdkComponent {
  /**
   * Injects CharityEventProgressFragment through the FragmentHost interface. A router built from
   * scope.navigationProvider feeds a presenter that also reads component.eventRepositoryProvider,
   * and only that presenter reaches the fragment.
   */
  private static final class CharityEventProgressInjector implements FragmentHost {
    /**
     * Assigned in initialize before presenterProvider, which takes it as a factory argument. Both
     * provider fields stay null until initialize has run, so nothing may call injectMembers from
     * inside the constructor before that.
     */
    DependencyProvider<CharityEventProgressRouter> routerProvider;

    DependencyProvider<CharityEventProgressPresenter> presenterProvider;

    private final CharityEventProgressInjector self;

    /**
     * The three graph references are final and set exactly once. initialize reads provider fields
     * off them, for example component.eventRepositoryProvider and scope.navigationProvider, and
     * never replaces them.
     */
    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    /**
     * The constructor must assign component, module and scope before it calls initialize, because
     * initialize dereferences scope and component. Reversing that order would make the first
     * factory call read a null field and throw NullPointerException.
     */
    CharityEventProgressInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        CharityEventFactory factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CharityEventFactory factoryParam) {
      // The router gets factoryParam and the screen's navigation provider. Its memoized wrapper,
      // not the raw factory result, is what the presenter factory below receives.
      this.routerProvider = ProviderCache.memoize(CharityEventProgressRouterFactory.create(factoryParam, scope.navigationProvider));
      // Passes the routerProvider field itself rather than calling get on it. This line therefore
      // only links providers together; no router object is requested here.
      this.presenterProvider = ProviderCache.memoize(CharityEventProgressPresenterFactory.create(factoryParam, component.eventRepositoryProvider, routerProvider));

    }

    @CanIgnoreReturnValue
    private CharityEventProgressFragment injectMembers(CharityEventProgressFragment charityEventProgressFragment) {
      CharityEventProgressFragmentMembersInjector.inject(charityEventProgressFragment, presenterProvider.get());
      return charityEventProgressFragment;
    }

    @Override
    public void attachFragment(CharityEventProgressFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects MissionRewardFragment2. Its presenter type, MissionRewardPresenter2, is imported from
   * app.animation rather than coming from this package.
   */
  private static final class MissionRewardFragment2Injector implements MissionRewardFragment2Component {
    DependencyProvider<TopBarController> topBarProvider;

    DependencyProvider<MissionRewardPresenter2> presenterProvider;

    private final MissionRewardFragment2Injector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    MissionRewardFragment2Injector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        MissionRewardFragment2Module factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final MissionRewardFragment2Module factoryParam) {
      // This top bar is built from scope.mainActivityProvider alone. Several other top-bar
      // factories in this class also take component.analyticsProvider.
      this.topBarProvider = ProviderCache.memoize(MissionRewardTopBarFactory.create(factoryParam, scope.mainActivityProvider));
      // Draws on all three graph objects at once: dialogManagerProvider from scope,
      // analyticsProvider from component and rewardClaimProvider from module, plus the local
      // topBarProvider. That local field must already be assigned when this line runs.
      this.presenterProvider = ProviderCache.memoize(MissionRewardPresenterFactory.create(factoryParam, scope.dialogManagerProvider, topBarProvider, component.analyticsProvider, module.rewardClaimProvider));

    }

    @CanIgnoreReturnValue
    private MissionRewardFragment2 injectMembers(MissionRewardFragment2 missionRewardFragment2) {
      MissionRewardFragment2MembersInjector.inject(missionRewardFragment2, presenterProvider.get());
      return missionRewardFragment2;
    }

    @Override
    public void onFragmentReady(MissionRewardFragment2 fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Serves TournamentStartFragment under TournamentStartComponent. resultProvider holds the
   * TournamentStartRouter provider and dialogProvider holds the TournamentStartPresenter provider;
   * the field names do not follow the types.
   */
  private static final class ControllerInjector implements TournamentStartComponent {
    DependencyProvider<TournamentStartRouter> resultProvider;

    DependencyProvider<TournamentStartPresenter> dialogProvider;

    private final ControllerInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    ControllerInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        TournamentStartModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TournamentStartModule factoryParam) {
      this.resultProvider = ProviderCache.memoize(TournamentStartRouterFactory.create(factoryParam, scope.navigationProvider));
      // The presenter takes the local router plus three component providers: the tournament
      // repository, the player repository and the wallet. Swapping this assignment with the one
      // above would pass null as resultProvider.
      this.dialogProvider = ProviderCache.memoize(TournamentStartPresenterFactory.create(factoryParam, component.tournamentRepositoryProvider, resultProvider, component.playerRepositoryProvider, component.walletProvider));

    }

    @CanIgnoreReturnValue
    private TournamentStartFragment injectMembers(TournamentStartFragment tournamentStartFragment) {
      // Only the presenter from dialogProvider is handed to the fragment. The router is never
      // passed to the fragment directly and appears only as an argument to the presenter factory.
      TournamentStartFragmentMembersInjector.inject(tournamentStartFragment, dialogProvider.get());
      return tournamentStartFragment;
    }

    @Override
    public void onFragmentReady(TournamentStartFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Builds the largest graph in this class. Five local providers feed a presenter factory that
   * also takes one scope provider and eight component providers, 14 providers besides
   * factoryParam.
   */
  private static final class BrineTixDialogInjector implements BrineTixDialogComponent {
    DependencyProvider<BrineTixRouter> brineTixRouterProvider;

    DependencyProvider<BonusReward> bonusRewardProvider;

    DependencyProvider<RewardHandler> rewardHandlerProvider;

    DependencyProvider<TopBarController> topBarProvider;

    DependencyProvider<BrineTixSound> soundProvider;

    DependencyProvider<BrineTixPresenter> presenterProvider;

    private final BrineTixDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    BrineTixDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        BrineTixDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BrineTixDialogModule factoryParam) {
      // The router is the one local provider that needs two screen-level inputs:
      // navigationProvider and overlayProvider.
      this.brineTixRouterProvider = ProviderCache.memoize(BrineTixRouterFactory.create(factoryParam, scope.navigationProvider, scope.overlayProvider));
      // The bonus reward depends only on factoryParam and component.rewardRepositoryProvider. It
      // can therefore be built before or after the router without changing the result.
      this.bonusRewardProvider = ProviderCache.memoize(BonusRewardFactory.create(factoryParam, component.rewardRepositoryProvider));
      // Unlike its memoized neighbours, rewardHandlerProvider holds the raw factory result with no
      // ProviderCache.memoize wrapper. Whatever memoize adds does not apply to the reward handler.
      this.rewardHandlerProvider = RewardHandlerFactory.create(factoryParam, component.analyticsProvider, component.rewardDispatcherProvider, component.rewardNotifierProvider);
      this.topBarProvider = ProviderCache.memoize(BrineTixTopBarFactory.create(factoryParam, scope.mainActivityProvider, component.analyticsProvider));
      // soundProvider is also left unwrapped. It takes only factoryParam and
      // component.soundPlayerProvider.
      this.soundProvider = BrineTixSoundFactory.create(factoryParam, component.soundPlayerProvider);
      // This runs last because it consumes brineTixRouterProvider, bonusRewardProvider,
      // rewardHandlerProvider, topBarProvider and soundProvider. Moving any of those assignments
      // below this line would pass null into the factory.
      this.presenterProvider = ProviderCache.memoize(BrineTixPresenterFactory.create(factoryParam, component.gameConfigProvider, brineTixRouterProvider, bonusRewardProvider, rewardHandlerProvider, component.resourceManagerProvider, topBarProvider, soundProvider, scope.dialogManagerProvider, component.userSettingsProvider, component.adManagerProvider, component.schedulersProvider, component.bonusManagerProvider, component.tournamentRepositoryProvider, component.purchaseManagerProvider));

    }

    @CanIgnoreReturnValue
    private BrineTixDialogFragment injectMembers(BrineTixDialogFragment dialogFragment) {
      // Calls get on the presenter provider at injection time. This is the first point where the
      // 14-provider chain above is asked for an object.
      BrineTixDialogFragmentMembersInjector.inject(dialogFragment, presenterProvider.get());
      return dialogFragment;
    }

    @Override
    public void onFragmentAttached(BrineTixDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects LanviTecDialogFragment. Its entry method is named showFragment, but like the others it
   * only runs injection.
   */
  private static final class LanviTecDialogInjector implements LanviTecDialogComponent {
    DependencyProvider<TopBarController> topBarProvider;

    DependencyProvider<LanviTecPresenter> dialogProvider;

    private final LanviTecDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    LanviTecDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        LanviTecDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final LanviTecDialogModule factoryParam) {
      // The top bar takes both scope.mainActivityProvider and component.analyticsProvider. The
      // same analytics field is passed again to the presenter factory below.
      this.topBarProvider = ProviderCache.memoize(LanviTecTopBarFactory.create(factoryParam, scope.mainActivityProvider, component.analyticsProvider));
      // Eight providers besides factoryParam: module.sessionProvider, scope.lanviTecProvider, the
      // local topBarProvider and five from component. The topBarProvider dependency is the reason
      // this line comes second.
      this.dialogProvider = ProviderCache.memoize(LanviTecPresenterFactory.create(factoryParam, module.sessionProvider, component.imageLoaderProvider, component.networkStateProvider, scope.lanviTecProvider, component.schedulersProvider, component.analyticsProvider, topBarProvider, component.soundPlayerProvider));

    }

    @CanIgnoreReturnValue
    private LanviTecDialogFragment injectMembers(LanviTecDialogFragment lanviTecDialogFragment) {
      // The fragment receives the LanviTecPresenter from dialogProvider. The top bar reaches it
      // only as an input to that presenter's factory.
      LanviTecDialogFragmentMembersInjector.inject(lanviTecDialogFragment, dialogProvider.get());
      return lanviTecDialogFragment;
    }

    @Override
    public void showFragment(LanviTecDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects SpinWheelDialogFragment with the same two-step shape as the LanviTec injector. A top
   * bar is built from mainActivityProvider and analyticsProvider, and then a presenter consumes
   * it.
   */
  private static final class SpinWheelDialogInjector implements SpinWheelDialogComponent {
    DependencyProvider<TopBarController> topBarProvider;

    DependencyProvider<SpinWheelPresenter> dialogProvider;

    private final SpinWheelDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    SpinWheelDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        SpinWheelDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SpinWheelDialogModule factoryParam) {
      this.topBarProvider = ProviderCache.memoize(SpinWheelTopBarFactory.create(factoryParam, scope.mainActivityProvider, component.analyticsProvider));
      // Six providers besides factoryParam: four from component (imageLoader, storage,
      // soundPlayer, analytics), module.sessionProvider and the local topBarProvider.
      this.dialogProvider = ProviderCache.memoize(SpinWheelPresenterFactory.create(factoryParam, component.imageLoaderProvider, module.sessionProvider, component.storageProvider, topBarProvider, component.soundPlayerProvider, component.analyticsProvider));

    }

    @CanIgnoreReturnValue
    private SpinWheelDialogFragment injectMembers(SpinWheelDialogFragment spinWheelDialogFragment) {
      // get is called once per injection. A fresh call to onFragmentReady requests the presenter
      // again from the same memoized provider.
      SpinWheelDialogFragmentMembersInjector.inject(spinWheelDialogFragment, dialogProvider.get());
      return spinWheelDialogFragment;
    }

    @Override
    public void onFragmentReady(SpinWheelDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects RecipeEventEndDialog. The field named provider holds the RecipeEventEndRouter
   * provider, and dialogProvider holds the presenter.
   */
  private static final class RecipeEventEndDialogInjector implements RecipeEventEndDialogComponent {
    DependencyProvider<RecipeEventEndRouter> provider;

    DependencyProvider<RecipeEventEndPresenter> dialogProvider;

    private final RecipeEventEndDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    RecipeEventEndDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        RecipeEventEndDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecipeEventEndDialogModule factoryParam) {
      this.provider = ProviderCache.memoize(RecipeEventEndRouterFactory.create(factoryParam, scope.navigationProvider));
      // Factory arguments are positional. Here the router comes second and the repository last,
      // the reverse of the Charity presenter call, so the order must follow this factory's create
      // signature.
      this.dialogProvider = ProviderCache.memoize(RecipeEventEndPresenterFactory.create(factoryParam, provider, component.recipeEventRepositoryProvider));

    }

    @CanIgnoreReturnValue
    private RecipeEventEndDialog injectMembers(RecipeEventEndDialog recipeEventEndDialog) {
      RecipeEventEndDialogMembersInjector.inject(recipeEventEndDialog, dialogProvider.get());
      return recipeEventEndDialog;
    }

    @Override
    public void attachFragment(RecipeEventEndDialog fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Serves RecipeEventMapDialogFragment. Its single provider is built from factoryParam alone and
   * reads nothing from the three stored graph references.
   */
  private static final class AnalyticsInjector2 implements RecipeEventMapDialogComponent {
    DependencyProvider<RecipeEventMapPresenter> provider;

    private final AnalyticsInjector2 self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    AnalyticsInjector2(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        RecipeEventMapDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecipeEventMapDialogModule factoryParam) {
      // With no other inputs, the presenter depends only on what this RecipeEventMapDialogModule
      // instance supplies. Two injectors built with different modules therefore hold unrelated
      // presenters.
      this.provider = ProviderCache.memoize(RecipeEventMapPresenterFactory.create(factoryParam));

    }

    @CanIgnoreReturnValue
    private RecipeEventMapDialogFragment injectMembers(RecipeEventMapDialogFragment recipeEventMapDialogFragment) {
      // The memoized presenter provider is the only object this injector passes to the fragment.
      RecipeEventMapDialogFragmentMembersInjector.inject(recipeEventMapDialogFragment, provider.get());
      return recipeEventMapDialogFragment;
    }

    @Override
    public void attachFragment(RecipeEventMapDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects FriendTreasureDialogFragment. The object handed over is a mediator,
   * FriendTreasureMediator, rather than a presenter.
   */
  private static final class FriendTreasureDialogInjector implements FriendTreasureDialogComponent {
    DependencyProvider<FriendTreasureRouter> routerProvider;

    DependencyProvider<FriendTreasureMediator> mediatorProvider;

    private final FriendTreasureDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    FriendTreasureDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        FriendTreasureDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final FriendTreasureDialogModule factoryParam) {
      // The router depends only on scope.navigationProvider, so it can be built first without
      // waiting on anything else in this injector.
      this.routerProvider = ProviderCache.memoize(FriendTreasureRouterFactory.create(factoryParam, scope.navigationProvider));
      // The mediator combines component.recipeEventRepositoryProvider with the local router. It is
      // the same repository field read by RecipeEventEnd, EventWelcome and PlayerProfile.
      this.mediatorProvider = ProviderCache.memoize(FriendTreasureMediatorFactory.create(factoryParam, component.recipeEventRepositoryProvider, routerProvider));

    }

    @CanIgnoreReturnValue
    private FriendTreasureDialogFragment injectMembers(FriendTreasureDialogFragment friendTreasureDialogFragment) {
      FriendTreasureDialogFragmentMembersInjector.inject(friendTreasureDialogFragment, mediatorProvider.get());
      return friendTreasureDialogFragment;
    }

    @Override
    public void attachFragment(FriendTreasureDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Here the presenter is an input, not the injected object. presenterProvider is built from
   * navigationProvider and consumed by the mediator, and only the mediator reaches the fragment.
   */
  private static final class SellRecipeIngredientsDialogInjector implements SellRecipeIngredientsDialogComponent {
    DependencyProvider<SellRecipeIngredientsPresenter> presenterProvider;

    DependencyProvider<SellRecipeIngredientsMediator> mediatorProvider;

    private final SellRecipeIngredientsDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    SellRecipeIngredientsDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        SellRecipeIngredientsDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SellRecipeIngredientsDialogModule factoryParam) {
      this.presenterProvider = ProviderCache.memoize(SellRecipeIngredientsPresenterFactory.create(factoryParam, scope.navigationProvider));
      // Requires presenterProvider to be assigned already. It also takes the recipe event
      // repository and the schedulers from component.
      this.mediatorProvider = ProviderCache.memoize(SellRecipeIngredientsMediatorFactory.create(factoryParam, presenterProvider, component.recipeEventRepositoryProvider, component.schedulersProvider));

    }

    @CanIgnoreReturnValue
    private SellRecipeIngredientsDialogFragment injectMembers(SellRecipeIngredientsDialogFragment sellRecipeIngredientsDialogFragment) {
      // The fragment is given mediatorProvider.get(). The presenter is never handed to it
      // directly.
      SellRecipeIngredientsDialogFragmentMembersInjector.inject(sellRecipeIngredientsDialogFragment, mediatorProvider.get());
      return sellRecipeIngredientsDialogFragment;
    }

    @Override
    public void attachFragment(SellRecipeIngredientsDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Serves RecipeEventZenvoNixDialog through RecipeEventZenvoNixDialogComponent, with
   * onFragmentReady as the entry point.
   */
  private static final class BannerInjector implements RecipeEventZenvoNixDialogComponent {
    DependencyProvider<RecipeEventZenvoNixRouter> routerProvider;

    DependencyProvider<RecipeEventZenvoNixPresenter> presenterProvider;

    private final BannerInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    BannerInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        RecipeEventZenvoNixDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecipeEventZenvoNixDialogModule factoryParam) {
      this.routerProvider = ProviderCache.memoize(RecipeEventZenvoNixRouterFactory.create(factoryParam, scope.navigationProvider));
      // The presenter takes the local router and component.recipeCompletionProvider. No module or
      // extra scope provider is involved beyond the router's navigation input.
      this.presenterProvider = ProviderCache.memoize(RecipeEventZenvoNixPresenterFactory.create(factoryParam, routerProvider, component.recipeCompletionProvider));

    }

    @CanIgnoreReturnValue
    private RecipeEventZenvoNixDialog injectMembers(RecipeEventZenvoNixDialog recipeEventZenvoNixDialog) {
      RecipeEventZenvoNixDialogMembersInjector.inject(recipeEventZenvoNixDialog, presenterProvider.get());
      return recipeEventZenvoNixDialog;
    }

    @Override
    public void onFragmentReady(RecipeEventZenvoNixDialog fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * A single-provider graph. The controller comes from factoryParam and
   * component.bonusManagerProvider, with no screen or session provider involved.
   */
  private static final class SpinWheelBonusDialogInjector implements SpinWheelBonusDialogComponent {
    DependencyProvider<SpinWheelBonusController> controllableProvider;

    private final SpinWheelBonusDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    SpinWheelBonusDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        SpinWheelBonusDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SpinWheelBonusDialogModule factoryParam) {
      this.controllableProvider = ProviderCache.memoize(SpinWheelBonusControllerFactory.create(factoryParam, component.bonusManagerProvider));

    }

    @CanIgnoreReturnValue
    private SpinWheelBonusDialogFragment injectMembers(SpinWheelBonusDialogFragment spinWheelBonusDialogFragment) {
      // The fragment receives the SpinWheelBonusController itself, since no presenter layer sits
      // between them here.
      SpinWheelBonusDialogFragmentMembersInjector.inject(spinWheelBonusDialogFragment, controllableProvider.get());
      return spinWheelBonusDialogFragment;
    }

    @Override
    public void attachFragment(SpinWheelBonusDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects PlayerProfileDialogFragment with a PlayerProfileView. That view is built on a
   * navigator that reads two screen providers.
   */
  private static final class ProfileInjector implements PlayerProfileDialogComponent {
    DependencyProvider<PlayerProfileNavigator> navigatorProvider;

    DependencyProvider<PlayerProfileView> viewProvider;

    private final ProfileInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    ProfileInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        PlayerProfileDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final PlayerProfileDialogModule factoryParam) {
      // The navigator takes scope.navigationProvider and scope.profileProvider. It must be
      // assigned before the view factory, which consumes it.
      this.navigatorProvider = ProviderCache.memoize(PlayerProfileNavigatorFactory.create(factoryParam, scope.navigationProvider, scope.profileProvider));
      // Eight providers besides factoryParam: five from component, scope.friendsProvider,
      // module.sessionProvider and the local navigatorProvider.
      this.viewProvider = ProviderCache.memoize(PlayerProfileViewFactory.create(factoryParam, component.recipeEventRepositoryProvider, navigatorProvider, component.playerRepositoryProvider, scope.friendsProvider, component.friendsRepositoryProvider, module.sessionProvider, component.schedulersProvider, component.userSettingsProvider));

    }

    @CanIgnoreReturnValue
    private PlayerProfileDialogFragment injectMembers(PlayerProfileDialogFragment playerProfileDialogFragment) {
      PlayerProfileDialogFragmentMembersInjector.inject(playerProfileDialogFragment, viewProvider.get());
      return playerProfileDialogFragment;
    }

    @Override
    public void inject(PlayerProfileDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Builds only a presenter, from component.recipeEventRepositoryProvider and
   * component.schedulersProvider. Nothing is read from scope or module.
   */
  private static final class EventWelcomeDialogInjector implements EventWelcomeDialogComponent {
    DependencyProvider<EventWelcomePresenter> welcomeProvider;

    private final EventWelcomeDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    EventWelcomeDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        EventWelcomeDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final EventWelcomeDialogModule factoryParam) {
      this.welcomeProvider = ProviderCache.memoize(EventWelcomePresenterFactory.create(factoryParam, component.recipeEventRepositoryProvider, component.schedulersProvider));

    }

    @CanIgnoreReturnValue
    private EventWelcomeDialogFragment injectMembers(EventWelcomeDialogFragment eventWelcomeDialogFragment) {
      // welcomeProvider.get() is evaluated before the members injector runs, so any failure while
      // building the presenter surfaces before the fragment is touched.
      EventWelcomeDialogFragmentMembersInjector.inject(eventWelcomeDialogFragment, welcomeProvider.get());
      return eventWelcomeDialogFragment;
    }

    @Override
    public void attachFragment(EventWelcomeDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Serves ActionBannerAnimationFragment. The fragment receives the ActionBannerConfig, not the
   * ActionBannerAnimation.
   */
  private static final class ActionInjector2 implements ActionBannerAnimationComponent {
    DependencyProvider<ActionBannerConfig> configProvider;

    DependencyProvider<ActionBannerAnimation> animationProvider;

    private final ActionInjector2 self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    ActionInjector2(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        ActionBannerAnimationModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ActionBannerAnimationModule factoryParam) {
      // Fields are declared config-first, but only assignment order matters. animationProvider has
      // to be set before configProvider because the config factory takes it as an argument.
      this.animationProvider = ProviderCache.memoize(ActionBannerAnimationFactory.create(factoryParam, scope.animationHostProvider, scope.navigationProvider));
      // The config depends on factoryParam and the local animation provider only. The animation
      // itself needs scope.animationHostProvider and scope.navigationProvider.
      this.configProvider = ProviderCache.memoize(ActionBannerConfigFactory.create(factoryParam, animationProvider));

    }

    @CanIgnoreReturnValue
    private ActionBannerAnimationFragment injectMembers(ActionBannerAnimationFragment actionBannerAnimationFragment) {
      ActionBannerAnimationFragmentMembersInjector.inject(actionBannerAnimationFragment, configProvider.get());
      return actionBannerAnimationFragment;
    }

    @Override
    public void inject(ActionBannerAnimationFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Uses scope.notificationsProvider, as the games and news injectors do. Each of them builds its
   * own presenter from that shared scope field.
   */
  private static final class NotificationsFriendsInjector implements NotificationsFriendsComponent {
    DependencyProvider<NotificationsFriendsPresenter> provider;

    private final NotificationsFriendsInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    NotificationsFriendsInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        NotificationsFriendsModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationsFriendsModule factoryParam) {
      // Two inputs besides factoryParam: the notifications provider from scope and the schedulers
      // from component.
      this.provider = ProviderCache.memoize(NotificationsFriendsPresenterFactory.create(factoryParam, scope.notificationsProvider, component.schedulersProvider));

    }

    @CanIgnoreReturnValue
    private NotificationsFriendsFragment injectMembers(NotificationsFriendsFragment notificationsFriendsFragment) {
      NotificationsFriendsFragmentMembersInjector.inject(notificationsFriendsFragment, provider.get());
      return notificationsFriendsFragment;
    }

    @Override
    public void inject(NotificationsFriendsFragment fragment) {
      injectMembers(fragment);
    }
  }

  private static final class NotificationsGamesInjector implements NotificationsGamesComponent {
    DependencyProvider<NotificationsGamesPresenter> provider;

    private final NotificationsGamesInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    NotificationsGamesInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        NotificationsGamesModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationsGamesModule factoryParam) {
      // Same inputs as the friends presenter plus scope.gamesListProvider. That makes it the only
      // notifications presenter here that needs a games list.
      this.provider = ProviderCache.memoize(NotificationsGamesPresenterFactory.create(factoryParam, scope.notificationsProvider, component.schedulersProvider, scope.gamesListProvider));

    }

    @CanIgnoreReturnValue
    private NotificationsGamesFragment injectMembers(NotificationsGamesFragment notificationsGamesFragment) {
      NotificationsGamesFragmentMembersInjector.inject(notificationsGamesFragment, provider.get());
      return notificationsGamesFragment;
    }

    @Override
    public void inject(NotificationsGamesFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects NotificationsNewsFragment. A router and a presenter are built, but only the presenter
   * reaches the fragment.
   */
  private static final class NotificationsNewsInjector implements NotificationsNewsComponent {
    DependencyProvider<NotificationsNewsPresenter> presenterProvider;

    DependencyProvider<NotificationsNewsRouter> routerProvider;

    private final NotificationsNewsInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    NotificationsNewsInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        NotificationsNewsModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final NotificationsNewsModule factoryParam) {
      // routerProvider holds the raw factory result without ProviderCache.memoize. It is the only
      // router field in this class left unwrapped; the presenter below is memoized as usual.
      this.routerProvider = NotificationsNewsRouterFactory.create(factoryParam, scope.navigationProvider);
      // Five providers besides factoryParam: scope.notificationsProvider, the local router, and
      // the news repository, schedulers and news read state from component.
      this.presenterProvider = ProviderCache.memoize(NotificationsNewsPresenterFactory.create(factoryParam, scope.notificationsProvider, routerProvider, component.newsRepositoryProvider, component.schedulersProvider, component.newsReadStateProvider));

    }

    @CanIgnoreReturnValue
    private NotificationsNewsFragment injectMembers(NotificationsNewsFragment notificationsNewsFragment) {
      NotificationsNewsFragmentMembersInjector.inject(notificationsNewsFragment, presenterProvider.get());
      return notificationsNewsFragment;
    }

    @Override
    public void inject(NotificationsNewsFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * EventCallbacks built from component.eventBusProvider feed a RecipeEventCardsView, and the
   * fragment is given that view.
   */
  private static final class RecipeEventCardsInjector implements RecipeEventCardsComponent {
    DependencyProvider<EventCallbacks> callbackProvider;

    DependencyProvider<RecipeEventCardsView> viewProvider;

    private final RecipeEventCardsInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    RecipeEventCardsInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        RecipeEventCardsModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final RecipeEventCardsModule factoryParam) {
      this.callbackProvider = ProviderCache.memoize(RecipeEventCardsCallbacksFactory.create(factoryParam, component.eventBusProvider));
      // The view factory receives the memoized callback provider. It takes no graph provider
      // directly, only factoryParam and callbackProvider.
      this.viewProvider = ProviderCache.memoize(RecipeEventCardsViewFactory.create(factoryParam, callbackProvider));

    }

    @CanIgnoreReturnValue
    private RecipeEventCardsFragment injectMembers(RecipeEventCardsFragment recipeEventCardsFragment) {
      RecipeEventCardsFragmentMembersInjector.inject(recipeEventCardsFragment, viewProvider.get());
      return recipeEventCardsFragment;
    }

    @Override
    public void inject(RecipeEventCardsFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects TournamentBasePlayFragment with a screen object. Two local providers, an ad controller
   * and a top bar, must both be assigned before that screen object is built.
   */
  private static final class TournamentBasePlayInjector implements TournamentBasePlayComponent {
    DependencyProvider<TournamentBasePlayAdController> adProvider;

    DependencyProvider<TopBarController> topBarProvider;

    DependencyProvider<TournamentBasePlayScreen> screenProvider;

    private final TournamentBasePlayInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    TournamentBasePlayInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        TournamentBasePlayModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TournamentBasePlayModule factoryParam) {
      // The ad controller takes scope.navigationProvider and scope.overlayProvider, the same pair
      // the BrineTix router uses.
      this.adProvider = ProviderCache.memoize(TournamentBasePlayAdControllerFactory.create(factoryParam, scope.navigationProvider, scope.overlayProvider));
      this.topBarProvider = ProviderCache.memoize(TournamentBasePlayTopBarFactory.create(factoryParam, scope.mainActivityProvider, component.analyticsProvider));
      // Eleven providers besides factoryParam: the local adProvider and topBarProvider, eight from
      // component and module.purchaseFlowProvider. Both local fields must be non-null when this
      // line runs.
      this.screenProvider = ProviderCache.memoize(TournamentBasePlayScreenFactory.create(factoryParam, adProvider, component.tournamentSchedulerProvider, component.timeProvider, component.localizationProvider, component.userSettingsProvider, component.adManagerProvider, component.bonusManagerProvider, component.rewardDispatcherProvider, topBarProvider, component.analyticsProvider, module.purchaseFlowProvider));

    }

    @CanIgnoreReturnValue
    private TournamentBasePlayFragment injectMembers(TournamentBasePlayFragment tournamentBasePlayFragment) {
      TournamentBasePlayFragmentMembersInjector.inject(tournamentBasePlayFragment, screenProvider.get());
      return tournamentBasePlayFragment;
    }

    @Override
    public void onFragmentAttached(TournamentBasePlayFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects BuyCoinsFinalDialogFragment. Its field adViewProvider holds the BuyCoinsFinalPresenter
   * provider, and that presenter is what the fragment receives.
   */
  private static final class BuyCoinsFinalDialogInjector implements BuyCoinsFinalDialogComponent {
    DependencyProvider<TopBarController> topBarProvider;

    DependencyProvider<BuyCoinsFinalReward> rewardProvider;

    DependencyProvider<BuyCoinsFinalPresenter> adViewProvider;

    private final BuyCoinsFinalDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    BuyCoinsFinalDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        BuyCoinsFinalDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BuyCoinsFinalDialogModule factoryParam) {
      this.topBarProvider = ProviderCache.memoize(BuyCoinsFinalTopBarFactory.create(factoryParam, scope.mainActivityProvider, component.analyticsProvider));
      // The reward is built from scope.overlayProvider only. It is independent of the top bar, so
      // the two assignments above this presenter could run in either order.
      this.rewardProvider = ProviderCache.memoize(BuyCoinsFinalRewardFactory.create(factoryParam, scope.overlayProvider));
      // Consumes both topBarProvider and rewardProvider plus component.analyticsProvider. It
      // therefore has to come after both of them.
      this.adViewProvider = ProviderCache.memoize(BuyCoinsFinalPresenterFactory.create(factoryParam, topBarProvider, rewardProvider, component.analyticsProvider));

    }

    @CanIgnoreReturnValue
    private BuyCoinsFinalDialogFragment injectMembers(BuyCoinsFinalDialogFragment buyCoinsFinalDialogFragment) {
      BuyCoinsFinalDialogFragmentMembersInjector.inject(buyCoinsFinalDialogFragment, adViewProvider.get());
      return buyCoinsFinalDialogFragment;
    }

    /**
     * The parameter is named dialog here, but it is handled exactly like the fragment parameters
     * elsewhere.
     */
    @Override
    public void inject(BuyCoinsFinalDialogFragment dialog) {
      injectMembers(dialog);
    }
  }

  /**
   * Injects BuyCoinsFragment, the one fragment type imported from app.milaren rather than this
   * package.
   */
  private static final class BuyCoinsInjector implements BuyCoinsComponent {
    DependencyProvider<BuyCoinsRouter> routerProvider;

    DependencyProvider<BuyCoinsPresenter> presenterProvider;

    private final BuyCoinsInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    BuyCoinsInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        BuyCoinsModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BuyCoinsModule factoryParam) {
      this.routerProvider = ProviderCache.memoize(BuyCoinsRouterFactory.create(factoryParam, scope.navigationProvider, scope.overlayProvider));
      // Seven providers besides factoryParam: the local router, three from module (session,
      // purchase flow, store) and three from component (reward repository, analytics, user
      // settings).
      this.presenterProvider = ProviderCache.memoize(BuyCoinsPresenterFactory.create(factoryParam, routerProvider, module.sessionProvider, module.purchaseFlowProvider, component.rewardRepositoryProvider, component.analyticsProvider, module.storeProvider, component.userSettingsProvider));

    }

    @CanIgnoreReturnValue
    private BuyCoinsFragment injectMembers(BuyCoinsFragment buyCoinsFragment) {
      BuyCoinsFragmentMembersInjector.inject(buyCoinsFragment, presenterProvider.get());
      return buyCoinsFragment;
    }

    @Override
    public void inject(@Nullable BuyCoinsFragment fragment) {
      injectMembers(fragment);
    }
  }

  private static final class DuneDialogInjector implements DuneDialogComponent {
    DependencyProvider<DuneRouter> routerProvider;

    DependencyProvider<DunePresenter> dialogProvider;

    private final DuneDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    DuneDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        DuneDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final DuneDialogModule factoryParam) {
      // The router reads scope.navigationProvider and scope.sessionStateProvider. The BannerMini
      // router also starts from that pair.
      this.routerProvider = ProviderCache.memoize(DuneRouterFactory.create(factoryParam, scope.navigationProvider, scope.sessionStateProvider));
      // Seven providers besides factoryParam: the local router, scope.offerProvider and five from
      // component (ad manager, storage, wallet, currency formatter, Dune repository).
      this.dialogProvider = ProviderCache.memoize(DunePresenterFactory.create(factoryParam, routerProvider, scope.offerProvider, component.adManagerProvider, component.storageProvider, component.walletProvider, component.currencyFormatterProvider, component.duneRepositoryProvider));

    }

    @CanIgnoreReturnValue
    private DuneDialogFragment injectMembers(DuneDialogFragment duneDialogFragment) {
      DuneDialogFragmentMembersInjector.inject(duneDialogFragment, dialogProvider.get());
      return duneDialogFragment;
    }

    @Override
    public void inject(DuneDialogFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects BannerMiniDialogFragment2. It builds a four-input router, then a presenter with the
   * longest argument list in this class.
   */
  private static final class BannerMiniDialogInjector implements BannerMiniDialogComponent {
    DependencyProvider<BannerMiniRouter> routerProvider;

    DependencyProvider<BannerMiniPresenter> dialogProvider;

    private final BannerMiniDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    BannerMiniDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        BannerMiniDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final BannerMiniDialogModule factoryParam) {
      // Four providers feed the router: navigationProvider and sessionStateProvider from scope,
      // and analyticsProvider and deviceInfoProvider from component.
      this.routerProvider = ProviderCache.memoize(BannerMiniRouterFactory.create(factoryParam, scope.navigationProvider, scope.sessionStateProvider, component.analyticsProvider, component.deviceInfoProvider));
      // Fifteen providers besides factoryParam: the local router, three from module (session,
      // purchase flow, banner slot) and eleven from component. Only routerProvider depends on this
      // injector's own setup order.
      this.dialogProvider = ProviderCache.memoize(BannerMiniPresenterFactory.create(factoryParam, component.contextProvider, component.eventBusProvider, routerProvider, component.imageLoaderProvider, component.storageProvider, module.sessionProvider, module.purchaseFlowProvider, component.currencyFormatterProvider, component.bannerRepositoryProvider, component.localizationProvider, component.appStateProvider, component.inventoryProvider, component.timeProvider, component.purchaseManagerProvider, module.bannerSlotProvider));

    }

    @CanIgnoreReturnValue
    private BannerMiniDialogFragment2 injectMembers(BannerMiniDialogFragment2 bannerMiniDialogFragment2) {
      BannerMiniDialogFragment2MembersInjector.inject(bannerMiniDialogFragment2, dialogProvider.get());
      return bannerMiniDialogFragment2;
    }

    @Override
    public void inject(BannerMiniDialogFragment2 fragment) {
      injectMembers(fragment);
    }
  }

  private static final class TrickyCardsBoardInjector implements TrickyCardsBoardComponent {
    DependencyProvider<TrickyCardsBoardRouter> routerProvider;

    DependencyProvider<TrickyCardsBoardPresenter> dialogProvider;

    private final TrickyCardsBoardInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    TrickyCardsBoardInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope, TrickyCardsBoardModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final TrickyCardsBoardModule factoryParam) {
      this.routerProvider = ProviderCache.memoize(TrickyCardsBoardRouterFactory.create(factoryParam, scope.navigationProvider));
      // The presenter takes scope.cardGameProvider, the local router, component.schedulersProvider
      // and module.sessionProvider.
      this.dialogProvider = ProviderCache.memoize(TrickyCardsBoardPresenterFactory.create(factoryParam, scope.cardGameProvider, routerProvider, component.schedulersProvider, module.sessionProvider));

    }

    @CanIgnoreReturnValue
    private TrickyCardsBoardFragment injectMembers(TrickyCardsBoardFragment trickyCardsBoardFragment) {
      TrickyCardsBoardFragmentMembersInjector.inject(trickyCardsBoardFragment, dialogProvider.get());
      return trickyCardsBoardFragment;
    }

    @Override
    public void inject(@Nullable TrickyCardsBoardFragment dialog) {
      injectMembers(dialog);
    }
  }

  /**
   * Like the RecipeEventMap injector, this builds one provider from factoryParam alone. The stored
   * graph references are never read.
   */
  private static final class YummyDuneInjector implements YummyDuneComponent {
    DependencyProvider<YummyDuneRestaurant> restaurantProvider;

    private final YummyDuneInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    YummyDuneInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        YummyDuneModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final YummyDuneModule factoryParam) {
      this.restaurantProvider = ProviderCache.memoize(YummyDuneRestaurantFactory.create(factoryParam));

    }

    @CanIgnoreReturnValue
    private YummyDuneFragment injectMembers(YummyDuneFragment yummyDuneFragment) {
      // The fragment receives the YummyDuneRestaurant from restaurantProvider, obtained by one get
      // call per injection.
      YummyDuneFragmentMembersInjector.inject(yummyDuneFragment, restaurantProvider.get());
      return yummyDuneFragment;
    }

    @Override
    public void inject(YummyDuneFragment fragment) {
      injectMembers(fragment);
    }
  }

  /**
   * Injects YummyInfoDialogFragment. The router and the callbacks are independent of each other,
   * and both feed the presenter.
   */
  private static final class YummyInfoDialogInjector implements YummyInfoDialogComponent {
    DependencyProvider<YummyInfoRouter> routerProvider;

    DependencyProvider<EventCallbacks> callbackProvider;

    DependencyProvider<YummyInfoPresenter> dialogProvider;

    private final YummyInfoDialogInjector self;

    private final AppComponentImpl component;

    private final SessionComponentImpl module;

    private final ScreenComponentImpl scope;

    YummyInfoDialogInjector(AppComponentImpl component, SessionComponentImpl module, ScreenComponentImpl scope,
        YummyInfoDialogModule factoryParam) {
      this.self = this;
      this.component = component;
      this.module = module;
      this.scope = scope;
      initialize(factoryParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final YummyInfoDialogModule factoryParam) {
      // The router reads five providers: navigationProvider and sessionStateProvider from scope,
      // sessionProvider from module, and analyticsProvider and deviceInfoProvider from component.
      this.routerProvider = ProviderCache.memoize(YummyInfoRouterFactory.create(factoryParam, scope.navigationProvider, module.sessionProvider, scope.sessionStateProvider, component.analyticsProvider, component.deviceInfoProvider));
      // Built from component.eventBusProvider, as the RecipeEventCards callbacks are, but through
      // YummyInfoCallbacksFactory. Each injector therefore holds a separate memoized callback
      // provider.
      this.callbackProvider = ProviderCache.memoize(YummyInfoCallbacksFactory.create(factoryParam, component.eventBusProvider));
      // Needs both routerProvider and callbackProvider assigned, plus component.timeProvider. That
      // is why this line comes last.
      this.dialogProvider = ProviderCache.memoize(YummyInfoPresenterFactory.create(factoryParam, routerProvider, callbackProvider, component.timeProvider));

    }

    @CanIgnoreReturnValue
    private YummyInfoDialogFragment injectMembers(YummyInfoDialogFragment yummyInfoDialogFragment) {
      YummyInfoDialogFragmentMembersInjector.inject(yummyInfoDialogFragment, dialogProvider.get());
      return yummyInfoDialogFragment;
    }

    @Override
    public void inject(YummyInfoDialogFragment fragment) {
      // The entry point forwards to injectMembers, which hands the fragment dialogProvider.get().
      injectMembers(fragment);
    }
  }
}

/*
 * Resolves 27 dependencies and hands them to the module's providePresenter to build a
 * DifficultySelectionPresenter. create stores one Provider per dependency. get() then calls every
 * Provider once, in the order the module method lists its parameters, and passes the results
 * straight through. Nothing is cached here, so each get() makes a new module call with whatever
 * instances the Providers return for that call. Two inputs have types produced by other factories
 * in this package: DifficultySelectionView2 comes from DifficultySelectionRouterFactory, and
 * StartSourceProvider comes from GetSourceStartPuzzleUseCaseFactory.
 */
package app.di.difficultyselection;

import app.difficulty.popup.StartSourceProvider;
import com.rentania.mpuzzle.android.GameModelFactory;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.constansts.AsyncSettings;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultySelectionView2;
import com.rentania.mpuzzle.android.game.fragments.dialog.difficultyselection.DifficultyDataSource;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.rentania.mpuzzle.android.levels.TicketsRewardInteractor;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService;
import com.rentania.mpuzzle.android.talmetro.TalmeTroManager;
import com.rentania.mpuzzle.android.showcase.ShowcaseManager;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.DeviceInfo;
import app.legal.LegalLinks;

/**
 * Builds the DifficultySelectionPresenter by passing 27 dependencies to the module's providePresenter.
 * Every dependency is matched to a module parameter by position. The field and parameter names do
 * not always describe the type they hold, so go by the declared type when rewiring.
 */
public final class DifficultySelectionPresenterFactory implements Factory<DifficultySelectionPresenter> {
  /**
   * The module is the receiver whose providePresenter does the actual construction; it is held
   * directly rather than resolved through a Provider.
   */
  private final DifficultySelectionModule module;

  /**
   * Supplies the DifficultySelectionView2, which is the first argument of providePresenter.
   */
  private final Provider<DifficultySelectionView2> routerProvider;

  /**
   * Supplies LegalLinks, the second argument of providePresenter.
   */
  private final Provider<LegalLinks> sourceStartPuzzleUseCaseProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Supplies GameModelFactory, the fourth argument.
   */
  private final Provider<GameModelFactory> appRepositoryProvider;

  private final Provider<AdSettings> adSettingsProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<AsyncSettings> constantsOtherProvider;

  private final Provider<AdDisableOfferEventProvider> addisableOfferProvider;

  /**
   * Supplies the DifficultyDataSource, the ninth argument.
   */
  private final Provider<DifficultyDataSource> viewProvider;

  private final Provider<CollectEventManager> collectEventProvider;

  private final Provider<OffersManager> offersSystemProvider;

  private final Provider<TicketsRewardInteractor> levelsProvider;

  /**
   * This RewardCalculator is the imported com.rentania.mpuzzle.android.user type. It is a
   * different class from the rewards.RewardCalculator held by adsProvider, so swapping the two
   * Providers would not compile.
   */
  private final Provider<RewardCalculator> userProvider;

  private final Provider<TutorialInteractor> interactorProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<BehaviourConfig> userBehaviourProvider;

  private final Provider<RecipeEventService> recipeEventProvider;

  /**
   * Supplies DeviceInfo, the eighteenth argument.
   */
  private final Provider<DeviceInfo> gameUseCaseProvider;

  private final Provider<ConfigFlowRepository> configFlowProvider;

  /**
   * The type is written with its package-qualified name because the simple name RewardCalculator
   * already refers to the import used for userProvider.
   */
  private final Provider<rewards.RewardCalculator> adsProvider;

  private final Provider<ShowcaseManager> showcaseProvider;

  private final Provider<TalmeTroManager> talmeTroProvider;

  private final Provider<SollaVexController> sollaVexProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  /**
   * Supplies StartFlowAbTest, the 26th argument. It is a separate parameter from the
   * BehaviourConfig held by userBehaviourProvider (16th), even though both come from the same
   * behaviour package.
   */
  private final Provider<StartFlowAbTest> userBehaviourJProvider;

  /**
   * Supplies the StartSourceProvider, which is the last argument.
   * GetSourceStartPuzzleUseCaseFactory in this package produces this type from a
   * PuzzleStartSourceMapper.
   */
  private final Provider<StartSourceProvider> sourceStartUseCaseProvider;

  /**
   * The constructor is private, so instances come only from create. It just stores the arguments
   * and calls none of the Providers, so no dependency is resolved until get().
   */
  private DifficultySelectionPresenterFactory(DifficultySelectionModule module,
      Provider<DifficultySelectionView2> routerProvider,
      Provider<LegalLinks> sourceStartPuzzleUseCaseProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<GameModelFactory> appRepositoryProvider,
      Provider<AdSettings> adSettingsProvider,
      Provider<GameSettings> constantsProvider,
      Provider<AsyncSettings> constantsOtherProvider,
      Provider<AdDisableOfferEventProvider> addisableOfferProvider,
      Provider<DifficultyDataSource> viewProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<OffersManager> offersSystemProvider,
      Provider<TicketsRewardInteractor> levelsProvider,
      Provider<RewardCalculator> userProvider,
      Provider<TutorialInteractor> interactorProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<DeviceInfo> gameUseCaseProvider,
      Provider<ConfigFlowRepository> configFlowProvider, 
      Provider<rewards.RewardCalculator> adsProvider, 
      Provider<ShowcaseManager> showcaseProvider, 
      Provider<TalmeTroManager> talmeTroProvider, 
      Provider<SollaVexController> sollaVexProvider, 
      Provider<ShopRepository> marketApiProvider, 
      Provider<BeldaVexManager> beldaVexProvider, 
      Provider<StartFlowAbTest> userBehaviourJProvider, 
      Provider<StartSourceProvider> sourceStartUseCaseProvider) {
    // The order of these assignments has no effect; only the argument order inside get() decides
    // which value reaches which module parameter.
    this.module = module;
    this.routerProvider = routerProvider;
    this.sourceStartPuzzleUseCaseProvider = sourceStartPuzzleUseCaseProvider;
    this.databaseProvider = databaseProvider;
    this.appRepositoryProvider = appRepositoryProvider;
    this.adSettingsProvider = adSettingsProvider;
    this.constantsProvider = constantsProvider;
    this.constantsOtherProvider = constantsOtherProvider;
    this.addisableOfferProvider = addisableOfferProvider;
    this.viewProvider = viewProvider;
    this.collectEventProvider = collectEventProvider;
    this.offersSystemProvider = offersSystemProvider;
    this.levelsProvider = levelsProvider;
    this.userProvider = userProvider;
    this.interactorProvider = interactorProvider;
    this.analyticsProvider = analyticsProvider;
    this.userBehaviourProvider = userBehaviourProvider;
    this.recipeEventProvider = recipeEventProvider;
    this.gameUseCaseProvider = gameUseCaseProvider;
    this.configFlowProvider = configFlowProvider;
    this.adsProvider = adsProvider;
    this.showcaseProvider = showcaseProvider;
    this.talmeTroProvider = talmeTroProvider;
    this.sollaVexProvider = sollaVexProvider;
    this.marketApiProvider = marketApiProvider;
    this.beldaVexProvider = beldaVexProvider;
    this.userBehaviourJProvider = userBehaviourJProvider;
    this.sourceStartUseCaseProvider = sourceStartUseCaseProvider;
  }

  /**
   * Takes the module and all 27 Providers in the same order as the fields and forwards them
   * unchanged to the constructor. Every parameter has a distinct type, so passing Providers in the
   * wrong order fails to compile rather than miswiring.
   */
  public static DifficultySelectionPresenterFactory create(DifficultySelectionModule module,
      Provider<DifficultySelectionView2> routerProvider,
      Provider<LegalLinks> sourceStartPuzzleUseCaseProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<GameModelFactory> appRepositoryProvider,
      Provider<AdSettings> adSettingsProvider,
      Provider<GameSettings> constantsProvider,
      Provider<AsyncSettings> constantsOtherProvider,
      Provider<AdDisableOfferEventProvider> addisableOfferProvider,
      Provider<DifficultyDataSource> viewProvider,
      Provider<CollectEventManager> collectEventProvider,
      Provider<OffersManager> offersSystemProvider,
      Provider<TicketsRewardInteractor> levelsProvider,
      Provider<RewardCalculator> userProvider,
      Provider<TutorialInteractor> interactorProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BehaviourConfig> userBehaviourProvider,
      Provider<RecipeEventService> recipeEventProvider,
      Provider<DeviceInfo> gameUseCaseProvider,
      Provider<ConfigFlowRepository> configFlowProvider, 
      Provider<rewards.RewardCalculator> adsProvider, 
      Provider<ShowcaseManager> showcaseProvider, 
      Provider<TalmeTroManager> talmeTroProvider, 
      Provider<SollaVexController> sollaVexProvider, 
      Provider<ShopRepository> marketApiProvider, 
      Provider<BeldaVexManager> beldaVexProvider, 
      Provider<StartFlowAbTest> userBehaviourJProvider, 
      Provider<StartSourceProvider> sourceStartUseCaseProvider) {
    return new DifficultySelectionPresenterFactory(module, routerProvider, sourceStartPuzzleUseCaseProvider, databaseProvider, appRepositoryProvider, adSettingsProvider, constantsProvider, constantsOtherProvider, addisableOfferProvider, viewProvider, collectEventProvider, offersSystemProvider, levelsProvider, userProvider, interactorProvider, analyticsProvider, userBehaviourProvider, recipeEventProvider, gameUseCaseProvider, configFlowProvider, adsProvider, showcaseProvider, talmeTroProvider, sollaVexProvider, marketApiProvider, beldaVexProvider, userBehaviourJProvider, sourceStartUseCaseProvider);
  }

  /**
   * Builds the presenter from dependencies that are already resolved, so it can be called without
   * a factory instance. It adds nothing beyond the null check and passes every argument to the
   * module in the same order.
   */
  public static DifficultySelectionPresenter providePresenter(DifficultySelectionModule instance,
      DifficultySelectionView2 router, LegalLinks sourceStartPuzzleUseCase,
      SocialPuzzleStore database, GameModelFactory appRepository, AdSettings adSettings,
      GameSettings constants, AsyncSettings constantsOther,
      AdDisableOfferEventProvider addisableOffer, DifficultyDataSource view,
      CollectEventManager collectEvent, OffersManager offersSystem, TicketsRewardInteractor levels,
      RewardCalculator user, TutorialInteractor interactor, EvritoAnalyticsManager analytics,
      BehaviourConfig userBehaviour, RecipeEventService recipeEvent, DeviceInfo gameUseCase,
      ConfigFlowRepository configFlow, rewards.RewardCalculator ads, ShowcaseManager showcase, 
      TalmeTroManager talmeTro, SollaVexController sollaVex, 
      ShopRepository marketApi, BeldaVexManager beldaVex, StartFlowAbTest userBehaviourJ, 
      StartSourceProvider sourceStartUseCase) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so neither
    // this method nor get() ever hands out a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.providePresenter(router, sourceStartPuzzleUseCase, database, appRepository, adSettings, constants, constantsOther, addisableOffer, view, collectEvent, offersSystem, levels, user, interactor, analytics, userBehaviour, recipeEvent, gameUseCase, configFlow, ads, showcase, talmeTro, sollaVex, marketApi, beldaVex, userBehaviourJ, sourceStartUseCase));
  }

  @Override
  public DifficultySelectionPresenter get() {
    // Java evaluates arguments left to right, so the Providers are queried from routerProvider
    // through sourceStartUseCaseProvider before the module is called. If one Provider throws, the
    // later ones are not queried and no presenter is built.
    return providePresenter(module, routerProvider.get(), sourceStartPuzzleUseCaseProvider.get(), databaseProvider.get(), appRepositoryProvider.get(), adSettingsProvider.get(), constantsProvider.get(), constantsOtherProvider.get(), addisableOfferProvider.get(), viewProvider.get(), collectEventProvider.get(), offersSystemProvider.get(), levelsProvider.get(), userProvider.get(), interactorProvider.get(), analyticsProvider.get(), userBehaviourProvider.get(), recipeEventProvider.get(), gameUseCaseProvider.get(), configFlowProvider.get(), adsProvider.get(), showcaseProvider.get(), talmeTroProvider.get(), sollaVexProvider.get(), marketApiProvider.get(), beldaVexProvider.get(), userBehaviourJProvider.get(), sourceStartUseCaseProvider.get());
  }
}

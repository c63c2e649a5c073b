/*
 * Builds an IntentScreenView for a Dagger component by passing a long, fixed list of dependencies
 * to ActivityComponentFactory.createMainPresenter. create stores the module together with one
 * Provider per dependency and resolves nothing. Every later get call pulls one value from each
 * provider, in field order, and hands them to the static provideInstance. provideInstance forwards
 * them position for position to the module and turns a null result into a NullPointerException.
 * The only state is the final module and provider references set in the constructor, so the
 * parameter order of the constructor, create, provideInstance and get must stay aligned with the
 * order createMainPresenter expects.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import kotlinx.coroutines.CoroutineScope;
import app.rewards.ActivityProvider;
import dagger.internal.Factory;

/**
 * Implementing Factory lets a component treat this object as the provider of IntentScreenView and
 * call get whenever one is needed. The class is final and its constructor private, so outside code
 * builds it only through create. It holds no mutable state and caches no result, so one factory
 * can answer any number of get calls. Each call repeats the whole resolution and calls the module
 * again.
 */
public final class ComponentProvider2 implements Factory<IntentScreenView> {
  /**
   * Held as a plain object, not behind a Provider, so every get call invokes createMainPresenter
   * on this same module instance and only the arguments are fetched again. Nothing checks it for
   * null: a null module is stored without complaint, and the dereference in provideInstance then
   * throws a NullPointerException on the first get.
   */
  private final ActivityComponentFactory module;

  /**
   * Supplies the first argument to createMainPresenter. Like every provider field, it is read only
   * inside get and never during construction or create, so nothing is requested from it until the
   * first get call.
   */
  private final Provider<ActivityProvider> activityProviderProvider;

  /**
   * This field and the next share the type CoroutineScope, so the compiler cannot tell them
   * apart. Their order in the constructor, create, provideInstance and get decides which one the
   * module receives as its first scope argument and which as its second. Swapping them still
   * compiles and runs, but each scope is handed to the other role.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  /**
   * Nothing checks that the two scope providers yield different objects; if both return the same
   * CoroutineScope, createMainPresenter receives that one scope in both positions.
   */
  private final Provider<CoroutineScope> secondCoroutineScopeProvider;

  /**
   * PuzzleRepository3 here and PuzzleRepository2 further down are held as
   * Provider<PuzzleRepository3> and Provider<PuzzleRepository2>. Java generics are invariant, so
   * passing one of these providers where the other is declared, in the constructor or in create,
   * fails to compile even if one repository type extends the other. Only the CoroutineScope pair
   * can be swapped silently.
   */
  private final Provider<PuzzleRepository3> puzzleRepository3Provider;

  private final Provider<GameModelFactory> gameModelFactoryProvider;

  private final Provider<PuzzleScreenNavigator> puzzleScreenNavigatorProvider;

  private final Provider<PlayerRequestCallback> playerRequestCallbackProvider;

  private final Provider<ContinueManager> continueManagerProvider;

  private final Provider<GameBoostController> gameBoostControllerProvider;

  private final Provider<PurchaseState> purchaseStateProvider;

  private final Provider<BraneDorNewManager> braneDorNewManagerProvider;

  private final Provider<RewardsSource> rewardsSourceProvider;

  private final Provider<BillingSystem2> billingSystemProvider;

  /**
   * The field is named for preferences but typed GameSettings; only its type and its position in
   * each argument list tie it to createMainPresenter, so renaming it changes nothing at runtime.
   * GameSettings and GameConfigsManager, like ActivityProvider and CoroutineScope, are imported.
   * The other dependency types have no import and therefore resolve inside
   * com.jaldavo.sdk.internal, so moving this class to another package would need imports for all
   * of them.
   */
  private final Provider<GameSettings> gamePreferencesProvider;

  private final Provider<GameConfigsManager> gameConfigsManagerProvider;

  private final Provider<StartConditionsInteractor> startConditionsInteractorProvider;

  private final Provider<NotificationController> notificationControllerProvider;

  private final Provider<GdprContract> gdprContractProvider;

  private final Provider<GdprManager> gdprManagerProvider;

  /**
   * SuspendAction, SuspendableAction and SuspendAction2 are three separate types, so their
   * providers cannot be exchanged in the constructor or create without a compile error. The same
   * holds for EventRepository, EventStream, EventStore2 and EventBus3, and for RewardsSource,
   * RewardsRepository and RewardListener5.
   */
  private final Provider<SuspendAction> suspendActionProvider;

  private final Provider<MarketController> marketControllerProvider;

  private final Provider<HostConfig> hostConfigProvider;

  private final Provider<LocalNotificationScheduling> localNotificationSchedulingProvider;

  private final Provider<PlayerController2> playerControllerProvider;

  private final Provider<EventRepository> eventRepositoryProvider;

  private final Provider<LevelProgressRepository> levelProgressRepositoryProvider;

  private final Provider<ProductsRepository> productsRepositoryProvider;

  private final Provider<ProductStorage> productStorageProvider;

  private final Provider<RewardListener5> rewardListenerProvider;

  private final Provider<PuzzleRepository2> puzzleRepository2Provider;

  private final Provider<BackendApiManager> backendApiManagerProvider;

  /**
   * BackendApiManager and BackendApi come from separate providers, each queried on its own in get,
   * so nothing in this class ties the BackendApi the module receives to whatever the manager
   * holds.
   */
  private final Provider<BackendApi> backendApiProvider;

  private final Provider<PresenterDependency> presenterDependencyProvider;

  private final Provider<TutorialInteractor> tutorialInteractorProvider;

  private final Provider<ShowcaseManager> showcaseManagerProvider;

  private final Provider<RecipeEventManager> recipeEventManagerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<MusicRepository2> musicRepositoryProvider;

  private final Provider<CustomerIdentityHandler> customerIdentityHandlerProvider;

  private final Provider<SocialNetwork> socialNetworkProvider;

  private final Provider<DevicePreferences> devicePreferencesProvider;

  private final Provider<SuspendableCheck> suspendableCheckProvider;

  private final Provider<Startable> startableProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private final Provider<Tournament> tournamentProvider;

  private final Provider<AchievementsManager> achievementsManagerProvider;

  private final Provider<FlowSource2> flowSourceProvider;

  private final Provider<BoostsManager> boostsManagerProvider;

  private final Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider;

  private final Provider<ReferralManager> referralManagerProvider;

  private final Provider<CacheSizeReader> cacheSizeReaderProvider;

  private final Provider<EventBus3> eventBusProvider;

  private final Provider<EmailSubscriptionManager> emailSubscriptionManagerProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  private final Provider<AsyncGate> asyncGateProvider;

  private final Provider<SessionRepository> sessionRepositoryProvider;

  private final Provider<CharitySubscriptionManager> charitySubscriptionManagerProvider;

  private final Provider<SystemInfoAnalyticsManager> systemInfoAnalyticsManagerProvider;

  private final Provider<RewardsRepository> rewardsRepositoryProvider;

  private final Provider<PurchaseListener5> purchaseListenerProvider;

  private final Provider<PresenterService> presenterServiceProvider;

  private final Provider<GameStorage> gameStorageProvider;

  private final Provider<EventStream> eventStreamProvider;

  private final Provider<EventStore2> eventStoreProvider;

  private final Provider<QualaVanManager> qualaVanManagerProvider;

  private final Provider<SuspendableAction> suspendableActionProvider;

  private final Provider<ProfileSource> profileSourceProvider;

  private final Provider<SnapshotStore> snapshotStoreProvider;

  private final Provider<MaintenanceManager> maintenanceManagerProvider;

  private final Provider<BeldaVexManager> beldaVexManagerProvider;

  private final Provider<LevelsDataCheck> levelsDataCheckProvider;

  private final Provider<BackgroundStore> backgroundStoreProvider;

  private final Provider<NoIntersAnalyticsManager> noIntersAnalyticsManagerProvider;

  private final Provider<NullableSupplier> nullableSupplierProvider;

  private final Provider<PresenterComponent> presenterComponentProvider;

  private final Provider<YearReviewManager> yearReviewManagerProvider;

  /**
   * Last provider, matched to the final parameter of createMainPresenter. Adding a dependency
   * means adding a field, a constructor parameter, a create parameter, an assignment, a
   * provideInstance parameter and a get argument, all at the same position. Otherwise the module
   * receives values in the wrong slots where types coincide, and the code fails to compile where
   * they do not.
   */
  private final Provider<SuspendAction2> suspendAction2Provider;

  /**
   * Does nothing but copy each argument into the field of the same name. No provider is called and
   * none is checked for null, so a null provider is accepted here and only fails, with a
   * NullPointerException, when get calls it. Being private, the constructor is reachable from
   * outside the class only through create.
   */
  private ComponentProvider2(ActivityComponentFactory module, Provider<ActivityProvider> activityProviderProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineScope> secondCoroutineScopeProvider,
      Provider<PuzzleRepository3> puzzleRepository3Provider, Provider<GameModelFactory> gameModelFactoryProvider,
      Provider<PuzzleScreenNavigator> puzzleScreenNavigatorProvider, Provider<PlayerRequestCallback> playerRequestCallbackProvider,
      Provider<ContinueManager> continueManagerProvider, Provider<GameBoostController> gameBoostControllerProvider,
      Provider<PurchaseState> purchaseStateProvider, Provider<BraneDorNewManager> braneDorNewManagerProvider,
      Provider<RewardsSource> rewardsSourceProvider, Provider<BillingSystem2> billingSystemProvider,
      Provider<GameSettings> gamePreferencesProvider, Provider<GameConfigsManager> gameConfigsManagerProvider,
      Provider<StartConditionsInteractor> startConditionsInteractorProvider,
      Provider<NotificationController> notificationControllerProvider, Provider<GdprContract> gdprContractProvider,
      Provider<GdprManager> gdprManagerProvider, Provider<SuspendAction> suspendActionProvider,
      Provider<MarketController> marketControllerProvider, Provider<HostConfig> hostConfigProvider,
      Provider<LocalNotificationScheduling> localNotificationSchedulingProvider, Provider<PlayerController2> playerControllerProvider,
      Provider<EventRepository> eventRepositoryProvider, Provider<LevelProgressRepository> levelProgressRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider, Provider<ProductStorage> productStorageProvider,
      Provider<RewardListener5> rewardListenerProvider, Provider<PuzzleRepository2> puzzleRepository2Provider,
      Provider<BackendApiManager> backendApiManagerProvider, Provider<BackendApi> backendApiProvider,
      Provider<PresenterDependency> presenterDependencyProvider, Provider<TutorialInteractor> tutorialInteractorProvider,
      Provider<ShowcaseManager> showcaseManagerProvider, Provider<RecipeEventManager> recipeEventManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<MusicRepository2> musicRepositoryProvider,
      Provider<CustomerIdentityHandler> customerIdentityHandlerProvider, Provider<SocialNetwork> socialNetworkProvider,
      Provider<DevicePreferences> devicePreferencesProvider, Provider<SuspendableCheck> suspendableCheckProvider,
      Provider<Startable> startableProvider, Provider<LanviTec> lanviTecProvider,
      Provider<Tournament> tournamentProvider, Provider<AchievementsManager> achievementsManagerProvider,
      Provider<FlowSource2> flowSourceProvider, Provider<BoostsManager> boostsManagerProvider,
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider, Provider<ReferralManager> referralManagerProvider,
      Provider<CacheSizeReader> cacheSizeReaderProvider, Provider<EventBus3> eventBusProvider,
      Provider<EmailSubscriptionManager> emailSubscriptionManagerProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<AsyncGate> asyncGateProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CharitySubscriptionManager> charitySubscriptionManagerProvider,
      Provider<SystemInfoAnalyticsManager> systemInfoAnalyticsManagerProvider, Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<PurchaseListener5> purchaseListenerProvider, Provider<PresenterService> presenterServiceProvider,
      Provider<GameStorage> gameStorageProvider, Provider<EventStream> eventStreamProvider,
      Provider<EventStore2> eventStoreProvider, Provider<QualaVanManager> qualaVanManagerProvider,
      Provider<SuspendableAction> suspendableActionProvider, Provider<ProfileSource> profileSourceProvider,
      Provider<SnapshotStore> snapshotStoreProvider, Provider<MaintenanceManager> maintenanceManagerProvider,
      Provider<BeldaVexManager> beldaVexManagerProvider, Provider<LevelsDataCheck> levelsDataCheckProvider,
      Provider<BackgroundStore> backgroundStoreProvider, Provider<NoIntersAnalyticsManager> noIntersAnalyticsManagerProvider,
      Provider<NullableSupplier> nullableSupplierProvider, Provider<PresenterComponent> presenterComponentProvider,
      Provider<YearReviewManager> yearReviewManagerProvider, Provider<SuspendAction2> suspendAction2Provider) {
    this.module = module;
    this.activityProviderProvider = activityProviderProvider;
    // Both sides of these two assignments are Provider<CoroutineScope>, so assigning either
    // parameter to the other field would compile and only change which scope reaches which module
    // parameter.
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.secondCoroutineScopeProvider = secondCoroutineScopeProvider;
    this.puzzleRepository3Provider = puzzleRepository3Provider;
    this.gameModelFactoryProvider = gameModelFactoryProvider;
    this.puzzleScreenNavigatorProvider = puzzleScreenNavigatorProvider;
    this.playerRequestCallbackProvider = playerRequestCallbackProvider;
    this.continueManagerProvider = continueManagerProvider;
    this.gameBoostControllerProvider = gameBoostControllerProvider;
    this.purchaseStateProvider = purchaseStateProvider;
    this.braneDorNewManagerProvider = braneDorNewManagerProvider;
    this.rewardsSourceProvider = rewardsSourceProvider;
    this.billingSystemProvider = billingSystemProvider;
    this.gamePreferencesProvider = gamePreferencesProvider;
    this.gameConfigsManagerProvider = gameConfigsManagerProvider;
    this.startConditionsInteractorProvider = startConditionsInteractorProvider;
    this.notificationControllerProvider = notificationControllerProvider;
    this.gdprContractProvider = gdprContractProvider;
    this.gdprManagerProvider = gdprManagerProvider;
    this.suspendActionProvider = suspendActionProvider;
    this.marketControllerProvider = marketControllerProvider;
    this.hostConfigProvider = hostConfigProvider;
    this.localNotificationSchedulingProvider = localNotificationSchedulingProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.levelProgressRepositoryProvider = levelProgressRepositoryProvider;
    this.productsRepositoryProvider = productsRepositoryProvider;
    this.productStorageProvider = productStorageProvider;
    this.rewardListenerProvider = rewardListenerProvider;
    this.puzzleRepository2Provider = puzzleRepository2Provider;
    this.backendApiManagerProvider = backendApiManagerProvider;
    this.backendApiProvider = backendApiProvider;
    this.presenterDependencyProvider = presenterDependencyProvider;
    this.tutorialInteractorProvider = tutorialInteractorProvider;
    this.showcaseManagerProvider = showcaseManagerProvider;
    this.recipeEventManagerProvider = recipeEventManagerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.musicRepositoryProvider = musicRepositoryProvider;
    this.customerIdentityHandlerProvider = customerIdentityHandlerProvider;
    this.socialNetworkProvider = socialNetworkProvider;
    this.devicePreferencesProvider = devicePreferencesProvider;
    this.suspendableCheckProvider = suspendableCheckProvider;
    this.startableProvider = startableProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.tournamentProvider = tournamentProvider;
    this.achievementsManagerProvider = achievementsManagerProvider;
    this.flowSourceProvider = flowSourceProvider;
    this.boostsManagerProvider = boostsManagerProvider;
    this.advertisingIdRepositoryProvider = advertisingIdRepositoryProvider;
    this.referralManagerProvider = referralManagerProvider;
    this.cacheSizeReaderProvider = cacheSizeReaderProvider;
    this.eventBusProvider = eventBusProvider;
    this.emailSubscriptionManagerProvider = emailSubscriptionManagerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
    this.asyncGateProvider = asyncGateProvider;
    this.sessionRepositoryProvider = sessionRepositoryProvider;
    this.charitySubscriptionManagerProvider = charitySubscriptionManagerProvider;
    this.systemInfoAnalyticsManagerProvider = systemInfoAnalyticsManagerProvider;
    this.rewardsRepositoryProvider = rewardsRepositoryProvider;
    this.purchaseListenerProvider = purchaseListenerProvider;
    this.presenterServiceProvider = presenterServiceProvider;
    this.gameStorageProvider = gameStorageProvider;
    this.eventStreamProvider = eventStreamProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.qualaVanManagerProvider = qualaVanManagerProvider;
    this.suspendableActionProvider = suspendableActionProvider;
    this.profileSourceProvider = profileSourceProvider;
    this.snapshotStoreProvider = snapshotStoreProvider;
    this.maintenanceManagerProvider = maintenanceManagerProvider;
    this.beldaVexManagerProvider = beldaVexManagerProvider;
    this.levelsDataCheckProvider = levelsDataCheckProvider;
    this.backgroundStoreProvider = backgroundStoreProvider;
    this.noIntersAnalyticsManagerProvider = noIntersAnalyticsManagerProvider;
    this.nullableSupplierProvider = nullableSupplierProvider;
    this.presenterComponentProvider = presenterComponentProvider;
    this.yearReviewManagerProvider = yearReviewManagerProvider;
    // Once this last assignment runs every field is set, and since all of them are final, Java
    // guarantees that other threads which later receive the factory see these references without
    // further synchronization.
    this.suspendAction2Provider = suspendAction2Provider;
  }

  /**
   * Static entry point that wraps the given module and providers in a new factory, passing them on
   * in exactly the constructor's order. It resolves and validates nothing, so calling it has no
   * effect on any dependency. Each call returns a distinct ComponentProvider2 with its own
   * references to the same provider objects.
   */
  public static ComponentProvider2 create(ActivityComponentFactory module, Provider<ActivityProvider> activityProviderProvider,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<CoroutineScope> secondCoroutineScopeProvider,
      Provider<PuzzleRepository3> puzzleRepository3Provider, Provider<GameModelFactory> gameModelFactoryProvider,
      Provider<PuzzleScreenNavigator> puzzleScreenNavigatorProvider, Provider<PlayerRequestCallback> playerRequestCallbackProvider,
      Provider<ContinueManager> continueManagerProvider, Provider<GameBoostController> gameBoostControllerProvider,
      Provider<PurchaseState> purchaseStateProvider, Provider<BraneDorNewManager> braneDorNewManagerProvider,
      Provider<RewardsSource> rewardsSourceProvider, Provider<BillingSystem2> billingSystemProvider,
      Provider<GameSettings> gamePreferencesProvider, Provider<GameConfigsManager> gameConfigsManagerProvider,
      Provider<StartConditionsInteractor> startConditionsInteractorProvider,
      Provider<NotificationController> notificationControllerProvider, Provider<GdprContract> gdprContractProvider,
      Provider<GdprManager> gdprManagerProvider, Provider<SuspendAction> suspendActionProvider,
      Provider<MarketController> marketControllerProvider, Provider<HostConfig> hostConfigProvider,
      Provider<LocalNotificationScheduling> localNotificationSchedulingProvider, Provider<PlayerController2> playerControllerProvider,
      Provider<EventRepository> eventRepositoryProvider, Provider<LevelProgressRepository> levelProgressRepositoryProvider,
      Provider<ProductsRepository> productsRepositoryProvider, Provider<ProductStorage> productStorageProvider,
      Provider<RewardListener5> rewardListenerProvider, Provider<PuzzleRepository2> puzzleRepository2Provider,
      Provider<BackendApiManager> backendApiManagerProvider, Provider<BackendApi> backendApiProvider,
      Provider<PresenterDependency> presenterDependencyProvider, Provider<TutorialInteractor> tutorialInteractorProvider,
      Provider<ShowcaseManager> showcaseManagerProvider, Provider<RecipeEventManager> recipeEventManagerProvider,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<MusicRepository2> musicRepositoryProvider,
      Provider<CustomerIdentityHandler> customerIdentityHandlerProvider, Provider<SocialNetwork> socialNetworkProvider,
      Provider<DevicePreferences> devicePreferencesProvider, Provider<SuspendableCheck> suspendableCheckProvider,
      Provider<Startable> startableProvider, Provider<LanviTec> lanviTecProvider,
      Provider<Tournament> tournamentProvider, Provider<AchievementsManager> achievementsManagerProvider,
      Provider<FlowSource2> flowSourceProvider, Provider<BoostsManager> boostsManagerProvider,
      Provider<AdvertisingIdRepository> advertisingIdRepositoryProvider, Provider<ReferralManager> referralManagerProvider,
      Provider<CacheSizeReader> cacheSizeReaderProvider, Provider<EventBus3> eventBusProvider,
      Provider<EmailSubscriptionManager> emailSubscriptionManagerProvider, Provider<AppDataStore> appDataStoreProvider,
      Provider<AsyncGate> asyncGateProvider, Provider<SessionRepository> sessionRepositoryProvider,
      Provider<CharitySubscriptionManager> charitySubscriptionManagerProvider,
      Provider<SystemInfoAnalyticsManager> systemInfoAnalyticsManagerProvider, Provider<RewardsRepository> rewardsRepositoryProvider,
      Provider<PurchaseListener5> purchaseListenerProvider, Provider<PresenterService> presenterServiceProvider,
      Provider<GameStorage> gameStorageProvider, Provider<EventStream> eventStreamProvider,
      Provider<EventStore2> eventStoreProvider, Provider<QualaVanManager> qualaVanManagerProvider,
      Provider<SuspendableAction> suspendableActionProvider, Provider<ProfileSource> profileSourceProvider,
      Provider<SnapshotStore> snapshotStoreProvider, Provider<MaintenanceManager> maintenanceManagerProvider,
      Provider<BeldaVexManager> beldaVexManagerProvider, Provider<LevelsDataCheck> levelsDataCheckProvider,
      Provider<BackgroundStore> backgroundStoreProvider, Provider<NoIntersAnalyticsManager> noIntersAnalyticsManagerProvider,
      Provider<NullableSupplier> nullableSupplierProvider, Provider<PresenterComponent> presenterComponentProvider,
      Provider<YearReviewManager> yearReviewManagerProvider, Provider<SuspendAction2> suspendAction2Provider) {
    // Only same-typed neighbours, such as the two CoroutineScope providers, can be misordered
    // here without a compile error.
    return new ComponentProvider2(module, activityProviderProvider, coroutineScopeProvider, secondCoroutineScopeProvider, puzzleRepository3Provider, gameModelFactoryProvider, puzzleScreenNavigatorProvider, playerRequestCallbackProvider, continueManagerProvider, gameBoostControllerProvider, purchaseStateProvider, braneDorNewManagerProvider, rewardsSourceProvider, billingSystemProvider, gamePreferencesProvider, gameConfigsManagerProvider, startConditionsInteractorProvider, notificationControllerProvider, gdprContractProvider, gdprManagerProvider, suspendActionProvider, marketControllerProvider, hostConfigProvider, localNotificationSchedulingProvider, playerControllerProvider, eventRepositoryProvider, levelProgressRepositoryProvider, productsRepositoryProvider, productStorageProvider, rewardListenerProvider, puzzleRepository2Provider, backendApiManagerProvider, backendApiProvider, presenterDependencyProvider, tutorialInteractorProvider, showcaseManagerProvider, recipeEventManagerProvider, analyticsManagerProvider, musicRepositoryProvider, customerIdentityHandlerProvider, socialNetworkProvider, devicePreferencesProvider, suspendableCheckProvider, startableProvider, lanviTecProvider, tournamentProvider, achievementsManagerProvider, flowSourceProvider, boostsManagerProvider, advertisingIdRepositoryProvider, referralManagerProvider, cacheSizeReaderProvider, eventBusProvider, emailSubscriptionManagerProvider, appDataStoreProvider, asyncGateProvider, sessionRepositoryProvider, charitySubscriptionManagerProvider, systemInfoAnalyticsManagerProvider, rewardsRepositoryProvider, purchaseListenerProvider, presenterServiceProvider, gameStorageProvider, eventStreamProvider, eventStoreProvider, qualaVanManagerProvider, suspendableActionProvider, profileSourceProvider, snapshotStoreProvider, maintenanceManagerProvider, beldaVexManagerProvider, levelsDataCheckProvider, backgroundStoreProvider, noIntersAnalyticsManagerProvider, nullableSupplierProvider, presenterComponentProvider, yearReviewManagerProvider, suspendAction2Provider);
  }

  /**
   * Takes resolved values instead of providers, so a caller that already holds every dependency
   * can build an IntentScreenView without creating a factory; get reaches it only after resolving
   * each provider. It adds no logic of its own: each parameter goes, at the same position, to
   * createMainPresenter. No parameter is checked for null before the call, so any null handling is
   * left to the module.
   */
  public static IntentScreenView provideInstance(ActivityComponentFactory module,
      ActivityProvider activityProvider, CoroutineScope coroutineScope, CoroutineScope secondCoroutineScope,
      PuzzleRepository3 puzzleRepository3, GameModelFactory gameModelFactory,
      PuzzleScreenNavigator puzzleScreenNavigator, PlayerRequestCallback playerRequestCallback,
      ContinueManager continueManager, GameBoostController gameBoostController, PurchaseState purchaseState,
      BraneDorNewManager braneDorNewManager, RewardsSource rewardsSource, BillingSystem2 billingSystem,
      GameSettings gamePreferences, GameConfigsManager gameConfigsManager,
      StartConditionsInteractor startConditionsInteractor, NotificationController notificationController,
      GdprContract gdprContract, GdprManager gdprManager, SuspendAction suspendAction,
      MarketController marketController, HostConfig hostConfig,
      LocalNotificationScheduling localNotificationScheduling, PlayerController2 playerController,
      EventRepository eventRepository, LevelProgressRepository levelProgressRepository,
      ProductsRepository productsRepository, ProductStorage productStorage, RewardListener5 rewardListener,
      PuzzleRepository2 puzzleRepository2, BackendApiManager backendApiManager, BackendApi backendApi,
      PresenterDependency presenterDependency, TutorialInteractor tutorialInteractor,
      ShowcaseManager showcaseManager, RecipeEventManager recipeEventManager, AnalyticsManager analyticsManager,
      MusicRepository2 musicRepository, CustomerIdentityHandler customerIdentityHandler,
      SocialNetwork socialNetwork, DevicePreferences devicePreferences, SuspendableCheck suspendableCheck,
      Startable startable, LanviTec lanviTec, Tournament tournament, AchievementsManager achievementsManager,
      FlowSource2 flowSource, BoostsManager boostsManager, AdvertisingIdRepository advertisingIdRepository,
      ReferralManager referralManager, CacheSizeReader cacheSizeReader, EventBus3 eventBus,
      EmailSubscriptionManager emailSubscriptionManager, AppDataStore appDataStore, AsyncGate asyncGate,
      SessionRepository sessionRepository, CharitySubscriptionManager charitySubscriptionManager,
      SystemInfoAnalyticsManager systemInfoAnalyticsManager, RewardsRepository rewardsRepository,
      PurchaseListener5 purchaseListener, PresenterService presenterService, GameStorage gameStorage,
      EventStream eventStream, EventStore2 eventStore, QualaVanManager qualaVanManager,
      SuspendableAction suspendableAction, ProfileSource profileSource, SnapshotStore snapshotStore,
      MaintenanceManager maintenanceManager, BeldaVexManager beldaVexManager,
      LevelsDataCheck levelsDataCheck, BackgroundStore backgroundStore,
      NoIntersAnalyticsManager noIntersAnalyticsManager, NullableSupplier nullableSupplier,
      PresenterComponent presenterComponent, YearReviewManager yearReviewManager, SuspendAction2 suspendAction2) {
    // Preconditions.checkNotNull turns a null return from createMainPresenter into a
    // NullPointerException, so neither provideInstance nor get ever hands out null. An exception
    // thrown inside createMainPresenter itself is not caught and reaches the caller of get
    // unchanged.
    return Preconditions.checkNotNull(module.createMainPresenter(activityProvider, coroutineScope, secondCoroutineScope, puzzleRepository3, gameModelFactory, puzzleScreenNavigator, playerRequestCallback, continueManager, gameBoostController, purchaseState, braneDorNewManager, rewardsSource, billingSystem, gamePreferences, gameConfigsManager, startConditionsInteractor, notificationController, gdprContract, gdprManager, suspendAction, marketController, hostConfig, localNotificationScheduling, playerController, eventRepository, levelProgressRepository, productsRepository, productStorage, rewardListener, puzzleRepository2, backendApiManager, backendApi, presenterDependency, tutorialInteractor, showcaseManager, recipeEventManager, analyticsManager, musicRepository, customerIdentityHandler, socialNetwork, devicePreferences, suspendableCheck, startable, lanviTec, tournament, achievementsManager, flowSource, boostsManager, advertisingIdRepository, referralManager, cacheSizeReader, eventBus, emailSubscriptionManager, appDataStore, asyncGate, sessionRepository, charitySubscriptionManager, systemInfoAnalyticsManager, rewardsRepository, purchaseListener, presenterService, gameStorage, eventStream, eventStore, qualaVanManager, suspendableAction, profileSource, snapshotStore, maintenanceManager, beldaVexManager, levelsDataCheck, backgroundStore, noIntersAnalyticsManager, nullableSupplier, presenterComponent, yearReviewManager, suspendAction2));
  }

  /**
   * Each call resolves the full dependency set again: every provider's get runs once per call, and
   * this class keeps nothing between calls. Whether two calls share a BackendApi or any other
   * object therefore depends on how the supplied providers are scoped, not on this factory.
   */
  @Override
  public IntentScreenView get() {
    // Java evaluates arguments left to right, so the providers are queried in field order, the
    // ActivityProvider first and the SuspendAction2 provider last. If one throws, for example the
    // BackendApi provider, the providers after it are not called and createMainPresenter never
    // runs. Values already obtained from earlier providers are dropped with the failed call.
    return provideInstance(module, activityProviderProvider.get(), coroutineScopeProvider.get(), secondCoroutineScopeProvider.get(), puzzleRepository3Provider.get(), gameModelFactoryProvider.get(), puzzleScreenNavigatorProvider.get(), playerRequestCallbackProvider.get(), continueManagerProvider.get(), gameBoostControllerProvider.get(), purchaseStateProvider.get(), braneDorNewManagerProvider.get(), rewardsSourceProvider.get(), billingSystemProvider.get(), gamePreferencesProvider.get(), gameConfigsManagerProvider.get(), startConditionsInteractorProvider.get(), notificationControllerProvider.get(), gdprContractProvider.get(), gdprManagerProvider.get(), suspendActionProvider.get(), marketControllerProvider.get(), hostConfigProvider.get(), localNotificationSchedulingProvider.get(), playerControllerProvider.get(), eventRepositoryProvider.get(), levelProgressRepositoryProvider.get(), productsRepositoryProvider.get(), productStorageProvider.get(), rewardListenerProvider.get(), puzzleRepository2Provider.get(), backendApiManagerProvider.get(), backendApiProvider.get(), presenterDependencyProvider.get(), tutorialInteractorProvider.get(), showcaseManagerProvider.get(), recipeEventManagerProvider.get(), analyticsManagerProvider.get(), musicRepositoryProvider.get(), customerIdentityHandlerProvider.get(), socialNetworkProvider.get(), devicePreferencesProvider.get(), suspendableCheckProvider.get(), startableProvider.get(), lanviTecProvider.get(), tournamentProvider.get(), achievementsManagerProvider.get(), flowSourceProvider.get(), boostsManagerProvider.get(), advertisingIdRepositoryProvider.get(), referralManagerProvider.get(), cacheSizeReaderProvider.get(), eventBusProvider.get(), emailSubscriptionManagerProvider.get(), appDataStoreProvider.get(), asyncGateProvider.get(), sessionRepositoryProvider.get(), charitySubscriptionManagerProvider.get(), systemInfoAnalyticsManagerProvider.get(), rewardsRepositoryProvider.get(), purchaseListenerProvider.get(), presenterServiceProvider.get(), gameStorageProvider.get(), eventStreamProvider.get(), eventStoreProvider.get(), qualaVanManagerProvider.get(), suspendableActionProvider.get(), profileSourceProvider.get(), snapshotStoreProvider.get(), maintenanceManagerProvider.get(), beldaVexManagerProvider.get(), levelsDataCheckProvider.get(), backgroundStoreProvider.get(), noIntersAnalyticsManagerProvider.get(), nullableSupplierProvider.get(), presenterComponentProvider.get(), yearReviewManagerProvider.get(), suspendAction2Provider.get());
  }
}

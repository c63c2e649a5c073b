/*
 * Builds a GameStorage for dependency injection by resolving fifteen dependency providers and
 * handing the results, with a DecorEventsModule, to the module's provideDecorEventsController
 * method. create stores the module and providers; each get call pulls a value from every provider
 * in a fixed order and delegates to the static provideService, which can also be called directly
 * with already-resolved objects. This class caches nothing, so whether get returns the same
 * GameStorage each time rests on the module and the providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceProvider implements Factory<GameStorage> {
  /**
   * The module whose provideDecorEventsController builds the result; the same module is used on
   * every get call.
   */
  private final DecorEventsModule module;

  /**
   * Each provider is resolved only inside get, not at construction, so no dependency is requested
   * until a GameStorage is first asked for.
   */
  private final Provider<ApplicationScope> applicationScopeProvider;

  private final Provider<SollaVexStore> sollaVexStoreProvider;

  private final Provider<EventLogger> logProvider;

  private final Provider<SollaVexRepository> eventRepositoryProvider;

  private final Provider<DecorSkinChanger> skinChangerProvider;

  /**
   * Despite the field name, this supplies a RewardLoader; its value is passed as the avatarsLoader
   * argument.
   */
  private final Provider<RewardLoader> avatarsLoaderProvider;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<EventStateStore> eventStoreProvider;

  private final Provider<PuzzlePackRepository> puzzlePackRepositoryProvider;

  private final Provider<PuzzleItemRepository> puzzlesRepositoryProvider;

  private final Provider<RewardEventListener> rewardListenerProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<EventSource> eventSourceProvider;

  private final Provider<SollaVexAnalyticsManager> sollaVexAnalyticsManagerProvider;

  private final Provider<StartConditionsInteractor> startConditionsInteractorProvider;

  /**
   * Private: instances come from create, which passes the arguments through in the same order.
   */
  private ServiceProvider(DecorEventsModule module,
      Provider<ApplicationScope> applicationScopeProvider, Provider<SollaVexStore> sollaVexStoreProvider,
      Provider<EventLogger> logProvider, Provider<SollaVexRepository> eventRepositoryProvider,
      Provider<DecorSkinChanger> skinChangerProvider, Provider<RewardLoader> avatarsLoaderProvider,
      Provider<BackendApi> backendApiProvider, Provider<EventStateStore> eventStoreProvider,
      Provider<PuzzlePackRepository> puzzlePackRepositoryProvider, Provider<PuzzleItemRepository> puzzlesRepositoryProvider,
      Provider<RewardEventListener> rewardListenerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventSource> eventSourceProvider, Provider<SollaVexAnalyticsManager> sollaVexAnalyticsManagerProvider,
      Provider<StartConditionsInteractor> startConditionsInteractorProvider) {
    this.module = module;
    this.applicationScopeProvider = applicationScopeProvider;
    this.sollaVexStoreProvider = sollaVexStoreProvider;
    this.logProvider = logProvider;
    this.eventRepositoryProvider = eventRepositoryProvider;
    this.skinChangerProvider = skinChangerProvider;
    this.avatarsLoaderProvider = avatarsLoaderProvider;
    this.backendApiProvider = backendApiProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.puzzlePackRepositoryProvider = puzzlePackRepositoryProvider;
    this.puzzlesRepositoryProvider = puzzlesRepositoryProvider;
    this.rewardListenerProvider = rewardListenerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.eventSourceProvider = eventSourceProvider;
    this.sollaVexAnalyticsManagerProvider = sollaVexAnalyticsManagerProvider;
    this.startConditionsInteractorProvider = startConditionsInteractorProvider;
  }

  /**
   * Providers are called left to right in declaration order, so any side effects of resolving them
   * happen in that order; a provider that throws stops the call before the module is reached.
   */
  @Override
  public GameStorage get() {
    return provideService(module, applicationScopeProvider.get(), sollaVexStoreProvider.get(), logProvider.get(), eventRepositoryProvider.get(), skinChangerProvider.get(), avatarsLoaderProvider.get(), backendApiProvider.get(), eventStoreProvider.get(), puzzlePackRepositoryProvider.get(), puzzlesRepositoryProvider.get(), rewardListenerProvider.get(), analyticsManagerProvider.get(), eventSourceProvider.get(), sollaVexAnalyticsManagerProvider.get(), startConditionsInteractorProvider.get());
  }

  /**
   * Does no checks on its arguments; a null provider surfaces only when get calls it.
   */
  public static ServiceProvider create(DecorEventsModule module,
      Provider<ApplicationScope> applicationScopeProvider, Provider<SollaVexStore> sollaVexStoreProvider,
      Provider<EventLogger> logProvider, Provider<SollaVexRepository> eventRepositoryProvider,
      Provider<DecorSkinChanger> skinChangerProvider, Provider<RewardLoader> avatarsLoaderProvider,
      Provider<BackendApi> backendApiProvider, Provider<EventStateStore> eventStoreProvider,
      Provider<PuzzlePackRepository> puzzlePackRepositoryProvider, Provider<PuzzleItemRepository> puzzlesRepositoryProvider,
      Provider<RewardEventListener> rewardListenerProvider, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<EventSource> eventSourceProvider, Provider<SollaVexAnalyticsManager> sollaVexAnalyticsManagerProvider,
      Provider<StartConditionsInteractor> startConditionsInteractorProvider) {
    return new ServiceProvider(module, applicationScopeProvider, sollaVexStoreProvider, logProvider, eventRepositoryProvider, skinChangerProvider, avatarsLoaderProvider, backendApiProvider, eventStoreProvider, puzzlePackRepositoryProvider, puzzlesRepositoryProvider, rewardListenerProvider, analyticsManagerProvider, eventSourceProvider, sollaVexAnalyticsManagerProvider, startConditionsInteractorProvider);
  }

  /**
   * The parameter order matches the module method's order; the module's result passes through
   * ProvidesPreconditions.checkProvided, and that value is what get returns.
   */
  public static GameStorage provideService(DecorEventsModule instance,
      ApplicationScope applicationScope, SollaVexStore sollaVexStore, EventLogger log,
      SollaVexRepository eventRepository, DecorSkinChanger skinChanger, RewardLoader avatarsLoader,
      BackendApi backendApi, EventStateStore eventStore, PuzzlePackRepository puzzlePackRepository,
      PuzzleItemRepository puzzlesRepository, RewardEventListener rewardListener,
      AnalyticsManager analyticsManager, EventSource eventSource,
      SollaVexAnalyticsManager sollaVexAnalyticsManager,
      StartConditionsInteractor startConditionsInteractor) {
    return ProvidesPreconditions.checkProvided(instance.provideDecorEventsController(applicationScope, sollaVexStore, log, eventRepository, skinChanger, avatarsLoader, backendApi, eventStore, puzzlePackRepository, puzzlesRepository, rewardListener, analyticsManager, eventSource, sollaVexAnalyticsManager, startConditionsInteractor));
  }
}

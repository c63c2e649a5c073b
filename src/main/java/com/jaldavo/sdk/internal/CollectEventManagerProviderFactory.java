/*
 * Dagger factory that builds a CollectEventManager by delegating to
 * EventModuleFactory.createEventController with fourteen dependencies. create() stores the module
 * and one Provider per dependency. get() resolves every provider at call time and passes the
 * values to the static provideCollectEventManager(), which also serves callers that already hold
 * the instances. A null result from the module is rejected there with a NullPointerException from
 * Preconditions.checkNotNull, so a CollectEventManager obtained through this class is never null.
 */
package com.jaldavo.sdk.internal;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class CollectEventManagerProviderFactory implements Factory<CollectEventManager> {
  /**
   * The module whose createEventController builds the result; get() passes it to the static
   * provider method rather than calling it directly.
   */
  private final EventModuleFactory module;

  /**
   * Each provider field is held unresolved, and nothing is fetched from it until get() runs, so
   * dependencies are looked up anew on every call.
   */
  private final Provider<PuzzleRepository3> puzzleRepositoryProvider;

  private final Provider<EventSettings> eventSettingsProvider;

  private final Provider<EventSkinSettings> eventSkinSettingsProvider;

  private final Provider<GameConfigsManager> gameConfigsManagerProvider;

  private final Provider<StatsApi> statsApiProvider;

  private final Provider<SkinDownloader> skinDownloaderProvider;

  private final Provider<ServerApi> serverApiProvider;

  private final Provider<SkinRepository> skinRepositoryProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<StateManager> stateManagerProvider;

  private final Provider<EventStore2> eventStoreProvider;

  private final Provider<AchievementsManager> achievementsManagerProvider;

  private final Provider<StartConditionsInteractor> startConditionsInteractorProvider;

  /**
   * Private, so instances come only from create(); the arguments are stored as given, with no null
   * checks on the providers.
   */
  private CollectEventManagerProviderFactory(EventModuleFactory module, Provider<PuzzleRepository3> puzzleRepositoryProvider, Provider<EventSettings> eventSettingsProvider, Provider<EventSkinSettings> eventSkinSettingsProvider, Provider<GameConfigsManager> gameConfigsManagerProvider, Provider<StatsApi> statsApiProvider, Provider<SkinDownloader> skinDownloaderProvider, Provider<ServerApi> serverApiProvider, Provider<SkinRepository> skinRepositoryProvider, Provider<ShopRepository> shopRepositoryProvider, Provider<AnalyticsManager> analyticsManagerProvider, Provider<StateManager> stateManagerProvider, Provider<EventStore2> eventStoreProvider, Provider<AchievementsManager> achievementsManagerProvider, Provider<StartConditionsInteractor> startConditionsInteractorProvider) {
    this.module = module;
    this.puzzleRepositoryProvider = puzzleRepositoryProvider;
    this.eventSettingsProvider = eventSettingsProvider;
    this.eventSkinSettingsProvider = eventSkinSettingsProvider;
    this.gameConfigsManagerProvider = gameConfigsManagerProvider;
    this.statsApiProvider = statsApiProvider;
    this.skinDownloaderProvider = skinDownloaderProvider;
    this.serverApiProvider = serverApiProvider;
    this.skinRepositoryProvider = skinRepositoryProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.stateManagerProvider = stateManagerProvider;
    this.eventStoreProvider = eventStoreProvider;
    this.achievementsManagerProvider = achievementsManagerProvider;
    this.startConditionsInteractorProvider = startConditionsInteractorProvider;
  }

  /**
   * Providers are queried left to right in argument order, so one that throws keeps the later ones
   * from being queried. Each call reaches createEventController again, and whether it returns a
   * fresh object is up to the module.
   */
  @Override
  public CollectEventManager get() {
    return provideCollectEventManager(module, puzzleRepositoryProvider.get(), eventSettingsProvider.get(), eventSkinSettingsProvider.get(), gameConfigsManagerProvider.get(), statsApiProvider.get(), skinDownloaderProvider.get(), serverApiProvider.get(), skinRepositoryProvider.get(), shopRepositoryProvider.get(), analyticsManagerProvider.get(), stateManagerProvider.get(), eventStoreProvider.get(), achievementsManagerProvider.get(), startConditionsInteractorProvider.get());
  }

  /**
   * Does nothing beyond wiring, so a failing dependency shows up only when get() is called.
   */
  public static CollectEventManagerProviderFactory create(EventModuleFactory module,
      Provider<PuzzleRepository3> puzzleRepositoryProvider,
      Provider<EventSettings> eventSettingsProvider,
      Provider<EventSkinSettings> eventSkinSettingsProvider,
      Provider<GameConfigsManager> gameConfigsManagerProvider,
      Provider<StatsApi> statsApiProvider,
      Provider<SkinDownloader> skinDownloaderProvider,
      Provider<ServerApi> serverApiProvider,
      Provider<SkinRepository> skinRepositoryProvider,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<StateManager> stateManagerProvider,
      Provider<EventStore2> eventStoreProvider,
      Provider<AchievementsManager> achievementsManagerProvider,
      Provider<StartConditionsInteractor> startConditionsInteractorProvider) {
    return new CollectEventManagerProviderFactory(module, puzzleRepositoryProvider, eventSettingsProvider, eventSkinSettingsProvider, gameConfigsManagerProvider, statsApiProvider, skinDownloaderProvider, serverApiProvider, skinRepositoryProvider, shopRepositoryProvider, analyticsManagerProvider, stateManagerProvider, eventStoreProvider, achievementsManagerProvider, startConditionsInteractorProvider);
  }

  /**
   * Static so it can be called with ready instances, bypassing the providers; the module's result
   * is returned unchanged, except that null becomes a NullPointerException.
   */
  public static CollectEventManager provideCollectEventManager(EventModuleFactory instance,
      PuzzleRepository3 puzzleRepository, EventSettings eventSettings, EventSkinSettings eventSkinSettings, GameConfigsManager gameConfigsManager,
      StatsApi statsApi, SkinDownloader skinDownloader, ServerApi serverApi, SkinRepository skinRepository,
      ShopRepository shopRepository, AnalyticsManager analyticsManager, StateManager stateManager,
      EventStore2 eventStore, AchievementsManager achievementsManager, StartConditionsInteractor startConditionsInteractor) {
    return Preconditions.checkNotNull(instance.createEventController(puzzleRepository, eventSettings, eventSkinSettings, gameConfigsManager, statsApi, skinDownloader, serverApi, skinRepository, shopRepository, analyticsManager, stateManager, eventStore, achievementsManager, startConditionsInteractor));
  }
}

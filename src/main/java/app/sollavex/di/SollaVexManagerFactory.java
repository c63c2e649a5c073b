package app.sollavex.di;

import com.rentania.mpuzzle.android.events.EventManager;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.api.ApiServers;
import com.evrito.feature.sollavex.data.SollaVexConfigProvider;
import com.evrito.feature.sollavex.data.SollaVexPackageProvider;
import com.evrito.feature.sollavex.data.SollaVexStorage;
import com.evrito.feature.sollavex.data.skin.SollaVexSkinDownloader;
import com.evrito.feature.sollavex.data.skin.SollaVexSkinProvider;
import com.evrito.feature.sollavex.domain.SollaVexController;
import com.evrito.feature.sollavex.domain.SollaVexLogger;
import com.evrito.feature.sollavex.domain.LocationEventTracker;

import kotlinx.coroutines.CoroutineScope;
import tracking.EventTracker;

/**
 * Builds the controller from fifteen providers. Every get() asks all fifteen again and calls the
 * module again, so any reuse depends on the providers or the module.
 */
public final class SollaVexManagerFactory implements dagger.internal.Factory<SollaVexController> {
  private final SollaVexModule module;

  private final dagger.internal.Provider<CoroutineScope> scopeProvider;

  private final dagger.internal.Provider<SollaVexStorage> dataStoreProvider;

  private final dagger.internal.Provider<SollaVexLogger> loggerProvider;

  private final dagger.internal.Provider<SollaVexSkinProvider> skinProvider;

  private final dagger.internal.Provider<SollaVexSkinDownloader> skinDownloaderProvider;

  private final dagger.internal.Provider<SollaVexConfigProvider> configProvider;

  private final dagger.internal.Provider<ApiServers> apiProvider;

  private final dagger.internal.Provider<EventManager> eventsProvider;

  private final dagger.internal.Provider<SollaVexPackageProvider> packageProvider;

  /**
   * Yields the SocialPuzzleStore. packageProvider, listed before it, yields the
   * SollaVexPackageProvider.
   */
  private final dagger.internal.Provider<SocialPuzzleStore> databaseProvider;

  private final dagger.internal.Provider<CoinsManager> coinsProvider;

  private final dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider;

  private final dagger.internal.Provider<EventTracker> trackerProvider;

  /**
   * Despite its name, this provider yields a LocationEventTracker. AnalyticsManager comes from
   * analyticsProvider instead.
   */
  private final dagger.internal.Provider<LocationEventTracker> analyticsManagerProvider;

  private final dagger.internal.Provider<StartConditionsChecker> startConditionsProvider;

  /**
   * Private, so instances come only from create. The parameter order here must match create and
   * the field assignments.
   */
  private SollaVexManagerFactory(SollaVexModule module, dagger.internal.Provider<CoroutineScope> scopeProvider,
      dagger.internal.Provider<SollaVexStorage> dataStoreProvider, dagger.internal.Provider<SollaVexLogger> loggerProvider,
      dagger.internal.Provider<SollaVexSkinProvider> skinProvider,
      dagger.internal.Provider<SollaVexSkinDownloader> skinDownloaderProvider,
      dagger.internal.Provider<SollaVexConfigProvider> configProvider, dagger.internal.Provider<ApiServers> apiProvider,
      dagger.internal.Provider<EventManager> eventsProvider, dagger.internal.Provider<SollaVexPackageProvider> packageProvider,
      dagger.internal.Provider<SocialPuzzleStore> databaseProvider, dagger.internal.Provider<CoinsManager> coinsProvider,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider, dagger.internal.Provider<EventTracker> trackerProvider,
      dagger.internal.Provider<LocationEventTracker> analyticsManagerProvider,
      dagger.internal.Provider<StartConditionsChecker> startConditionsProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.loggerProvider = loggerProvider;
    this.skinProvider = skinProvider;
    this.skinDownloaderProvider = skinDownloaderProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.eventsProvider = eventsProvider;
    this.packageProvider = packageProvider;
    this.databaseProvider = databaseProvider;
    this.coinsProvider = coinsProvider;
    this.analyticsProvider = analyticsProvider;
    this.trackerProvider = trackerProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.startConditionsProvider = startConditionsProvider;
  }

  @Override
  public SollaVexController get() {
    // Providers are resolved left to right in this order. The order must match
    // provideSollaVexManager's parameters, so adding a dependency means updating the fields,
    // constructor, create and both calls together.
    return provideSollaVexManager(module, scopeProvider.get(), dataStoreProvider.get(), loggerProvider.get(), skinProvider.get(), skinDownloaderProvider.get(), configProvider.get(), apiProvider.get(), eventsProvider.get(), packageProvider.get(), databaseProvider.get(), coinsProvider.get(), analyticsProvider.get(), trackerProvider.get(), analyticsManagerProvider.get(), startConditionsProvider.get());
  }

  public static SollaVexManagerFactory create(SollaVexModule module,
      dagger.internal.Provider<CoroutineScope> scopeProvider, dagger.internal.Provider<SollaVexStorage> dataStoreProvider,
      dagger.internal.Provider<SollaVexLogger> loggerProvider, dagger.internal.Provider<SollaVexSkinProvider> skinProvider,
      dagger.internal.Provider<SollaVexSkinDownloader> skinDownloaderProvider,
      dagger.internal.Provider<SollaVexConfigProvider> configProvider, dagger.internal.Provider<ApiServers> apiProvider,
      dagger.internal.Provider<EventManager> eventsProvider, dagger.internal.Provider<SollaVexPackageProvider> packageProvider,
      dagger.internal.Provider<SocialPuzzleStore> databaseProvider, dagger.internal.Provider<CoinsManager> coinsProvider,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider, dagger.internal.Provider<EventTracker> trackerProvider,
      dagger.internal.Provider<LocationEventTracker> analyticsManagerProvider,
      dagger.internal.Provider<StartConditionsChecker> startConditionsProvider) {
    return new SollaVexManagerFactory(module, scopeProvider, dataStoreProvider, loggerProvider, skinProvider, skinDownloaderProvider, configProvider, apiProvider, eventsProvider, packageProvider, databaseProvider, coinsProvider, analyticsProvider, trackerProvider, analyticsManagerProvider, startConditionsProvider);
  }

  /**
   * Static entry point that takes already-resolved values. Their order is passed unchanged to the
   * module, and the result goes through checkNotNullFromProvides.
   */
  public static SollaVexController provideSollaVexManager(SollaVexModule instance,
      CoroutineScope scope, SollaVexStorage dataStore, SollaVexLogger logger,
      SollaVexSkinProvider skin, SollaVexSkinDownloader skinDownloader,
      SollaVexConfigProvider config, ApiServers api, EventManager events,
      SollaVexPackageProvider packageProvider, SocialPuzzleStore database, CoinsManager coins,
      EvritoAnalyticsManager analytics, EventTracker tracker,
      LocationEventTracker analyticsManager, StartConditionsChecker startConditions) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexManager(scope, dataStore, logger, skin, skinDownloader, config, api, events, packageProvider, database, coins, analytics, tracker, analyticsManager, startConditions));
  }
}

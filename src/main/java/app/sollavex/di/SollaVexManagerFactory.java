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

import kotlinx.coroutines.O_2;
import tracking.EventTracker;

/**
 * Builds the controller from fifteen providers. Every get() asks all fifteen again and calls the
 * module again, so any reuse depends on the providers or the module.
 */
public final class SollaVexManagerFactory implements tk.b_2<SollaVexController> {
  private final SollaVexModule module;

  private final tk.e_2<O_2> scopeProvider;

  private final tk.e_2<SollaVexStorage> dataStoreProvider;

  private final tk.e_2<SollaVexLogger> loggerProvider;

  private final tk.e_2<SollaVexSkinProvider> skinProvider;

  private final tk.e_2<SollaVexSkinDownloader> skinDownloaderProvider;

  private final tk.e_2<SollaVexConfigProvider> configProvider;

  private final tk.e_2<ApiServers> apiProvider;

  private final tk.e_2<EventManager> eventsProvider;

  private final tk.e_2<SollaVexPackageProvider> packageProvider;

  /**
   * Yields the SocialPuzzleStore. packageProvider, listed before it, yields the
   * SollaVexPackageProvider.
   */
  private final tk.e_2<SocialPuzzleStore> databaseProvider;

  private final tk.e_2<CoinsManager> coinsProvider;

  private final tk.e_2<EvritoAnalyticsManager> analyticsProvider;

  private final tk.e_2<EventTracker> trackerProvider;

  /**
   * Despite its name, this provider yields a LocationEventTracker. AnalyticsManager comes from
   * analyticsProvider instead.
   */
  private final tk.e_2<LocationEventTracker> analyticsManagerProvider;

  private final tk.e_2<StartConditionsChecker> startConditionsProvider;

  /**
   * Private, so instances come only from create. The parameter order here must match create and
   * the field assignments.
   */
  private SollaVexManagerFactory(SollaVexModule module, tk.e_2<O_2> scopeProvider,
      tk.e_2<SollaVexStorage> dataStoreProvider, tk.e_2<SollaVexLogger> loggerProvider,
      tk.e_2<SollaVexSkinProvider> skinProvider,
      tk.e_2<SollaVexSkinDownloader> skinDownloaderProvider,
      tk.e_2<SollaVexConfigProvider> configProvider, tk.e_2<ApiServers> apiProvider,
      tk.e_2<EventManager> eventsProvider, tk.e_2<SollaVexPackageProvider> packageProvider,
      tk.e_2<SocialPuzzleStore> databaseProvider, tk.e_2<CoinsManager> coinsProvider,
      tk.e_2<EvritoAnalyticsManager> analyticsProvider, tk.e_2<EventTracker> trackerProvider,
      tk.e_2<LocationEventTracker> analyticsManagerProvider,
      tk.e_2<StartConditionsChecker> startConditionsProvider) {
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
      tk.e_2<O_2> scopeProvider, tk.e_2<SollaVexStorage> dataStoreProvider,
      tk.e_2<SollaVexLogger> loggerProvider, tk.e_2<SollaVexSkinProvider> skinProvider,
      tk.e_2<SollaVexSkinDownloader> skinDownloaderProvider,
      tk.e_2<SollaVexConfigProvider> configProvider, tk.e_2<ApiServers> apiProvider,
      tk.e_2<EventManager> eventsProvider, tk.e_2<SollaVexPackageProvider> packageProvider,
      tk.e_2<SocialPuzzleStore> databaseProvider, tk.e_2<CoinsManager> coinsProvider,
      tk.e_2<EvritoAnalyticsManager> analyticsProvider, tk.e_2<EventTracker> trackerProvider,
      tk.e_2<LocationEventTracker> analyticsManagerProvider,
      tk.e_2<StartConditionsChecker> startConditionsProvider) {
    return new SollaVexManagerFactory(module, scopeProvider, dataStoreProvider, loggerProvider, skinProvider, skinDownloaderProvider, configProvider, apiProvider, eventsProvider, packageProvider, databaseProvider, coinsProvider, analyticsProvider, trackerProvider, analyticsManagerProvider, startConditionsProvider);
  }

  /**
   * Static entry point that takes already-resolved values. Their order is passed unchanged to the
   * module, and the result goes through checkNotNullFromProvides.
   */
  public static SollaVexController provideSollaVexManager(SollaVexModule instance,
      O_2 scope, SollaVexStorage dataStore, SollaVexLogger logger,
      SollaVexSkinProvider skin, SollaVexSkinDownloader skinDownloader,
      SollaVexConfigProvider config, ApiServers api, EventManager events,
      SollaVexPackageProvider packageProvider, SocialPuzzleStore database, CoinsManager coins,
      EvritoAnalyticsManager analytics, EventTracker tracker,
      LocationEventTracker analyticsManager, StartConditionsChecker startConditions) {
    return tk.d_2.checkNotNullFromProvides(instance.provideSollaVexManager(scope, dataStore, logger, skin, skinDownloader, config, api, events, packageProvider, database, coins, analytics, tracker, analyticsManager, startConditions));
  }
}

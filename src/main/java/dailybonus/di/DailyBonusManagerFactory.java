/*
 * Assembles a DailyBonusRepository for Dagger from twelve dependencies: data store, game configs,
 * start conditions, logger, skin provider and downloader, API servers, shop, coins, boosts,
 * analytics and behaviour config. create stores one provider per dependency, and get resolves them
 * all and hands them to DailyBonusModule.provideDailyBonusManager, which returns the repository
 * type despite its name. Several of these dependencies are built by other factories in this
 * package, such as the data store, logger, skin provider, skin downloader and analytics, so their
 * providers chain into those factories' get methods.
 */
package dailybonus.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.boosts.BoostsManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.evrito.api.ApiServers;
import com.evrito.feature.dailybonus.data.DailyBonusDataStore;
import com.evrito.feature.dailybonus.data.skin.DailyBonusSkinProvider;
import com.evrito.feature.dailybonus.data.skin.SkinDownloader;
import com.evrito.feature.dailybonus.domain.DailyBonusAnalytics;
import com.evrito.feature.dailybonus.domain.DailyBonusLogger;
import com.evrito.feature.dailybonus.domain.DailyBonusRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DailyBonusManagerFactory implements Factory<DailyBonusRepository> {
  /**
   * The module owns the construction logic; this factory only gathers arguments and forwards them.
   */
  private final DailyBonusModule module;

  /**
   * Likely backed by DailyBonusDataStoreFactory, so each resolution can build a fresh data store
   * unless the binding is scoped.
   */
  private final Provider<DailyBonusDataStore> dataStoreProvider;

  private final Provider<GameConfigsManager> configProvider;

  private final Provider<StartConditionsChecker> startConditionsProvider;

  private final Provider<DailyBonusLogger> eventLoggerProvider;

  /**
   * Supplies the skin provider that SollaVexSkinProviderFactory builds from the data store.
   */
  private final Provider<DailyBonusSkinProvider> skinProvider;

  /**
   * Supplies the downloader that SollaVexSkinDownloaderFactory builds from context, skin
   * repository, logger and analytics.
   */
  private final Provider<SkinDownloader> skinDownloaderProvider;

  private final Provider<ApiServers> apiProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<CoinsManager> coinsProvider;

  private final Provider<BoostsManager> boostsProvider;

  private final Provider<DailyBonusAnalytics> analyticsProvider;

  private final Provider<BehaviourConfig> behaviourProvider;

  /**
   * Private, so instances are made only through create; each provider parameter has a distinct
   * generic type, so a swapped argument fails to compile rather than wiring the wrong dependency.
   */
  private DailyBonusManagerFactory(DailyBonusModule module,
      Provider<DailyBonusDataStore> dataStoreProvider, Provider<GameConfigsManager> configProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<DailyBonusLogger> eventLoggerProvider,
      Provider<DailyBonusSkinProvider> skinProvider,
      Provider<SkinDownloader> skinDownloaderProvider, Provider<ApiServers> apiProvider,
      Provider<ShopRepository> marketApiProvider, Provider<CoinsManager> coinsProvider,
      Provider<BoostsManager> boostsProvider,
      Provider<DailyBonusAnalytics> analyticsProvider,
      Provider<BehaviourConfig> behaviourProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.configProvider = configProvider;
    this.startConditionsProvider = startConditionsProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.skinProvider = skinProvider;
    this.skinDownloaderProvider = skinDownloaderProvider;
    this.apiProvider = apiProvider;
    this.marketApiProvider = marketApiProvider;
    this.coinsProvider = coinsProvider;
    this.boostsProvider = boostsProvider;
    this.analyticsProvider = analyticsProvider;
    this.behaviourProvider = behaviourProvider;
  }

  @Override
  public DailyBonusRepository get() {
    // Java evaluates these arguments left to right, so providers are resolved from data store to
    // behaviour config; if any provider throws, the later ones are not asked and the module method
    // is never called.
    return provideDailyBonusManager(module, dataStoreProvider.get(), configProvider.get(), startConditionsProvider.get(), eventLoggerProvider.get(), skinProvider.get(), skinDownloaderProvider.get(), apiProvider.get(), marketApiProvider.get(), coinsProvider.get(), boostsProvider.get(), analyticsProvider.get(), behaviourProvider.get());
  }

  public static DailyBonusManagerFactory create(DailyBonusModule module,
      Provider<DailyBonusDataStore> dataStoreProvider, Provider<GameConfigsManager> configProvider,
      Provider<StartConditionsChecker> startConditionsProvider,
      Provider<DailyBonusLogger> eventLoggerProvider,
      Provider<DailyBonusSkinProvider> skinProvider,
      Provider<SkinDownloader> skinDownloaderProvider, Provider<ApiServers> apiProvider,
      Provider<ShopRepository> marketApiProvider, Provider<CoinsManager> coinsProvider,
      Provider<BoostsManager> boostsProvider,
      Provider<DailyBonusAnalytics> analyticsProvider,
      Provider<BehaviourConfig> behaviourProvider) {
    // The argument order must match the constructor parameter list exactly, since the fields are
    // assigned positionally.
    return new DailyBonusManagerFactory(module, dataStoreProvider, configProvider, startConditionsProvider, eventLoggerProvider, skinProvider, skinDownloaderProvider, apiProvider, marketApiProvider, coinsProvider, boostsProvider, analyticsProvider, behaviourProvider);
  }

  /**
   * Static so that callers holding resolved dependencies can build the repository without creating
   * a factory.
   */
  public static DailyBonusRepository provideDailyBonusManager(DailyBonusModule module,
      DailyBonusDataStore dataStore, GameConfigsManager config,
      StartConditionsChecker startConditions, DailyBonusLogger eventLogger,
      DailyBonusSkinProvider skin, SkinDownloader skinDownloader, ApiServers api,
      ShopRepository marketApi, CoinsManager coins, BoostsManager boosts,
      DailyBonusAnalytics analytics,
      BehaviourConfig behaviour) {
    // A null repository from the module triggers NullPointerException here, before it reaches any
    // injection site.
    return Preconditions.checkNotNullFromProvides(module.provideDailyBonusManager(dataStore, config, startConditions, eventLogger, skin, skinDownloader, api, marketApi, coins, boosts, analytics, behaviour));
  }
}

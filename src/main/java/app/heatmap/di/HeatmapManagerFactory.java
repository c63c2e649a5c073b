package app.heatmap.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.evrito.feature.heatmap.HeatmapAnalyticsManager;
import com.evrito.feature.heatmap.data.HeatmapDataStore;

import app.heatmap.HeatmapDataSink;

import kotlinx.coroutines.O_2;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Creates the HeatmapDataSink from six dependencies. Two of its inputs, the data store and the
 * heatmap analytics, are the types the other two heatmap factories produce.
 */
public final class HeatmapManagerFactory implements b_2<HeatmapDataSink> {
  private final HeatmapModule module;

  private final e_2<O_2> coroutineScopeProvider;

  private final e_2<BehaviourConfig> behaviourProvider;

  private final e_2<GameConfigsManager> configsProvider;

  private final e_2<HeatmapAnalyticsManager> heatmapAnalyticsProvider;

  private final e_2<HeatmapDataStore> dataStoreProvider;

  private final e_2<GameSettings> constantsProvider;

  /**
   * The six parameters are all of different types. Because of that, a mismatched order here, in
   * create() or in provideHeatmapManager() fails to compile rather than silently swapping values.
   */
  private HeatmapManagerFactory(HeatmapModule module,
      e_2<O_2> coroutineScopeProvider, e_2<BehaviourConfig> behaviourProvider,
      e_2<GameConfigsManager> configsProvider,
      e_2<HeatmapAnalyticsManager> heatmapAnalyticsProvider,
      e_2<HeatmapDataStore> dataStoreProvider, e_2<GameSettings> constantsProvider) {
    this.module = module;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.behaviourProvider = behaviourProvider;
    this.configsProvider = configsProvider;
    this.heatmapAnalyticsProvider = heatmapAnalyticsProvider;
    this.dataStoreProvider = dataStoreProvider;
    this.constantsProvider = constantsProvider;
  }

  @Override
  public HeatmapDataSink get() {
    // All six are fetched in this order before the module runs. A failing fetch therefore aborts
    // the call before any HeatmapDataSink exists.
    return provideHeatmapManager(module, coroutineScopeProvider.get(), behaviourProvider.get(), configsProvider.get(), heatmapAnalyticsProvider.get(), dataStoreProvider.get(), constantsProvider.get());
  }

  public static HeatmapManagerFactory create(HeatmapModule module,
      e_2<O_2> coroutineScopeProvider, e_2<BehaviourConfig> behaviourProvider,
      e_2<GameConfigsManager> configsProvider,
      e_2<HeatmapAnalyticsManager> heatmapAnalyticsProvider,
      e_2<HeatmapDataStore> dataStoreProvider, e_2<GameSettings> constantsProvider) {
    return new HeatmapManagerFactory(module, coroutineScopeProvider, behaviourProvider, configsProvider, heatmapAnalyticsProvider, dataStoreProvider, constantsProvider);
  }

  /**
   * The field named constantsProvider carries GameSettings, which reaches the module as its last
   * argument.
   */
  public static HeatmapDataSink provideHeatmapManager(HeatmapModule module,
      O_2 coroutineScope, BehaviourConfig behaviourConfig,
      GameConfigsManager gameConfigsManager, HeatmapAnalyticsManager heatmapAnalyticsManager,
      HeatmapDataStore heatmapDataStore, GameSettings constants) {
    return d_2.checkNotNullFromProvides(module.provideHeatmapManager(coroutineScope, behaviourConfig, gameConfigsManager, heatmapAnalyticsManager, heatmapDataStore, constants));
  }
}

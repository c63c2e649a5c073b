/*
 * Builds the HeatmapDataSink by gathering six dependencies and handing them to HeatmapModule: a
 * coroutine scope, behaviour config, game configs, heatmap analytics, the heatmap data store and
 * game settings. Two of them can come from factories in this package: HeatmapAnalyticsFactory
 * yields the HeatmapAnalyticsManager and HeatmapDataStoreFactory the HeatmapDataStore. create()
 * wires the providers once. Every get() pulls a fresh value from all six and calls the static
 * provideHeatmapManager, which also works without an instance.
 */
package app.heatmap.di;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.evrito.feature.heatmap.HeatmapAnalyticsManager;
import com.evrito.feature.heatmap.data.HeatmapDataStore;

import app.heatmap.HeatmapDataSink;

import kotlinx.coroutines.CoroutineScope;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HeatmapManagerFactory implements Factory<HeatmapDataSink> {
  private final HeatmapModule module;

  /**
   * The scope is passed straight to the module, and this factory neither starts nor cancels it.
   */
  private final Provider<CoroutineScope> coroutineScopeProvider;

  private final Provider<BehaviourConfig> behaviourProvider;

  private final Provider<GameConfigsManager> configsProvider;

  private final Provider<HeatmapAnalyticsManager> heatmapAnalyticsProvider;

  private final Provider<HeatmapDataStore> dataStoreProvider;

  private final Provider<GameSettings> constantsProvider;

  private HeatmapManagerFactory(HeatmapModule module,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<BehaviourConfig> behaviourProvider,
      Provider<GameConfigsManager> configsProvider,
      Provider<HeatmapAnalyticsManager> heatmapAnalyticsProvider,
      Provider<HeatmapDataStore> dataStoreProvider, Provider<GameSettings> constantsProvider) {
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
    // Java asks the providers left to right, from coroutineScopeProvider to constantsProvider,
    // which matters only if asking a provider has side effects.
    return provideHeatmapManager(module, coroutineScopeProvider.get(), behaviourProvider.get(), configsProvider.get(), heatmapAnalyticsProvider.get(), dataStoreProvider.get(), constantsProvider.get());
  }

  public static HeatmapManagerFactory create(HeatmapModule module,
      Provider<CoroutineScope> coroutineScopeProvider, Provider<BehaviourConfig> behaviourProvider,
      Provider<GameConfigsManager> configsProvider,
      Provider<HeatmapAnalyticsManager> heatmapAnalyticsProvider,
      Provider<HeatmapDataStore> dataStoreProvider, Provider<GameSettings> constantsProvider) {
    // The six providers are all of distinct types, so a misordered call fails to compile rather
    // than wiring the wrong provider.
    return new HeatmapManagerFactory(module, coroutineScopeProvider, behaviourProvider, configsProvider, heatmapAnalyticsProvider, dataStoreProvider, constantsProvider);
  }

  public static HeatmapDataSink provideHeatmapManager(HeatmapModule module,
      CoroutineScope coroutineScope, BehaviourConfig behaviourConfig,
      GameConfigsManager gameConfigsManager, HeatmapAnalyticsManager heatmapAnalyticsManager,
      HeatmapDataStore heatmapDataStore, GameSettings constants) {
    // If the module returns null, checkNotNullFromProvides throws a NullPointerException before
    // any sink is returned.
    return Preconditions.checkNotNullFromProvides(module.provideHeatmapManager(coroutineScope, behaviourConfig, gameConfigsManager, heatmapAnalyticsManager, heatmapDataStore, constants));
  }
}

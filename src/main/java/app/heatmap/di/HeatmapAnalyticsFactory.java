package app.heatmap.di;

import com.rentania.utils.analytics.AnalyticsManager;
import com.evrito.feature.heatmap.HeatmapAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Wraps AnalyticsManager into a HeatmapAnalyticsManager via HeatmapModule. HeatmapManagerFactory
 * takes a HeatmapAnalyticsManager among its inputs.
 */
public final class HeatmapAnalyticsFactory implements Factory<HeatmapAnalyticsManager> {
  private final HeatmapModule module;

  private final Provider<AnalyticsManager> analyticsProvider;

  private HeatmapAnalyticsFactory(HeatmapModule module,
      Provider<AnalyticsManager> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HeatmapAnalyticsManager get() {
    // AnalyticsManager is fetched on each call, not stored.
    return provideHeatmapAnalytics(module, analyticsProvider.get());
  }

  public static HeatmapAnalyticsFactory create(HeatmapModule module,
      Provider<AnalyticsManager> analyticsProvider) {
    return new HeatmapAnalyticsFactory(module, analyticsProvider);
  }

  public static HeatmapAnalyticsManager provideHeatmapAnalytics(HeatmapModule module,
      AnalyticsManager analytics) {
    return Preconditions.checkNotNullFromProvides(module.provideHeatmapAnalytics(analytics));
  }
}

package app.heatmap.di;

import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.heatmap.HeatmapAnalyticsManager;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Wraps AnalyticsManager into a HeatmapAnalyticsManager via HeatmapModule. HeatmapManagerFactory
 * takes a HeatmapAnalyticsManager among its inputs.
 */
public final class HeatmapAnalyticsFactory implements b_2<HeatmapAnalyticsManager> {
  private final HeatmapModule module;

  private final e_2<EvritoAnalyticsManager> analyticsProvider;

  private HeatmapAnalyticsFactory(HeatmapModule module,
      e_2<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HeatmapAnalyticsManager get() {
    // AnalyticsManager is fetched on each call, not stored.
    return provideHeatmapAnalytics(module, analyticsProvider.get());
  }

  public static HeatmapAnalyticsFactory create(HeatmapModule module,
      e_2<EvritoAnalyticsManager> analyticsProvider) {
    return new HeatmapAnalyticsFactory(module, analyticsProvider);
  }

  public static HeatmapAnalyticsManager provideHeatmapAnalytics(HeatmapModule module,
      EvritoAnalyticsManager analytics) {
    return d_2.checkNotNullFromProvides(module.provideHeatmapAnalytics(analytics));
  }
}

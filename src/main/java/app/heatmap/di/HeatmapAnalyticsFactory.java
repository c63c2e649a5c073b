/*
 * Wraps an EvritoAnalyticsManager into a HeatmapAnalyticsManager through HeatmapModule. create()
 * builds the factory, and each get() repeats the module call.
 */
package app.heatmap.di;

import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.heatmap.HeatmapAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HeatmapAnalyticsFactory implements Factory<HeatmapAnalyticsManager> {
  private final HeatmapModule module;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private HeatmapAnalyticsFactory(HeatmapModule module,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public HeatmapAnalyticsManager get() {
    // No result is kept, so two get() calls return whatever the module hands back each time,
    // possibly two separate objects.
    return provideHeatmapAnalytics(module, analyticsProvider.get());
  }

  public static HeatmapAnalyticsFactory create(HeatmapModule module,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new HeatmapAnalyticsFactory(module, analyticsProvider);
  }

  /**
   * Static, so a caller that holds the module and the analytics can skip the factory.
   */
  public static HeatmapAnalyticsManager provideHeatmapAnalytics(HeatmapModule module,
      EvritoAnalyticsManager analytics) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideHeatmapAnalytics(analytics));
  }
}

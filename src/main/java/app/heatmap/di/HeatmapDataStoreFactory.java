package app.heatmap.di;

import android.content.Context;

import com.evrito.feature.heatmap.data.HeatmapDataStore;

import tk.b_2;
import tk.d_2;
import tk.e_2;

/**
 * Builds the HeatmapDataStore from a Context. There is no caching here, so every get() calls the
 * module again.
 */
public final class HeatmapDataStoreFactory implements b_2<HeatmapDataStore> {
  private final HeatmapModule module;

  private final e_2<Context> contextProvider;

  private HeatmapDataStoreFactory(HeatmapModule module, e_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeatmapDataStore get() {
    return provideHeatmapDataStore(module, contextProvider.get());
  }

  public static HeatmapDataStoreFactory create(HeatmapModule module,
      e_2<Context> contextProvider) {
    return new HeatmapDataStoreFactory(module, contextProvider);
  }

  /**
   * Static form for callers that already hold a Context.
   */
  public static HeatmapDataStore provideHeatmapDataStore(HeatmapModule module, Context context) {
    return d_2.checkNotNullFromProvides(module.provideHeatmapDataStore(context));
  }
}

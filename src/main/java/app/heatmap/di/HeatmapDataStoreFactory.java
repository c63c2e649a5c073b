/*
 * Produces a HeatmapDataStore by passing a Context to HeatmapModule. get() fetches the Context
 * anew each time and keeps nothing.
 */
package app.heatmap.di;

import android.content.Context;

import com.evrito.feature.heatmap.data.HeatmapDataStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Its output can fill the dataStoreProvider slot of HeatmapManagerFactory.
 */
public final class HeatmapDataStoreFactory implements Factory<HeatmapDataStore> {
  private final HeatmapModule module;

  private final Provider<Context> contextProvider;

  /**
   * Private, so create() is the public entry point.
   */
  private HeatmapDataStoreFactory(HeatmapModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public HeatmapDataStore get() {
    return provideHeatmapDataStore(module, contextProvider.get());
  }

  public static HeatmapDataStoreFactory create(HeatmapModule module,
      Provider<Context> contextProvider) {
    return new HeatmapDataStoreFactory(module, contextProvider);
  }

  public static HeatmapDataStore provideHeatmapDataStore(HeatmapModule module, Context context) {
    // A null store from the module is rejected here with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideHeatmapDataStore(context));
  }
}

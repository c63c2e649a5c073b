/*
 * Adapts TalmeTroModule.provideTalmeTroManager to the Factory interface. get() resolves a
 * TalmeTroStorage and an EvritoAnalyticsManager, in that order, and passes both to the module.
 * Suppose dataStoreProvider is a TalmeTroDataStoreProvider: each get() here then also makes the
 * module build storage again, because neither factory keeps what it returns.
 */
package app.di.talmetro;

import com.rentania.mpuzzle.android.talmetro.TalmeTroManager;
import com.rentania.mpuzzle.android.talmetro.TalmeTroStorage;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory for TalmeTroManager. It depends on a TalmeTroStorage provider, so
 * storage must be bound in the same graph.
 */
public final class TalmeTroManagerProvider implements Factory<TalmeTroManager> {
  private final TalmeTroModule module;

  private final Provider<TalmeTroStorage> dataStoreProvider;

  private final Provider<EvritoAnalyticsManager> analyticsTrackerProvider;

  private TalmeTroManagerProvider(TalmeTroModule module,
      Provider<TalmeTroStorage> dataStoreProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    this.module = module;
    this.dataStoreProvider = dataStoreProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public TalmeTroManager get() {
    return provideTalmeTroManager(module, dataStoreProvider.get(), analyticsTrackerProvider.get());
  }

  public static TalmeTroManagerProvider create(TalmeTroModule module,
      Provider<TalmeTroStorage> dataStoreProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    return new TalmeTroManagerProvider(module, dataStoreProvider, analyticsTrackerProvider);
  }

  public static TalmeTroManager provideTalmeTroManager(
      TalmeTroModule instance, TalmeTroStorage dataStore,
      EvritoAnalyticsManager analyticsTracker) {
    // Throws NullPointerException through checkNotNullFromProvides if the module returns null, so
    // a manager is always non-null when injected.
    return Preconditions.checkNotNullFromProvides(instance.provideTalmeTroManager(dataStore, analyticsTracker));
  }
}

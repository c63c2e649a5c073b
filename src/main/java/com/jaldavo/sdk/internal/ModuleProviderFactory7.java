/*
 * Dagger factory that yields an EventRepository by calling createPayerStatusHandler on a
 * ManagerFactory module with a data source, a levels data check and an analytics manager. get()
 * reads each of the three providers afresh and passes the values to provideInstance, which rejects
 * a null result through checkNotNullFromProvides. Instances come only from create, because the
 * constructor is private.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleProviderFactory7 implements Factory<EventRepository> {
  private final ManagerFactory module;

  private final Provider<DataSource2> dataSourceProvider;

  private final Provider<LevelsDataCheck> levelsDataCheckProvider;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private ModuleProviderFactory7(ManagerFactory module, Provider<DataSource2> dataSourceProvider,
      Provider<LevelsDataCheck> levelsDataCheckProvider, Provider<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.levelsDataCheckProvider = levelsDataCheckProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public EventRepository get() {
    // Nothing is cached here; each call queries the providers and the module again.
    return provideInstance(module, dataSourceProvider.get(), levelsDataCheckProvider.get(), analyticsManagerProvider.get());
  }

  public static ModuleProviderFactory7 create(ManagerFactory module,
      Provider<DataSource2> dataSourceProvider, Provider<LevelsDataCheck> levelsDataCheckProvider,
      Provider<AnalyticsManager> analyticsManagerProvider) {
    return new ModuleProviderFactory7(module, dataSourceProvider, levelsDataCheckProvider, analyticsManagerProvider);
  }

  public static EventRepository provideInstance(ManagerFactory module, DataSource2 dataSource,
      LevelsDataCheck levelsDataCheck, AnalyticsManager analyticsManager) {
    // A null return from the module throws.
    return Preconditions.checkNotNullFromProvides(module.createPayerStatusHandler(dataSource, levelsDataCheck, analyticsManager));
  }
}

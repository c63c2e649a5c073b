package com.jaldavo.sdk.internal;

public final class ModuleProviderFactory7 implements W51<EventRepository> {
  private final ManagerFactory module;

  private final xl3<DataSource2> dataSourceProvider;

  private final xl3<LevelsDataCheck> levelsDataCheckProvider;

  private final xl3<AnalyticsManager> analyticsManagerProvider;

  private ModuleProviderFactory7(ManagerFactory module, xl3<DataSource2> dataSourceProvider,
      xl3<LevelsDataCheck> levelsDataCheckProvider, xl3<AnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.levelsDataCheckProvider = levelsDataCheckProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public EventRepository get() {
    return provideInstance(module, dataSourceProvider.get(), levelsDataCheckProvider.get(), analyticsManagerProvider.get());
  }

  public static ModuleProviderFactory7 create(ManagerFactory module,
      xl3<DataSource2> dataSourceProvider, xl3<LevelsDataCheck> levelsDataCheckProvider,
      xl3<AnalyticsManager> analyticsManagerProvider) {
    return new ModuleProviderFactory7(module, dataSourceProvider, levelsDataCheckProvider, analyticsManagerProvider);
  }

  public static EventRepository provideInstance(ManagerFactory module, DataSource2 dataSource,
      LevelsDataCheck levelsDataCheck, AnalyticsManager analyticsManager) {
    return ue3.e(module.createPayerStatusHandler(dataSource, levelsDataCheck, analyticsManager));
  }
}

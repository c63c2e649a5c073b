package com.jaldavo.sdk.internal;

/**
 * Dagger factory: each get() reads all five providers and builds a new result through the module;
 * nothing is cached here.
 */
public final class ServiceProviderFactory implements DaggerFactory<ScreenNavigator2> {
  private final AppServicesModule module;

  private final xl3<ActivityProvider> storeProvider;

  private final xl3<ContentContainer> networkProvider;

  private final xl3<PopupNavigator> analyticsProvider;

  private final xl3<AdsMediation> loggerProvider;

  private final xl3<MaintenanceManager> serializerProvider;

  private ServiceProviderFactory(AppServicesModule module,
      xl3<ActivityProvider> storeProvider,
      xl3<ContentContainer> networkProvider,
      xl3<PopupNavigator> analyticsProvider,
      xl3<AdsMediation> loggerProvider,
      xl3<MaintenanceManager> serializerProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.serializerProvider = serializerProvider;
  }

  @Override
  public ScreenNavigator2 get() {
    // Providers are queried in constructor order on every call.
    return provideService(module, storeProvider.get(), networkProvider.get(), analyticsProvider.get(), loggerProvider.get(), serializerProvider.get());
  }

  public static ServiceProviderFactory create(AppServicesModule module,
      xl3<ActivityProvider> storeProvider,
      xl3<ContentContainer> networkProvider,
      xl3<PopupNavigator> analyticsProvider,
      xl3<AdsMediation> loggerProvider,
      xl3<MaintenanceManager> serializerProvider) {
    return new ServiceProviderFactory(module, storeProvider, networkProvider, analyticsProvider, loggerProvider, serializerProvider);
  }

  /**
   * Static, so the module method can be called without a factory instance. Its result is passed
   * through ue3.e before being returned.
   */
  public static ScreenNavigator2 provideService(AppServicesModule module, ActivityProvider store,
      ContentContainer network, PopupNavigator analytics, AdsMediation logger,
      MaintenanceManager serializer) {
    return ue3.e(module.provideNavigation(store, network, analytics, logger, serializer));
  }
}

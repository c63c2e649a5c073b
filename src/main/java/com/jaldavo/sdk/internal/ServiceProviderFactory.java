/*
 * Dagger factory that produces a ScreenNavigator2 by taking one value from each of five providers
 * and handing them to AppServicesModule.provideNavigation. get resolves every provider on every
 * call and caches nothing, so whether repeated calls return the same instance depends on the
 * providers and the module. The static provideService lets the module method run without a factory
 * and rejects a null result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.rewards.ActivityProvider;
import dagger.internal.Factory;

public final class ServiceProviderFactory implements Factory<ScreenNavigator2> {
  /**
   * Module whose provideNavigation method builds each result.
   */
  private final AppServicesModule module;

  private final Provider<ActivityProvider> storeProvider;

  private final Provider<ContentContainer> networkProvider;

  private final Provider<PopupNavigator> analyticsProvider;

  private final Provider<AdsMediation> loggerProvider;

  private final Provider<MaintenanceManager> serializerProvider;

  private ServiceProviderFactory(AppServicesModule module,
      Provider<ActivityProvider> storeProvider,
      Provider<ContentContainer> networkProvider,
      Provider<PopupNavigator> analyticsProvider,
      Provider<AdsMediation> loggerProvider,
      Provider<MaintenanceManager> serializerProvider) {
    this.module = module;
    this.storeProvider = storeProvider;
    this.networkProvider = networkProvider;
    this.analyticsProvider = analyticsProvider;
    this.loggerProvider = loggerProvider;
    this.serializerProvider = serializerProvider;
  }

  /**
   * Each call invokes all five providers in argument order, then the module method.
   */
  @Override
  public ScreenNavigator2 get() {
    return provideService(module, storeProvider.get(), networkProvider.get(), analyticsProvider.get(), loggerProvider.get(), serializerProvider.get());
  }

  /**
   * Only way to build the factory, since the constructor is private; it stores the arguments and
   * resolves nothing yet.
   */
  public static ServiceProviderFactory create(AppServicesModule module,
      Provider<ActivityProvider> storeProvider,
      Provider<ContentContainer> networkProvider,
      Provider<PopupNavigator> analyticsProvider,
      Provider<AdsMediation> loggerProvider,
      Provider<MaintenanceManager> serializerProvider) {
    return new ServiceProviderFactory(module, storeProvider, networkProvider, analyticsProvider, loggerProvider, serializerProvider);
  }

  /**
   * Static, so the module method can be called without a factory instance. Its result is passed
   * through Preconditions.e before being returned.
   */
  public static ScreenNavigator2 provideService(AppServicesModule module, ActivityProvider store,
      ContentContainer network, PopupNavigator analytics, AdsMediation logger,
      MaintenanceManager serializer) {
    // checkNotNullFromProvides throws NullPointerException when the module returns null, so
    // callers never receive null.
    return Preconditions.checkNotNullFromProvides(module.provideNavigation(store, network, analytics, logger, serializer));
  }
}

/*
 * Dagger factory for ServiceApi: get() reads a ContextDependency and then a ConfigDependency from
 * their providers, passes both to ServiceModule.createService, and returns the result after
 * ProviderChecks.requireNonNull.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceProviderFactory6 implements Factory<ServiceApi> {
  private final ServiceModule module;

  private final Provider<ContextDependency> contextProvider;

  private final Provider<ConfigDependency> configProvider;

  private ServiceProviderFactory6(ServiceModule module,
      Provider<ContextDependency> contextProvider,
      Provider<ConfigDependency> configProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.configProvider = configProvider;
  }

  public static ServiceProviderFactory6 create(ServiceModule module,
      Provider<ContextDependency> contextProvider,
      Provider<ConfigDependency> configProvider) {
    return new ServiceProviderFactory6(module, contextProvider, configProvider);
  }

  public static ServiceApi provideService(ServiceModule instance, ContextDependency context,
      ConfigDependency config) {
    // Usable without a factory instance when the module and both dependencies are already at hand;
    // get() delegates here.
    return ProviderChecks.requireNonNull(instance.createService(context, config));
  }

  @Override
  public ServiceApi get() {
    // Both providers are queried on every call and in this order, so nothing is cached between
    // calls.
    return provideService(module, contextProvider.get(), configProvider.get());
  }
}

package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

/**
 * Each get() calls provider.createService() again. This factory caches nothing, and every result
 * goes through Preconditions.checkNotNull.
 */
public final class ProvideServiceFactory implements DaggerFactory<ServiceInstance> {
  private final ServiceModule3 provider;

  private ProvideServiceFactory(ServiceModule3 provider) {
    this.provider = provider;
  }

  @Override
  public ServiceInstance get() {
    return provideInstance(provider);
  }

  public static ProvideServiceFactory create(ServiceModule3 provider) {
    return new ProvideServiceFactory(provider);
  }

  public static ServiceInstance provideInstance(ServiceModule3 provider) {
    return Preconditions.checkNotNull(provider.createService());
  }
}

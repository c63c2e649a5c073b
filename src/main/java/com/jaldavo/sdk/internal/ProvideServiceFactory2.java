/*
 * Adapts a ServiceModule3 to the Factory interface. The constructor is private, so create() is the
 * only way to build one, and get() forwards to the static provideInstance().
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Each get() calls provider.createService() again. This factory caches nothing, and every result
 * goes through Preconditions.checkNotNull.
 */
public final class ProvideServiceFactory2 implements Factory<ServiceInstance> {
  private final ServiceModule3 provider;

  private ProvideServiceFactory2(ServiceModule3 provider) {
    this.provider = provider;
  }

  @Override
  public ServiceInstance get() {
    return provideInstance(provider);
  }

  public static ProvideServiceFactory2 create(ServiceModule3 provider) {
    return new ProvideServiceFactory2(provider);
  }

  /**
   * Static, so a caller holding a module can get an instance without a factory object.
   */
  public static ServiceInstance provideInstance(ServiceModule3 provider) {
    return Preconditions.checkNotNull(provider.createService());
  }
}

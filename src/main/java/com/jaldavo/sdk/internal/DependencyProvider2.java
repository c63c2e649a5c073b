/*
 * Builds HostUrlsInterceptor instances for Dagger by handing a HostUrlsStorage from the injected
 * provider to HostUrlsModule.provideHostUrlsInterceptor. create() wraps the module and provider,
 * get() resolves them, and the static provide() can be called directly.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DependencyProvider2 implements Factory<HostUrlsInterceptor> {
  private final HostUrlsModule module;

  private final Provider<HostUrlsStorage> dependencyProvider;

  private DependencyProvider2(HostUrlsModule module,
      Provider<HostUrlsStorage> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public HostUrlsInterceptor get() {
    // Asks the provider for a storage on every call and caches no interceptor here, so each get()
    // builds a new result.
    return provide(module, dependencyProvider.get());
  }

  public static DependencyProvider2 create(HostUrlsModule module,
      Provider<HostUrlsStorage> dependencyProvider) {
    return new DependencyProvider2(module, dependencyProvider);
  }

  public static HostUrlsInterceptor provide(HostUrlsModule instance,
      HostUrlsStorage dependency) {
    // The module's result goes through Preconditions.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideHostUrlsInterceptor(dependency));
  }
}

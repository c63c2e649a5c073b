package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies a HostUrlsInterceptor.
 */
public final class DependencyProvider2 implements Factory<HostUrlsInterceptor> {
  private final HostUrlsModule module;

  private final Provider3<HostUrlsStorage> dependencyProvider;

  private DependencyProvider2(HostUrlsModule module,
      Provider3<HostUrlsStorage> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public HostUrlsInterceptor get() {
    return provide(module, dependencyProvider.get());
  }

  public static DependencyProvider2 create(HostUrlsModule module,
      Provider3<HostUrlsStorage> dependencyProvider) {
    return new DependencyProvider2(module, dependencyProvider);
  }

  public static HostUrlsInterceptor provide(HostUrlsModule instance,
      HostUrlsStorage dependency) {
    // The module's result goes through Preconditions.e before it is returned.
    return Preconditions.checkNotNullFromProvides(instance.provideHostUrlsInterceptor(dependency));
  }
}

package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProviderFactory4 implements Factory<MissionTextProvider> {
  private final ProviderModule module;

  private final Provider<LanviTec> dependencyProvider;

  private ProviderFactory4(ProviderModule module, Provider<LanviTec> dependencyProvider) {
    this.module = module;
    this.dependencyProvider = dependencyProvider;
  }

  public static ProviderFactory4 create(ProviderModule module,
      Provider<LanviTec> dependencyProvider) {
    return new ProviderFactory4(module, dependencyProvider);
  }

  public static MissionTextProvider provideInstance(ProviderModule module,
      LanviTec dependencyProvider) {
    // Static path used when the caller already holds a LanviTec rather than a provider.
    return Preconditions.checkNotNullFromProvides(module.provideMissionTextProvider(dependencyProvider));
  }

  @Override
  public MissionTextProvider get() {
    // Each call fetches a LanviTec and builds a new MissionTextProvider; this factory caches
    // nothing.
    return provideInstance(module, dependencyProvider.get());
  }
}

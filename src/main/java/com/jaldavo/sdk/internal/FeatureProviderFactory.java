package com.jaldavo.sdk.internal;

import app.rewards.ActivityProvider;

public final class FeatureProviderFactory implements DaggerFactory<FeatureApi> {
  private final FeatureModule module;

  private final Provider3<ActivityProvider> provider;

  private FeatureProviderFactory(FeatureModule module, Provider3<ActivityProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static FeatureProviderFactory create(FeatureModule module,
      Provider3<ActivityProvider> provider) {
    return new FeatureProviderFactory(module, provider);
  }

  public static FeatureApi provideFeature(FeatureModule instance,
      ActivityProvider contentContainerProvider) {
    return ProviderChecks.requireNonNull(instance.provideContentContainer(contentContainerProvider));
  }

  @Override
  public FeatureApi get() {
    return provideFeature(module, provider.get());
  }
}

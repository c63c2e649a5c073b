/*
 * Dagger factory for FeatureApi: get() fetches an ActivityProvider from its provider, hands it to
 * FeatureModule.provideContentContainer, and returns the result after
 * ProviderChecks.requireNonNull.
 */
package com.jaldavo.sdk.internal;

import app.rewards.ActivityProvider;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class FeatureProviderFactory implements Factory<FeatureApi> {
  private final FeatureModule module;

  private final Provider<ActivityProvider> provider;

  private FeatureProviderFactory(FeatureModule module, Provider<ActivityProvider> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static FeatureProviderFactory create(FeatureModule module,
      Provider<ActivityProvider> provider) {
    return new FeatureProviderFactory(module, provider);
  }

  public static FeatureApi provideFeature(FeatureModule instance,
      ActivityProvider contentContainerProvider) {
    return ProviderChecks.requireNonNull(instance.provideContentContainer(contentContainerProvider));
  }

  @Override
  public FeatureApi get() {
    // The provider is queried on every call, so each get() runs the module method again with a
    // fresh lookup.
    return provideFeature(module, provider.get());
  }
}

/*
 * Dagger factory for a CoinsRouter: get() reads a ScreenNavigator2 from its provider and passes
 * it, with the ActivityComponentFactory module, to provideInstance. provideInstance calls
 * createCoinsRouter and throws if the module returns null. Instances come only from create.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProviderFactory7 implements Factory<CoinsRouter> {
  private final ActivityComponentFactory module;

  private final Provider<ScreenNavigator2> provider;

  private ProviderFactory7(ActivityComponentFactory module,
      Provider<ScreenNavigator2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CoinsRouter get() {
    return provideInstance(module, provider.get());
  }

  public static ProviderFactory7 create(ActivityComponentFactory module,
      Provider<ScreenNavigator2> provider) {
    return new ProviderFactory7(module, provider);
  }

  public static CoinsRouter provideInstance(ActivityComponentFactory module,
      ScreenNavigator2 provider) {
    return Preconditions.checkNotNullFromProvides(module.createCoinsRouter(provider));
  }
}

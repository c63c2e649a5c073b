/*
 * Dagger factory for CoreApi: each get() asks the ShopRepository provider for an instance, passes
 * it to CoreModule.createCore, and returns that result after ProviderChecks.requireNonNull.
 * Nothing is cached here, so repeated calls repeat the whole path.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CoreProviderFactory implements Factory<CoreApi> {
  private final CoreModule module;

  private final Provider<ShopRepository> provider;

  private CoreProviderFactory(CoreModule module, Provider<ShopRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CoreProviderFactory create(CoreModule module, Provider<ShopRepository> provider) {
    return new CoreProviderFactory(module, provider);
  }

  public static CoreApi provideCore(CoreModule instance, ShopRepository dataProvider) {
    return ProviderChecks.requireNonNull(instance.createCore(dataProvider));
  }

  @Override
  public CoreApi get() {
    return provideCore(module, provider.get());
  }
}

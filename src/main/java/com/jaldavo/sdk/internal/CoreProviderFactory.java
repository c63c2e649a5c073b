package com.jaldavo.sdk.internal;

import dagger.internal.Factory;

public final class CoreProviderFactory implements Factory<CoreApi> {
  private final CoreModule module;

  private final Provider3<ShopRepository> provider;

  private CoreProviderFactory(CoreModule module, Provider3<ShopRepository> provider) {
    this.module = module;
    this.provider = provider;
  }

  public static CoreProviderFactory create(CoreModule module, Provider3<ShopRepository> provider) {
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

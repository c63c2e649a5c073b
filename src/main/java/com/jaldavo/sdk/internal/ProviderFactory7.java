package com.jaldavo.sdk.internal;

public final class ProviderFactory7 implements W51<CoinsRouter> {
  private final ActivityComponentFactory module;

  private final xl3<ScreenNavigator2> provider;

  private ProviderFactory7(ActivityComponentFactory module,
      xl3<ScreenNavigator2> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public CoinsRouter get() {
    return provideInstance(module, provider.get());
  }

  public static ProviderFactory7 create(ActivityComponentFactory module,
      xl3<ScreenNavigator2> provider) {
    return new ProviderFactory7(module, provider);
  }

  public static CoinsRouter provideInstance(ActivityComponentFactory module,
      ScreenNavigator2 provider) {
    return ue3.e(module.createCoinsRouter(provider));
  }
}

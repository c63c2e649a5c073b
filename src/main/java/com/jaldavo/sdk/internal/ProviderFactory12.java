package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;

/**
 * Factory that asks ProductPresenterFactory for a coins presenter, using values from four
 * providers.
 */
public final class ProviderFactory12 implements DaggerFactory<ProductRouter2> {
  private final ProductPresenterFactory factory;

  private final InstanceProvider<ScreenNavigator2> navigatorProvider;

  private final InstanceProvider<CoinsRouter> routerProvider;

  private final InstanceProvider<RewardListener5> coinsManagerProvider;

  private final InstanceProvider<BuyProductForCoinsUseCase> useCaseProvider;

  private ProviderFactory12(ProductPresenterFactory factory,
      InstanceProvider<ScreenNavigator2> navigatorProvider, InstanceProvider<CoinsRouter> routerProvider,
      InstanceProvider<RewardListener5> coinsManagerProvider,
      InstanceProvider<BuyProductForCoinsUseCase> useCaseProvider) {
    this.factory = factory;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.coinsManagerProvider = coinsManagerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ProductRouter2 get() {
    // All four providers are resolved on every get() call and not cached here, so any scoping
    // depends on the providers themselves.
    return provideProduct(factory, navigatorProvider.get(), routerProvider.get(), coinsManagerProvider.get(), useCaseProvider.get());
  }

  public static ProviderFactory12 create(ProductPresenterFactory factory,
      InstanceProvider<ScreenNavigator2> navigatorProvider, InstanceProvider<CoinsRouter> routerProvider,
      InstanceProvider<RewardListener5> coinsManagerProvider,
      InstanceProvider<BuyProductForCoinsUseCase> useCaseProvider) {
    return new ProviderFactory12(factory, navigatorProvider, routerProvider, coinsManagerProvider, useCaseProvider);
  }

  /**
   * Static so the same construction can run without a factory instance; get() delegates to it.
   */
  public static ProductRouter2 provideProduct(ProductPresenterFactory factory,
      ScreenNavigator2 navigator, CoinsRouter router, RewardListener5 coinsManager,
      BuyProductForCoinsUseCase useCase) {
    return Preconditions.checkNotNull(factory.createCoinsPresenter(navigator, router, coinsManager, useCase));
  }
}

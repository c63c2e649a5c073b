/*
 * Dagger factory that produces a ProductRouter2 from a ProductPresenterFactory and four providers.
 * create is the only way to build it, since the constructor is private. Each get call resolves all
 * four providers and passes the results to provideProduct. provideProduct asks the factory for a
 * coins presenter and rejects a null result.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ProviderFactory12 implements Factory<ProductRouter2> {
  private final ProductPresenterFactory factory;

  private final Provider<ScreenNavigator2> navigatorProvider;

  private final Provider<CoinsRouter> routerProvider;

  private final Provider<RewardListener5> coinsManagerProvider;

  private final Provider<BuyProductForCoinsUseCase> useCaseProvider;

  private ProviderFactory12(ProductPresenterFactory factory,
      Provider<ScreenNavigator2> navigatorProvider, Provider<CoinsRouter> routerProvider,
      Provider<RewardListener5> coinsManagerProvider,
      Provider<BuyProductForCoinsUseCase> useCaseProvider) {
    this.factory = factory;
    this.navigatorProvider = navigatorProvider;
    this.routerProvider = routerProvider;
    this.coinsManagerProvider = coinsManagerProvider;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ProductRouter2 get() {
    // Calls each provider's get in argument order on every call, so this class itself caches
    // nothing between calls.
    return provideProduct(factory, navigatorProvider.get(), routerProvider.get(), coinsManagerProvider.get(), useCaseProvider.get());
  }

  public static ProviderFactory12 create(ProductPresenterFactory factory,
      Provider<ScreenNavigator2> navigatorProvider, Provider<CoinsRouter> routerProvider,
      Provider<RewardListener5> coinsManagerProvider,
      Provider<BuyProductForCoinsUseCase> useCaseProvider) {
    return new ProviderFactory12(factory, navigatorProvider, routerProvider, coinsManagerProvider, useCaseProvider);
  }

  public static ProductRouter2 provideProduct(ProductPresenterFactory factory,
      ScreenNavigator2 navigator, CoinsRouter router, RewardListener5 coinsManager,
      BuyProductForCoinsUseCase useCase) {
    // Preconditions.checkNotNull throws NullPointerException if createCoinsPresenter returns null,
    // so get never hands out null.
    return Preconditions.checkNotNull(factory.createCoinsPresenter(navigator, router, coinsManager, useCase));
  }
}

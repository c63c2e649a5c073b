/*
 * Dagger factory that produces a ProductQuery. create stores the module and three dependency
 * providers. Each get call pulls the current ShopRepository, GiftProductCache and
 * ProductRepository2 from those providers and passes them through provideService to
 * SdkModule.provideProductService. A null result from the module is rejected.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ServiceModuleFactory2 implements Factory<ProductQuery> {
  private final SdkModule module;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<GiftProductCache> giftProductCacheProvider;

  private final Provider<ProductRepository2> productRepositoryProvider;

  private ServiceModuleFactory2(
      SdkModule module,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<GiftProductCache> giftProductCacheProvider,
      Provider<ProductRepository2> productRepositoryProvider) {
    this.module = module;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.giftProductCacheProvider = giftProductCacheProvider;
    this.productRepositoryProvider = productRepositoryProvider;
  }

  @Override
  public ProductQuery get() {
    // Nothing is cached here: every get call asks each provider again and invokes the module
    // method again.
    return provideService(module, shopRepositoryProvider.get(), giftProductCacheProvider.get(), productRepositoryProvider.get());
  }

  public static ServiceModuleFactory2 create(
      SdkModule module,
      Provider<ShopRepository> shopRepositoryProvider,
      Provider<GiftProductCache> giftProductCacheProvider,
      Provider<ProductRepository2> productRepositoryProvider) {
    return new ServiceModuleFactory2(module, shopRepositoryProvider, giftProductCacheProvider, productRepositoryProvider);
  }

  public static ProductQuery provideService(
      SdkModule instance,
      ShopRepository shopRepository,
      GiftProductCache giftProductCache,
      ProductRepository2 productRepository) {
    // checkNotNull throws NullPointerException when the module returns null, so callers never
    // receive a null ProductQuery.
    return Preconditions.checkNotNull(instance.provideProductService(shopRepository, giftProductCache, productRepository));
  }
}

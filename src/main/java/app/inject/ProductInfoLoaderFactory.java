/*
 * Lets Dagger build a ProductDataSource from a ProductRepository via
 * SubscribeEndingModule.provideProductInfoLoader. The repository is fetched on each get() call,
 * and a null result is rejected.
 */
package app.inject;

import com.rentania.mpuzzle.android.game.fragments.product.ProductDataSource;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductInfoLoaderFactory implements Factory<ProductDataSource> {
  private final SubscribeEndingModule module;

  /**
   * Supplies the ProductRepository; nothing is cached, so every get() asks it again.
   */
  private final Provider<ProductRepository> shopProvider;

  private ProductInfoLoaderFactory(SubscribeEndingModule module,
      Provider<ProductRepository> shopProvider) {
    this.module = module;
    this.shopProvider = shopProvider;
  }

  @Override
  public ProductDataSource get() {
    return provideProductInfoLoader(module, shopProvider.get());
  }

  public static ProductInfoLoaderFactory create(SubscribeEndingModule module,
      Provider<ProductRepository> shopProvider) {
    return new ProductInfoLoaderFactory(module, shopProvider);
  }

  public static ProductDataSource provideProductInfoLoader(SubscribeEndingModule instance,
      ProductRepository productRepository) {
    // A null from the module surfaces as NullPointerException here rather than reaching the
    // caller.
    return Preconditions.checkNotNullFromProvides(instance.provideProductInfoLoader(productRepository));
  }
}

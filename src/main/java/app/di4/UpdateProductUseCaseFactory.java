/*
 * Supplies the ProductPurchaseAction that AppModule's createShopProductPurchase builds from a
 * ProductRepository. get() resolves productProvider on every call and passes the instance to the
 * static provideUpdateProductUseCase. Callers that already hold a repository can use that static
 * method directly.
 */
package app.di4;

import shop.purchase.ProductPurchaseAction;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds a ProductPurchaseAction by passing a ProductRepository to the module's
 * createShopProductPurchase. It keeps no instance, so each get() asks the module again.
 */
public final class UpdateProductUseCaseFactory implements Factory<ProductPurchaseAction> {
  private final AppModule module;

  private final Provider<ProductRepository> productProvider;

  private UpdateProductUseCaseFactory(AppModule module,
      Provider<ProductRepository> productProvider) {
    this.module = module;
    this.productProvider = productProvider;
  }

  @Override
  public ProductPurchaseAction get() {
    // If productProvider.get() throws, the module is not called.
    return provideUpdateProductUseCase(module, productProvider.get());
  }

  public static UpdateProductUseCaseFactory create(AppModule module,
      Provider<ProductRepository> productProvider) {
    return new UpdateProductUseCaseFactory(module, productProvider);
  }

  public static ProductPurchaseAction provideUpdateProductUseCase(AppModule module,
      ProductRepository product) {
    // A null from createShopProductPurchase throws NullPointerException rather than being
    // returned.
    return Preconditions.checkNotNullFromProvides(module.createShopProductPurchase(product));
  }
}

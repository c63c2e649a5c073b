/*
 * Supplies a ProductWasPurchasedUseCase to Dagger by resolving a single ShopRepository and passing
 * it to the module's provideProductWasPurchasedUseCase. The same type is a dependency of the pack
 * and tier purchase factories here.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductWasPurchasedUseCaseFactory implements Factory<ProductWasPurchasedUseCase> {
  private final BillingModule module;

  private final Provider<ShopRepository> marketApiProvider;

  private ProductWasPurchasedUseCaseFactory(BillingModule module,
      Provider<ShopRepository> marketApiProvider) {
    this.module = module;
    this.marketApiProvider = marketApiProvider;
  }

  public static ProductWasPurchasedUseCaseFactory create(BillingModule module,
      Provider<ShopRepository> marketApiProvider) {
    return new ProductWasPurchasedUseCaseFactory(module, marketApiProvider);
  }

  public static ProductWasPurchasedUseCase provideProductWasPurchasedUseCase(BillingModule instance,
      ShopRepository marketApi) {
    // Throws NullPointerException via checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductWasPurchasedUseCase(marketApi));
  }

  @Override
  public ProductWasPurchasedUseCase get() {
    // Resolves the repository anew on each call; this class caches nothing.
    return provideProductWasPurchasedUseCase(module, marketApiProvider.get());
  }
}

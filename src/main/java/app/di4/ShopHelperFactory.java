/*
 * A Dagger factory for a ProductRepository, which AppModule.createProductRepository builds from a
 * ShopRepository and ApiServers. Both providers are stored at creation and resolved only when
 * get() runs, the shop repository first.
 */
package app.di4;

import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopHelperFactory implements Factory<ProductRepository> {
  private final AppModule module;
  private final Provider<ShopRepository> shopRepositoryProvider;
  private final Provider<ApiServers> apiServersProvider;

  private ShopHelperFactory(AppModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<ApiServers> apiServersProvider) {
    this.module = module;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.apiServersProvider = apiServersProvider;
  }

  public static ShopHelperFactory create(AppModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<ApiServers> apiServersProvider) {
    return new ShopHelperFactory(module, shopRepositoryProvider, apiServersProvider);
  }

  /**
   * Passes the shop repository and API servers straight to module.createProductRepository. A null result
   * throws NullPointerException.
   */
  public static ProductRepository provideShopHelper(AppModule module, ShopRepository shopRepository, ApiServers apiServers) {
    return Preconditions.checkNotNullFromProvides(module.createProductRepository(shopRepository, apiServers));
  }

  @Override
  public ProductRepository get() {
    // Both providers are resolved on every call, so each get() reaches the module again.
    return provideShopHelper(this.module, this.shopRepositoryProvider.get(), this.apiServersProvider.get());
  }
}

package app.di4;

import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tk.e_2;

public final class ShopHelperFactory implements Factory<ProductRepository> {
  private final AppModule module;
  private final e_2<ShopRepository> shopRepositoryProvider;
  private final e_2<ApiServers> apiServersProvider;

  private ShopHelperFactory(AppModule module, e_2<ShopRepository> shopRepositoryProvider, e_2<ApiServers> apiServersProvider) {
    this.module = module;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.apiServersProvider = apiServersProvider;
  }

  public static ShopHelperFactory create(AppModule module, e_2<ShopRepository> shopRepositoryProvider, e_2<ApiServers> apiServersProvider) {
    return new ShopHelperFactory(module, shopRepositoryProvider, apiServersProvider);
  }

  /**
   * Passes the shop repository and API servers straight to module.createShopStore. A null result
   * throws NullPointerException.
   */
  public static ProductRepository provideShopHelper(AppModule module, ShopRepository shopRepository, ApiServers apiServers) {
    return Preconditions.checkNotNullFromProvides(module.createShopStore(shopRepository, apiServers));
  }

  @Override
  public ProductRepository get() {
    // Resolves the shop repository before the API servers on every call, because arguments are
    // evaluated left to right.
    return provideShopHelper(this.module, this.shopRepositoryProvider.get(), this.apiServersProvider.get());
  }
}

/*
 * Builds a UserDataRepository from a ShopRepository and ApiServers through AppModule. create()
 * captures the module and both providers. get() resolves the providers and hands the instances to
 * the static provideFavoriteManager, which callers that already hold the instances can use
 * directly.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.UserDataRepository;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies the UserDataRepository that provideFavoriteManager builds from a ShopRepository and
 * ApiServers. Both providers are resolved on every get(), marketApi before evritoApi, and no result
 * is kept here.
 */
public final class FavoriteManagerFactory implements Factory<UserDataRepository> {
  private final AppModule module;

  private final Provider<ShopRepository> marketApi;

  private final Provider<ApiServers> evritoApi;

  private FavoriteManagerFactory(AppModule module, Provider<ShopRepository> marketApi,
      Provider<ApiServers> evritoApi) {
    this.module = module;
    this.marketApi = marketApi;
    this.evritoApi = evritoApi;
  }

  @Override
  public UserDataRepository get() {
    // If marketApi.get() throws, evritoApi is never asked and the module is not called.
    return provideFavoriteManager(module, marketApi.get(), evritoApi.get());
  }

  public static FavoriteManagerFactory create(AppModule module,
      Provider<ShopRepository> marketApi, Provider<ApiServers> evritoApi) {
    return new FavoriteManagerFactory(module, marketApi, evritoApi);
  }

  public static UserDataRepository provideFavoriteManager(AppModule module, ShopRepository marketApi,
      ApiServers evritoApi) {
    // A null result from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(module.provideFavoriteManager(marketApi, evritoApi));
  }
}

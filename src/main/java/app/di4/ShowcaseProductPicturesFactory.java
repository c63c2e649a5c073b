/*
 * Builds an UpdateProductPictures from an ApiServers and a ShopRepository, using AppModule2 rather
 * than AppModule for the construction. get() resolves both providers and calls the static
 * provideUpdateProductPictures. That method forwards the values to
 * AppModule2.provideUpdateProductPictures and rejects a null result with NullPointerException.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.showcase.UpdateProductPictures;
import com.evrito.api.ApiServers;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShowcaseProductPicturesFactory implements Factory<UpdateProductPictures> {
  /**
   * Held for the life of the factory; every get() calls this same module object.
   */
  private final AppModule2 showcaseModule;

  private final Provider<ApiServers> apiClientProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private ShowcaseProductPicturesFactory(AppModule2 showcaseModule,
      Provider<ApiServers> apiClientProvider, Provider<ShopRepository> marketApiProvider) {
    this.showcaseModule = showcaseModule;
    this.apiClientProvider = apiClientProvider;
    this.marketApiProvider = marketApiProvider;
  }

  @Override
  public UpdateProductPictures get() {
    // The ApiServers lookup runs before the ShopRepository lookup, which matches the parameter
    // order of the module method.
    return provideUpdateProductPictures(showcaseModule, apiClientProvider.get(), marketApiProvider.get());
  }

  public static ShowcaseProductPicturesFactory create(AppModule2 showcaseModule,
      Provider<ApiServers> apiClientProvider, Provider<ShopRepository> marketApiProvider) {
    return new ShowcaseProductPicturesFactory(showcaseModule, apiClientProvider, marketApiProvider);
  }

  public static UpdateProductPictures provideUpdateProductPictures(AppModule2 showcaseModule,
      ApiServers apiClient, ShopRepository marketApi) {
    return Preconditions.checkNotNullFromProvides(showcaseModule.provideUpdateProductPictures(apiClient, marketApi));
  }
}

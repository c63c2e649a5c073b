/*
 * Supplies ProductFilterSource to Dagger by passing a SocialPuzzleStore and a SubscribeManager,
 * each from its own provider, to DataModule.provideProductFilterProvider. Its output type is the
 * filter argument that DataControllerFactory needs to build a ShopRepository.
 */
package app.di2;

import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import products.filter.ProductFilterSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductFilterProviderFactory implements Factory<ProductFilterSource> {
  private final DataModule module;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<SubscribeManager> userProvider;

  private ProductFilterProviderFactory(DataModule module,
      Provider<SocialPuzzleStore> databaseProvider, Provider<SubscribeManager> userProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ProductFilterSource get() {
    // The store is fetched before the user manager, and both are fetched again on every get.
    return provideProductFilterProvider(module, databaseProvider.get(), userProvider.get());
  }

  public static ProductFilterProviderFactory create(DataModule module,
      Provider<SocialPuzzleStore> databaseProvider, Provider<SubscribeManager> userProvider) {
    return new ProductFilterProviderFactory(module, databaseProvider, userProvider);
  }

  public static ProductFilterSource provideProductFilterProvider(DataModule instance,
      SocialPuzzleStore database, SubscribeManager user) {
    // Throws NullPointerException if the module returns null, so a ProductFilterSource obtained
    // here is never null.
    return Preconditions.checkNotNullFromProvides(instance.provideProductFilterProvider(database, user));
  }
}

/*
 * Produces a CloudImageManager from a SocialPuzzleStore, a SubscribeManager, a ProductRepository,
 * a LevelManager and a ShopRepository. Each get() resolves the five providers in that order. The
 * static method then forwards the values and throws NullPointerException if the module returns
 * null. Nothing is kept between calls except the module and the providers themselves.
 */
package app.di4;

import com.rentania.mpuzzle.android.cloud.CloudImageManager;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies CloudImageManager through AppModule.createCloudInteractor, using five providers.
 * ShopRepository and ProductRepository arrive through separate providers.
 */
public final class CloudInteractorFactory implements Factory<CloudImageManager> {
  private final AppModule component;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<SubscribeManager> userProvider;

  /**
   * Supplies the ProductRepository that is passed third to the module.
   */
  private final Provider<ProductRepository> shopProvider;

  private final Provider<LevelManager> levelsProvider;

  /**
   * Supplies the ShopRepository, which is passed last, after the LevelManager.
   */
  private final Provider<ShopRepository> marketApiProvider;

  private CloudInteractorFactory(AppModule component, Provider<SocialPuzzleStore> databaseProvider,
      Provider<SubscribeManager> userProvider, Provider<ProductRepository> shopProvider,
      Provider<LevelManager> levelsProvider, Provider<ShopRepository> marketApiProvider) {
    this.component = component;
    this.databaseProvider = databaseProvider;
    this.userProvider = userProvider;
    this.shopProvider = shopProvider;
    this.levelsProvider = levelsProvider;
    this.marketApiProvider = marketApiProvider;
  }

  @Override
  public CloudImageManager get() {
    // Each provider is consulted once per call, so a provider that builds new objects yields new
    // ones for every CloudImageManager.
    return provideCloudInteractor(component, databaseProvider.get(), userProvider.get(), shopProvider.get(), levelsProvider.get(), marketApiProvider.get());
  }

  public static CloudInteractorFactory create(AppModule component,
      Provider<SocialPuzzleStore> databaseProvider, Provider<SubscribeManager> userProvider,
      Provider<ProductRepository> shopProvider, Provider<LevelManager> levelsProvider,
      Provider<ShopRepository> marketApiProvider) {
    return new CloudInteractorFactory(component, databaseProvider, userProvider, shopProvider, levelsProvider, marketApiProvider);
  }

  /**
   * Static entry point for values that are already resolved. The argument order (database, user,
   * shop, levels, marketApi) must stay aligned with createCloudInteractor.
   */
  public static CloudImageManager provideCloudInteractor(AppModule component,
      SocialPuzzleStore database, SubscribeManager user, ProductRepository shop, LevelManager levels,
      ShopRepository marketApi) {
    return Preconditions.checkNotNullFromProvides(component.createCloudInteractor(database, user, shop, levels, marketApi));
  }
}

/*
 * Creates a ShopListProductLoader by resolving a MainActivity, a DatabaseManager, a Downloader and
 * a BillingManager and giving them to ShopCategoryModule.provideShopListProductLoader. create
 * wraps the private constructor, and get() resolves all four providers on each call. The static
 * provideShopListProductLoader performs the module call with a non-null check.
 */
package app.shop.category;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingManager;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader;
import com.rentania.mpuzzle.android.market.downloader.Downloader;
import com.rentania.mpuzzle.database.DatabaseManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopListProductLoaderFactory implements Factory<ShopListProductLoader> {
  private final ShopCategoryModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<DatabaseManager> databaseProvider;

  private final Provider<Downloader> downloaderProvider;

  /**
   * Supplies the BillingManager passed as the license argument; ShopCategoryRepositoryFactory uses
   * the same field name for the same type.
   */
  private final Provider<BillingManager> licenseProvider;

  private ShopListProductLoaderFactory(ShopCategoryModule module,
      Provider<MainActivity> activityProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<Downloader> downloaderProvider,
      Provider<BillingManager> licenseProvider) {

    this.module = module;
    this.activityProvider = activityProvider;
    this.databaseProvider = databaseProvider;
    this.downloaderProvider = downloaderProvider;
    this.licenseProvider = licenseProvider;
  }

  @Override
  public ShopListProductLoader get() {
    // No loader is kept between calls. Each get() obtains values from the providers, and whether
    // those are shared instances depends on how the providers are scoped.
    return provideShopListProductLoader(module, activityProvider.get(), databaseProvider.get(), downloaderProvider.get(), licenseProvider.get());
  }

  public static ShopListProductLoaderFactory create(ShopCategoryModule module,
      Provider<MainActivity> activityProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<Downloader> downloaderProvider,
      Provider<BillingManager> licenseProvider) {
    return new ShopListProductLoaderFactory(module, activityProvider, databaseProvider, downloaderProvider, licenseProvider);
  }

  public static ShopListProductLoader provideShopListProductLoader(ShopCategoryModule instance,
      MainActivity activity, DatabaseManager database, Downloader downloader,
      BillingManager license) {
    // Throws NullPointerException if the module returns null instead of a loader.
    return Preconditions.checkNotNullFromProvides(instance.provideShopListProductLoader(activity, database, downloader, license));
  }
}

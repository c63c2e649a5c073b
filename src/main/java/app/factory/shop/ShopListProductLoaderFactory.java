/*
 * Produces a ShopListProductLoader by resolving a MainActivity, a SocialPuzzleStore, a
 * PackDownloadManager3 and a BillingSystem and handing them to
 * ShopListModule.provideShopListProductLoader. create only records the module and providers. get
 * resolves all four in field order and routes them through the static helper, whose null check
 * stops a null loader from being returned.
 */
package app.factory.shop;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopListProductLoaderFactory implements Factory<ShopListProductLoader> {
  private final ShopListModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<PackDownloadManager3> downloaderProvider;

  private final Provider<BillingSystem> billingItemProvider;

  /**
   * Private constructor; the providers are stored without being called, so nothing is resolved
   * until get runs.
   */
  private ShopListProductLoaderFactory(
      ShopListModule module,
      Provider<MainActivity> activityProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<PackDownloadManager3> downloaderProvider,
      Provider<BillingSystem> billingItemProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.databaseProvider = databaseProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingItemProvider = billingItemProvider;
  }

  @Override
  public ShopListProductLoader get() {
    // Activity, database, downloader and billing are resolved in that order on each call; an
    // exception from an earlier provider skips the later ones and the module call.
    return provideShopListProductLoader(module, activityProvider.get(), databaseProvider.get(), downloaderProvider.get(), billingItemProvider.get());
  }

  public static ShopListProductLoaderFactory create(ShopListModule module,
      Provider<MainActivity> activityProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<PackDownloadManager3> downloaderProvider,
      Provider<BillingSystem> billingItemProvider) {
    return new ShopListProductLoaderFactory(module, activityProvider, databaseProvider, downloaderProvider, billingItemProvider);
  }

  public static ShopListProductLoader provideShopListProductLoader(ShopListModule instance,
      MainActivity activity, SocialPuzzleStore database, PackDownloadManager3 downloader,
      BillingSystem billingItem) {
    // NullPointerException is raised here if the module method yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideShopListProductLoader(activity, database, downloader, billingItem));
  }
}

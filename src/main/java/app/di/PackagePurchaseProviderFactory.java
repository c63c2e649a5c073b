/*
 * Supplies a SubscribePackUnlocker to Dagger by resolving a SocialPuzzleStore, a ShopRepository
 * and a SubscribeManager and passing them, with the BillingModule, to
 * providePackagePurchaseProvider. The same type is a dependency of the pack and tier purchase
 * factories in this package. get resolves the three providers in order, and the static method
 * rejects a null result.
 */
package app.di;

import com.rentania.mpuzzle.android.market.downloader.SubscribePackUnlocker;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PackagePurchaseProviderFactory implements Factory<SubscribePackUnlocker> {
  private final BillingModule module;

  private final Provider<SocialPuzzleStore> databaseProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<SubscribeManager> userProvider;

  /**
   * Stores references only; no store, repository or manager is resolved here.
   */
  private PackagePurchaseProviderFactory(BillingModule module,
      Provider<SocialPuzzleStore> databaseProvider, Provider<ShopRepository> marketApiProvider,
      Provider<SubscribeManager> userProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
    this.marketApiProvider = marketApiProvider;
    this.userProvider = userProvider;
  }

  public static PackagePurchaseProviderFactory create(BillingModule module,
      Provider<SocialPuzzleStore> databaseProvider, Provider<ShopRepository> marketApiProvider,
      Provider<SubscribeManager> userProvider) {
    return new PackagePurchaseProviderFactory(module, databaseProvider, marketApiProvider, userProvider);
  }

  /**
   * Usable directly with existing instances; the order database, marketApi, user must match the
   * module method.
   */
  public static SubscribePackUnlocker providePackagePurchaseProvider(BillingModule instance,
      SocialPuzzleStore database, ShopRepository marketApi, SubscribeManager user) {
    // Throws NullPointerException via checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.providePackagePurchaseProvider(database, marketApi, user));
  }

  @Override
  public SubscribePackUnlocker get() {
    // Resolves all three providers on every call; a provider that throws stops the call before the
    // module runs.
    return providePackagePurchaseProvider(module, databaseProvider.get(), marketApiProvider.get(), userProvider.get());
  }
}

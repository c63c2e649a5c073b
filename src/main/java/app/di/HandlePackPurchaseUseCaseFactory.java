/*
 * Supplies a PurchaseHandler2 to Dagger by resolving nine dependencies from providers and passing
 * them, with the BillingModule, to the module's provideHandlePackPurchaseUseCase method. Two of
 * them, SubscribePackUnlocker and ProductWasPurchasedUseCase, are the same types that
 * PackagePurchaseProviderFactory and ProductWasPurchasedUseCaseFactory produce. create stores the
 * providers, get resolves them on each call, and the static provide method enforces a non-null
 * result.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseDownloader;
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase;
import com.rentania.mpuzzle.android.billing.handlers.PurchaseHandler2;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.SubscribePackUnlocker;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * The declared Factory type is PurchaseHandler2, the module method's return type, so that is the
 * type this class hands out.
 */
public final class HandlePackPurchaseUseCaseFactory implements Factory<PurchaseHandler2> {
  private final BillingModule module;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<MissionEventBus> missionsProvider;

  /**
   * Holds the SubscribePackUnlocker provider; its value reaches the module as the argument named
   * downloader.
   */
  private final Provider<SubscribePackUnlocker> downloaderProvider;

  private final Provider<PurchaseDownloader> purchasesProvider;

  /**
   * Holds the ProductWasPurchasedUseCase provider; its value reaches the module as productHandler.
   */
  private final Provider<ProductWasPurchasedUseCase> productHandlerProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private final Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepoProvider;

  /**
   * Stores all ten references without calling any provider, so no dependency is built while the
   * graph is being wired.
   */
  private HandlePackPurchaseUseCaseFactory(BillingModule module,
      Provider<BillingSystem> billingProvider, Provider<OffersManager> offersProvider,
      Provider<MissionEventBus> missionsProvider,
      Provider<SubscribePackUnlocker> downloaderProvider,
      Provider<PurchaseDownloader> purchasesProvider,
      Provider<ProductWasPurchasedUseCase> productHandlerProvider,
      Provider<ShopRepository> marketApiProvider, Provider<BeldaVexManager> beldaVexProvider,
      Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepoProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.offersProvider = offersProvider;
    this.missionsProvider = missionsProvider;
    this.downloaderProvider = downloaderProvider;
    this.purchasesProvider = purchasesProvider;
    this.productHandlerProvider = productHandlerProvider;
    this.marketApiProvider = marketApiProvider;
    this.beldaVexProvider = beldaVexProvider;
    this.beldaVexRepoProvider = beldaVexRepoProvider;
  }

  public static HandlePackPurchaseUseCaseFactory create(BillingModule module,
      Provider<BillingSystem> billingProvider, Provider<OffersManager> offersProvider,
      Provider<MissionEventBus> missionsProvider,
      Provider<SubscribePackUnlocker> downloaderProvider,
      Provider<PurchaseDownloader> purchasesProvider,
      Provider<ProductWasPurchasedUseCase> productHandlerProvider,
      Provider<ShopRepository> marketApiProvider, Provider<BeldaVexManager> beldaVexProvider,
      Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepoProvider) {
    return new HandlePackPurchaseUseCaseFactory(module, billingProvider, offersProvider, missionsProvider, downloaderProvider, purchasesProvider, productHandlerProvider, marketApiProvider, beldaVexProvider, beldaVexRepoProvider);
  }

  /**
   * Argument order must match the module method: billing, offers, missions, downloader, purchases,
   * productHandler, marketApi, beldaVex, beldaVexRepo. Each type is distinct, so a misplaced
   * argument is a compile error rather than a silent swap.
   */
  public static PurchaseHandler2 provideHandlePackPurchaseUseCase(BillingModule instance,
      BillingSystem billing, OffersManager offers, MissionEventBus missions,
      SubscribePackUnlocker downloader, PurchaseDownloader purchases,
      ProductWasPurchasedUseCase productHandler, ShopRepository marketApi,
      BeldaVexManager beldaVex,
      CalcBeldaVexPointsUsdProductUseCase beldaVexRepo) {
    // Throws NullPointerException through checkNotNullFromProvides if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideHandlePackPurchaseUseCase(billing, offers, missions, downloader, purchases, productHandler, marketApi, beldaVex, beldaVexRepo));
  }

  @Override
  public PurchaseHandler2 get() {
    // Every call resolves all nine providers left to right and invokes the module again; an
    // exception from any provider stops the chain before the module runs, and this class keeps no
    // instance between calls.
    return provideHandlePackPurchaseUseCase(module, billingProvider.get(), offersProvider.get(), missionsProvider.get(), downloaderProvider.get(), purchasesProvider.get(), productHandlerProvider.get(), marketApiProvider.get(), beldaVexProvider.get(), beldaVexRepoProvider.get());
  }
}

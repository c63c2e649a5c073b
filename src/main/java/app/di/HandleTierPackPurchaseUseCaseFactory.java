/*
 * Supplies a HandlePurchaseUseCase to Dagger by resolving nine dependencies and passing them, with
 * the BillingModule, to the module's provideHandleTierPackPurchaseUseCase. Its dependency list and
 * order are identical to HandlePackPurchaseUseCaseFactory's, but it calls a different module
 * method and yields a different type. The two classes share no code, so a change to one module
 * method's parameters has to be reflected only in its own factory. create stores providers, get
 * resolves them, and the static method rejects null.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseDownloader;
import com.rentania.mpuzzle.android.billing.handlers.HandlePurchaseUseCase;
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase;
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
 * Bound as Factory<HandlePurchaseUseCase>, matching the return type of
 * provideHandleTierPackPurchaseUseCase.
 */
public final class HandleTierPackPurchaseUseCaseFactory implements Factory<HandlePurchaseUseCase> {
  private final BillingModule module;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<MissionEventBus> missionsProvider;

  /**
   * Holds the SubscribePackUnlocker provider, passed to the module as downloader.
   */
  private final Provider<SubscribePackUnlocker> downloaderProvider;

  private final Provider<PurchaseDownloader> purchasesProvider;

  /**
   * Holds the ProductWasPurchasedUseCase provider, passed to the module as productHandler.
   */
  private final Provider<ProductWasPurchasedUseCase> productHandlerProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private final Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepoProvider;

  /**
   * Only stores the references; no provider is touched until get is called.
   */
  private HandleTierPackPurchaseUseCaseFactory(BillingModule module,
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

  public static HandleTierPackPurchaseUseCaseFactory create(BillingModule module,
      Provider<BillingSystem> billingProvider, Provider<OffersManager> offersProvider,
      Provider<MissionEventBus> missionsProvider,
      Provider<SubscribePackUnlocker> downloaderProvider,
      Provider<PurchaseDownloader> purchasesProvider,
      Provider<ProductWasPurchasedUseCase> productHandlerProvider,
      Provider<ShopRepository> marketApiProvider, Provider<BeldaVexManager> beldaVexProvider,
      Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepoProvider) {
    return new HandleTierPackPurchaseUseCaseFactory(module, billingProvider, offersProvider, missionsProvider, downloaderProvider, purchasesProvider, productHandlerProvider, marketApiProvider, beldaVexProvider, beldaVexRepoProvider);
  }

  /**
   * Argument order matches the module method; every type is different, so the compiler catches any
   * misplaced argument. Callers can use this directly with instances they already hold.
   */
  public static HandlePurchaseUseCase provideHandleTierPackPurchaseUseCase(BillingModule instance,
      BillingSystem billing, OffersManager offers, MissionEventBus missions,
      SubscribePackUnlocker downloader, PurchaseDownloader purchases,
      ProductWasPurchasedUseCase productHandler, ShopRepository marketApi,
      BeldaVexManager beldaVex,
      CalcBeldaVexPointsUsdProductUseCase beldaVexRepo) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideHandleTierPackPurchaseUseCase(billing, offers, missions, downloader, purchases, productHandler, marketApi, beldaVex, beldaVexRepo));
  }

  @Override
  public HandlePurchaseUseCase get() {
    // Resolves all nine providers left to right on each call, then asks the module for a new
    // result; if a provider throws, the module is never called and nothing is returned.
    return provideHandleTierPackPurchaseUseCase(module, billingProvider.get(), offersProvider.get(), missionsProvider.get(), downloaderProvider.get(), purchasesProvider.get(), productHandlerProvider.get(), marketApiProvider.get(), beldaVexProvider.get(), beldaVexRepoProvider.get());
  }
}

/*
 * Supplies a HandleDiscountPackPurchaseUseCase to Dagger by taking seven dependencies from
 * providers and handing them, with the BillingModule, to the module's
 * provideHandleDiscountPackPurchaseIUseCaseI method. create stores the module and providers once,
 * and get resolves every provider and routes the values through the static provide method. That
 * static method rejects a null result, and it can also be called directly with ready-made
 * instances, skipping the providers entirely.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.billing.PurchaseDownloader;
import com.rentania.mpuzzle.android.billing.handlers.HandleDiscountPackPurchaseUseCase;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.missions.MissionEventBus;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class HandleDiscountPackPurchaseUseCaseFactory implements Factory<HandleDiscountPackPurchaseUseCase> {
  /**
   * The module whose method actually constructs the use case; this class only gathers its
   * arguments and forwards them.
   */
  private final BillingModule module;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<PurchaseDownloader> purchasesProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private final Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepositoryProvider;

  private final Provider<MissionEventBus> missionsProvider;

  /**
   * Private, so create is the only way to build one; it stores references and calls no provider,
   * so nothing is resolved until get runs.
   */
  private HandleDiscountPackPurchaseUseCaseFactory(BillingModule module,
      Provider<BillingSystem> billingProvider, Provider<OffersManager> offersProvider,
      Provider<PurchaseDownloader> purchasesProvider, Provider<ShopRepository> marketApiProvider,
      Provider<BeldaVexManager> beldaVexProvider,
      Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepositoryProvider,
      Provider<MissionEventBus> missionsProvider) {
    this.module = module;
    this.billingProvider = billingProvider;
    this.offersProvider = offersProvider;
    this.purchasesProvider = purchasesProvider;
    this.marketApiProvider = marketApiProvider;
    this.beldaVexProvider = beldaVexProvider;
    this.beldaVexRepositoryProvider = beldaVexRepositoryProvider;
    this.missionsProvider = missionsProvider;
  }

  public static HandleDiscountPackPurchaseUseCaseFactory create(BillingModule module,
      Provider<BillingSystem> billingProvider, Provider<OffersManager> offersProvider,
      Provider<PurchaseDownloader> purchasesProvider, Provider<ShopRepository> marketApiProvider,
      Provider<BeldaVexManager> beldaVexProvider,
      Provider<CalcBeldaVexPointsUsdProductUseCase> beldaVexRepositoryProvider,
      Provider<MissionEventBus> missionsProvider) {
    return new HandleDiscountPackPurchaseUseCaseFactory(module, billingProvider, offersProvider, purchasesProvider, marketApiProvider, beldaVexProvider, beldaVexRepositoryProvider, missionsProvider);
  }

  /**
   * Parameter order mirrors the module method's argument order; since all seven dependency types
   * differ, a misplaced argument fails to compile instead of silently swapping values.
   */
  public static HandleDiscountPackPurchaseUseCase provideHandleDiscountPackPurchaseIUseCaseI(
      BillingModule instance, BillingSystem billing, OffersManager offers,
      PurchaseDownloader purchases, ShopRepository marketApi, BeldaVexManager beldaVex,
      CalcBeldaVexPointsUsdProductUseCase beldaVexRepository, MissionEventBus missions) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so a caller
    // never receives null from here.
    return Preconditions.checkNotNullFromProvides(instance.provideHandleDiscountPackPurchaseIUseCaseI(billing, offers, purchases, marketApi, beldaVex, beldaVexRepository, missions));
  }

  @Override
  public HandleDiscountPackPurchaseUseCase get() {
    // Providers are asked left to right on every call; if one throws, the later ones and the
    // module are not reached. Nothing is cached here, so whether repeated calls share instances
    // depends on the providers and the module.
    return provideHandleDiscountPackPurchaseIUseCaseI(module, billingProvider.get(), offersProvider.get(), purchasesProvider.get(), marketApiProvider.get(), beldaVexProvider.get(), beldaVexRepositoryProvider.get(), missionsProvider.get());
  }
}

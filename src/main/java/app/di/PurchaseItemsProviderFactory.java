/*
 * Produces ProductIds for injection. get() resolves the two dependencies and passes them, together
 * with the held module, to the static helper, which forwards them to the module and rejects a null
 * result.
 */
package app.di;

import com.rentania.mpuzzle.android.billing.ProductIds;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.beldavex.domain.BeldaVexManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds ProductIds through BillingModule.providePurchaseItemsProvider from OffersManager and
 * BeldaVexManager. Both providers are resolved again on every get().
 */
public final class PurchaseItemsProviderFactory implements Factory<ProductIds> {
  private final BillingModule module;

  private final Provider<OffersManager> offersProvider;

  private final Provider<BeldaVexManager> beldaVexProvider;

  private PurchaseItemsProviderFactory(BillingModule module,
      Provider<OffersManager> offersProvider, Provider<BeldaVexManager> beldaVexProvider) {
    this.module = module;
    this.offersProvider = offersProvider;
    this.beldaVexProvider = beldaVexProvider;
  }

  @Override public ProductIds get() {
    // OffersManager is resolved before BeldaVexManager. If the first provider throws, the second
    // is never asked and the module method never runs.
    return providePurchaseItemsProvider(module, offersProvider.get(), beldaVexProvider.get());
  }

  public static PurchaseItemsProviderFactory create(BillingModule module,
      Provider<OffersManager> offersProvider, Provider<BeldaVexManager> beldaVexProvider) {
    return new PurchaseItemsProviderFactory(module, offersProvider, beldaVexProvider);
  }

  public static ProductIds providePurchaseItemsProvider(BillingModule instance,
      OffersManager offers, BeldaVexManager beldaVex) {
    // A null from BillingModule.providePurchaseItemsProvider becomes a NullPointerException here
    // instead of a null ProductIds.
    return Preconditions.checkNotNullFromProvides(instance.providePurchaseItemsProvider(offers, beldaVex));
  }
}

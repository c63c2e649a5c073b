/*
 * Builds a VelnoNixPresenter for Dagger's graph. It pulls an OffersManager, a VelnoNixState and a
 * BillingSystem from their providers and hands them to the module's provision method. The static
 * proxy lets generated code call that provision without a factory instance and fails fast on a
 * null result.
 */
package ads.injection;

import velnonix.VelnoNixPresenter;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.evrito.feature.offerssystem.domain.OffersManager;
import offers.noads.VelnoNixState;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies VelnoNixPresenter by delegating to NoAdsPackModule. It holds providers rather than
 * instances, so the three dependencies are fetched only when get() runs.
 */
public final class NoAdsPackPresenterFactory implements Factory<VelnoNixPresenter> {
  private final NoAdsPackModule module;

  private final Provider<OffersManager> offersProvider;

  /**
   * Supplies the VelnoNixState that is passed to the module as its offer argument.
   */
  private final Provider<VelnoNixState> resourceManagerProvider;

  private final Provider<BillingSystem> billingProvider;

  /**
   * Private, so instances come only from create().
   */
  private NoAdsPackPresenterFactory(NoAdsPackModule module, 
      Provider<OffersManager> offersProvider, Provider<VelnoNixState> resourceManagerProvider,
      Provider<BillingSystem> billingProvider) {
    this.module = module;
    this.offersProvider = offersProvider;
    this.resourceManagerProvider = resourceManagerProvider;
    this.billingProvider = billingProvider;
  }

  @Override
  public VelnoNixPresenter get() {  
    // Each call asks every provider once, in the order offers, state, billing, so any provider
    // side effects happen in that order. Whether instances are shared across calls depends on how
    // each provider is scoped.
    return provideNoAdsPackPresenter(module, offersProvider.get(), resourceManagerProvider.get(), billingProvider.get());  }

  /**
   * Stores the arguments as given and checks none of them for null.
   */
  public static NoAdsPackPresenterFactory create(NoAdsPackModule module, 
      Provider<OffersManager> offersProvider, Provider<VelnoNixState> resourceManagerProvider,
      Provider<BillingSystem> billingProvider) {  
    return new NoAdsPackPresenterFactory(module, offersProvider, resourceManagerProvider, billingProvider);
  }

  /** Proxies {@link NoAdsPackModule#provideNoAdsPackPresenter(OffersManager, VelnoNixState, BillingSystem)} and rejects a null result. */
  public static VelnoNixPresenter provideNoAdsPackPresenter(NoAdsPackModule instance, OffersManager offersManager, VelnoNixState offer, BillingSystem billingSystem) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideNoAdsPackPresenter(offersManager, offer, billingSystem));
  }
}

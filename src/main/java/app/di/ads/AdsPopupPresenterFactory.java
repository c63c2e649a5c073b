/*
 * Builds an AdsPopupPresenter for Dagger by taking an ads popup manager, a router, an analytics
 * manager and a billing system from their providers and passing them to the module's
 * provideAdsPopupPresenter method. The module and the four providers are fixed at construction
 * through create. Nothing is cached, so each get() call reads every provider and asks the module
 * again. The static provide method lets a caller that already holds the objects skip the providers
 * entirely.
 */
package app.di.ads;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.ads.AdsPopupRouter;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AdsPopupPresenterFactory implements Factory<AdsPopupPresenter> {
  private final AdsPopupModule module;

  private final Provider<AdsPopupManager> adsPopupManagerProvider;

  private final Provider<AdsPopupRouter> adsPopupRouterProvider;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private final Provider<BillingSystem> billingSystemProvider;

  private AdsPopupPresenterFactory(AdsPopupModule module, Provider<AdsPopupManager> adsPopupManagerProvider, Provider<AdsPopupRouter> adsPopupRouterProvider, Provider<EvritoAnalyticsManager> analyticsManagerProvider, Provider<BillingSystem> billingSystemProvider) {
    this.module = module;
    this.adsPopupManagerProvider = adsPopupManagerProvider;
    this.adsPopupRouterProvider = adsPopupRouterProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.billingSystemProvider = billingSystemProvider;
  }

  public static AdsPopupPresenterFactory create(AdsPopupModule module, Provider<AdsPopupManager> adsPopupManagerProvider, Provider<AdsPopupRouter> adsPopupRouterProvider, Provider<EvritoAnalyticsManager> analyticsManagerProvider, Provider<BillingSystem> billingSystemProvider) {
    return new AdsPopupPresenterFactory(module, adsPopupManagerProvider, adsPopupRouterProvider, analyticsManagerProvider, billingSystemProvider);
  }

  public static AdsPopupPresenter provideAdsPopupPresenter(AdsPopupModule module, AdsPopupManager adsPopupManager, AdsPopupRouter adsPopupRouter, EvritoAnalyticsManager analyticsManager, BillingSystem billingSystem) {
    // checkNotNullFromProvides returns the module's result unchanged but throws a
    // NullPointerException if the module returns null, so a null presenter never reaches the
    // caller.
    return Preconditions.checkNotNullFromProvides(module.provideAdsPopupPresenter(adsPopupManager, adsPopupRouter, analyticsManager, billingSystem));
  }

  @Override
  public AdsPopupPresenter get() {
    // Each provider's get() runs on every call, so any scoping of these dependencies is decided by
    // the providers themselves, not by this factory.
    return provideAdsPopupPresenter(this.module, this.adsPopupManagerProvider.get(), this.adsPopupRouterProvider.get(), this.analyticsManagerProvider.get(), this.billingSystemProvider.get());
  }
}

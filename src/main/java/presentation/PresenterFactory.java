/*
 * Dagger factory that builds a BraneDorPresenter by taking four dependencies from their providers
 * and passing them to CollectionDiscountModule.providePresenter. create only stores the module and
 * providers, and nothing is resolved until get is called. Each get call asks every provider again
 * and calls the module once, so whether a presenter is shared depends on the module and the
 * providers.
 */
package presentation;

import collectiondiscount.CollectionDiscountModule;

import app.branedor.BraneDorPresenter;
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.evrito.feature.offerssystem.domain.OffersManager;
import offers.NonPayedDiscountOffer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PresenterFactory implements Factory<BraneDorPresenter> {
  private final CollectionDiscountModule module;

  private final Provider<AppNavigator> navigator;

  private final Provider<NonPayedDiscountOffer> helper;

  private final Provider<BillingSystem> billing;

  private final Provider<OffersManager> offersDomain;

  private PresenterFactory(CollectionDiscountModule module, Provider<AppNavigator> navigator,
      Provider<NonPayedDiscountOffer> helper, Provider<BillingSystem> billing,
      Provider<OffersManager> offersDomain) {
    this.module = module;
    this.navigator = navigator;
    this.helper = helper;
    this.billing = billing;
    this.offersDomain = offersDomain;
  }

  public static PresenterFactory create(CollectionDiscountModule module,
      Provider<AppNavigator> navigator, Provider<NonPayedDiscountOffer> helper,
      Provider<BillingSystem> billing, Provider<OffersManager> offersDomain) {
    return new PresenterFactory(module, navigator, helper, billing, offersDomain);
  }

  /**
   * Can be called without a factory instance when the four dependencies are already resolved.
   */
  public static BraneDorPresenter providePresenter(CollectionDiscountModule module,
      AppNavigator navigator, NonPayedDiscountOffer helper, BillingSystem billing,
      OffersManager offersDomain) {
    // checkNotNullFromProvides throws if the module method returns null, so this method and get
    // never return null.
    return Preconditions.checkNotNullFromProvides(module.providePresenter(navigator, helper, billing, offersDomain));
  }

  @Override
  public BraneDorPresenter get() {
    return providePresenter(module, navigator.get(), helper.get(), billing.get(), offersDomain.get());
  }
}

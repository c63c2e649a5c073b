/*
 * Builds the trial-offer presenter for dependency injection by delegating to
 * SubscriptionTrialModule. The factory holds the module and six providers. Each get() pulls one
 * value from every provider and passes them, in a fixed order, to the static provide method. That
 * method calls the module's provideSubscriptionTrialOfferPresenter and rejects a null result.
 * Instances come only from create, because the constructor is private.
 */
package app.di.subscription;

import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialOfferPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.utils.maintenance.MaintenanceManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.device.DeviceInfo;

public final class TrialOfferPresenterFactory implements Factory<SubscriptionTrialOfferPresenter>
{
  /**
   * The module whose provide method builds the presenter; it is passed as the instance on every
   * get().
   */
  private final SubscriptionTrialModule component;

  /**
   * Supplies the SubscriptionOfferManager, which is the first argument of the module call.
   */
  private final Provider<SubscriptionOfferManager> subscriptionProvider;

  /**
   * Supplies the SubscriptionProvider, which is passed second; the other providers follow in the
   * order maintenance, router, billing, device info.
   */
  private final Provider<SubscriptionProvider> subscribeDialogProvider;

  private final Provider<MaintenanceManager> maintenanceProvider;

  private final Provider<SubscriptionTrialRouter> routerProvider;

  private final Provider<BillingSystem> billingProvider;

  private final Provider<DeviceInfo> deviceInfoProvider;

  private TrialOfferPresenterFactory(SubscriptionTrialModule component,
      Provider<SubscriptionOfferManager> subscriptionProvider,
      Provider<SubscriptionProvider> subscribeDialogProvider,
      Provider<MaintenanceManager> maintenanceProvider, Provider<SubscriptionTrialRouter> routerProvider,
      Provider<BillingSystem> billingProvider, Provider<DeviceInfo> deviceInfoProvider)
  {
    this.component = component;
    this.subscriptionProvider = subscriptionProvider;
    this.subscribeDialogProvider = subscribeDialogProvider;
    this.maintenanceProvider = maintenanceProvider;
    this.routerProvider = routerProvider;
    this.billingProvider = billingProvider;
    this.deviceInfoProvider = deviceInfoProvider;
  }

  /**
   * Stores the arguments exactly as given, with no null checks here.
   */
  public static TrialOfferPresenterFactory create(SubscriptionTrialModule component,
      Provider<SubscriptionOfferManager> subscriptionProvider,
      Provider<SubscriptionProvider> subscribeDialogProvider,
      Provider<MaintenanceManager> maintenanceProvider, Provider<SubscriptionTrialRouter> routerProvider,
      Provider<BillingSystem> billingProvider, Provider<DeviceInfo> deviceInfoProvider)
  {
    return new TrialOfferPresenterFactory(component, subscriptionProvider, subscribeDialogProvider,
        maintenanceProvider, routerProvider, billingProvider, deviceInfoProvider);
  }

  /**
   * Usable without a factory instance; Preconditions.checkNotNullFromProvides throws a
   * NullPointerException if the module returns null, so callers never receive null.
   */
  public static SubscriptionTrialOfferPresenter provideSubscriptionTrialOfferPresenter(SubscriptionTrialModule instance,
      SubscriptionOfferManager subscriptionOfferManager, SubscriptionProvider subscriptionProvider,
      MaintenanceManager maintenanceManager, SubscriptionTrialRouter router, BillingSystem billingSystem,
      DeviceInfo deviceInfo)
  {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionTrialOfferPresenter(subscriptionOfferManager,
        subscriptionProvider, maintenanceManager, router, billingSystem, deviceInfo));
  }

  @Override
  public SubscriptionTrialOfferPresenter get()
  {
    // Calls get() on each provider once per call, so whether a dependency is shared or fresh
    // depends on that provider, not on this factory.
    return provideSubscriptionTrialOfferPresenter(component, subscriptionProvider.get(), subscribeDialogProvider.get(), maintenanceProvider.get(), routerProvider.get(), billingProvider.get(), deviceInfoProvider.get());
  }
}

/*
 * Supplies the trial-offer router for dependency injection by passing an AppNavigator taken from
 * its provider to SubscriptionTrialModule. The module instance and the provider are fixed at
 * create time. Each get() makes one module call.
 */
package app.di.subscription;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.offers.subscription.trial.SubscriptionTrialRouter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TrialOfferRouterFactory implements Factory<SubscriptionTrialRouter>
{
  private final SubscriptionTrialModule component;

  private final Provider<AppNavigator> navigationProvider;

  private TrialOfferRouterFactory(SubscriptionTrialModule component,
      Provider<AppNavigator> navigationProvider)
  {
    this.component = component;
    this.navigationProvider = navigationProvider;
  }

  public static TrialOfferRouterFactory create(SubscriptionTrialModule component,
      Provider<AppNavigator> navigationProvider)
  {
    return new TrialOfferRouterFactory(component, navigationProvider);
  }

  /**
   * Throws a NullPointerException if the module returns null instead of a router.
   */
  public static SubscriptionTrialRouter provideSubscriptionTrialOfferRouter(SubscriptionTrialModule instance,
      AppNavigator appNavigator)
  {
    return Preconditions.checkNotNullFromProvides(instance.provideSubscriptionTrialOfferRouter(appNavigator));
  }

  @Override
  public SubscriptionTrialRouter get()
  {
    // Asks the navigator provider again on each call.
    return provideSubscriptionTrialOfferRouter(component, navigationProvider.get());
  }
}

/*
 * Supplies the ReferralRouter by passing an AppNavigator from its provider to
 * ReferralDialogModule.provideReferralRouter. ReferralInvitePresenterFactory in this package takes
 * this type as its first input.
 */
package app.referral.factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.activities.navigation.AppNavigator;
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralRouter;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReferralRouterFactory implements Factory<ReferralRouter> {
  private final ReferralDialogModule module;

  private final Provider<AppNavigator> navigationRouterProvider;

  private ReferralRouterFactory(ReferralDialogModule module,
                                Provider<AppNavigator> navigationRouterProvider) {
    this.module = module;
    this.navigationRouterProvider = navigationRouterProvider;
  }

  public static ReferralRouterFactory create(ReferralDialogModule module,
                                             Provider<AppNavigator> navigationRouterProvider) {
    return new ReferralRouterFactory(module, navigationRouterProvider);
  }


  public static ReferralRouter provideReferralRouter(ReferralDialogModule instance,
                                                     AppNavigator navigationRouter) {
    // A null router from the module is turned into a NullPointerException here.
    return checkNotNullFromProvides(instance.provideReferralRouter(navigationRouter));
  }

  @Override
  public ReferralRouter get() {
    // The navigator is fetched on each call; this factory keeps no router between calls.
    return provideReferralRouter(module, navigationRouterProvider.get());
  }
}

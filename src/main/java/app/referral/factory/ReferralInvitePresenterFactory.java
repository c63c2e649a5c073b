/*
 * Supplies the ReferralPopupPresenter through ReferralDialogModule, not ReferralModule. It passes
 * a ReferralRouter and a ReferralManager to provideReferralInvitePresenter. Those are the types
 * ReferralRouterFactory and ReferralManagerFactory in this package produce. Each get() resolves
 * both providers and calls the module again, so this class holds no presenter between calls.
 */
package app.referral.factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralPopupPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.referral.ReferralRouter;
import com.rentania.mpuzzle.android.referral.ReferralManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReferralInvitePresenterFactory implements Factory<ReferralPopupPresenter> {
  private final ReferralDialogModule module;

  private final Provider<ReferralRouter> routerProvider;

  private final Provider<ReferralManager> referralManagerProvider;

  private ReferralInvitePresenterFactory(ReferralDialogModule module,
      Provider<ReferralRouter> routerProvider, Provider<ReferralManager> referralManagerProvider) {
    this.module = module;
    this.routerProvider = routerProvider;
    this.referralManagerProvider = referralManagerProvider;
  }

  public static ReferralInvitePresenterFactory create(ReferralDialogModule module,
      Provider<ReferralRouter> routerProvider, Provider<ReferralManager> referralManagerProvider) {
    return new ReferralInvitePresenterFactory(module, routerProvider, referralManagerProvider);
  }

  public static ReferralPopupPresenter provideReferralInvitePresenter(ReferralDialogModule instance,
      ReferralRouter router, ReferralManager referralManager) {
    // Throws a NullPointerException if the module returns null, so a caller never receives a null
    // presenter.
    return checkNotNullFromProvides(instance.provideReferralInvitePresenter(router, referralManager));
  }

  @Override
  public ReferralPopupPresenter get() {
    // The router is resolved before the referral manager, following Java's left-to-right argument
    // order.
    return provideReferralInvitePresenter(module, routerProvider.get(), referralManagerProvider.get());
  }
}

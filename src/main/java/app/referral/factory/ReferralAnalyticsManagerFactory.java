/*
 * Supplies ReferralAnalytics by handing an EvritoAnalyticsManager from its provider to
 * ReferralModule.provideReferralAnalyticsManager. ReferralManagerFactory in this package takes a
 * ReferralAnalytics provider, which is the type produced here.
 */
package app.referral.factory;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import com.rentania.mpuzzle.android.referral.ReferralAnalytics;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ReferralAnalyticsManagerFactory implements Factory<ReferralAnalytics> {
  private final ReferralModule module;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private ReferralAnalyticsManagerFactory(ReferralModule module,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  public static ReferralAnalyticsManagerFactory create(ReferralModule module,
      Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new ReferralAnalyticsManagerFactory(module, analyticsProvider);
  }

  public static ReferralAnalytics provideReferralAnalyticsManager(ReferralModule instance,
      EvritoAnalyticsManager analytics) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null.
    return checkNotNullFromProvides(instance.provideReferralAnalyticsManager(analytics));
  }

  @Override
  public ReferralAnalytics get() {
    // The analytics manager is fetched again from its provider on each call; nothing is cached.
    return provideReferralAnalyticsManager(module, analyticsProvider.get());
  }
}

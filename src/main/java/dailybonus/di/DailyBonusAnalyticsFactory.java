/*
 * Builds a DailyBonusAnalytics for Dagger by passing an analytics manager and a boosts analytics
 * manager to DailyBonusModule.provideDailyBonusAnalytics. Instances come from create, and get
 * pulls both dependencies from their providers on each call. The static provideDailyBonusAnalytics
 * also lets a caller that already holds the dependencies skip the providers.
 */
package dailybonus.di;

import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.dailybonus.domain.DailyBonusAnalytics;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DailyBonusAnalyticsFactory implements Factory<DailyBonusAnalytics> {
  private final DailyBonusModule module;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<BoostsAnalyticsManager> boostsProvider;

  private DailyBonusAnalyticsFactory(DailyBonusModule module,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BoostsAnalyticsManager> boostsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.boostsProvider = boostsProvider;
  }

  @Override
  public DailyBonusAnalytics get() {
    // Each get asks both providers again, so whether repeated calls share an analytics object
    // depends on how those providers and the module are scoped.
    return provideDailyBonusAnalytics(module, analyticsProvider.get(), boostsProvider.get());
  }

  public static DailyBonusAnalyticsFactory create(DailyBonusModule module,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BoostsAnalyticsManager> boostsProvider) {
    return new DailyBonusAnalyticsFactory(module, analyticsProvider, boostsProvider);
  }

  public static DailyBonusAnalytics provideDailyBonusAnalytics(DailyBonusModule module,
      EvritoAnalyticsManager analytics, BoostsAnalyticsManager boosts) {
    // Dagger's checkNotNullFromProvides returns the module's result unchanged or throws
    // NullPointerException if it is null, so the failure shows here rather than later in a
    // consumer.
    return Preconditions.checkNotNullFromProvides(module.provideDailyBonusAnalytics(analytics, boosts));
  }
}

/*
 * Dagger factory that turns an EvritoAnalyticsManager into a LocationEventTracker through the
 * module's provideSollaVexAnalyticsManger. get() fetches the analytics manager and calls the
 * module again on every call. The result is null-checked before it is returned.
 */
package app.sollavex.di;

import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.sollavex.domain.LocationEventTracker;

public final class SollaVexAnalyticsManagerFactory implements dagger.internal.Factory<LocationEventTracker> {
  private final SollaVexModule module;

  private final dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider;

  private SollaVexAnalyticsManagerFactory(SollaVexModule module,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public LocationEventTracker get() {
    // Makes one analyticsProvider.get() call each time; whether that value is shared depends on
    // the provider given to create.
    return provideSollaVexAnalyticsManger(module, analyticsProvider.get());
  }

  public static SollaVexAnalyticsManagerFactory create(SollaVexModule module,
      dagger.internal.Provider<EvritoAnalyticsManager> analyticsProvider) {
    return new SollaVexAnalyticsManagerFactory(module, analyticsProvider);
  }

  public static LocationEventTracker provideSollaVexAnalyticsManger(SollaVexModule instance,
      EvritoAnalyticsManager analytics) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexAnalyticsManger(analytics));
  }
}

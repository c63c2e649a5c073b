/*
 * Supplies the MissionListener binding by passing the analytics manager and the Firebase analytics
 * helper to MissionsModule.provideMissionsAnalyticsManager. create() stores the module and the two
 * providers. get() resolves both providers on each call and routes them through the static
 * provider method, which requires a non-null result.
 */
package app.di.missions;

import com.rentania.mpuzzle.android.missions.MissionListener;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.analytics.FirebaseAnalyticsHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MissionsAnalyticsManagerFactory implements Factory<MissionListener> {
  private final MissionsModule module;

  private final Provider<EvritoAnalyticsManager> analytics;

  private final Provider<FirebaseAnalyticsHelper> analyticsTracker;

  private MissionsAnalyticsManagerFactory(MissionsModule module,
      Provider<EvritoAnalyticsManager> analytics, Provider<FirebaseAnalyticsHelper> analyticsTracker) {
    this.module = module;
    this.analytics = analytics;
    this.analyticsTracker = analyticsTracker;
  }

  @Override
  public MissionListener get() {
    // Both providers are resolved anew on every call, and the module method receives their results
    // in the same order.
    return provideMissionsAnalyticsManager(module,
        analytics.get(),
        analyticsTracker.get());
  }

  public static MissionsAnalyticsManagerFactory create(
      MissionsModule module,
      Provider<EvritoAnalyticsManager> analytics,
      Provider<FirebaseAnalyticsHelper> analyticsTracker) {
    return new MissionsAnalyticsManagerFactory(module, analytics, analyticsTracker);
  }

  public static MissionListener provideMissionsAnalyticsManager(
      MissionsModule instance,
      EvritoAnalyticsManager analytics,
      FirebaseAnalyticsHelper analyticsTracker) {
    // A null from the module method becomes a NullPointerException here, so the graph never holds
    // a null MissionListener.
    return Preconditions.checkNotNullFromProvides(instance.provideMissionsAnalyticsManager(analytics, analyticsTracker));
  }
}

/*
 * Supplies an AchievementAnalyticsSender by pulling an EvritoAnalyticsManager from its provider
 * and handing it to AchievementsModule.provideAchievementsAnalyticsManager. The static create
 * builds the factory, get resolves the tracker and delegates to the static provide method, and
 * that method rejects a null result from the module.
 */
package achievements.di;

import achievements.AchievementAnalyticsSender;

public final class AchievementsAnalyticsManagerFactory implements dagger.internal.Factory<AchievementAnalyticsSender> {
  private final AchievementsModule module;

  /**
   * Resolved again on every get call; the factory keeps no reference to the tracker it passes on.
   */
  private final dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider;

  private AchievementsAnalyticsManagerFactory(AchievementsModule module,
      dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider) {
    this.module = module;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public AchievementAnalyticsSender get() {
    return provideAchievementsAnalyticsManager(module, trackerProvider.get());
  }

  public static AchievementsAnalyticsManagerFactory create(AchievementsModule module,
      dagger.internal.Provider<com.rentania.utils.analytics.EvritoAnalyticsManager> trackerProvider) {
    return new AchievementsAnalyticsManagerFactory(module, trackerProvider);
  }

  public static AchievementAnalyticsSender provideAchievementsAnalyticsManager(
      AchievementsModule instance, com.rentania.utils.analytics.EvritoAnalyticsManager tracker) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a caller never receives a null sender.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsAnalyticsManager(tracker));
  }
}

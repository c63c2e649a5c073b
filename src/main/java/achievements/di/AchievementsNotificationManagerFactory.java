/*
 * Derives an AchievementEventSource from the AchievementManager. get resolves managerProvider, and
 * the static provide method hands that manager to
 * AchievementsModule.provideAchievementsNotificationManager and null-checks the result. Because
 * the input is the whole manager, one get also resolves the manager's own dependencies whenever
 * managerProvider builds a new one.
 */
package achievements.di;

import obterix.AchievementEventSource;

public final class AchievementsNotificationManagerFactory implements dagger.internal.Factory<AchievementEventSource> {
  private final AchievementsModule module;

  private final dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementManager> managerProvider;

  private AchievementsNotificationManagerFactory(AchievementsModule module,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public AchievementEventSource get() {
    // The manager is obtained here at call time, not during construction, so create can run before
    // the manager's inputs are ready.
    return provideAchievementsNotificationManager(module, managerProvider.get());
  }

  public static AchievementsNotificationManagerFactory create(AchievementsModule module,
      dagger.internal.Provider<com.rentania.mpuzzle.android.achievements.logic.AchievementManager> managerProvider) {
    return new AchievementsNotificationManagerFactory(module, managerProvider);
  }

  public static AchievementEventSource provideAchievementsNotificationManager(
      AchievementsModule instance,
      com.rentania.mpuzzle.android.achievements.logic.AchievementManager manager) {
    // A null from the module method throws NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsNotificationManager(manager));
  }
}

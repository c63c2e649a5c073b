/*
 * Supplies an AchievementsLogger from AchievementsModule.provideAchievementsLogger alone, with no
 * other dependencies. get, create and the static provide method form a thin pass-through that
 * checks the result for null.
 */
package achievements.di;

public final class AchievementsLoggerFactory implements dagger.internal.Factory<com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger> {
  private final AchievementsModule module;

  private AchievementsLoggerFactory(AchievementsModule module) {
    this.module = module;
  }

  @Override
  public com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger get() {
    return provideAchievementsLogger(module);
  }

  public static AchievementsLoggerFactory create(AchievementsModule module) {
    return new AchievementsLoggerFactory(module);
  }

  public static com.rentania.mpuzzle.android.achievements.logic.AchievementsLogger provideAchievementsLogger(
      AchievementsModule instance) {
    // The module result is checked for null before it is returned, and a null result throws
    // NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsLogger());
  }
}

/*
 * Supplies the achievements EventBus straight from AchievementsModule.provideAchievementsNotifier,
 * which takes no inputs. get and the static provide method both end in a null check.
 */
package achievements.di;

import app.achievements.EventBus;

public final class AchievementsNotifierFactory implements dagger.internal.Factory<EventBus> {
  private final AchievementsModule module;

  private AchievementsNotifierFactory(AchievementsModule module) {
    this.module = module;
  }

  @Override
  public EventBus get() {
    return provideAchievementsNotifier(module);
  }

  public static AchievementsNotifierFactory create(AchievementsModule module) {
    return new AchievementsNotifierFactory(module);
  }

  public static EventBus provideAchievementsNotifier(AchievementsModule instance) {
    // A null from the module raises NullPointerException.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsNotifier());
  }
}

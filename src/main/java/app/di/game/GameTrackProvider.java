/*
 * Produces a PlayTimer by resolving a LevelManager and an AchievementManager on each get() and
 * passing both to GameModule.provideGameTrack. create only stores the providers and resolves
 * nothing until get(). The static provideGameTrack lets callers that already hold both instances
 * skip the factory.
 */
package app.di.game;

import com.rentania.mpuzzle.android.PlayTimer;
import com.rentania.mpuzzle.android.achievements.logic.AchievementManager;
import com.rentania.mpuzzle.android.levels.LevelManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameTrackProvider implements Factory<PlayTimer> {
  private final GameModule module;

  private final Provider<LevelManager> levelManager;

  private final Provider<AchievementManager> achievementManager;

  private GameTrackProvider(GameModule module, Provider<LevelManager> levelManager,
      Provider<AchievementManager> achievementManager) {
    this.module = module;
    this.levelManager = levelManager;
    this.achievementManager = achievementManager;
  }

  @Override
  public PlayTimer get() {
    return provideGameTrack(module, levelManager.get(), achievementManager.get());
  }

  public static GameTrackProvider create(GameModule module, Provider<LevelManager> levelManager,
      Provider<AchievementManager> achievementManager) {
    return new GameTrackProvider(module, levelManager, achievementManager);
  }

  /**
   * A null from the module is rejected with NullPointerException by checkNotNullFromProvides.
   */
  public static PlayTimer provideGameTrack(GameModule instance, LevelManager levelManager,
      AchievementManager achievementManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideGameTrack(levelManager, achievementManager));
  }
}

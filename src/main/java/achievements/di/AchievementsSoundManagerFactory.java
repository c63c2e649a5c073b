/*
 * Provides a SoundPlayer by passing a MusicManager2 through
 * AchievementsModule.provideAchievementsSoundManager. get resolves the MusicManager2 on each call,
 * and the static provide method null-checks what the module returns.
 */
package achievements.di;

import app.sound.SoundPlayer;
import audio.MusicManager2;

public final class AchievementsSoundManagerFactory implements dagger.internal.Factory<SoundPlayer> {
  private final AchievementsModule module;

  /**
   * Supplies the MusicManager2 that is passed to the module as soundEngine.
   */
  private final dagger.internal.Provider<MusicManager2> soundEngineProvider;

  private AchievementsSoundManagerFactory(AchievementsModule module,
      dagger.internal.Provider<MusicManager2> soundEngineProvider) {
    this.module = module;
    this.soundEngineProvider = soundEngineProvider;
  }

  @Override
  public SoundPlayer get() {
    return provideAchievementsSoundManager(module, soundEngineProvider.get());
  }

  public static AchievementsSoundManagerFactory create(AchievementsModule module,
      dagger.internal.Provider<MusicManager2> soundEngineProvider) {
    return new AchievementsSoundManagerFactory(module, soundEngineProvider);
  }

  public static SoundPlayer provideAchievementsSoundManager(
      AchievementsModule instance,
      MusicManager2 soundEngine) {
    // Throws NullPointerException if the module returns null.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAchievementsSoundManager(soundEngine));
  }
}

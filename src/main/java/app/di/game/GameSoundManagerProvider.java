/*
 * Builds a GameSoundPlayer through GameModule.provideGameSoundManager. It pulls a MusicManager2
 * from its provider on each get() and passes it straight to the module.
 */
package app.di.game;

import audio.MusicManager2;

import com.rentania.mpuzzle.android.GameSoundPlayer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class GameSoundManagerProvider implements Factory<GameSoundPlayer> {
  private final GameModule module;

  private final Provider<MusicManager2> musicManager2;

  private GameSoundManagerProvider(GameModule module, Provider<MusicManager2> musicManager2) {
    this.module = module;
    this.musicManager2 = musicManager2;
  }

  @Override
  public GameSoundPlayer get() {
    return provideGameSoundManager(module, musicManager2.get());
  }

  public static GameSoundManagerProvider create(GameModule module,
      Provider<MusicManager2> musicManager2) {
    return new GameSoundManagerProvider(module, musicManager2);
  }

  /**
   * If the module returns null, checkNotNullFromProvides throws NullPointerException, so a missing
   * sound player fails at injection time.
   */
  public static GameSoundPlayer provideGameSoundManager(GameModule instance,
      MusicManager2 musicManager2) {
    return Preconditions.checkNotNullFromProvides(instance.provideGameSoundManager(musicManager2));
  }
}

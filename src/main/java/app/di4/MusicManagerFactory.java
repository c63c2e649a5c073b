package app.di4;

import audio.MusicManager2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MusicManagerFactory implements Factory<MusicManager2> {
  private final AppModule appComponent;

  private MusicManagerFactory(AppModule appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public MusicManager2 get() {
    return provideMusicManager(appComponent);
  }

  public static MusicManagerFactory create(AppModule appComponent) {
    return new MusicManagerFactory(appComponent);
  }

  /**
   * Static, so it needs no factory instance. A null from createMusicSettings throws
   * NullPointerException here rather than being passed on.
   */
  public static MusicManager2 provideMusicManager(AppModule appComponent) {
    return Preconditions.checkNotNullFromProvides(appComponent.createMusicSettings());
  }
}

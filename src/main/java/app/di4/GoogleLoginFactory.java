package app.di4;

import app.auth.GamesSignInClient;
import com.evrito.feature.remotelogger.RemoteLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Yields the GamesSignInClient via module.createGamesLoginClient. A RemoteLogger is taken from its
 * provider every time get() runs.
 */
public final class GoogleLoginFactory implements Factory<GamesSignInClient> {
  private final AppModule module;

  private final Provider<RemoteLogger> remoteLogger;

  private GoogleLoginFactory(AppModule module, Provider<RemoteLogger> remoteLogger) {
    this.module = module;
    this.remoteLogger = remoteLogger;
  }

  @Override
  public GamesSignInClient get() {
    return provideGoogleLogin(module, remoteLogger.get());
  }

  public static GoogleLoginFactory create(AppModule module, Provider<RemoteLogger> remoteLogger) {
    return new GoogleLoginFactory(module, remoteLogger);
  }

  /**
   * Null from createGamesLoginClient surfaces here as NullPointerException.
   */
  public static GamesSignInClient provideGoogleLogin(AppModule module, RemoteLogger remoteLogger) {
    return Preconditions.checkNotNullFromProvides(module.createGamesLoginClient(remoteLogger));
  }
}

package app.di4;

import app.auth.AuthProvider;
import app.auth.GamesSignInClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Builds the AuthProvider through module.createAuthProvider. It passes in a GamesSignInClient fetched
 * again from loginProvider on every get().
 */
public final class GoogleGamesFactory implements Factory<AuthProvider> {
  private final AppModule module;

  private final Provider<GamesSignInClient> loginProvider;

  private GoogleGamesFactory(AppModule module, Provider<GamesSignInClient> loginProvider) {
    this.module = module;
    this.loginProvider = loginProvider;
  }

  @Override
  public AuthProvider get() {
    return provideGoogleGames(module, loginProvider.get());
  }

  public static GoogleGamesFactory create(AppModule module,
      Provider<GamesSignInClient> loginProvider) {
    return new GoogleGamesFactory(module, loginProvider);
  }

  /**
   * A null from createAuthProvider fails here with NullPointerException.
   */
  public static AuthProvider provideGoogleGames(AppModule module, GamesSignInClient loginProvider) {
    return Preconditions.checkNotNullFromProvides(module.createAuthProvider(loginProvider));
  }
}

/*
 * Dagger factory for FavouriteServer, which the module builds from a Logger2, a LoginServer and an
 * AuthSession. get() resolves them in that order, so a LoginServer must be obtainable before a
 * FavouriteServer can be built. A null from the module becomes a NullPointerException in the
 * static method.
 */
package app.api.provider;

import app.api.AuthSession;
import api2.Logger2;
import com.evrito.api.FavouriteServer;
import com.evrito.api.LoginServer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class FavouriteServerFactory implements Factory<FavouriteServer> {
  private final EvritoApiModule module;

  /**
   * Supplies the Logger2, the module's first argument.
   */
  private final Provider<Logger2> configProvider;

  private final Provider<LoginServer> serverProvider;

  private final Provider<AuthSession> tokenStorageProvider;

  private FavouriteServerFactory(EvritoApiModule module, Provider<Logger2> configProvider,
      Provider<LoginServer> serverProvider, Provider<AuthSession> tokenStorageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.serverProvider = serverProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public FavouriteServer get() {
    return provideFavouriteServer(module, configProvider.get(), serverProvider.get(), tokenStorageProvider.get());
  }

  public static FavouriteServerFactory create(EvritoApiModule module,
      Provider<Logger2> configProvider, Provider<LoginServer> serverProvider,
      Provider<AuthSession> tokenStorageProvider) {
    return new FavouriteServerFactory(module, configProvider, serverProvider, tokenStorageProvider);
  }

  /**
   * Static form for callers that already hold the three values; the result is returned unchanged
   * after the null check.
   */
  public static FavouriteServer provideFavouriteServer(EvritoApiModule instance, Logger2 config,
      LoginServer server, AuthSession tokenStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideFavouriteServer(config, server, tokenStorage));
  }
}

/*
 * Dagger factory for SocialServer, which the module builds from a Logger2, a TokenAuthInterceptor,
 * a LoginServer and an AuthSession. It shares the TokenAuthInterceptor input type with
 * ShopServerFactory and the LoginServer input type with FavouriteServerFactory. The static method
 * throws NullPointerException if the module returns null.
 */
package app.api.provider;

import app.api.AuthSession;
import api2.Logger2;
import com.evrito.api.LoginServer;
import com.evrito.api.SocialServer;
import com.evrito.api.shopserver.TokenAuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SocialServerFactory implements Factory<SocialServer> {
  private final EvritoApiModule module;

  private final Provider<Logger2> configProvider;

  /**
   * TokenAuthInterceptor, the type TokenInterceptorFactory yields.
   */
  private final Provider<TokenAuthInterceptor> tokenInterceptorProvider;

  /**
   * LoginServer, the type LoginServerFactory yields.
   */
  private final Provider<LoginServer> serverProvider;

  private final Provider<AuthSession> tokenStorageProvider;

  private SocialServerFactory(EvritoApiModule module, Provider<Logger2> configProvider,
      Provider<TokenAuthInterceptor> tokenInterceptorProvider, Provider<LoginServer> serverProvider,
      Provider<AuthSession> tokenStorageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.serverProvider = serverProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public SocialServer get() {
    // Resolves logger, interceptor, login server and session in that order on every call, with no
    // result kept between calls.
    return provideSocialServer(module, configProvider.get(), tokenInterceptorProvider.get(), serverProvider.get(), tokenStorageProvider.get());
  }

  public static SocialServerFactory create(EvritoApiModule module, Provider<Logger2> configProvider,
      Provider<TokenAuthInterceptor> tokenInterceptorProvider,
      Provider<LoginServer> serverProvider, Provider<AuthSession> tokenStorageProvider) {
    return new SocialServerFactory(module, configProvider, tokenInterceptorProvider, serverProvider, tokenStorageProvider);
  }

  /**
   * Callable directly with ready values; the module's result passes the null check unchanged.
   */
  public static SocialServer provideSocialServer(EvritoApiModule instance, Logger2 config,
      TokenAuthInterceptor tokenInterceptor, LoginServer server, AuthSession tokenStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideSocialServer(config, tokenInterceptor, server, tokenStorage));
  }
}

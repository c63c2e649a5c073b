/*
 * Dagger factory that builds the TokenAuthInterceptor from an AuthSession and a LoginServer
 * through the module. get() resolves the session before the server and passes both on. The static
 * method throws NullPointerException if the module returns null. The shop and social server
 * factories take TokenAuthInterceptor as an input.
 */
package app.api.provider;

import app.api.AuthSession;
import com.evrito.api.LoginServer;
import com.evrito.api.shopserver.TokenAuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TokenInterceptorFactory implements Factory<TokenAuthInterceptor> {
  private final EvritoApiModule module;

  private final Provider<AuthSession> tokenStorageProvider;

  private final Provider<LoginServer> serverProvider;

  private TokenInterceptorFactory(EvritoApiModule module,
      Provider<AuthSession> tokenStorageProvider, Provider<LoginServer> serverProvider) {
    this.module = module;
    this.tokenStorageProvider = tokenStorageProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public TokenAuthInterceptor get() {
    return provideTokenInterceptor(module, tokenStorageProvider.get(), serverProvider.get());
  }

  public static TokenInterceptorFactory create(EvritoApiModule module,
      Provider<AuthSession> tokenStorageProvider, Provider<LoginServer> serverProvider) {
    return new TokenInterceptorFactory(module, tokenStorageProvider, serverProvider);
  }

  /**
   * Usable without a factory instance when both values are at hand.
   */
  public static TokenAuthInterceptor provideTokenInterceptor(EvritoApiModule instance,
      AuthSession tokenStorage, LoginServer server) {
    return Preconditions.checkNotNullFromProvides(instance.provideTokenInterceptor(tokenStorage, server));
  }
}

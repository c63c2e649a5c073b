/*
 * Dagger factory that builds a LoginTokenInterceptor by handing the module a LoginDeviceProvider,
 * an AuthSession and a LoginServer. Each get() pulls one value from each of the three Providers,
 * left to right, and passes them to the static provide method. That method asks the module for the
 * interceptor and throws NullPointerException if the module returns null. The class keeps no
 * result, so every get() resolves the inputs and calls the module again.
 */
package app.api.provider;

import app.api.AuthSession;
import auth.LoginTokenInterceptor;
import com.evrito.api.LoginServer;
import com.evrito.api.loginserver.LoginDeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EmptyMarketIdInterceptorFactory implements Factory<LoginTokenInterceptor> {
  private final EvritoApiModule module;

  /**
   * Supplies the LoginDeviceProvider, the module's first argument and the type
   * LoginServerRepositoryFactory yields.
   */
  private final Provider<LoginDeviceProvider> loginRepositoryProvider;

  private final Provider<AuthSession> tokenStorageProvider;

  private final Provider<LoginServer> serverProvider;

  private EmptyMarketIdInterceptorFactory(EvritoApiModule module,
      Provider<LoginDeviceProvider> loginRepositoryProvider,
      Provider<AuthSession> tokenStorageProvider, Provider<LoginServer> serverProvider) {
    this.module = module;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.tokenStorageProvider = tokenStorageProvider;
    this.serverProvider = serverProvider;
  }

  @Override
  public LoginTokenInterceptor get() {
    return provideEmptyMarketIdInterceptor(module, loginRepositoryProvider.get(), tokenStorageProvider.get(), serverProvider.get());
  }

  /**
   * The constructor is private, so this is the only way to get an instance; the Providers are only
   * stored here, so nothing is resolved until get().
   */
  public static EmptyMarketIdInterceptorFactory create(EvritoApiModule module,
      Provider<LoginDeviceProvider> loginRepositoryProvider,
      Provider<AuthSession> tokenStorageProvider, Provider<LoginServer> serverProvider) {
    return new EmptyMarketIdInterceptorFactory(module, loginRepositoryProvider, tokenStorageProvider, serverProvider);
  }

  /**
   * Can be called with values already at hand, skipping the Providers; the module's result is
   * returned unchanged once it passes the null check.
   */
  public static LoginTokenInterceptor provideEmptyMarketIdInterceptor(EvritoApiModule instance,
      LoginDeviceProvider loginRepository, AuthSession tokenStorage, LoginServer server) {
    return Preconditions.checkNotNullFromProvides(instance.provideEmptyMarketIdInterceptor(loginRepository, tokenStorage, server));
  }
}

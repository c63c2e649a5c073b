/*
 * Dagger factory for LoginServer, which the module builds from a LoginServerConfig, a
 * LoginDeviceProvider, a Logger2 and an AuthSession. LoginServer is an input type of the
 * empty-market-id interceptor, favourite, social, token interceptor and combined-API factories in
 * this package. The static provideLoginServer forwards the four values unchanged and throws
 * NullPointerException if the module returns null.
 */
package app.api.provider;

import app.api.AuthSession;
import api2.Logger2;
import com.evrito.api.LoginServer;
import com.evrito.api.loginserver.LoginDeviceProvider;
import com.evrito.api.loginserver.LoginServerConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginServerFactory implements Factory<LoginServer> {
  private final EvritoApiModule module;

  /**
   * Supplies the LoginServerConfig, the type EvritoApiConfigFactory yields.
   */
  private final Provider<LoginServerConfig> evritoApiConfigProvider;

  /**
   * Supplies the LoginDeviceProvider, the type LoginServerRepositoryFactory yields.
   */
  private final Provider<LoginDeviceProvider> loginRepositoryProvider;

  private final Provider<Logger2> configProvider;

  /**
   * Supplies the AuthSession, the type TokenStorageFactory yields.
   */
  private final Provider<AuthSession> tokenStorageProvider;

  private LoginServerFactory(EvritoApiModule module,
      Provider<LoginServerConfig> evritoApiConfigProvider,
      Provider<LoginDeviceProvider> loginRepositoryProvider, Provider<Logger2> configProvider,
      Provider<AuthSession> tokenStorageProvider) {
    this.module = module;
    this.evritoApiConfigProvider = evritoApiConfigProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.configProvider = configProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public LoginServer get() {
    // Resolved in order: config, device provider, logger, session. Here configProvider yields the
    // Logger2, and the LoginServerConfig comes from evritoApiConfigProvider.
    return provideLoginServer(module, evritoApiConfigProvider.get(), loginRepositoryProvider.get(), configProvider.get(), tokenStorageProvider.get());
  }

  /**
   * Only stores the four Providers, so none of them is resolved until get().
   */
  public static LoginServerFactory create(EvritoApiModule module,
      Provider<LoginServerConfig> evritoApiConfigProvider,
      Provider<LoginDeviceProvider> loginRepositoryProvider, Provider<Logger2> configProvider,
      Provider<AuthSession> tokenStorageProvider) {
    return new LoginServerFactory(module, evritoApiConfigProvider, loginRepositoryProvider, configProvider, tokenStorageProvider);
  }

  public static LoginServer provideLoginServer(EvritoApiModule instance,
      LoginServerConfig evritoApiConfig, LoginDeviceProvider loginRepository, Logger2 config,
      AuthSession tokenStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginServer(evritoApiConfig, loginRepository, config, tokenStorage));
  }
}

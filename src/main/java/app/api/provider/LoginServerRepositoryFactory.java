/*
 * Dagger factory that builds a LoginDeviceProvider from an Android Context, GameSettings, an
 * AuthProvider, LoginDataStorage and a RegisterEmailRepository. get() resolves the five Providers
 * in that order and hands the values to the module. The static method throws NullPointerException
 * if the module returns null. LoginDeviceProvider is the type that the login server,
 * empty-market-id interceptor and Xsf server factories take.
 */
package app.api.provider;

import android.content.Context;
import app.auth.AuthProvider;
import com.rentania.data.registeremail.RegisterEmailRepository;
import com.rentania.mpuzzle.android.api.LoginDataStorage;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.evrito.api.loginserver.LoginDeviceProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LoginServerRepositoryFactory implements Factory<LoginDeviceProvider> {
  private final EvritoApiModule module;

  /**
   * Android Context; which Context is given is decided by whoever supplies this Provider.
   */
  private final Provider<Context> contextProvider;

  private final Provider<GameSettings> constantsProvider;

  /**
   * Supplies the AuthProvider, passed to the module as its third argument.
   */
  private final Provider<AuthProvider> configProvider;

  /**
   * Supplies the LoginDataStorage, passed to the module as its fourth argument.
   */
  private final Provider<LoginDataStorage> apiProvider;

  private final Provider<RegisterEmailRepository> registerEmailProvider;

  private LoginServerRepositoryFactory(EvritoApiModule module,
      Provider<Context> contextProvider, Provider<GameSettings> constantsProvider,
      Provider<AuthProvider> configProvider, Provider<LoginDataStorage> apiProvider,
      Provider<RegisterEmailRepository> registerEmailProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.constantsProvider = constantsProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.registerEmailProvider = registerEmailProvider;
  }

  @Override
  public LoginDeviceProvider get() {
    // All five Providers are called on every get(); nothing is cached here, and an exception from
    // one leaves the later ones unasked.
    return provideLoginServerRepository(module, contextProvider.get(), constantsProvider.get(), configProvider.get(), apiProvider.get(), registerEmailProvider.get());
  }

  public static LoginServerRepositoryFactory create(EvritoApiModule module,
      Provider<Context> contextProvider, Provider<GameSettings> constantsProvider,
      Provider<AuthProvider> configProvider, Provider<LoginDataStorage> apiProvider,
      Provider<RegisterEmailRepository> registerEmailProvider) {
    return new LoginServerRepositoryFactory(module, contextProvider, constantsProvider, configProvider, apiProvider, registerEmailProvider);
  }

  public static LoginDeviceProvider provideLoginServerRepository(EvritoApiModule instance,
      Context context, GameSettings constants, AuthProvider config, LoginDataStorage api,
      RegisterEmailRepository registerEmail) {
    return Preconditions.checkNotNullFromProvides(instance.provideLoginServerRepository(context, constants, config, api, registerEmail));
  }
}

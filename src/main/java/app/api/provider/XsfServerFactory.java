/*
 * Dagger factory for XsfServer, which the module builds from an XsfServerConfig, a
 * DeviceIdentityStore, an AdvertisingIdProvider, a UserRegisterDataHolder, a Logger2, a
 * LoginDeviceProvider and a LoginTokenInterceptor. get() resolves these seven Providers in that
 * order and forwards them through the static method, which throws NullPointerException if the
 * module returns null. Several field names differ from their declared types, so wiring is best
 * read from the generic types. The result is the XsfServer type that EvritoApiFactory takes.
 */
package app.api.provider;

import api2.Logger2;
import app.api.AuthSession;
import com.evrito.api.XsfServer;
import com.evrito.api.loginserver.LoginDeviceProvider;
import com.evrito.api.xcfserver.AdvertisingIdProvider;
import com.evrito.api.xcfserver.DeviceIdentityStore;
import com.evrito.api.xcfserver.UserRegisterDataHolder;
import com.evrito.api.xcfserver.XsfServerConfig;
import auth.LoginTokenInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class XsfServerFactory implements Factory<XsfServer> {
  private final EvritoApiModule module;

  private final Provider<XsfServerConfig> xsfConfigProvider;

  private final Provider<DeviceIdentityStore> xcfStorageProvider;

  /**
   * Supplies the AdvertisingIdProvider, passed as the module's third argument under the name
   * logServer.
   */
  private final Provider<AdvertisingIdProvider> logServerProvider;

  private final Provider<UserRegisterDataHolder> xsfAuthStorageProvider;

  /**
   * Supplies the Logger2, the module's fifth argument.
   */
  private final Provider<Logger2> configProvider;

  private final Provider<LoginDeviceProvider> loginRepositoryProvider;

  /**
   * Supplies the LoginTokenInterceptor, the type EmptyMarketIdInterceptorFactory yields; it is the
   * module's last argument.
   */
  private final Provider<LoginTokenInterceptor> evritoApiConfigProvider;

  private XsfServerFactory(EvritoApiModule module,
      Provider<XsfServerConfig> xsfConfigProvider,
      Provider<DeviceIdentityStore> xcfStorageProvider,
      Provider<AdvertisingIdProvider> logServerProvider,
      Provider<UserRegisterDataHolder> xsfAuthStorageProvider, Provider<Logger2> configProvider,
      Provider<LoginDeviceProvider> loginRepositoryProvider,
      Provider<LoginTokenInterceptor> evritoApiConfigProvider) {
    this.module = module;
    this.xsfConfigProvider = xsfConfigProvider;
    this.xcfStorageProvider = xcfStorageProvider;
    this.logServerProvider = logServerProvider;
    this.xsfAuthStorageProvider = xsfAuthStorageProvider;
    this.configProvider = configProvider;
    this.loginRepositoryProvider = loginRepositoryProvider;
    this.evritoApiConfigProvider = evritoApiConfigProvider;
  }

  @Override
  public XsfServer get() {
    // Seven Provider calls on every get(); an exception from one leaves the later ones unasked,
    // and no result is kept.
    return provideXsfServer(module, xsfConfigProvider.get(), xcfStorageProvider.get(), logServerProvider.get(), xsfAuthStorageProvider.get(), configProvider.get(), loginRepositoryProvider.get(), evritoApiConfigProvider.get());
  }

  public static XsfServerFactory create(EvritoApiModule module,
      Provider<XsfServerConfig> xsfConfigProvider,
      Provider<DeviceIdentityStore> xcfStorageProvider,
      Provider<AdvertisingIdProvider> logServerProvider,
      Provider<UserRegisterDataHolder> xsfAuthStorageProvider, Provider<Logger2> configProvider,
      Provider<LoginDeviceProvider> loginRepositoryProvider,
      Provider<LoginTokenInterceptor> evritoApiConfigProvider) {
    return new XsfServerFactory(module, xsfConfigProvider, xcfStorageProvider, logServerProvider, xsfAuthStorageProvider, configProvider, loginRepositoryProvider, evritoApiConfigProvider);
  }

  /**
   * Forwards all seven values unchanged and returns the module's XsfServer after the null check.
   */
  public static XsfServer provideXsfServer(EvritoApiModule instance, XsfServerConfig xsfConfig,
      DeviceIdentityStore xcfStorage, AdvertisingIdProvider logServer,
      UserRegisterDataHolder xsfAuthStorage, Logger2 config, LoginDeviceProvider loginRepository,
      LoginTokenInterceptor evritoApiConfig) {
    return Preconditions.checkNotNullFromProvides(instance.provideXsfServer(xsfConfig, xcfStorage, logServer, xsfAuthStorage, config, loginRepository, evritoApiConfig));
  }
}

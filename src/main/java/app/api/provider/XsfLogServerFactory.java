/*
 * get() resolves the Logger2 and then the DeviceIdentityStore and passes both through the static
 * method, which throws NullPointerException if the module returns null. No instance is kept, so
 * each get() asks the module anew.
 */
package app.api.provider;

import api2.Logger2;
import com.evrito.api.xcfserver.DeviceIdentityStore;
import com.evrito.api.xsflogserver.XSFLogServer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Supplies XSFLogServer from the Logger2 and the DeviceIdentityStore. EvritoApiFactory takes the
 * result as its last server.
 */
public final class XsfLogServerFactory implements Factory<XSFLogServer> {
  private final EvritoApiModule module;

  private final Provider<Logger2> configProvider;

  /**
   * DeviceIdentityStore; XsfServerFactory takes the same type as its second argument.
   */
  private final Provider<DeviceIdentityStore> xcfStorageProvider;

  private XsfLogServerFactory(EvritoApiModule module, Provider<Logger2> configProvider,
      Provider<DeviceIdentityStore> xcfStorageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.xcfStorageProvider = xcfStorageProvider;
  }

  @Override
  public XSFLogServer get() {
    return provideXsfLogServer(module, configProvider.get(), xcfStorageProvider.get());
  }

  public static XsfLogServerFactory create(EvritoApiModule module,
      Provider<Logger2> configProvider, Provider<DeviceIdentityStore> xcfStorageProvider) {
    return new XsfLogServerFactory(module, configProvider, xcfStorageProvider);
  }

  /**
   * Callable directly with a ready logger and store.
   */
  public static XSFLogServer provideXsfLogServer(EvritoApiModule instance, Logger2 config,
      DeviceIdentityStore xcfStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideXsfLogServer(config, xcfStorage));
  }
}

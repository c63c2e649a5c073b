/*
 * Dagger factory that asks the module for a MaintenanceServer built from the Logger2 alone. The
 * static method throws NullPointerException on a null result, and get() keeps nothing between
 * calls.
 */
package app.api.provider;

import api2.Logger2;
import com.evrito.api.MaintenanceServer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class MaintenanceServerFactory implements Factory<MaintenanceServer> {
  private final EvritoApiModule module;

  private final Provider<Logger2> configProvider;

  private MaintenanceServerFactory(EvritoApiModule module, Provider<Logger2> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public MaintenanceServer get() {
    return provideMaintenanceServer(module, configProvider.get());
  }

  /**
   * Stores the Provider without calling it, so the logger is first resolved in get().
   */
  public static MaintenanceServerFactory create(EvritoApiModule module,
      Provider<Logger2> configProvider) {
    return new MaintenanceServerFactory(module, configProvider);
  }

  public static MaintenanceServer provideMaintenanceServer(EvritoApiModule instance, Logger2 config) {
    return Preconditions.checkNotNullFromProvides(instance.provideMaintenanceServer(config));
  }
}

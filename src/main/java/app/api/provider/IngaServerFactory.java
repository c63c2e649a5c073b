/*
 * Dagger factory that asks the module for an IngaServer given only the Logger2, throwing
 * NullPointerException on a null result; each get() resolves the logger and calls the module
 * again.
 */
package app.api.provider;

import api2.Logger2;
import com.evrito.api.IngaServer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class IngaServerFactory implements Factory<IngaServer> {
  private final EvritoApiModule module;

  private final Provider<Logger2> configProvider;

  private IngaServerFactory(EvritoApiModule module, Provider<Logger2> configProvider) {
    this.module = module;
    this.configProvider = configProvider;
  }

  @Override
  public IngaServer get() {
    return provideIngaServer(module, configProvider.get());
  }

  public static IngaServerFactory create(EvritoApiModule module, Provider<Logger2> configProvider) {
    return new IngaServerFactory(module, configProvider);
  }

  /**
   * Takes the Logger2 under the parameter name config.
   */
  public static IngaServer provideIngaServer(EvritoApiModule instance, Logger2 config) {
    return Preconditions.checkNotNullFromProvides(instance.provideIngaServer(config));
  }
}

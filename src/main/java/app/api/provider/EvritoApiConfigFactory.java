/*
 * Dagger factory that asks the module for the LoginServerConfig, which needs no inputs, and throws
 * NullPointerException if the module returns null; each get() calls the module anew.
 */
package app.api.provider;

import com.evrito.api.loginserver.LoginServerConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class EvritoApiConfigFactory implements Factory<LoginServerConfig> {
  private final EvritoApiModule module;

  private EvritoApiConfigFactory(EvritoApiModule module) {
    this.module = module;
  }

  @Override
  public LoginServerConfig get() {
    return provideEvritoApiConfig(module);
  }

  public static EvritoApiConfigFactory create(EvritoApiModule module) {
    return new EvritoApiConfigFactory(module);
  }

  /**
   * Needs only the module, so callers without a factory instance can use it directly.
   */
  public static LoginServerConfig provideEvritoApiConfig(EvritoApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideEvritoApiConfig());
  }
}

/*
 * Dagger factory returning the module's ShopServerConfig, which needs no inputs; a null from the
 * module throws NullPointerException. ShopServerConfig is an input of ShopServerFactory.
 */
package app.api.provider;

import com.evrito.api.shopserver.ShopServerConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShopServerConfigFactory implements Factory<ShopServerConfig> {
  private final EvritoApiModule module;

  private ShopServerConfigFactory(EvritoApiModule module) {
    this.module = module;
  }

  @Override
  public ShopServerConfig get() {
    return provideShopServerConfig(module);
  }

  public static ShopServerConfigFactory create(EvritoApiModule module) {
    return new ShopServerConfigFactory(module);
  }

  /**
   * Needs only the module.
   */
  public static ShopServerConfig provideShopServerConfig(EvritoApiModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopServerConfig());
  }
}

/*
 * Dagger factory that gathers eight server objects (login, game, favourite, social, Inga,
 * maintenance, Xsf and XSF log) and hands them to the module, which combines them into one
 * ApiServers. get() resolves the eight Providers left to right in the order of the module method's
 * parameters, so an exception from an earlier Provider leaves the later ones unasked. Each of
 * these server types is also the output type of another factory in this package. No result is
 * kept, so each get() resolves all eight again and calls the module anew.
 */
package app.api.provider;

import com.evrito.api.ApiServers;
import com.evrito.api.FavouriteServer;
import com.evrito.api.GameApi;
import com.evrito.api.IngaServer;
import com.evrito.api.LoginServer;
import com.evrito.api.MaintenanceServer;
import com.evrito.api.SocialServer;
import com.evrito.api.XsfServer;
import com.evrito.api.xsflogserver.XSFLogServer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class EvritoApiFactory implements Factory<ApiServers> {
  private final EvritoApiModule module;

  private final Provider<LoginServer> loginServerProvider;

  /**
   * Typed GameApi and passed as the shopServer argument; GameApi is the type ShopServerFactory
   * yields.
   */
  private final Provider<GameApi> shopServerProvider;

  private final Provider<FavouriteServer> favouriteServerProvider;

  private final Provider<SocialServer> socialServerProvider;

  private final Provider<IngaServer> ingaServerProvider;

  private final Provider<MaintenanceServer> maintenanceServerProvider;

  private final Provider<XsfServer> xsfServerProvider;

  /**
   * Supplies the XSFLogServer, the last of the eight arguments.
   */
  private final Provider<XSFLogServer> xsfLogServerProvider;

  private EvritoApiFactory(EvritoApiModule module, Provider<LoginServer> loginServerProvider,
      Provider<GameApi> shopServerProvider, Provider<FavouriteServer> favouriteServerProvider,
      Provider<SocialServer> socialServerProvider, Provider<IngaServer> ingaServerProvider,
      Provider<MaintenanceServer> maintenanceServerProvider,
      Provider<XsfServer> xsfServerProvider, Provider<XSFLogServer> xsfLogServerProvider) {
    this.module = module;
    this.loginServerProvider = loginServerProvider;
    this.shopServerProvider = shopServerProvider;
    this.favouriteServerProvider = favouriteServerProvider;
    this.socialServerProvider = socialServerProvider;
    this.ingaServerProvider = ingaServerProvider;
    this.maintenanceServerProvider = maintenanceServerProvider;
    this.xsfServerProvider = xsfServerProvider;
    this.xsfLogServerProvider = xsfLogServerProvider;
  }

  @Override
  public ApiServers get() {
    // All eight dependency types differ, so swapping two arguments would not compile; the order
    // still decides which Provider runs first.
    return provideEvritoApi(module, loginServerProvider.get(), shopServerProvider.get(), favouriteServerProvider.get(), socialServerProvider.get(), ingaServerProvider.get(), maintenanceServerProvider.get(), xsfServerProvider.get(), xsfLogServerProvider.get());
  }

  public static EvritoApiFactory create(EvritoApiModule module,
      Provider<LoginServer> loginServerProvider, Provider<GameApi> shopServerProvider,
      Provider<FavouriteServer> favouriteServerProvider,
      Provider<SocialServer> socialServerProvider, Provider<IngaServer> ingaServerProvider,
      Provider<MaintenanceServer> maintenanceServerProvider,
      Provider<XsfServer> xsfServerProvider, Provider<XSFLogServer> xsfLogServerProvider) {
    return new EvritoApiFactory(module, loginServerProvider, shopServerProvider, favouriteServerProvider, socialServerProvider, ingaServerProvider, maintenanceServerProvider, xsfServerProvider, xsfLogServerProvider);
  }

  /**
   * Forwards the eight servers unchanged; a null ApiServers from the module throws
   * NullPointerException here rather than reaching callers.
   */
  public static ApiServers provideEvritoApi(EvritoApiModule instance, LoginServer loginServer,
      GameApi shopServer, FavouriteServer favouriteServer, SocialServer socialServer,
      IngaServer ingaServer, MaintenanceServer maintenanceServer, XsfServer xsfServer,
      XSFLogServer xsfLogServer) {
    return Preconditions.checkNotNullFromProvides(instance.provideEvritoApi(loginServer, shopServer, favouriteServer, socialServer, ingaServer, maintenanceServer, xsfServer, xsfLogServer));
  }
}

/*
 * Dagger factory producing a GameApi, which the module builds from a Logger2, a ShopServerConfig,
 * a TokenAuthInterceptor and an AuthSession. get() resolves the four Providers in that order, so
 * an exception from one leaves the later ones unasked. GameApi is the type EvritoApiFactory takes
 * as its shopServer. A null from the module throws NullPointerException.
 */
package app.api.provider;

import app.api.AuthSession;
import api2.Logger2;
import com.evrito.api.GameApi;
import com.evrito.api.shopserver.ShopServerConfig;
import com.evrito.api.shopserver.TokenAuthInterceptor;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopServerFactory implements Factory<GameApi> {
  private final EvritoApiModule module;

  private final Provider<Logger2> configProvider;

  private final Provider<ShopServerConfig> shopServerConfigProvider;

  /**
   * Supplies the TokenAuthInterceptor; TokenInterceptorFactory, which yields this type, itself
   * needs an AuthSession and a LoginServer.
   */
  private final Provider<TokenAuthInterceptor> tokenInterceptorProvider;

  private final Provider<AuthSession> tokenStorageProvider;

  private ShopServerFactory(EvritoApiModule module, Provider<Logger2> configProvider,
      Provider<ShopServerConfig> shopServerConfigProvider,
      Provider<TokenAuthInterceptor> tokenInterceptorProvider,
      Provider<AuthSession> tokenStorageProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.shopServerConfigProvider = shopServerConfigProvider;
    this.tokenInterceptorProvider = tokenInterceptorProvider;
    this.tokenStorageProvider = tokenStorageProvider;
  }

  @Override
  public GameApi get() {
    return provideShopServer(module, configProvider.get(), shopServerConfigProvider.get(), tokenInterceptorProvider.get(), tokenStorageProvider.get());
  }

  public static ShopServerFactory create(EvritoApiModule module, Provider<Logger2> configProvider,
      Provider<ShopServerConfig> shopServerConfigProvider,
      Provider<TokenAuthInterceptor> tokenInterceptorProvider,
      Provider<AuthSession> tokenStorageProvider) {
    return new ShopServerFactory(module, configProvider, shopServerConfigProvider, tokenInterceptorProvider, tokenStorageProvider);
  }

  /**
   * Forwards the four values unchanged and returns the module's GameApi after the null check.
   */
  public static GameApi provideShopServer(EvritoApiModule instance, Logger2 config,
      ShopServerConfig shopServerConfig, TokenAuthInterceptor tokenInterceptor,
      AuthSession tokenStorage) {
    return Preconditions.checkNotNullFromProvides(instance.provideShopServer(config, shopServerConfig, tokenInterceptor, tokenStorage));
  }
}

/*
 * Assembles a ShopListRepository from eight dependencies covering shop data, sales, offers, market
 * control, subscription state, game configs, pack gifts and config flow. create keeps the module
 * and providers. Each get resolves the providers in field order and passes the results to the
 * static helper, which calls ShopListModule.provideShopListRepository and rejects a null return.
 * Field names do not always describe the provided type, so the type parameters are the reliable
 * guide when wiring arguments.
 */
package app.factory.shop;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRepository;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopListRepositoryFactory implements Factory<ShopListRepository> {
  private final ShopListModule module;

  /**
   * Provides the ShopRepository passed as the first dependency argument.
   */
  private final Provider<ShopRepository> marketApiProvider;

  /**
   * Provides the SaleProductsInteractor the module receives as its shop argument.
   */
  private final Provider<SaleProductsInteractor> shopProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<MarketController> marketApiConfigProvider;

  /**
   * Holds a Provider of SubscribeManager; its value reaches the module as the fifth argument,
   * named downloader.
   */
  private final Provider<SubscribeManager> downloaderProvider;

  private final Provider<GameConfigsManager> configsProvider;

  private final Provider<PackGiftInteractor> packGiftProvider;

  private final Provider<ConfigFlowRepository> configFlowProvider;

  /**
   * Stores the nine references as given; none are checked or called here.
   */
  private ShopListRepositoryFactory(
      ShopListModule module,
      Provider<ShopRepository> marketApiProvider,
      Provider<SaleProductsInteractor> shopProvider,
      Provider<OffersManager> offersProvider,
      Provider<MarketController> marketApiConfigProvider,
      Provider<SubscribeManager> downloaderProvider,
      Provider<GameConfigsManager> configsProvider,
      Provider<PackGiftInteractor> packGiftProvider,
      Provider<ConfigFlowRepository> configFlowProvider) {
    this.module = module;
    this.marketApiProvider = marketApiProvider;
    this.shopProvider = shopProvider;
    this.offersProvider = offersProvider;
    this.marketApiConfigProvider = marketApiConfigProvider;
    this.downloaderProvider = downloaderProvider;
    this.configsProvider = configsProvider;
    this.packGiftProvider = packGiftProvider;
    this.configFlowProvider = configFlowProvider;
  }

  @Override
  public ShopListRepository get() {
    // Providers are called left to right, marketApi through configFlow; a failure in one stops the
    // rest and the module call.
    return provideShopListRepository(module, marketApiProvider.get(), shopProvider.get(), offersProvider.get(), marketApiConfigProvider.get(), downloaderProvider.get(), configsProvider.get(), packGiftProvider.get(), configFlowProvider.get());
  }

  public static ShopListRepositoryFactory create(ShopListModule module,
      Provider<ShopRepository> marketApiProvider, Provider<SaleProductsInteractor> shopProvider,
      Provider<OffersManager> offersProvider, Provider<MarketController> marketApiConfigProvider,
      Provider<SubscribeManager> downloaderProvider, Provider<GameConfigsManager> configsProvider,
      Provider<PackGiftInteractor> packGiftProvider,
      Provider<ConfigFlowRepository> configFlowProvider) {
    return new ShopListRepositoryFactory(module, marketApiProvider, shopProvider, offersProvider, marketApiConfigProvider, downloaderProvider, configsProvider, packGiftProvider, configFlowProvider);
  }

  /**
   * Static entry point for callers with concrete instances; argument order must match the module's
   * provideShopListRepository parameters, since each type appears only once.
   */
  public static ShopListRepository provideShopListRepository(ShopListModule instance,
      ShopRepository marketApi, SaleProductsInteractor shop, OffersManager offers,
      MarketController marketApiConfig, SubscribeManager downloader, GameConfigsManager configs,
      PackGiftInteractor packGift, ConfigFlowRepository configFlow) {
    // Converts a null from the module into an immediate NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideShopListRepository(marketApi, shop, offers, marketApiConfig, downloader, configs, packGift, configFlow));
  }
}

/*
 * Builds the GiftProductRepository from a ShopRepository, a GiftProductCache and a
 * ProductRepository. It does this through AppModule.createShopRepository, even though the factory
 * and provider method are named for a gift product interactor. The three inputs are held as
 * providers and resolved only inside get(). The module's result is then checked for null.
 */
package app.di4;

import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import elrotix.GiftProductCache;
import elrotix.GiftProductRepository;

public final class GiftProductInteractorFactory implements Factory<GiftProductRepository> {

  /**
   * Module instance that performs the actual construction; all three other fields only supply its
   * arguments.
   */
  private final AppModule component;
  private final Provider<ShopRepository> dataController;
  private final Provider<GiftProductCache> giftProductCache;
  private final Provider<ProductRepository> shopHelper;

  private GiftProductInteractorFactory(AppModule component,
      Provider<ShopRepository> dataController,
      Provider<GiftProductCache> giftProductCache,
      Provider<ProductRepository> shopHelper) {
    this.component = component;
    this.dataController = dataController;
    this.giftProductCache = giftProductCache;
    this.shopHelper = shopHelper;
  }

  /**
   * Inputs are fetched in the order shop repository, gift cache, product repository, matching the
   * module method's parameters. A provider that throws prevents the later ones from running.
   */
  @Override
  public GiftProductRepository get() {
    return provideGiftProductInteractor(component, dataController.get(), giftProductCache.get(),
        shopHelper.get());
  }

  public static GiftProductInteractorFactory create(AppModule component,
      Provider<ShopRepository> dataController,
      Provider<GiftProductCache> giftProductCache,
      Provider<ProductRepository> shopHelper) {
    return new GiftProductInteractorFactory(component, dataController, giftProductCache,
        shopHelper);
  }

  /**
   * Static form for callers holding the three dependencies already; the call targets
   * createShopRepository, so changes to that module method change what this returns.
   */
  public static GiftProductRepository provideGiftProductInteractor(AppModule component,
      ShopRepository dataController, GiftProductCache giftProductCache,
      ProductRepository shopHelper) {
    return Preconditions.checkNotNullFromProvides(component
        .createShopRepository(dataController, giftProductCache, shopHelper));
  }
}

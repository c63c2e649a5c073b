/*
 * Creates a SaleProductsInteractor from a ShopRepository and a GameConfigsManager through
 * AppModule2. create stores the module and both providers. get() resolves the shop repository
 * first and the configs second, then passes them to the static provide method, which delegates to
 * the module and rejects a null result.
 */
package app.di4;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor;
import com.rentania.mpuzzle.android.market.api.ShopRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class SaleProductsInteractorFactory implements
    Factory<SaleProductsInteractor> {
  private final AppModule2 module;

  /**
   * Supplies ShopRepository, which is passed as the module's marketApi argument.
   */
  private final Provider<ShopRepository> marketApiProvider;

  /**
   * Supplies GameConfigsManager, which is passed as the module's legacyConfigs argument.
   */
  private final Provider<GameConfigsManager> legacyConfigsProvider;

  private SaleProductsInteractorFactory(AppModule2 module,
      Provider<ShopRepository> marketApiProvider,
      Provider<GameConfigsManager> legacyConfigsProvider) {
    this.module = module;
    this.marketApiProvider = marketApiProvider;
    this.legacyConfigsProvider = legacyConfigsProvider;
  }

  @Override
  public SaleProductsInteractor get() {
    // No interactor is kept between calls, so each get() reaches the module again.
    return provideSaleProductsInteractor(module, marketApiProvider.get(), legacyConfigsProvider.get());
  }

  public static SaleProductsInteractorFactory create(AppModule2 module,
      Provider<ShopRepository> marketApiProvider,
      Provider<GameConfigsManager> legacyConfigsProvider) {
    return new SaleProductsInteractorFactory(module, marketApiProvider, legacyConfigsProvider);
  }

  public static SaleProductsInteractor provideSaleProductsInteractor(AppModule2 instance,
      ShopRepository marketApi, GameConfigsManager legacyConfigs) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideSaleProductsInteractor(marketApi, legacyConfigs));
  }
}

/*
 * Dagger factory that builds a ProductRewardPresenter by asking the module for it, passing a
 * ShopRepository taken from a provider. create stores the module and provider. Each get call takes
 * the repository from the provider's get and hands both to the static provide method. Nothing is
 * cached, so every get invokes the module method again.
 */
package app.rewards2;

import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.evrito.feature.rewarddialogs.presentation.productreward.ProductRewardPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductRewardPresenterFactory implements Factory<ProductRewardPresenter> {
  private final ProductRewardModule module;

  private final Provider<ShopRepository> marketApiProvider;

  private ProductRewardPresenterFactory(ProductRewardModule module,
      Provider<ShopRepository> marketApiProvider) {
    this.module = module;
    this.marketApiProvider = marketApiProvider;
  }

  public static ProductRewardPresenterFactory create(ProductRewardModule module,
      Provider<ShopRepository> marketApiProvider) {
    return new ProductRewardPresenterFactory(module, marketApiProvider);
  }

  public static ProductRewardPresenter provideProductRewardPresenter(ProductRewardModule module,
      ShopRepository marketApi) {
    // checkNotNullFromProvides throws if the module method returns null, so get never returns
    // null.
    return Preconditions.checkNotNullFromProvides(module.provideProductRewardPresenter(marketApi));
  }

  @Override
  public ProductRewardPresenter get() {
    return provideProductRewardPresenter(module, marketApiProvider.get());
  }
}

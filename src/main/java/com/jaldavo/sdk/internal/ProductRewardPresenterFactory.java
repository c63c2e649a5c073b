/*
 * Supplies a ProductRewardPresenter by passing the current ShopRepository from its provider to
 * ModuleContext.provideProductRewardPresenter. Each get resolves the repository and calls the
 * module anew, so no presenter is kept here. A null from the module makes checkNotNullFromProvides
 * throw rather than return it.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductRewardPresenterFactory implements DaggerFactory<ProductRewardPresenter> {
    private final ModuleContext module;

    private final Provider<ShopRepository> shopRepository;

    private ProductRewardPresenterFactory(ModuleContext module, Provider<ShopRepository> shopRepository) {
        this.module = module;
        this.shopRepository = shopRepository;
    }

    public static ProductRewardPresenterFactory create(ModuleContext module,
            Provider<ShopRepository> shopRepository) {
        return new ProductRewardPresenterFactory(module, shopRepository);
    }

    public static ProductRewardPresenter provideInstance(ModuleContext module,
            ShopRepository shopRepository) {
        return Preconditions.checkNotNullFromProvides(module.provideProductRewardPresenter(shopRepository));
    }

    @Override
    public ProductRewardPresenter get() {
        return provideInstance(module, shopRepository.get());
    }
}

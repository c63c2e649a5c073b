/*
 * Dagger factory for ProductStorage. get() resolves a ShopRepository and a BackendApi from their
 * providers and calls SdkModule.createProductStorage with them, through the static
 * provideProductStorage, which can also be called directly. Nothing is cached.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideProductStorageFactory implements Factory<ProductStorage> {
    private final SdkModule module;

    private final Provider<ShopRepository> shopRepositoryProvider;

    private final Provider<BackendApi> backendApiProvider;

    private ProvideProductStorageFactory(SdkModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<BackendApi> backendApiProvider) {
        this.module = module;
        this.shopRepositoryProvider = shopRepositoryProvider;
        this.backendApiProvider = backendApiProvider;
    }

    public static ProvideProductStorageFactory create(SdkModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<BackendApi> backendApiProvider) {
        return new ProvideProductStorageFactory(module, shopRepositoryProvider, backendApiProvider);
    }

    public static ProductStorage provideProductStorage(SdkModule instance, ShopRepository shopRepository,
                                                       BackendApi backendApi) {
        // checkNotNullFromProvides turns a null result from the module into a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(instance.createProductStorage(shopRepository, backendApi));
    }

    @Override
    public ProductStorage get() {
        return provideProductStorage(module, shopRepositoryProvider.get(), backendApiProvider.get());

    }
}

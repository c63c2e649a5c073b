/*
 * Dagger factory that produces AddSharedPicture by handing five dependencies to the module's
 * createSyncSource. get() resolves every provider and then delegates to the static
 * provideAddSharedPicture, which can also be called directly with instances that are already
 * built.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ProvideAddSharedPictureFactory implements Factory<AddSharedPicture> {
    private final SyncModule module;
    private final Provider<BackendApi> backendApi;
    private final Provider<SyncDependencies> dependencies;
    private final Provider<DataProvider2> dataProvider;
    private final Provider<Logger25> logger;
    private final Provider<ShopRepository> shopRepository;

    /**
     * Private, so instances come only from create().
     */
    private ProvideAddSharedPictureFactory(SyncModule module, Provider<BackendApi> backendApi, Provider<SyncDependencies> dependencies, Provider<DataProvider2> dataProvider, Provider<Logger25> logger, Provider<ShopRepository> shopRepository) {
        this.module = module;
        this.backendApi = backendApi;
        this.dependencies = dependencies;
        this.dataProvider = dataProvider;
        this.logger = logger;
        this.shopRepository = shopRepository;
    }

    @Override
    public AddSharedPicture get() {
        // The providers are resolved in parameter order on every call, and nothing is stored, so
        // each get() may build a new sync source.
        return provideAddSharedPicture(this.module, this.backendApi.get(), this.dependencies.get(), this.dataProvider.get(), this.logger.get(), this.shopRepository.get());
    }

    public static ProvideAddSharedPictureFactory create(SyncModule module, Provider<BackendApi> backendApi, Provider<SyncDependencies> dependencies, Provider<DataProvider2> dataProvider, Provider<Logger25> logger, Provider<ShopRepository> shopRepository) {
        return new ProvideAddSharedPictureFactory(module, backendApi, dependencies, dataProvider, logger, shopRepository);
    }

    public static AddSharedPicture provideAddSharedPicture(SyncModule module, BackendApi backendApi, SyncDependencies dependencies, DataProvider2 dataProvider, Logger25 logger, ShopRepository shopRepository) {
        // A null result from createSyncSource raises an exception through checkNotNullFromProvides
        // instead of being returned.
        return Preconditions.checkNotNullFromProvides(module.createSyncSource(backendApi, dependencies, dataProvider, logger, shopRepository));
    }
}

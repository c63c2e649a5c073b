/*
 * Dagger-style factory that produces a HashHandler by asking a SyncModule to create a remote
 * source from five dependencies. The module and the five providers are stored unresolved at
 * creation. Each get() resolves every provider and passes the values to provideInstance, which can
 * also be called directly when the dependencies are already at hand. Nothing is cached here, so
 * each get() calls the module again.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Factory for {@link HashHandler}
 */
public final class ClientFactory2 implements Factory<HashHandler> {
  private final SyncModule module;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<DcDependencyA> dcDependenciesProvider;

  private final Provider<DataProvider2> dataProviderProvider;

  private final Provider<Logger25> logsServiceProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  /**
   * Private, so instances come only from create, which takes the same arguments in the same order.
   */
  private ClientFactory2(SyncModule module, Provider<BackendApi> backendApiProvider,
      Provider<DcDependencyA> dcDependenciesProvider, Provider<DataProvider2> dataProviderProvider,
      Provider<Logger25> logsServiceProvider, Provider<ShopRepository> shopRepositoryProvider) {
    this.module = module;
    this.backendApiProvider = backendApiProvider;
    this.dcDependenciesProvider = dcDependenciesProvider;
    this.dataProviderProvider = dataProviderProvider;
    this.logsServiceProvider = logsServiceProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  public static ClientFactory2 create(SyncModule module, Provider<BackendApi> backendApiProvider,
      Provider<DcDependencyA> dcDependenciesProvider, Provider<DataProvider2> dataProviderProvider,
      Provider<Logger25> logsServiceProvider, Provider<ShopRepository> shopRepositoryProvider) {
    return new ClientFactory2(module, backendApiProvider, dcDependenciesProvider, dataProviderProvider, logsServiceProvider, shopRepositoryProvider);
  }

  /**
   * Builds from already-resolved dependencies. The module's result is passed through
   * Preconditions.checkNotNull.
   */
  public static HashHandler provideInstance(SyncModule module, BackendApi backendApi,
      DcDependencyA dcDependencies, DataProvider2 dataProvider, Logger25 logsService,
      ShopRepository shopRepository) {
    // checkNotNull throws a NullPointerException if createRemoteSource returns null, so callers
    // never receive null.
    return Preconditions.checkNotNull(module.createRemoteSource(backendApi, dcDependencies, dataProvider, logsService, shopRepository));
  }

  @Override
  public HashHandler get() {
    // Providers are resolved left to right in createRemoteSource's parameter order. If one throws,
    // the later ones are not resolved and the module is not called.
    return provideInstance(module, backendApiProvider.get(), dcDependenciesProvider.get(), dataProviderProvider.get(), logsServiceProvider.get(), shopRepositoryProvider.get());
  }
}

/*
 * Dagger factory that builds a ShopBlocksRepository from a ShopModule. Each get() takes a current
 * value from all four providers and hands them to provideInstance, which calls the module's
 * provide method and rejects a null result through checkNotNullFromProvides. The constructor is
 * private, so instances come from create, while provideInstance can also be called directly with
 * dependencies that are already built.
 */
package com.jaldavo.sdk.internal;

import kotlinx.coroutines.CoroutineScope;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ModuleClientFactory implements Factory<ShopBlocksRepository> {
  private final ShopModule module;

  private final Provider<CoroutineScope> scopeProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private final Provider<BackendApi> apiProvider;

  private final Provider<ShopRecommendationLogger> loggerProvider;

  private ModuleClientFactory(ShopModule module, Provider<CoroutineScope> scopeProvider,
      Provider<ShopRepository> shopRepositoryProvider, Provider<BackendApi> apiProvider,
      Provider<ShopRecommendationLogger> loggerProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShopBlocksRepository get() {
    // The providers are queried on every call, and no result is cached here.
    return provideInstance(module, scopeProvider.get(), shopRepositoryProvider.get(), apiProvider.get(), loggerProvider.get());
  }

  public static ModuleClientFactory create(ShopModule module,
      Provider<CoroutineScope> scopeProvider, Provider<ShopRepository> shopRepositoryProvider,
      Provider<BackendApi> apiProvider, Provider<ShopRecommendationLogger> loggerProvider) {
    return new ModuleClientFactory(module, scopeProvider, shopRepositoryProvider, apiProvider, loggerProvider);
  }

  public static ShopBlocksRepository provideInstance(ShopModule module,
      CoroutineScope scope, ShopRepository shopRepository, BackendApi api,
      ShopRecommendationLogger logger) {
    // A null from the module throws instead of being returned.
    return Preconditions.checkNotNullFromProvides(module.provide(scope, shopRepository, api, logger));
  }
}

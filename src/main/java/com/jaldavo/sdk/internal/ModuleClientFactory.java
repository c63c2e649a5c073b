package com.jaldavo.sdk.internal;

import kotlinx.coroutines.CoroutineScope;

public final class ModuleClientFactory implements W51<ShopBlocksRepository> {
  private final ShopModule module;

  private final xl3<CoroutineScope> scopeProvider;

  private final xl3<ShopRepository> shopRepositoryProvider;

  private final xl3<BackendApi> apiProvider;

  private final xl3<ShopRecommendationLogger> loggerProvider;

  private ModuleClientFactory(ShopModule module, xl3<CoroutineScope> scopeProvider,
      xl3<ShopRepository> shopRepositoryProvider, xl3<BackendApi> apiProvider,
      xl3<ShopRecommendationLogger> loggerProvider) {
    this.module = module;
    this.scopeProvider = scopeProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ShopBlocksRepository get() {
    return provideInstance(module, scopeProvider.get(), shopRepositoryProvider.get(), apiProvider.get(), loggerProvider.get());
  }

  public static ModuleClientFactory create(ShopModule module,
      xl3<CoroutineScope> scopeProvider, xl3<ShopRepository> shopRepositoryProvider,
      xl3<BackendApi> apiProvider, xl3<ShopRecommendationLogger> loggerProvider) {
    return new ModuleClientFactory(module, scopeProvider, shopRepositoryProvider, apiProvider, loggerProvider);
  }

  public static ShopBlocksRepository provideInstance(ShopModule module,
      CoroutineScope scope, ShopRepository shopRepository, BackendApi api,
      ShopRecommendationLogger logger) {
    return ue3.e(module.provide(scope, shopRepository, api, logger));
  }
}

/*
 * Dagger-style factory that produces a ShopRepository. It fetches a Context, ProductFilters and a
 * ShopRecommendationLogger from their providers and passes them to
 * CoreModule.createDataController. The static provide method builds the repository from values the
 * caller already has, with no providers involved. A null result from the module makes checkNotNull
 * throw instead of returning null.
 */
package com.jaldavo.sdk.internal;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ShopRepositoryFactory implements Factory<ShopRepository> {

  private final CoreModule module;

  private final Provider<Context> contextProvider;

  private final Provider<ProductFilters> productFiltersProvider;

  private final Provider<ShopRecommendationLogger> recommendationLoggerProvider;

  private ShopRepositoryFactory(CoreModule module,
                                Provider<Context> contextProvider,
                                Provider<ProductFilters> productFiltersProvider,
                                Provider<ShopRecommendationLogger> recommendationLoggerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.productFiltersProvider = productFiltersProvider;
    this.recommendationLoggerProvider = recommendationLoggerProvider;
  }

  public static ShopRepositoryFactory create(CoreModule module, Provider<Context> contextProvider, Provider<ProductFilters> productFiltersProvider, Provider<ShopRecommendationLogger> recommendationLoggerProvider) {
    return new ShopRepositoryFactory(module, contextProvider, productFiltersProvider, recommendationLoggerProvider);
  }

  public static ShopRepository provide(CoreModule module, Context context, ProductFilters productFilters, ShopRecommendationLogger recommendationLogger) {
    return Preconditions.checkNotNull(module.createDataController(context, productFilters, recommendationLogger));
  }

  @Override
  public ShopRepository get() {
    // All three providers are read on every call, and nothing is cached here, so each get() asks
    // the module again.
    return provide(this.module, this.contextProvider.get(), this.productFiltersProvider.get(), this.recommendationLoggerProvider.get());
  }
}

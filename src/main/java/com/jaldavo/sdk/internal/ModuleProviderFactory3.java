/*
 * Dagger factory that yields ShopCallbacks from the module's createSessionAnalyticsInteractor, fed
 * by two injected providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class ModuleProviderFactory3 implements Factory<ShopCallbacks> {
  private final ShopDependencyFactory module;

  private final Provider<AnalyticsManager> analyticsManagerProvider;

  private final Provider<FlagStorage> flagStorageProvider;

  private ModuleProviderFactory3(ShopDependencyFactory module, Provider<AnalyticsManager> analyticsManagerProvider,
      Provider<FlagStorage> flagStorageProvider) {
    this.module = module;
    this.analyticsManagerProvider = analyticsManagerProvider;
    this.flagStorageProvider = flagStorageProvider;
  }

  @Override
  public ShopCallbacks get() {
    // Each get reads both providers afresh and asks the module for a new result; nothing is cached
    // here.
    return provideInstance(module, analyticsManagerProvider.get(), flagStorageProvider.get());
  }

  public static ModuleProviderFactory3 create(ShopDependencyFactory module,
      Provider<AnalyticsManager> analyticsManagerProvider, Provider<FlagStorage> flagStorageProvider) {
    return new ModuleProviderFactory3(module, analyticsManagerProvider, flagStorageProvider);
  }

  /**
   * Static, so callers can use it without a factory instance. It throws NullPointerException
   * through Preconditions.checkNotNull if the module returns null.
   */
  public static ShopCallbacks provideInstance(ShopDependencyFactory module,
      AnalyticsManager analyticsManager, FlagStorage flagStorage) {
    return Preconditions.checkNotNull(module.createSessionAnalyticsInteractor(analyticsManager, flagStorage));
  }
}

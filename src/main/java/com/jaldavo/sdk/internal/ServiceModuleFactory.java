/*
 * Dagger factory for DataService: each get() reads one value from each of the three providers and
 * passes them to module.provideRawPackageProvider. Nothing is cached, so every get() asks the
 * providers and the module again. Construction goes through create, provideInstance can be called
 * directly with values already resolved, and a null from the module makes checkNotNullFromProvides
 * throw.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceModuleFactory implements Factory<DataService> {
  private final ServiceModule6 module;
  private final Provider<PackDownloadTracker> dataProvider;
  private final Provider<PuzzleRepository3> configProvider;
  private final Provider<PurchaseManager> analyticsProvider;
  private ServiceModuleFactory(ServiceModule6 module, Provider<PackDownloadTracker> dataProvider, Provider<PuzzleRepository3> configProvider, Provider<PurchaseManager> analyticsProvider) {
    this.module = module;
    this.dataProvider = dataProvider;
    this.configProvider = configProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static ServiceModuleFactory create(ServiceModule6 module, Provider<PackDownloadTracker> dataProvider, Provider<PuzzleRepository3> configProvider, Provider<PurchaseManager> analyticsProvider) {
    return new ServiceModuleFactory(module, dataProvider, configProvider, analyticsProvider);
  }

  public static DataService provideInstance(ServiceModule6 module, PackDownloadTracker data,
                                                   PuzzleRepository3 config, PurchaseManager analytics) {
    return Preconditions.checkNotNullFromProvides(module.provideRawPackageProvider(data, config, analytics));
  }

  @Override
  public DataService get() {
    // Java evaluates arguments left to right, so dataProvider is read first, then configProvider,
    // then analyticsProvider; if one throws, the later providers and the module are not called.
    return provideInstance(module, dataProvider.get(), configProvider.get(), analyticsProvider.get());
  }
}

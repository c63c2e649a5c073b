/*
 * Provides SuspendAction3 values by passing a BackendApi and a ShopRepository, taken from their
 * providers on each get, to ServiceModule2.createSuspendAction3. create wraps the private
 * constructor, and the static provideSuspendAction3 can be called directly with resolved values.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class SuspendAction3Factory implements Factory<SuspendAction3> {
  private final ServiceModule2 module;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<ShopRepository> shopRepositoryProvider;

  private SuspendAction3Factory(ServiceModule2 module, Provider<BackendApi> backendApiProvider,
      Provider<ShopRepository> shopRepositoryProvider) {
    this.module = module;
    this.backendApiProvider = backendApiProvider;
    this.shopRepositoryProvider = shopRepositoryProvider;
  }

  @Override
  public SuspendAction3 get() {
    return provideSuspendAction3(module, backendApiProvider.get(), shopRepositoryProvider.get());
  }

  public static SuspendAction3Factory create(ServiceModule2 module,
      Provider<BackendApi> backendApiProvider, Provider<ShopRepository> shopRepositoryProvider) {
    return new SuspendAction3Factory(module, backendApiProvider, shopRepositoryProvider);
  }

  public static SuspendAction3 provideSuspendAction3(ServiceModule2 instance,
      BackendApi backendApi, ShopRepository shopRepository) {
    // Preconditions.checkNotNull makes a null from createSuspendAction3 fail here instead of being
    // passed on to the caller.
    return Preconditions.checkNotNull(instance.createSuspendAction3(backendApi, shopRepository));
  }
}

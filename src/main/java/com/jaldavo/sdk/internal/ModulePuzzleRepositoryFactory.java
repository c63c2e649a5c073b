/*
 * A Dagger factory that produces a PuzzleRepository2 through SdkModule.createPuzzleRepository, fed
 * by providers of a PuzzleRepository3, ApiClient, UserStatsStorage and ShopRepository. create only
 * stores the module and the four providers. Each get pulls values from all four and hands them to
 * the static provide, which can also be called directly with ready instances.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ModulePuzzleRepositoryFactory implements Factory<PuzzleRepository2> {

  private final SdkModule module;

  private final Provider<PuzzleRepository3> configProvider;

  private final Provider<ApiClient> clientProvider;

  private final Provider<UserStatsStorage> trackerProvider;

  private final Provider<ShopRepository> sessionProvider;

  private ModulePuzzleRepositoryFactory(
      SdkModule module,
      Provider<PuzzleRepository3> configProvider,
      Provider<ApiClient> clientProvider,
      Provider<UserStatsStorage> trackerProvider,
      Provider<ShopRepository> sessionProvider) {
    this.module = module;
    this.configProvider = configProvider;
    this.clientProvider = clientProvider;
    this.trackerProvider = trackerProvider;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public PuzzleRepository2 get() {
    // The providers are queried in argument order on every call, so a provider with side effects
    // runs once per get.
    return provide(
        module, configProvider.get(), clientProvider.get(), trackerProvider.get(), sessionProvider.get());
  }

  public static ModulePuzzleRepositoryFactory create(
      SdkModule module,
      Provider<PuzzleRepository3> configProvider,
      Provider<ApiClient> clientProvider,
      Provider<UserStatsStorage> trackerProvider,
      Provider<ShopRepository> sessionProvider) {
    return new ModulePuzzleRepositoryFactory(module, configProvider, clientProvider, trackerProvider, sessionProvider);
  }

  public static PuzzleRepository2 provide(
      SdkModule instance,
      PuzzleRepository3 config,
      ApiClient client,
      UserStatsStorage tracker,
      ShopRepository session) {
    // A null return from the module method becomes a NullPointerException here instead of reaching
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.createPuzzleRepository(config, client, tracker, session));
  }
}

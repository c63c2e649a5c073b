/*
 * Supplies DownloadRepository values for a Dagger graph by delegating their construction to
 * ComponentModule.createDownloadRepository. get calls each of the four providers and passes their
 * values, with the module, to the static provideDownloadRepository, which rejects a null result.
 * create is the only way to build the factory, since the constructor is private, and the factory
 * only stores the module and providers.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class DownloadRepositoryFactory implements Factory<DownloadRepository> {
  private final ComponentModule componentModule;

  private final Provider<PackagesRepository> packagesRepositoryProvider;

  private final Provider<BackendApi> backendApiProvider;

  private final Provider<CoinsManager> coinsManagerProvider;

  private final Provider<AchievementsManager> achievementsManagerProvider;

  private DownloadRepositoryFactory(ComponentModule componentModule,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<BackendApi> backendApiProvider, Provider<CoinsManager> coinsManagerProvider,
      Provider<AchievementsManager> achievementsManagerProvider) {
    this.componentModule = componentModule;
    this.packagesRepositoryProvider = packagesRepositoryProvider;
    this.backendApiProvider = backendApiProvider;
    this.coinsManagerProvider = coinsManagerProvider;
    this.achievementsManagerProvider = achievementsManagerProvider;
  }

  public static DownloadRepositoryFactory create(ComponentModule componentModule,
      Provider<PackagesRepository> packagesRepositoryProvider,
      Provider<BackendApi> backendApiProvider, Provider<CoinsManager> coinsManagerProvider,
      Provider<AchievementsManager> achievementsManagerProvider) {
    return new DownloadRepositoryFactory(componentModule, packagesRepositoryProvider, backendApiProvider, coinsManagerProvider, achievementsManagerProvider);
  }

  /**
   * This method is static and takes already-resolved dependencies, so it can be called without a
   * factory instance or any providers.
   */
  public static DownloadRepository provideDownloadRepository(ComponentModule instance,
      PackagesRepository packagesRepository, BackendApi backendApi, CoinsManager coinsManager,
      AchievementsManager achievementsManager) {
    // The value from createDownloadRepository passes through Preconditions.checkNotNull before it
    // is returned.
    return Preconditions.checkNotNull(instance.createDownloadRepository(packagesRepository, backendApi, coinsManager, achievementsManager));
  }

  @Override
  public DownloadRepository get() {
    // Nothing is cached here: each call asks all four providers again, in argument order, and goes
    // back through the module.
    return provideDownloadRepository(componentModule, packagesRepositoryProvider.get(), backendApiProvider.get(), coinsManagerProvider.get(), achievementsManagerProvider.get());
  }
}

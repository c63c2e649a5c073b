/*
 * Builds a GameModelFactory on each get() by fetching six dependencies from providers, from the
 * shop repository to the profile source, and passing them to the module's createGameModelFactory.
 * The value returned is what ProvisionChecks.requireProvided yields for that result. create stores
 * the module and the providers, and the static provide does the module call for callers that
 * already hold concrete instances. Nothing is cached here, so every get() triggers a new module
 * call.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ServiceFactory11 implements Factory<GameModelFactory> {
  private final ComponentModule module;

  private final Provider<ShopRepository> shopRepositoryProvider;

  /**
   * Holds a PuzzleRepository3 provider; its value is the second argument to
   * createGameModelFactory.
   */
  private final Provider<PuzzleRepository3> puzzleRepositoryProvider;

  private final Provider<PuzzleAvailabilityChecker> puzzleAvailabilityCheckerProvider;

  private final Provider<PuzzleChecker> puzzleCheckerProvider;

  private final Provider<CoreApi> coreApiProvider;

  private final Provider<ProfileSource> profileSourceProvider;

  /**
   * Private so instances come only from create; arguments are stored unchanged, with no null
   * checks.
   */
  private ServiceFactory11(ComponentModule module, Provider<ShopRepository> shopRepositoryProvider,
      Provider<PuzzleRepository3> puzzleRepositoryProvider, Provider<PuzzleAvailabilityChecker> puzzleAvailabilityCheckerProvider,
      Provider<PuzzleChecker> puzzleCheckerProvider, Provider<CoreApi> coreApiProvider,
      Provider<ProfileSource> profileSourceProvider) {
    this.module = module;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.puzzleRepositoryProvider = puzzleRepositoryProvider;
    this.puzzleAvailabilityCheckerProvider = puzzleAvailabilityCheckerProvider;
    this.puzzleCheckerProvider = puzzleCheckerProvider;
    this.coreApiProvider = coreApiProvider;
    this.profileSourceProvider = profileSourceProvider;
  }

  public static ServiceFactory11 create(ComponentModule module,
      Provider<ShopRepository> shopRepositoryProvider, Provider<PuzzleRepository3> puzzleRepositoryProvider,
      Provider<PuzzleAvailabilityChecker> puzzleAvailabilityCheckerProvider, Provider<PuzzleChecker> puzzleCheckerProvider,
      Provider<CoreApi> coreApiProvider, Provider<ProfileSource> profileSourceProvider) {
    return new ServiceFactory11(module, shopRepositoryProvider, puzzleRepositoryProvider, puzzleAvailabilityCheckerProvider, puzzleCheckerProvider, coreApiProvider, profileSourceProvider);
  }

  public static GameModelFactory provide(ComponentModule instance, ShopRepository shopRepository,
      PuzzleRepository3 puzzleRepository, PuzzleAvailabilityChecker puzzleAvailabilityChecker, PuzzleChecker puzzleChecker, CoreApi coreApi,
      ProfileSource profileSource) {
    // Arguments reach the module in the same order as provide's parameters, so both lists must
    // change together.
    return ProvisionChecks.requireProvided(instance.createGameModelFactory(shopRepository, puzzleRepository, puzzleAvailabilityChecker, puzzleChecker, coreApi, profileSource));
  }

  @Override
  public GameModelFactory get() {
    // Providers are called left to right in parameter order; if one throws, the later providers
    // are not called and the module is not invoked.
    return provide(module, shopRepositoryProvider.get(), puzzleRepositoryProvider.get(), puzzleAvailabilityCheckerProvider.get(), puzzleCheckerProvider.get(), coreApiProvider.get(), profileSourceProvider.get());
  }
}

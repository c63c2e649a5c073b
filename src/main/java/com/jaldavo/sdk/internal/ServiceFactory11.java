package com.jaldavo.sdk.internal;

public final class ServiceFactory11 implements DaggerFactory<GameModelFactory> {
  private final ComponentModule module;

  private final InstanceProvider<ShopRepository> shopRepositoryProvider;

  private final InstanceProvider<PuzzleRepository3> puzzleRepositoryProvider;

  private final InstanceProvider<PuzzleAvailabilityChecker> puzzleAvailabilityCheckerProvider;

  private final InstanceProvider<PuzzleChecker> puzzleCheckerProvider;

  private final InstanceProvider<CoreApi> coreApiProvider;

  private final InstanceProvider<ProfileSource> profileSourceProvider;

  private ServiceFactory11(ComponentModule module, InstanceProvider<ShopRepository> shopRepositoryProvider,
      InstanceProvider<PuzzleRepository3> puzzleRepositoryProvider, InstanceProvider<PuzzleAvailabilityChecker> puzzleAvailabilityCheckerProvider,
      InstanceProvider<PuzzleChecker> puzzleCheckerProvider, InstanceProvider<CoreApi> coreApiProvider,
      InstanceProvider<ProfileSource> profileSourceProvider) {
    this.module = module;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.puzzleRepositoryProvider = puzzleRepositoryProvider;
    this.puzzleAvailabilityCheckerProvider = puzzleAvailabilityCheckerProvider;
    this.puzzleCheckerProvider = puzzleCheckerProvider;
    this.coreApiProvider = coreApiProvider;
    this.profileSourceProvider = profileSourceProvider;
  }

  public static ServiceFactory11 create(ComponentModule module,
      InstanceProvider<ShopRepository> shopRepositoryProvider, InstanceProvider<PuzzleRepository3> puzzleRepositoryProvider,
      InstanceProvider<PuzzleAvailabilityChecker> puzzleAvailabilityCheckerProvider, InstanceProvider<PuzzleChecker> puzzleCheckerProvider,
      InstanceProvider<CoreApi> coreApiProvider, InstanceProvider<ProfileSource> profileSourceProvider) {
    return new ServiceFactory11(module, shopRepositoryProvider, puzzleRepositoryProvider, puzzleAvailabilityCheckerProvider, puzzleCheckerProvider, coreApiProvider, profileSourceProvider);
  }

  public static GameModelFactory provide(ComponentModule instance, ShopRepository shopRepository,
      PuzzleRepository3 puzzleRepository, PuzzleAvailabilityChecker puzzleAvailabilityChecker, PuzzleChecker puzzleChecker, CoreApi coreApi,
      ProfileSource profileSource) {
    return ProvisionChecks.requireProvided(instance.createGameModelFactory(shopRepository, puzzleRepository, puzzleAvailabilityChecker, puzzleChecker, coreApi, profileSource));
  }

  @Override
  public GameModelFactory get() {
    return provide(module, shopRepositoryProvider.get(), puzzleRepositoryProvider.get(), puzzleAvailabilityCheckerProvider.get(), puzzleCheckerProvider.get(), coreApiProvider.get(), profileSourceProvider.get());
  }
}

/*
 * Produces GameStateRepository objects for a Dagger-generated graph. create stores a module and
 * four providers. get() pulls one value from each provider and passes them to
 * provideGameStateRepository, which delegates to the module's createGameStateRepository.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class GameStateRepositoryProvider implements Factory<GameStateRepository> {
  private final ActivityComponentFactory module;

  private final Provider<ExperienceRepository2> repoProvider;

  private final Provider<RewardListener5> apiProvider;

  private final Provider<PuzzleRepository2> storeProvider;

  private final Provider<GameBoostController> cacheProvider;

  private GameStateRepositoryProvider(ActivityComponentFactory module,
      Provider<ExperienceRepository2> repoProvider, Provider<RewardListener5> apiProvider,
      Provider<PuzzleRepository2> storeProvider, Provider<GameBoostController> cacheProvider) {
    this.module = module;
    this.repoProvider = repoProvider;
    this.apiProvider = apiProvider;
    this.storeProvider = storeProvider;
    this.cacheProvider = cacheProvider;
  }

  @Override
  public GameStateRepository get() {
    // The four provider results are passed in the order repo, api, store, cache, matching the
    // parameters of the static method. Each call resolves every provider again.
    return provideGameStateRepository(module, repoProvider.get(), apiProvider.get(), storeProvider.get(), cacheProvider.get());
  }

  public static GameStateRepositoryProvider create(ActivityComponentFactory module,
      Provider<ExperienceRepository2> repoProvider, Provider<RewardListener5> apiProvider,
      Provider<PuzzleRepository2> storeProvider, Provider<GameBoostController> cacheProvider) {
    return new GameStateRepositoryProvider(module, repoProvider, apiProvider, storeProvider, cacheProvider);
  }

  public static GameStateRepository provideGameStateRepository(ActivityComponentFactory module, ExperienceRepository2 repo,
      RewardListener5 api, PuzzleRepository2 store, GameBoostController cache) {
    // A null from the module makes checkNotNullFromProvides throw a NullPointerException instead
    // of returning it.
    return Preconditions.checkNotNullFromProvides(module.createGameStateRepository(repo, api, store, cache));
  }
}

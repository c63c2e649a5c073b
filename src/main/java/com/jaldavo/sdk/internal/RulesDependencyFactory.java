/*
 * Dagger factory that yields a MissionsInteractor by calling ClientModule.provideRules with six
 * dependencies taken from providers: a MissionManager, a PuzzleRepository3, a
 * DailyBonusProgressSource, a Provider, a PlayerController2 and an AppDataStore. create only
 * stores the module and the six providers. Each get() resolves every provider afresh and forwards
 * the results, so nothing is cached here and any scoping comes from the module or the providers
 * themselves.
 */
package com.jaldavo.sdk.internal;

import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.Factory;

public final class RulesDependencyFactory implements Factory<MissionsInteractor> {
  private final ClientModule module;

  private final Provider<MissionManager> missionManagerProvider;

  private final Provider<PuzzleRepository3> puzzleRepositoryProvider;

  private final Provider<DailyBonusProgressSource> dailyBonusProgressSourceProvider;

  /**
   * Its type argument is the raw Provider type, so get() yields an untyped Provider that is passed
   * on unchanged as the provider argument of provideRules.
   */
  private final Provider<Provider> providerProvider;

  private final Provider<PlayerController2> playerControllerProvider;

  private final Provider<AppDataStore> appDataStoreProvider;

  /**
   * Private, so instances come only from create.
   */
  private RulesDependencyFactory(
      ClientModule module,
      Provider<MissionManager> missionManagerProvider,
      Provider<PuzzleRepository3> puzzleRepositoryProvider,
      Provider<DailyBonusProgressSource> dailyBonusProgressSourceProvider,
      Provider<Provider> providerProvider,
      Provider<PlayerController2> playerControllerProvider,
      Provider<AppDataStore> appDataStoreProvider) {
    this.module = module;
    this.missionManagerProvider = missionManagerProvider;
    this.puzzleRepositoryProvider = puzzleRepositoryProvider;
    this.dailyBonusProgressSourceProvider = dailyBonusProgressSourceProvider;
    this.providerProvider = providerProvider;
    this.playerControllerProvider = playerControllerProvider;
    this.appDataStoreProvider = appDataStoreProvider;
  }

  public static RulesDependencyFactory create(ClientModule module,
      Provider<MissionManager> missionManagerProvider, Provider<PuzzleRepository3> puzzleRepositoryProvider,
      Provider<DailyBonusProgressSource> dailyBonusProgressSourceProvider, Provider<Provider> providerProvider,
      Provider<PlayerController2> playerControllerProvider, Provider<AppDataStore> appDataStoreProvider) {
    return new RulesDependencyFactory(module, missionManagerProvider, puzzleRepositoryProvider,
        dailyBonusProgressSourceProvider, providerProvider, playerControllerProvider, appDataStoreProvider);
  }

  /**
   * Static, so it can be called with ready dependencies and no factory instance. The module's
   * result passes through Preconditions.checkNotNull.
   */
  public static MissionsInteractor provideRules(ClientModule module,
      MissionManager missionManager, PuzzleRepository3 puzzleRepository,
      DailyBonusProgressSource dailyBonusProgressSource, Provider provider,
      PlayerController2 playerController, AppDataStore appDataStore) {
    return Preconditions.checkNotNull(module.provideRules(missionManager, puzzleRepository,
        dailyBonusProgressSource, provider, playerController, appDataStore));
  }

  @Override
  public MissionsInteractor get() {
    // The six providers are resolved left to right in argument order before provideRules runs; if
    // one throws, the later ones are not resolved and the module is never called.
    return provideRules(module, missionManagerProvider.get(), puzzleRepositoryProvider.get(), dailyBonusProgressSourceProvider.get(), providerProvider.get(), playerControllerProvider.get(), appDataStoreProvider.get());
  }
}

/*
 * Builds the LevelManager through LevelsModule.provideTicketsLevelManager from eight dependencies.
 * They include the LevelsRepository and TicketsExpRepository produced by the other factories in
 * this package, and the LevelsPrefsStorage that LevelsRepositoryFactory also takes. The factory
 * stores providers only. get() resolves them all in the order of provideTicketsLevelManager's
 * parameters, and that static method forwards them to the module and rejects a null result.
 * Because all eight parameter types differ, an argument put in the wrong place in create(), the
 * constructor or get() fails to compile instead of wiring the wrong object.
 */
package app.di.levels;

import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.levels.LevelsPrefsStorage;
import com.rentania.mpuzzle.android.levels.exp.TicketsExpRepository;
import com.rentania.mpuzzle.android.levels.repository.LevelsRepository;
import com.rentania.mpuzzle.android.user.RewardCalculator;
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.api.ApiServers;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TicketsLevelManagerFactory implements Factory<LevelManager> {
  private final LevelsModule module;

  private final Provider<LevelsRepository> levelsRepositoryProvider;

  private final Provider<TicketsExpRepository> ticketsExpRepositoryProvider;

  private final Provider<LevelsPrefsStorage> levelsPrefsProvider;

  private final Provider<ApiServers> apiClientProvider;

  /**
   * Despite the field name, this provider supplies the RewardCalculator from the user package,
   * which is passed to the module as its user argument.
   */
  private final Provider<RewardCalculator> userProvider;

  /**
   * Supplies the SocialPuzzleStore, which is passed to the module as database.
   */
  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Supplies the PuzzleDownloader, which is passed to the module as levelsInteractor.
   */
  private final Provider<PuzzleDownloader> levelsInteractorProvider;

  private final Provider<StatsRepository> userStatsProvider;

  private TicketsLevelManagerFactory(
      LevelsModule module,
      Provider<LevelsRepository> levelsRepositoryProvider,
      Provider<TicketsExpRepository> ticketsExpRepositoryProvider,
      Provider<LevelsPrefsStorage> levelsPrefsProvider,
      Provider<ApiServers> apiClientProvider,
      Provider<RewardCalculator> userProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<PuzzleDownloader> levelsInteractorProvider,
      Provider<StatsRepository> userStatsProvider) {
    this.module = module;
    this.levelsRepositoryProvider = levelsRepositoryProvider;
    this.ticketsExpRepositoryProvider = ticketsExpRepositoryProvider;
    this.levelsPrefsProvider = levelsPrefsProvider;
    this.apiClientProvider = apiClientProvider;
    this.userProvider = userProvider;
    this.databaseProvider = databaseProvider;
    this.levelsInteractorProvider = levelsInteractorProvider;
    this.userStatsProvider = userStatsProvider;
  }

  /**
   * Resolves all eight providers on each call, left to right, before the module is invoked. If one
   * provider throws, no LevelManager is built and the providers after it are never asked.
   */
  @Override
  public LevelManager get() {
    return provideTicketsLevelManager(module,
        levelsRepositoryProvider.get(),
        ticketsExpRepositoryProvider.get(),
        levelsPrefsProvider.get(),
        apiClientProvider.get(),
        userProvider.get(),
        databaseProvider.get(),
        levelsInteractorProvider.get(),
        userStatsProvider.get()
    );
  }

  public static TicketsLevelManagerFactory create(
      LevelsModule module,
      Provider<LevelsRepository> levelsRepositoryProvider,
      Provider<TicketsExpRepository> ticketsExpRepositoryProvider,
      Provider<LevelsPrefsStorage> levelsPrefsProvider,
      Provider<ApiServers> apiClientProvider,
      Provider<RewardCalculator> userProvider,
      Provider<SocialPuzzleStore> databaseProvider,
      Provider<PuzzleDownloader> levelsInteractorProvider,
      Provider<StatsRepository> userStatsProvider) {
    return new TicketsLevelManagerFactory(module, levelsRepositoryProvider,
        ticketsExpRepositoryProvider,
        levelsPrefsProvider,
        apiClientProvider,
        userProvider,
        databaseProvider,
        levelsInteractorProvider,
        userStatsProvider
    );
  }

  /**
   * Lets callers that already hold the eight dependencies get the LevelManager without creating
   * the factory.
   */
  public static LevelManager provideTicketsLevelManager(
      LevelsModule instance,
      LevelsRepository levelsRepository,
      TicketsExpRepository ticketsExpRepository,
      LevelsPrefsStorage levelsPrefs,
      ApiServers apiClient,
      RewardCalculator user,
      SocialPuzzleStore database,
      PuzzleDownloader levelsInteractor,
      StatsRepository userStats) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideTicketsLevelManager(
            levelsRepository,
            ticketsExpRepository,
            levelsPrefs,
            apiClient,
            user,
            database,
            levelsInteractor,
            userStats));
  }
}

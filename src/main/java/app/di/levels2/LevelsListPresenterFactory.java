/*
 * Dagger factory that builds a LevelsListView2 by handing a LevelManager, StatsRepository,
 * LevelsListRouter, analytics manager and TournamentManager to
 * LevelsListModule.provideLevelsListPresenter. create stores the module and five providers; each
 * get() resolves every provider again and passes the values to the static
 * provideLevelsListPresenter, which calls the module and rejects a null result. The class keeps no
 * built instance, so each get() returns whatever the module method returns for that call.
 */
package app.di.levels2;

import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListRouter;
import com.rentania.mpuzzle.android.game.fragments.dialog.levels.list.LevelsListView2;
import com.rentania.mpuzzle.android.levels.LevelManager;
import com.rentania.mpuzzle.android.tournament.TournamentManager;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class LevelsListPresenterFactory implements Factory<LevelsListView2> {
  private final LevelsListModule module;

  private final Provider<LevelManager> levelsProvider;

  private final Provider<StatsRepository> statsProvider;

  private final Provider<LevelsListRouter> listProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<TournamentManager> tournamentProvider;

  /**
   * Private, so instances come only from create, which passes the module and providers through
   * unchanged.
   */
  private LevelsListPresenterFactory(LevelsListModule module,
      Provider<LevelManager> levelsProvider, Provider<StatsRepository> statsProvider,
      Provider<LevelsListRouter> listProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<TournamentManager> tournamentProvider) {
    this.module = module;
    this.levelsProvider = levelsProvider;
    this.statsProvider = statsProvider;
    this.listProvider = listProvider;
    this.analyticsProvider = analyticsProvider;
    this.tournamentProvider = tournamentProvider;
  }

  @Override
  public LevelsListView2 get() {
    // The provider values must be in the same order as the parameters of the module method.
    return provideLevelsListPresenter(module, levelsProvider.get(), statsProvider.get(), listProvider.get(), analyticsProvider.get(), tournamentProvider.get());
  }

  public static LevelsListPresenterFactory create(LevelsListModule module,
      Provider<LevelManager> levelsProvider, Provider<StatsRepository> statsProvider,
      Provider<LevelsListRouter> listProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<TournamentManager> tournamentProvider) {
    return new LevelsListPresenterFactory(module, levelsProvider, statsProvider, listProvider, analyticsProvider, tournamentProvider);
  }

  public static LevelsListView2 provideLevelsListPresenter(LevelsListModule instance,
      LevelManager levels, StatsRepository stats, LevelsListRouter list,
      EvritoAnalyticsManager analytics, TournamentManager tournament) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null,
    // instead of passing null on.
    return Preconditions.checkNotNullFromProvides(instance.provideLevelsListPresenter(levels, stats, list, analytics, tournament));
  }
}

/*
 * Supplies a TournamentStartPresenter to Dagger by handing construction to TournamentStartModule.
 * On each get() call, the tournament manager, start router, GameInteractor and AdPolicy providers
 * are each resolved once. They are then passed with the module to the static provide method, which
 * calls the module and throws a NullPointerException if it returns null. The factory keeps no
 * presenter of its own, so every get() resolves the providers again and asks the module for a new
 * result.
 */
package app.di.tournament2;

import com.rentania.mpuzzle.android.GameInteractor;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartPresenter;
import com.rentania.mpuzzle.android.game.fragments.dialog.tournament.start.TournamentStartRouter;
import com.rentania.mpuzzle.android.tournament.TournamentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TournamentStartPresenterFactory implements Factory<TournamentStartPresenter> {
  private final TournamentStartModule module;

  private final Provider<TournamentManager> tournamentManagerProvider;

  private final Provider<TournamentStartRouter> startRouterProvider;

  /**
   * Supplies the GameInteractor, which reaches the module as its third argument.
   */
  private final Provider<GameInteractor> dataProvider;

  /**
   * Supplies the AdPolicy, which the module receives under the parameter name adManager.
   */
  private final Provider<AdPolicy> adManagerProvider;

  private TournamentStartPresenterFactory(TournamentStartModule module,
      Provider<TournamentManager> tournamentManagerProvider,
      Provider<TournamentStartRouter> startRouterProvider, Provider<GameInteractor> dataProvider,
      Provider<AdPolicy> adManagerProvider) {
    this.module = module;
    this.tournamentManagerProvider = tournamentManagerProvider;
    this.startRouterProvider = startRouterProvider;
    this.dataProvider = dataProvider;
    this.adManagerProvider = adManagerProvider;
  }

  public static TournamentStartPresenterFactory create(TournamentStartModule module,
      Provider<TournamentManager> tournamentManagerProvider,
      Provider<TournamentStartRouter> startRouterProvider, Provider<GameInteractor> dataProvider,
      Provider<AdPolicy> adManagerProvider) {
    return new TournamentStartPresenterFactory(module, tournamentManagerProvider, startRouterProvider, dataProvider, adManagerProvider);
  }

  /**
   * Static entry point that needs no providers, for callers that already hold all four
   * dependencies.
   */
  public static TournamentStartPresenter provideTournamentStartPresenter(
      TournamentStartModule module, TournamentManager tournamentManager,
      TournamentStartRouter startRouter, GameInteractor dataProvider, AdPolicy adManager) {
    return Preconditions.checkNotNullFromProvides(module.provideTournamentStartPresenter(tournamentManager, startRouter, dataProvider, adManager));
  }

  @Override
  public TournamentStartPresenter get() {
    return provideTournamentStartPresenter(module, tournamentManagerProvider.get(), startRouterProvider.get(), dataProvider.get(), adManagerProvider.get());
  }
}

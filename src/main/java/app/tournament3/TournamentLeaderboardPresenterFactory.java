/*
 * Dagger factory that builds a LeaderboardPresenter. Each get takes a TournamentManager and a
 * ProfileView from their providers and passes them to the module's provide method. Whether
 * instances are shared depends on the providers given to create.
 */
package app.tournament3;

import com.rentania.mpuzzle.android.tournament.TournamentManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import leaderboard2.LeaderboardPresenter;
import leaderboard2.ProfileView;

public final class TournamentLeaderboardPresenterFactory implements Factory<LeaderboardPresenter> {
  private final TournamentLeaderboardModule module;

  /**
   * Supplies the TournamentManager passed as the first argument to the module.
   */
  private final Provider<TournamentManager> presenterProvider;

  /**
   * Supplies the ProfileView passed as the second argument to the module.
   */
  private final Provider<ProfileView> routerProvider;

  private TournamentLeaderboardPresenterFactory(TournamentLeaderboardModule module,
      Provider<TournamentManager> presenterProvider, Provider<ProfileView> routerProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public LeaderboardPresenter get() {
    return provideTournamentLeaderboardPresenter(module, presenterProvider.get(), routerProvider.get());
  }

  public static TournamentLeaderboardPresenterFactory create(TournamentLeaderboardModule module,
      Provider<TournamentManager> presenterProvider, Provider<ProfileView> routerProvider) {
    return new TournamentLeaderboardPresenterFactory(module, presenterProvider, routerProvider);
  }

  public static LeaderboardPresenter provideTournamentLeaderboardPresenter(TournamentLeaderboardModule instance,
      TournamentManager tournamentManager, ProfileView profileView) {
    // Throws NullPointerException if the module returns null, so a null presenter never reaches
    // the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentLeaderboardPresenter(tournamentManager, profileView));
  }
}

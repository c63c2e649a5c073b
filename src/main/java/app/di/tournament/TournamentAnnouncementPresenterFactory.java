/*
 * Dagger factory for TournamentAnnouncementPresenter: create stores TournamentAnnouncementModule
 * and a TournamentManager provider, and each get() resolves the manager and hands it to the
 * module's provideTournamentAnnouncementPresenter through the static method of the same name.
 */
package app.di.tournament;

import com.rentania.mpuzzle.android.tournament.TournamentManager;
import app.tournament.announcement.TournamentAnnouncementPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TournamentAnnouncementPresenterFactory implements Factory<TournamentAnnouncementPresenter> {
  private final TournamentAnnouncementModule module;

  private final Provider<TournamentManager> tournamentProvider;

  private TournamentAnnouncementPresenterFactory(TournamentAnnouncementModule module,
      Provider<TournamentManager> tournamentProvider) {
    this.module = module;
    this.tournamentProvider = tournamentProvider;
  }

  @Override
  public TournamentAnnouncementPresenter get() {
    // No presenter is kept here, so repeated get() calls each invoke the module again.
    return provideTournamentAnnouncementPresenter(module, tournamentProvider.get());
  }

  public static TournamentAnnouncementPresenterFactory create(TournamentAnnouncementModule module,
      Provider<TournamentManager> tournamentProvider) {
    return new TournamentAnnouncementPresenterFactory(module, tournamentProvider);
  }

  public static TournamentAnnouncementPresenter provideTournamentAnnouncementPresenter(
      TournamentAnnouncementModule instance, TournamentManager tournament) {
    // checkNotNullFromProvides turns a null presenter from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentAnnouncementPresenter(tournament));
  }
}

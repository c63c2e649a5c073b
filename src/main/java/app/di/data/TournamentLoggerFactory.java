/*
 * Supplies a TournamentLogger from TournamentModule.provideTournamentLogger, which needs no
 * inputs. Nothing is cached here: each get() asks the module again, and whether that yields one
 * shared logger depends on the module. A null result makes checkNotNullFromProvides throw.
 */
package app.di.data;

import com.rentania.mpuzzle.android.tournament.TournamentLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Factory of {@link TournamentLogger}
 */
public final class TournamentLoggerFactory implements Factory<TournamentLogger> {
  private final TournamentModule module;

  private TournamentLoggerFactory(TournamentModule tournamentModule) {
    this.module = tournamentModule;
  }

  public static TournamentLoggerFactory create(TournamentModule tournamentModule) {
    return new TournamentLoggerFactory(tournamentModule);
  }

  public static TournamentLogger provideTournamentLogger(TournamentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentLogger());
  }

  @Override
  public TournamentLogger get() {
    return provideTournamentLogger(module);
  }
}

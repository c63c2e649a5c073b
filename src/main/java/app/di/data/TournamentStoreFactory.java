/*
 * Supplies a TournamentStorage by taking a Context from contextProvider and passing it to
 * TournamentModule.provideTournamentStore. get() shares the static provide method with callers
 * that already hold a Context. The storage type is also an input of the skin-holder and manager
 * factories. A null from the module makes checkNotNullFromProvides throw.
 */
package app.di.data;

import android.content.Context;

import com.rentania.mpuzzle.android.tournament.TournamentStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory of {@link TournamentStorage}
 */
public final class TournamentStoreFactory implements Factory<TournamentStorage> {
  private final TournamentModule module;

  private final Provider<Context> contextProvider;

  private TournamentStoreFactory(TournamentModule tournamentModule,
      Provider<Context> provider) {
    module = tournamentModule;
    contextProvider = provider;
  }

  public static TournamentStoreFactory create(TournamentModule tournamentModule,
      Provider<Context> provider) {
    return new TournamentStoreFactory(tournamentModule, provider);
  }

  public static TournamentStorage provideTournamentStore(TournamentModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentStore(context));
  }

  @Override
  public TournamentStorage get() {
    return provideTournamentStore(module, contextProvider.get());
  }
}

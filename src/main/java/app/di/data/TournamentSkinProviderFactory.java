/*
 * Supplies a SkinHolder by taking a TournamentStorage from storeProvider and passing it to
 * TournamentModule.provideTournamentSkinProvider. The storage input has the type that
 * TournamentStoreFactory provides. Each get() resolves the storage again and calls the module
 * again. A null result makes checkNotNullFromProvides throw.
 */
package app.di.data;

import com.rentania.mpuzzle.android.tournament.TournamentStorage;

import tournament.SkinHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory of {@link SkinHolder}
 */
public final class TournamentSkinProviderFactory implements Factory<SkinHolder> {
  private final TournamentModule module;

  private final Provider<TournamentStorage> storeProvider;

  private TournamentSkinProviderFactory(TournamentModule tournamentModule,
      Provider<TournamentStorage> provider) {
    module = tournamentModule;
    storeProvider = provider;
  }

  public static TournamentSkinProviderFactory create(TournamentModule tournamentModule,
      Provider<TournamentStorage> provider) {
    return new TournamentSkinProviderFactory(tournamentModule, provider);
  }

  public static SkinHolder provideTournamentSkinProvider(TournamentModule instance,
      TournamentStorage store) {
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentSkinProvider(store));
  }

  @Override
  public SkinHolder get() {
    return provideTournamentSkinProvider(module, storeProvider.get());
  }
}

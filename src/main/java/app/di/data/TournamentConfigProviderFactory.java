/*
 * Supplies a TournamentConfigSource by fetching a GameConfigsManager from configProvider and
 * passing it to TournamentModule.provideTournamentConfigProvider. get() and the static provide
 * method share one path, so code that already holds a manager can call the static method without a
 * factory instance. A null from the module makes checkNotNullFromProvides throw.
 */
package app.di.data;

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager;
import com.rentania.mpuzzle.android.tournament.TournamentConfigSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class TournamentConfigProviderFactory implements Factory<TournamentConfigSource> {
  private final TournamentModule module;

  private final Provider<GameConfigsManager> configProvider;

  private TournamentConfigProviderFactory(TournamentModule tournamentModule,
      Provider<GameConfigsManager> provider) {
    module = tournamentModule;
    configProvider = provider;
  }

  public static TournamentConfigProviderFactory create(TournamentModule tournamentModule,
      Provider<GameConfigsManager> provider) {
    return new TournamentConfigProviderFactory(tournamentModule, provider);
  }

  public static TournamentConfigSource provideTournamentConfigProvider(TournamentModule instance,
      GameConfigsManager configsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentConfigProvider(configsManager));
  }

  @Override
  public TournamentConfigSource get() {
    // The provider is resolved here rather than in the constructor, so the configs manager is only
    // fetched when a config source is requested.
    return provideTournamentConfigProvider(module, configProvider.get());
  }
}

/*
 * Supplies a LeaderboardMapperSource by calling TournamentModule.provideLeaderboardDataMapper,
 * which takes no dependencies. The factory keeps no instance, so every get() calls the module
 * again. A null result makes checkNotNullFromProvides throw.
 */
package app.di.data;

import app.leaderboard.LeaderboardMapperSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LeaderboardDataMapperFactory implements Factory<LeaderboardMapperSource> {
  private final TournamentModule module;

  private LeaderboardDataMapperFactory(TournamentModule tournamentModule) {
    module = tournamentModule;
  }

  public static LeaderboardDataMapperFactory create(TournamentModule tournamentModule) {
    return new LeaderboardDataMapperFactory(tournamentModule);
  }

  public static LeaderboardMapperSource provideLeaderboardDataMapper(TournamentModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideLeaderboardDataMapper());
  }

  @Override
  public LeaderboardMapperSource get() {
    return provideLeaderboardDataMapper(module);
  }
}

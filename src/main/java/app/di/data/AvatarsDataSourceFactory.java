/*
 * Builds an AvatarFrameStore for Dagger by taking a Context from contextProvider on each get() and
 * passing it to TournamentModule.provideAvatarsDataSource. get() and direct callers share the
 * static provide method. If the module returns null, checkNotNullFromProvides throws instead of
 * handing null on.
 */
package app.di.data;

import android.content.Context;

import app.leaderboard.AvatarFrameStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class AvatarsDataSourceFactory implements Factory<AvatarFrameStore> {
  private final TournamentModule module;

  private final Provider<Context> contextProvider;

  private AvatarsDataSourceFactory(TournamentModule tournamentModule,
      Provider<Context> provider) {
    module = tournamentModule;
    contextProvider = provider;
  }

  public static AvatarsDataSourceFactory create(TournamentModule tournamentModule,
      Provider<Context> provider) {
    return new AvatarsDataSourceFactory(tournamentModule, provider);
  }

  public static AvatarFrameStore provideAvatarsDataSource(TournamentModule instance,
      Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideAvatarsDataSource(context));
  }

  @Override
  public AvatarFrameStore get() {
    return provideAvatarsDataSource(module, contextProvider.get());
  }
}

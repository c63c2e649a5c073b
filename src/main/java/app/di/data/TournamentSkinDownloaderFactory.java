/*
 * Supplies a SkinDownloader by resolving a TournamentLogger and an analytics manager from two
 * providers and passing them to TournamentModule.provideTournamentSkinDownloader. The logger input
 * has the type that TournamentLoggerFactory produces, so a logger build can be part of building a
 * downloader. get() resolves both providers again on every call and caches nothing. A null from
 * the module makes checkNotNullFromProvides throw.
 */
package app.di.data;

import com.rentania.mpuzzle.android.tournament.TournamentLogger;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import tournament.SkinDownloader;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Factory of {@link SkinDownloader}
 */
public final class TournamentSkinDownloaderFactory implements Factory<SkinDownloader> {
  private final TournamentModule module;

  private final Provider<TournamentLogger> loggerProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private TournamentSkinDownloaderFactory(TournamentModule tournamentModule,
      Provider<TournamentLogger> provider, Provider<EvritoAnalyticsManager> provider2) {
    module = tournamentModule;
    loggerProvider = provider;
    analyticsProvider = provider2;
  }

  public static TournamentSkinDownloaderFactory create(TournamentModule tournamentModule,
      Provider<TournamentLogger> provider, Provider<EvritoAnalyticsManager> provider2) {
    return new TournamentSkinDownloaderFactory(tournamentModule, provider, provider2);
  }

  public static SkinDownloader provideTournamentSkinDownloader(TournamentModule instance,
      TournamentLogger logger, EvritoAnalyticsManager analyticsManager) {
    return Preconditions.checkNotNullFromProvides(instance.provideTournamentSkinDownloader(logger, analyticsManager));
  }

  @Override
  public SkinDownloader get() {
    // The logger is resolved before the analytics manager because Java evaluates arguments left to
    // right.
    return provideTournamentSkinDownloader(module, loggerProvider.get(), analyticsProvider.get());
  }
}

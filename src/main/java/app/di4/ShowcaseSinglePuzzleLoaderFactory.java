/*
 * Builds a LoadProductPictureWithAnalytics from four graph dependencies: a PackageFileLoader, a
 * StatsRepository, a SocialPuzzleStore and an EvritoAnalyticsManager. The graph calls create with
 * AppModule2 and one provider for each. get() resolves all four and passes them to the static
 * provideShowcaseSinglePuzzleLoader, which delegates to the module method of the same name and
 * null-checks its result.
 */
package app.di4;

import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics;
import com.rentania.mpuzzle.android.market.downloader.PackageFileLoader;
import com.rentania.mpuzzle.android.user.stats.StatsRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.analytics.EvritoAnalyticsManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShowcaseSinglePuzzleLoaderFactory implements
    Factory<LoadProductPictureWithAnalytics> {
  private final AppModule2 module;

  /**
   * Supplies PackageFileLoader, which is passed as the module's imageDownloader argument.
   */
  private final Provider<PackageFileLoader> imageDownloaderProvider;

  /**
   * Supplies StatsRepository, which is passed as the userStats argument.
   */
  private final Provider<StatsRepository> userStatsProvider;

  /**
   * Supplies SocialPuzzleStore, which is passed as the puzzleDao argument.
   */
  private final Provider<SocialPuzzleStore> puzzleDaoProvider;

  private final Provider<EvritoAnalyticsManager> analyticsManagerProvider;

  private ShowcaseSinglePuzzleLoaderFactory(AppModule2 module,
      Provider<PackageFileLoader> imageDownloaderProvider,
      Provider<StatsRepository> userStatsProvider,
      Provider<SocialPuzzleStore> puzzleDaoProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    this.module = module;
    this.imageDownloaderProvider = imageDownloaderProvider;
    this.userStatsProvider = userStatsProvider;
    this.puzzleDaoProvider = puzzleDaoProvider;
    this.analyticsManagerProvider = analyticsManagerProvider;
  }

  @Override
  public LoadProductPictureWithAnalytics get() {
    // Resolution runs left to right (loader, stats, puzzle store, analytics), each once per call,
    // matching the positional parameters of the static method.
    return provideShowcaseSinglePuzzleLoader(module, imageDownloaderProvider.get(), userStatsProvider.get(),
        puzzleDaoProvider.get(), analyticsManagerProvider.get());
  }

  public static ShowcaseSinglePuzzleLoaderFactory create(AppModule2 module,
      Provider<PackageFileLoader> imageDownloaderProvider,
      Provider<StatsRepository> userStatsProvider,
      Provider<SocialPuzzleStore> puzzleDaoProvider,
      Provider<EvritoAnalyticsManager> analyticsManagerProvider) {
    return new ShowcaseSinglePuzzleLoaderFactory(module, imageDownloaderProvider, userStatsProvider, puzzleDaoProvider, analyticsManagerProvider);
  }

  public static LoadProductPictureWithAnalytics provideShowcaseSinglePuzzleLoader(
      AppModule2 instance, PackageFileLoader imageDownloader, StatsRepository userStats, SocialPuzzleStore puzzleDao, EvritoAnalyticsManager analyticsManager) {
    // A null from the module raises NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(instance.provideShowcaseSinglePuzzleLoader(imageDownloader, userStats, puzzleDao, analyticsManager));
  }
}

/*
 * Dagger factory that builds a PackRepository through SollaVexModule. Each get() call pulls a
 * value from each of its three providers and passes them to the module's providePackageProvider,
 * so this class caches nothing between calls. Instances come only from create, since the
 * constructor is private.
 */
package app.sollavex.di;

import com.rentania.mpuzzle.android.market.downloader.PackDownloadEvents;
import com.rentania.mpuzzle.android.market.downloader.PackRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.database.SocialPuzzleStore;

public final class PackageProviderFactory implements dagger.internal.Factory<PackRepository> {
  private final SollaVexModule module;

  /**
   * Yields the PackDownloadEvents passed to the module as its downloader argument.
   */
  private final dagger.internal.Provider<PackDownloadEvents> downloaderProvider;

  private final dagger.internal.Provider<SocialPuzzleStore> databaseProvider;

  private final dagger.internal.Provider<PackDownloadManager3> downloadManagerProvider;

  private PackageProviderFactory(SollaVexModule module,
      dagger.internal.Provider<PackDownloadEvents> downloaderProvider, dagger.internal.Provider<SocialPuzzleStore> databaseProvider,
      dagger.internal.Provider<PackDownloadManager3> downloadManagerProvider) {
    this.module = module;
    this.downloaderProvider = downloaderProvider;
    this.databaseProvider = databaseProvider;
    this.downloadManagerProvider = downloadManagerProvider;
  }

  @Override
  public PackRepository get() {
    // The three provider lookups run in argument order: events, then store, then download manager.
    return providePackageProvider(module, downloaderProvider.get(), databaseProvider.get(), downloadManagerProvider.get());
  }

  public static PackageProviderFactory create(SollaVexModule module,
      dagger.internal.Provider<PackDownloadEvents> downloaderProvider,
      dagger.internal.Provider<SocialPuzzleStore> databaseProvider,
      dagger.internal.Provider<PackDownloadManager3> downloadManagerProvider) {
    return new PackageProviderFactory(module, downloaderProvider, databaseProvider, downloadManagerProvider);
  }

  /**
   * Static, so the module method can be called with ready values and without a factory instance.
   */
  public static PackRepository providePackageProvider(SollaVexModule instance,
      PackDownloadEvents downloader, SocialPuzzleStore database,
      PackDownloadManager3 downloadManager) {
    // checkNotNullFromProvides throws if the module method returns null, so callers never receive
    // a null PackRepository.
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.providePackageProvider(downloader, database, downloadManager));
  }
}

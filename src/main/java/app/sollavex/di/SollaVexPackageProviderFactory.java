/*
 * Dagger factory that builds a SollaVexPackageProvider from a PackRepository and the
 * SocialPuzzleStore through the module. Its PackRepository input is the type
 * PackageProviderFactory produces. Its output is the type SollaVexManagerFactory takes as
 * packageProvider. Each get() resolves both providers and calls the module again, throwing if the
 * module returns null.
 */
package app.sollavex.di;

import com.rentania.mpuzzle.android.market.downloader.PackRepository;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.evrito.feature.sollavex.data.SollaVexPackageProvider;

public final class SollaVexPackageProviderFactory implements dagger.internal.Factory<SollaVexPackageProvider> {
  private final SollaVexModule module;

  /**
   * Yields a PackRepository, which is passed to the module as downloader.
   */
  private final dagger.internal.Provider<PackRepository> downloaderProvider;

  private final dagger.internal.Provider<SocialPuzzleStore> databaseProvider;

  private SollaVexPackageProviderFactory(SollaVexModule module,
      dagger.internal.Provider<PackRepository> downloaderProvider, dagger.internal.Provider<SocialPuzzleStore> databaseProvider) {
    this.module = module;
    this.downloaderProvider = downloaderProvider;
    this.databaseProvider = databaseProvider;
  }

  @Override
  public SollaVexPackageProvider get() {
    // The repository is fetched before the store, matching the module's parameter order.
    return provideSollaVexPackageProvider(module, downloaderProvider.get(), databaseProvider.get());
  }

  public static SollaVexPackageProviderFactory create(SollaVexModule module,
      dagger.internal.Provider<PackRepository> downloaderProvider,
      dagger.internal.Provider<SocialPuzzleStore> databaseProvider) {
    return new SollaVexPackageProviderFactory(module, downloaderProvider, databaseProvider);
  }

  public static SollaVexPackageProvider provideSollaVexPackageProvider(SollaVexModule instance,
      PackRepository downloader, SocialPuzzleStore database) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideSollaVexPackageProvider(downloader, database));
  }
}

/*
 * A Dagger factory for a PuzzleDownloader, which AppModule.createPuzzleDownloader builds from a
 * SocialPuzzleStore and a HostsRepository. The factory holds only the module and two providers.
 * get() resolves the providers in that order and delegates to the static
 * provideDownloadInteractor, which rejects a null result.
 */
package app.di4;

import com.rentania.mpuzzle.android.api.model.legacy.configs.HostsRepository;
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DownloadInteractorFactory implements Factory<PuzzleDownloader> {
  private final AppModule module;
  private final Provider<SocialPuzzleStore> puzzleStoreProvider;
  private final Provider<HostsRepository> hostsRepositoryProvider;

  /**
   * The constructor only stores references; callers reach it through create().
   */
  private DownloadInteractorFactory(AppModule module, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<HostsRepository> hostsRepositoryProvider) {
    this.module = module;
    this.puzzleStoreProvider = puzzleStoreProvider;
    this.hostsRepositoryProvider = hostsRepositoryProvider;
  }

  public static DownloadInteractorFactory create(AppModule module, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<HostsRepository> hostsRepositoryProvider) {
    return new DownloadInteractorFactory(module, puzzleStoreProvider, hostsRepositoryProvider);
  }

  /**
   * Uses module.createPuzzleDownloader to build the PuzzleDownloader from the puzzle store and
   * hosts repository. A null result throws NullPointerException.
   */
  public static PuzzleDownloader provideDownloadInteractor(AppModule module, SocialPuzzleStore puzzleStore, HostsRepository hostsRepository) {
    return Preconditions.checkNotNullFromProvides(module.createPuzzleDownloader(puzzleStore, hostsRepository));
  }

  @Override
  public PuzzleDownloader get() {
    // If either provider throws, the exception leaves before the module is called, so no
    // downloader is built.
    return provideDownloadInteractor(this.module, this.puzzleStoreProvider.get(), this.hostsRepositoryProvider.get());
  }
}

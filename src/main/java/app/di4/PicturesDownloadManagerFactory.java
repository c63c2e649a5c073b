/*
 * Supplies an ImageDownloader by passing a PuzzleDownloader, a SocialPuzzleStore and an
 * ImagesLoader to AppModule.createPurchaseController. get() resolves the three providers on each
 * call. The static method forwards them and rejects a null result, and the factory keeps no
 * instance of its own.
 */
package app.di4;

import app.download.ImageDownloader;
import app.download.ImagesLoader;
import com.rentania.mpuzzle.android.interactor.PuzzleDownloader;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class PicturesDownloadManagerFactory implements Factory<ImageDownloader> {
  private final AppModule component;

  private final Provider<PuzzleDownloader> interactorProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Supplies the ImagesLoader, which is passed last to the module.
   */
  private final Provider<ImagesLoader> fileManagerProvider;

  private PicturesDownloadManagerFactory(AppModule component,
      Provider<PuzzleDownloader> interactorProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<ImagesLoader> fileManagerProvider) {
    this.component = component;
    this.interactorProvider = interactorProvider;
    this.databaseProvider = databaseProvider;
    this.fileManagerProvider = fileManagerProvider;
  }

  @Override
  public ImageDownloader get() {
    return providePicturesDownloadManager(component, interactorProvider.get(), databaseProvider.get(), fileManagerProvider.get());
  }

  public static PicturesDownloadManagerFactory create(AppModule component,
      Provider<PuzzleDownloader> interactorProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<ImagesLoader> fileManagerProvider) {
    return new PicturesDownloadManagerFactory(component, interactorProvider, databaseProvider, fileManagerProvider);
  }

  public static ImageDownloader providePicturesDownloadManager(AppModule component,
      PuzzleDownloader interactor, SocialPuzzleStore database, ImagesLoader fileManager) {
    // The module method reached is createPurchaseController. Any change to its parameters must be
    // mirrored in providePicturesDownloadManager and in get().
    return Preconditions.checkNotNullFromProvides(component.createPurchaseController(interactor, database, fileManager));
  }
}

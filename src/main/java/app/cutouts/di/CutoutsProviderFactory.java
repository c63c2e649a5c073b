/*
 * Assembles the CutoutRepository from four inputs, each a type that another factory in this
 * package produces: the config provider, the assets CutoutProvider, the FileDownloadRepository and
 * the CutoutsLogger. Nothing is resolved when the factory is built. get() pulls each input and
 * hands all four to CutoutsModule.provideCutoutsProvider. The returned type is CutoutRepository,
 * even though the method names say provider.
 */
package app.cutouts.di;

import app.filedownload.data.FileDownloadRepository;

import com.rentania.mpuzzle.android.cutouts.CutoutProvider;
import com.rentania.mpuzzle.android.cutouts.CutoutRepository;
import com.rentania.mpuzzle.android.cutouts.CutoutsConfigProvider;
import com.rentania.mpuzzle.android.cutouts.CutoutsLogger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CutoutsProviderFactory implements Factory<CutoutRepository> {
  private final CutoutsModule component;

  private final Provider<CutoutsConfigProvider> cutoutsConfigProvider;

  private final Provider<CutoutProvider> assetsCutoutsProvider;

  /**
   * Supplies the FileDownloadRepository, the type that CutoutsRepositoryFactory builds on top of a
   * FileDownloadSource.
   */
  private final Provider<FileDownloadRepository> cutoutsRepositoryProvider;

  private final Provider<CutoutsLogger> cutoutsLoggerProvider;

  private CutoutsProviderFactory(CutoutsModule component,
      Provider<CutoutsConfigProvider> cutoutsConfigProvider,
      Provider<CutoutProvider> assetsCutoutsProvider,
      Provider<FileDownloadRepository> cutoutsRepositoryProvider,
      Provider<CutoutsLogger> cutoutsLoggerProvider) {
    this.component = component;
    this.cutoutsConfigProvider = cutoutsConfigProvider;
    this.assetsCutoutsProvider = assetsCutoutsProvider;
    this.cutoutsRepositoryProvider = cutoutsRepositoryProvider;
    this.cutoutsLoggerProvider = cutoutsLoggerProvider;
  }

  @Override
  public CutoutRepository get() {
    // Java evaluates arguments left to right, so the config, assets, repository and logger
    // providers are queried in that order. If one of them throws, the later ones are not reached
    // and the module method is never called.
    return provideCutoutsProvider(component, cutoutsConfigProvider.get(), assetsCutoutsProvider.get(), cutoutsRepositoryProvider.get(), cutoutsLoggerProvider.get());
  }

  public static CutoutsProviderFactory create(CutoutsModule component,
      Provider<CutoutsConfigProvider> cutoutsConfigProvider,
      Provider<CutoutProvider> assetsCutoutsProvider,
      Provider<FileDownloadRepository> cutoutsRepositoryProvider,
      Provider<CutoutsLogger> cutoutsLoggerProvider) {
    return new CutoutsProviderFactory(component, cutoutsConfigProvider, assetsCutoutsProvider, cutoutsRepositoryProvider, cutoutsLoggerProvider);
  }

  /**
   * Static, so callers that already hold the four dependencies can pass them in directly. A null
   * from the module throws NullPointerException instead of handing an empty repository to
   * consumers.
   */
  public static CutoutRepository provideCutoutsProvider(CutoutsModule instance,
      CutoutsConfigProvider cutoutsConfig, CutoutProvider assetsCutoutsProvider,
      FileDownloadRepository cutoutsRepository, CutoutsLogger cutoutsLogger) {
    return Preconditions.checkNotNullFromProvides(instance.provideCutoutsProvider(cutoutsConfig, assetsCutoutsProvider, cutoutsRepository, cutoutsLogger));
  }
}

/*
 * Turns a FileDownloadSource into the FileDownloadRepository used for cutouts by calling
 * CutoutsModule.provideCutoutsRepository. The source comes from a provider of the type that
 * CutoutsDataSourceFactory produces, and it is resolved only when get() runs.
 */
package app.cutouts.di;

import app.cutouts.FileDownloadSource;
import app.filedownload.data.FileDownloadRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CutoutsRepositoryFactory implements Factory<FileDownloadRepository> {
  private final CutoutsModule component;

  private final Provider<FileDownloadSource> dataSourceProvider;

  private CutoutsRepositoryFactory(CutoutsModule component,
      Provider<FileDownloadSource> dataSourceProvider) {
    this.component = component;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public FileDownloadRepository get() {
    // The data source is requested before the module method runs. A failure while building the
    // source therefore surfaces at this call, not when the factory is created.
    return provideCutoutsRepository(component, dataSourceProvider.get());
  }

  public static CutoutsRepositoryFactory create(CutoutsModule component,
      Provider<FileDownloadSource> dataSourceProvider) {
    return new CutoutsRepositoryFactory(component, dataSourceProvider);
  }

  public static FileDownloadRepository provideCutoutsRepository(CutoutsModule instance,
      FileDownloadSource dataSource) {
    return Preconditions.checkNotNullFromProvides(instance.provideCutoutsRepository(dataSource));
  }
}

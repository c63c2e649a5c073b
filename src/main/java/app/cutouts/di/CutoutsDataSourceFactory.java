/*
 * Builds the FileDownloadSource for cutouts by passing an Android Context to
 * CutoutsModule.provideCutoutsDataSource. CutoutsRepositoryFactory takes this type to build a
 * FileDownloadRepository, so this factory is the first step in the cutouts chain.
 */
package app.cutouts.di;

import android.content.Context;

import app.cutouts.FileDownloadSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class CutoutsDataSourceFactory implements Factory<FileDownloadSource> {
  private final CutoutsModule component;

  private final Provider<Context> contextProvider;

  private CutoutsDataSourceFactory(CutoutsModule component, Provider<Context> contextProvider) {
    this.component = component;
    this.contextProvider = contextProvider;
  }

  @Override
  public FileDownloadSource get() {
    return provideCutoutsDataSource(component, contextProvider.get());
  }

  public static CutoutsDataSourceFactory create(CutoutsModule component,
      Provider<Context> contextProvider) {
    return new CutoutsDataSourceFactory(component, contextProvider);
  }

  /**
   * Static, so callers that already hold a Context can build the source without a factory
   * instance. A null result from the module throws NullPointerException.
   */
  public static FileDownloadSource provideCutoutsDataSource(CutoutsModule instance, Context context) {
    return Preconditions.checkNotNullFromProvides(instance.provideCutoutsDataSource(context));
  }
}

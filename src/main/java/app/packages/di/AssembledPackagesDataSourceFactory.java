/*
 * Assembles a PackageElementsRepository from a BasePackagesInteractor, a PackageElementFactory and
 * an ImageDownloader by delegating to the PackagesModule's provideAssembledPackagesDataSource.
 * get() resolves the three providers on every call and forwards them to the static provide method,
 * which rejects a null result. The PackageElementFactory input is the same type the
 * AdElementsSource and PackageElementsManager factories consume. Whether they receive one shared
 * object is decided by the providers passed to create, not here.
 */
package app.packages.di;

import app.download.ImageDownloader;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Stateless apart from its final fields, so one instance can serve any number of get() calls. Each
 * call may build a new repository.
 */
public final class AssembledPackagesDataSourceFactory implements Factory<PackageElementsRepository> {
  private final PackagesModule module;

  private final Provider<BasePackagesInteractor> dataSourceProvider;

  private final Provider<PackageElementFactory> packageSelectorViewProvider;

  private final Provider<ImageDownloader> packageRepositoryProvider;

  /**
   * Private, so the only way to obtain a factory is create(), which performs no validation of its
   * arguments.
   */
  private AssembledPackagesDataSourceFactory(PackagesModule module,
      Provider<BasePackagesInteractor> dataSourceProvider,
      Provider<PackageElementFactory> packageSelectorViewProvider,
      Provider<ImageDownloader> packageRepositoryProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.packageSelectorViewProvider = packageSelectorViewProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
  }

  @Override
  public PackageElementsRepository get() {
    // The three get() calls run in argument order before the module method executes.
    return provideAssembledPackagesDataSource(module, dataSourceProvider.get(), packageSelectorViewProvider.get(), packageRepositoryProvider.get());
  }

  public static AssembledPackagesDataSourceFactory create(PackagesModule module,
      Provider<BasePackagesInteractor> dataSourceProvider,
      Provider<PackageElementFactory> packageSelectorViewProvider,
      Provider<ImageDownloader> packageRepositoryProvider) {
    return new AssembledPackagesDataSourceFactory(module, dataSourceProvider, packageSelectorViewProvider, packageRepositoryProvider);
  }

  public static PackageElementsRepository provideAssembledPackagesDataSource(PackagesModule module,
      BasePackagesInteractor dataSource, PackageElementFactory packageSelectorView,
      ImageDownloader packageRepository) {
    // A null from the module becomes a NullPointerException thrown by checkNotNullFromProvides
    // rather than an injected null.
    return Preconditions.checkNotNullFromProvides(module.provideAssembledPackagesDataSource(dataSource, packageSelectorView, packageRepository));
  }
}

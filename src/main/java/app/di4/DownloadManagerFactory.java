/*
 * A Dagger factory for PackDownloadManager3, which AppModule.createPackDownloadRepository
 * assembles from five inputs: the shop repository, the puzzle store, the product repository, the
 * package URL provider and a PackDownloadManager. create() only records the module and the five
 * providers, and nothing is resolved until get(). get() resolves the providers in declaration
 * order and routes the values through the static provideDownloadManager, which adds the non-null
 * check.
 */
package app.di4;

import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.PackageUrlProvider;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class DownloadManagerFactory implements Factory<PackDownloadManager3> {
  private final AppModule module;
  private final Provider<ShopRepository> shopRepositoryProvider;
  private final Provider<SocialPuzzleStore> puzzleStoreProvider;
  /**
   * ProductRepository is the same type that ShopHelperFactory in this package produces.
   */
  private final Provider<ProductRepository> productRepositoryProvider;
  private final Provider<PackageUrlProvider> packageUrlProviderProvider;
  /**
   * This input has type PackDownloadManager, which is distinct from the PackDownloadManager3 this
   * factory returns. The graph needs its own binding for PackDownloadManager, or this provider has
   * nothing to resolve.
   */
  private final Provider<PackDownloadManager> packDownloadManagerProvider;

  private DownloadManagerFactory(AppModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<ProductRepository> productRepositoryProvider, Provider<PackageUrlProvider> packageUrlProviderProvider, Provider<PackDownloadManager> packDownloadManagerProvider) {
    this.module = module;
    this.shopRepositoryProvider = shopRepositoryProvider;
    this.puzzleStoreProvider = puzzleStoreProvider;
    this.productRepositoryProvider = productRepositoryProvider;
    this.packageUrlProviderProvider = packageUrlProviderProvider;
    this.packDownloadManagerProvider = packDownloadManagerProvider;
  }

  public static DownloadManagerFactory create(AppModule module, Provider<ShopRepository> shopRepositoryProvider, Provider<SocialPuzzleStore> puzzleStoreProvider, Provider<ProductRepository> productRepositoryProvider, Provider<PackageUrlProvider> packageUrlProviderProvider, Provider<PackDownloadManager> packDownloadManagerProvider) {
    return new DownloadManagerFactory(module, shopRepositoryProvider, puzzleStoreProvider, productRepositoryProvider, packageUrlProviderProvider, packDownloadManagerProvider);
  }

  /**
   * Hands all five resolved inputs to module.createPackDownloadRepository in parameter order. A null
   * result throws NullPointerException rather than reaching injection sites.
   */
  public static PackDownloadManager3 provideDownloadManager(AppModule module, ShopRepository shopRepository, SocialPuzzleStore puzzleStore, ProductRepository productRepository, PackageUrlProvider packageUrlProvider, PackDownloadManager packDownloadManager) {
    return Preconditions.checkNotNullFromProvides(module.createPackDownloadRepository(shopRepository, puzzleStore, productRepository, packageUrlProvider, packDownloadManager));
  }

  @Override
  public PackDownloadManager3 get() {
    // The argument order mirrors the parameters of provideDownloadManager. Each call asks each of
    // the five providers once.
    return provideDownloadManager(this.module, this.shopRepositoryProvider.get(), this.puzzleStoreProvider.get(), this.productRepositoryProvider.get(), this.packageUrlProviderProvider.get(), this.packDownloadManagerProvider.get());
  }
}

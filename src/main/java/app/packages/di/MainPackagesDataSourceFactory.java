/*
 * Produces the PackageElementsManager by gathering thirteen dependencies from providers and
 * passing them, together with the PackagesModule, to provideMainPackagesDataSource. Its
 * AdElementsSource input is the type AdPackagesCollectionInteractorFactory produces. Its
 * BasePackagesInteractor, PackageElementFactory and ImageDownloader inputs are also taken by
 * AssembledPackagesDataSourceFactory. The flow is fixed: create() stores the providers, get()
 * resolves every provider in declaration order, and the static method calls the module and checks
 * the result for null. Nothing is cached, so each get() call repeats the full resolution.
 */
package app.packages.di;

import app.device.DeviceInfo;
import app.download.ImageDownloader;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageElementFactory;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.ActivationChecker;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.AdElementsSource;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsManager;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository;
import com.rentania.mpuzzle.android.offers.subscription.SubscriptionOfferManager;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.utils.ad.provider.AdProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Every field is final and set once in the constructor, so the factory holds no mutable state.
 * Repeated get() calls differ only in what the providers return.
 */
public final class MainPackagesDataSourceFactory implements Factory<PackageElementsManager> {
  private final PackagesModule module;

  private final Provider<BasePackagesInteractor> dataSourceProvider;

  private final Provider<PackageElementFactory> packageSelectorViewProvider;

  /**
   * Supplies the AdElementsSource. When this provider is bound to
   * AdPackagesCollectionInteractorFactory, resolving it triggers that factory's own three
   * providers and null check before this module method runs.
   */
  private final Provider<AdElementsSource> adPackagesProvider;

  /**
   * Typed VipAccountChecker. The same type feeds PackagesTextProviderFactory and
   * PackagesPresenterFactory, so one checker may be shared across those bindings if the graph
   * scopes it.
   */
  private final Provider<VipAccountChecker> billingServiceProvider;

  private final Provider<ImageDownloader> packageRepositoryProvider;

  private final Provider<PackDownloadManager3> packageDownloaderProvider;

  private final Provider<FailedDownloadRepository> downloadFailHandlerProvider;

  private final Provider<ActivationChecker> packagesStorageProvider;

  private final Provider<SubscriptionOfferManager> subscriptionOffersProvider;

  /**
   * Provides a DeviceInfo. The module receives it as the remoteConfig argument.
   */
  private final Provider<DeviceInfo> remoteConfigProvider;

  private final Provider<AdProvider> adProviderProvider;

  private final Provider<SubscribeManager> userProfileProvider;

  /**
   * Provides the StartFlowAbTest passed to the module as userPurchaseState.
   * PackagesTextProviderFactory consumes the same type.
   */
  private final Provider<StartFlowAbTest> userPurchaseStateProvider;

  /**
   * Every parameter has a distinct type, so passing providers in the wrong order fails to compile
   * rather than wiring the wrong object. Adding a dependency means extending this constructor,
   * create, get and the provide method in step.
   */
  private MainPackagesDataSourceFactory(PackagesModule module,
      Provider<BasePackagesInteractor> dataSourceProvider,
      Provider<PackageElementFactory> packageSelectorViewProvider,
      Provider<AdElementsSource> adPackagesProvider,
      Provider<VipAccountChecker> billingServiceProvider,
      Provider<ImageDownloader> packageRepositoryProvider,
      Provider<PackDownloadManager3> packageDownloaderProvider,
      Provider<FailedDownloadRepository> downloadFailHandlerProvider,
      Provider<ActivationChecker> packagesStorageProvider,
      Provider<SubscriptionOfferManager> subscriptionOffersProvider,
      Provider<DeviceInfo> remoteConfigProvider, Provider<AdProvider> adProviderProvider,
      Provider<SubscribeManager> userProfileProvider,
      Provider<StartFlowAbTest> userPurchaseStateProvider) {
    this.module = module;
    this.dataSourceProvider = dataSourceProvider;
    this.packageSelectorViewProvider = packageSelectorViewProvider;
    this.adPackagesProvider = adPackagesProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.packageDownloaderProvider = packageDownloaderProvider;
    this.downloadFailHandlerProvider = downloadFailHandlerProvider;
    this.packagesStorageProvider = packagesStorageProvider;
    this.subscriptionOffersProvider = subscriptionOffersProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.adProviderProvider = adProviderProvider;
    this.userProfileProvider = userProfileProvider;
    this.userPurchaseStateProvider = userPurchaseStateProvider;
  }

  @Override
  public PackageElementsManager get() {
    // All thirteen providers are resolved before the module is called, left to right. An exception
    // from any one, such as a failing download manager provider, stops construction with no
    // partial manager returned.
    return provideMainPackagesDataSource(module, dataSourceProvider.get(), packageSelectorViewProvider.get(), adPackagesProvider.get(), billingServiceProvider.get(), packageRepositoryProvider.get(), packageDownloaderProvider.get(), downloadFailHandlerProvider.get(), packagesStorageProvider.get(), subscriptionOffersProvider.get(), remoteConfigProvider.get(), adProviderProvider.get(), userProfileProvider.get(), userPurchaseStateProvider.get());
  }

  /**
   * Performs no null check on the module or providers. A null provider surfaces only later, as a
   * NullPointerException when get() dereferences it.
   */
  public static MainPackagesDataSourceFactory create(PackagesModule module,
      Provider<BasePackagesInteractor> dataSourceProvider,
      Provider<PackageElementFactory> packageSelectorViewProvider,
      Provider<AdElementsSource> adPackagesProvider,
      Provider<VipAccountChecker> billingServiceProvider,
      Provider<ImageDownloader> packageRepositoryProvider,
      Provider<PackDownloadManager3> packageDownloaderProvider,
      Provider<FailedDownloadRepository> downloadFailHandlerProvider,
      Provider<ActivationChecker> packagesStorageProvider,
      Provider<SubscriptionOfferManager> subscriptionOffersProvider,
      Provider<DeviceInfo> remoteConfigProvider, Provider<AdProvider> adProviderProvider,
      Provider<SubscribeManager> userProfileProvider,
      Provider<StartFlowAbTest> userPurchaseStateProvider) {
    return new MainPackagesDataSourceFactory(module, dataSourceProvider, packageSelectorViewProvider, adPackagesProvider, billingServiceProvider, packageRepositoryProvider, packageDownloaderProvider, downloadFailHandlerProvider, packagesStorageProvider, subscriptionOffersProvider, remoteConfigProvider, adProviderProvider, userProfileProvider, userPurchaseStateProvider);
  }

  /**
   * The parameter order here must match provideMainPackagesDataSource on PackagesModule, because
   * arguments are forwarded positionally. The distinct types let the compiler enforce that match.
   */
  public static PackageElementsManager provideMainPackagesDataSource(PackagesModule module,
      BasePackagesInteractor dataSource, PackageElementFactory packageSelectorView,
      AdElementsSource adPackages, VipAccountChecker billingService,
      ImageDownloader packageRepository, PackDownloadManager3 packageDownloader,
      FailedDownloadRepository downloadFailHandler, ActivationChecker packagesStorage,
      SubscriptionOfferManager subscriptionOffers, DeviceInfo remoteConfig,
      AdProvider adProvider, SubscribeManager userProfile, StartFlowAbTest userPurchaseState) {
    // A null returned by the module is turned into a NullPointerException here, so a
    // PackageElementsManager consumer such as PackagesPresenterFactory never receives null through
    // this path.
    return Preconditions.checkNotNullFromProvides(module.provideMainPackagesDataSource(dataSource, packageSelectorView, adPackages, billingService, packageRepository, packageDownloader, downloadFailHandler, packagesStorage, subscriptionOffers, remoteConfig, adProvider, userProfile, userPurchaseState));
  }
}

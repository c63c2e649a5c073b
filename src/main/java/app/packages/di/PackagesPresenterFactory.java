/*
 * Builds the PackagesPresenter, the widest binding in this package, from the module plus
 * twenty-one provided dependencies. Several of those are products of the sibling factories:
 * PackageElementsManager, PackageElementsRepository, PackageSelectorTutorialPresenter,
 * PackagesNavigator and PackagesTextProvider. Resolving one get() can therefore cascade through
 * those factories when the graph is wired to them. create() stores the providers, get() resolves
 * all of them in declaration order, and the static method calls providePackagesPresenter and
 * rejects a null result. The factory holds no other state.
 */
package app.packages.di;

import app.download.ImageDownloader;
import app.packages.state2.PackagesViewState;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.cloud.CloudImageManager;
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesNavigator;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesPresenter;
import com.rentania.mpuzzle.android.game.fragments.packages.PackagesTextProvider;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageElementsRepository;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CollectionSettingsStore;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.CompletedPacksTutorial;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorTutorialPresenter;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.market.downloader.fail.FailedDownloadRepository;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.ad.provider.AdProvider;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.lanvitec.LanviTec;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Because providers are held instead of objects, dependency construction is deferred to each get()
 * call. Nothing produced is remembered between calls.
 */
public final class PackagesPresenterFactory implements Factory<PackagesPresenter> {
  private final PackagesModule module;

  /**
   * Provides a CollectionSettingsStore, which the module receives under the name view.
   */
  private final Provider<CollectionSettingsStore> viewProvider;

  private final Provider<PackagesNavigator> routerProvider;

  private final Provider<BillingSystem> billingStoreProvider;

  private final Provider<FailedDownloadRepository> downloadFailHandlerProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  /**
   * Provides the CompletedPacksTutorial that reaches the module as viewState.
   */
  private final Provider<CompletedPacksTutorial> viewStateProvider;

  private final Provider<SubscriptionProvider> subscribeDialogProvider;

  /**
   * Provides an ImageDownloader. The same type is consumed by the main and assembled data source
   * factories, so a scoped binding can hand all three one instance.
   */
  private final Provider<ImageDownloader> packageRepositoryProvider;

  private final Provider<CloudImageManager> cloudSyncProvider;

  private final Provider<SocialPuzzleStore> packagesDatabaseProvider;

  /**
   * Supplies the VipAccountChecker. It also feeds the main data source and text provider bindings,
   * so billing-related state may be shared if scoped.
   */
  private final Provider<VipAccountChecker> billingServiceProvider;

  private final Provider<LanviTec> lanviTecProvider;

  private final Provider<PackageDeleter> packageSelectorFlowProvider;

  private final Provider<PackDownloadManager3> packageDownloaderProvider;

  /**
   * Supplies the PackageElementsManager. When bound to MainPackagesDataSourceFactory, resolving it
   * runs that factory's thirteen providers and its null check.
   */
  private final Provider<PackageElementsManager> mainDataSourceProvider;

  /**
   * Supplies the PackageElementsRepository. When bound to AssembledPackagesDataSourceFactory,
   * resolving it runs that factory's three providers.
   */
  private final Provider<PackageElementsRepository> assembledDataSourceProvider;

  /**
   * Provides PackagesViewState directly to the presenter, alongside tutorialPresenterProvider
   * whose presenter is also built from a PackagesViewState.
   */
  private final Provider<PackagesViewState> tutorialStorageProvider;

  /**
   * The tutorial presenter is injected fully built. When PackageSelectorTutorialPresenterFactory
   * backs this provider, its TutorialInteractor and PackagesViewState are resolved first.
   */
  private final Provider<PackageSelectorTutorialPresenter> tutorialPresenterProvider;

  /**
   * BehaviourConfig is also an input of the AdElementsSource binding, so the presenter and the ad
   * source can observe the same configuration object under a shared scope.
   */
  private final Provider<BehaviourConfig> userBehaviourProvider;

  /**
   * Named adProvider instead of following the other fields' Provider suffix, but it holds a
   * Provider of AdProvider like the rest.
   */
  private final Provider<AdProvider> adProvider;

  private final Provider<PackagesTextProvider> textProvider;

  /**
   * Every parameter type is distinct, so a reordered call fails to compile instead of injecting
   * the wrong dependency. The positional order must still be kept consistent with create, get and
   * the provide method.
   */
  private PackagesPresenterFactory(PackagesModule module,
      Provider<CollectionSettingsStore> viewProvider, Provider<PackagesNavigator> routerProvider,
      Provider<BillingSystem> billingStoreProvider,
      Provider<FailedDownloadRepository> downloadFailHandlerProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<CompletedPacksTutorial> viewStateProvider,
      Provider<SubscriptionProvider> subscribeDialogProvider,
      Provider<ImageDownloader> packageRepositoryProvider,
      Provider<CloudImageManager> cloudSyncProvider,
      Provider<SocialPuzzleStore> packagesDatabaseProvider,
      Provider<VipAccountChecker> billingServiceProvider,
      Provider<LanviTec> lanviTecProvider,
      Provider<PackageDeleter> packageSelectorFlowProvider,
      Provider<PackDownloadManager3> packageDownloaderProvider,
      Provider<PackageElementsManager> mainDataSourceProvider,
      Provider<PackageElementsRepository> assembledDataSourceProvider,
      Provider<PackagesViewState> tutorialStorageProvider,
      Provider<PackageSelectorTutorialPresenter> tutorialPresenterProvider,
      Provider<BehaviourConfig> userBehaviourProvider, Provider<AdProvider> adProvider,
      Provider<PackagesTextProvider> textProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.routerProvider = routerProvider;
    this.billingStoreProvider = billingStoreProvider;
    this.downloadFailHandlerProvider = downloadFailHandlerProvider;
    this.analyticsProvider = analyticsProvider;
    this.viewStateProvider = viewStateProvider;
    this.subscribeDialogProvider = subscribeDialogProvider;
    this.packageRepositoryProvider = packageRepositoryProvider;
    this.cloudSyncProvider = cloudSyncProvider;
    this.packagesDatabaseProvider = packagesDatabaseProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.packageSelectorFlowProvider = packageSelectorFlowProvider;
    this.packageDownloaderProvider = packageDownloaderProvider;
    this.mainDataSourceProvider = mainDataSourceProvider;
    this.assembledDataSourceProvider = assembledDataSourceProvider;
    this.tutorialStorageProvider = tutorialStorageProvider;
    this.tutorialPresenterProvider = tutorialPresenterProvider;
    this.userBehaviourProvider = userBehaviourProvider;
    this.adProvider = adProvider;
    this.textProvider = textProvider;
  }

  @Override
  public PackagesPresenter get() {
    // The twenty-one get() calls run strictly left to right, so the CollectionSettingsStore is
    // resolved first and the PackagesTextProvider last. The first provider to throw aborts the
    // whole construction, and the module method is not called.
    return providePackagesPresenter(module, viewProvider.get(), routerProvider.get(), billingStoreProvider.get(), downloadFailHandlerProvider.get(), analyticsProvider.get(), viewStateProvider.get(), subscribeDialogProvider.get(), packageRepositoryProvider.get(), cloudSyncProvider.get(), packagesDatabaseProvider.get(), billingServiceProvider.get(), lanviTecProvider.get(), packageSelectorFlowProvider.get(), packageDownloaderProvider.get(), mainDataSourceProvider.get(), assembledDataSourceProvider.get(), tutorialStorageProvider.get(), tutorialPresenterProvider.get(), userBehaviourProvider.get(), adProvider.get(), textProvider.get());
  }

  /**
   * Performs no checks on its arguments. A null provider only fails when get() first dereferences
   * it.
   */
  public static PackagesPresenterFactory create(PackagesModule module,
      Provider<CollectionSettingsStore> viewProvider, Provider<PackagesNavigator> routerProvider,
      Provider<BillingSystem> billingStoreProvider,
      Provider<FailedDownloadRepository> downloadFailHandlerProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<CompletedPacksTutorial> viewStateProvider,
      Provider<SubscriptionProvider> subscribeDialogProvider,
      Provider<ImageDownloader> packageRepositoryProvider,
      Provider<CloudImageManager> cloudSyncProvider,
      Provider<SocialPuzzleStore> packagesDatabaseProvider,
      Provider<VipAccountChecker> billingServiceProvider,
      Provider<LanviTec> lanviTecProvider,
      Provider<PackageDeleter> packageSelectorFlowProvider,
      Provider<PackDownloadManager3> packageDownloaderProvider,
      Provider<PackageElementsManager> mainDataSourceProvider,
      Provider<PackageElementsRepository> assembledDataSourceProvider,
      Provider<PackagesViewState> tutorialStorageProvider,
      Provider<PackageSelectorTutorialPresenter> tutorialPresenterProvider,
      Provider<BehaviourConfig> userBehaviourProvider, Provider<AdProvider> adProvider,
      Provider<PackagesTextProvider> textProvider) {
    return new PackagesPresenterFactory(module, viewProvider, routerProvider, billingStoreProvider, downloadFailHandlerProvider, analyticsProvider, viewStateProvider, subscribeDialogProvider, packageRepositoryProvider, cloudSyncProvider, packagesDatabaseProvider, billingServiceProvider, lanviTecProvider, packageSelectorFlowProvider, packageDownloaderProvider, mainDataSourceProvider, assembledDataSourceProvider, tutorialStorageProvider, tutorialPresenterProvider, userBehaviourProvider, adProvider, textProvider);
  }

  /**
   * Static so callers holding already resolved dependencies can build a presenter without a
   * factory instance. Arguments go to providePackagesPresenter in the same positional order.
   */
  public static PackagesPresenter providePackagesPresenter(PackagesModule module,
      CollectionSettingsStore view, PackagesNavigator router, BillingSystem billingStore,
      FailedDownloadRepository downloadFailHandler, EvritoAnalyticsManager analytics,
      CompletedPacksTutorial viewState, SubscriptionProvider subscribeDialog,
      ImageDownloader packageRepository, CloudImageManager cloudSync,
      SocialPuzzleStore packagesDatabase, VipAccountChecker billingService,
      LanviTec lanviTec, PackageDeleter packageSelectorFlow,
      PackDownloadManager3 packageDownloader, PackageElementsManager mainDataSource,
      PackageElementsRepository assembledDataSource, PackagesViewState tutorialStorage,
      PackageSelectorTutorialPresenter tutorialPresenter, BehaviourConfig userBehaviour,
      AdProvider adProvider, PackagesTextProvider textProvider) {
    // checkNotNullFromProvides throws a NullPointerException if the module yields null, keeping a
    // null presenter from being injected.
    return Preconditions.checkNotNullFromProvides(module.providePackagesPresenter(view, router, billingStore, downloadFailHandler, analytics, viewState, subscribeDialog, packageRepository, cloudSync, packagesDatabase, billingService, lanviTec, packageSelectorFlow, packageDownloader, mainDataSource, assembledDataSource, tutorialStorage, tutorialPresenter, userBehaviour, adProvider, textProvider));
  }
}

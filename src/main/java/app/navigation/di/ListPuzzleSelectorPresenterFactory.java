/*
 * Assembles the PackageSelectorView for the package selector by resolving twenty-six providers and
 * passing the results, together with PackageSelectorModule2, to the module's presenter provides
 * method. create() captures the providers without calling any of them, so no dependency is built
 * until get() runs. Each get() asks every provider again in a fixed order and then makes one
 * module call, whose result must be non-null. The static provide method repeats that last step for
 * callers with resolved instances. It takes the PackageSelectorItemFactory and PopupNavigator
 * types that ListPuzzleItemsFactoryFactory and PuzzleSelectorRouterFactory produce.
 */
package app.navigation.di;

import com.rentania.mpuzzle.android.cloud.CloudImageManager;
import com.rentania.mpuzzle.android.ad.AdPolicy;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageDeleter;
import com.rentania.mpuzzle.android.game.fragments.packageselector.PackageSelectorItemFactory;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PackageSelectorView;
import com.rentania.mpuzzle.android.game.fragments.packageselector.presenter.PicturePackageModelsLoader;
import com.rentania.mpuzzle.android.interactor.TutorialInteractor;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPicturePuzzle;
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.ad.settings.AdSettings;
import com.rentania.utils.configflow.ConfigFlowRepository;
import com.rentania.utils.maintenance.MaintenanceManager;
import com.evrito.api.ApiServers;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;
import app.continuation.PuzzleContinueStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import app.download.ImageDownloader;
import app.navigation.routers.DeletePackageRouter;
import app.navigation.routers.PopupNavigator;

/**
 * Holds only the module and the providers and keeps no built presenter, so repeated get() calls
 * each invoke the module again.
 */
public final class ListPuzzleSelectorPresenterFactory implements Factory<PackageSelectorView> {
  private final PackageSelectorModule2 module;

  /**
   * Supplies a PopupNavigator, the type PuzzleSelectorRouterFactory produces, and is the first
   * provider resolved in get().
   */
  private final Provider<PopupNavigator> router;

  private final Provider<ApiServers> apiClient;

  private final Provider<LoadProductPictureWithAnalytics> downloader;

  private final Provider<LoadProductPicturePuzzle> marketDownloader;

  private final Provider<SocialPuzzleStore> database;

  private final Provider<ShopRepository> marketApi;

  /**
   * Supplies the PicturePackageModelsLoader, passed as the seventh dependency after the module.
   */
  private final Provider<PicturePackageModelsLoader> selectorPresenter;

  private final Provider<SubscribeManager> user;

  private final Provider<BehaviourConfig> userBehaviour;

  /**
   * Field names do not always follow their types: this one holds the PuzzleContinueStore provider,
   * which get() passes as the tenth dependency.
   */
  private final Provider<PuzzleContinueStore> analytics;

  /**
   * Supplies a PackageSelectorItemFactory, the type ListPuzzleItemsFactoryFactory produces, passed
   * eleventh.
   */
  private final Provider<PackageSelectorItemFactory> listItemsFactory;

  private final Provider<ImageDownloader> promoManager;

  private final Provider<VipAccountChecker> billing;

  private final Provider<CloudImageManager> cloud;

  private final Provider<AdSettings> adSettings;

  private final Provider<CollectEventManager> collectEvent;

  private final Provider<AdPolicy> ad;

  private final Provider<OffersManager> offers;

  private final Provider<MarketController> marketStore;

  private final Provider<ConfigFlowRepository> configFlow;

  private final Provider<TutorialInteractor> interactor;

  private final Provider<DeletePackageRouter> helper;

  /**
   * Supplies the PackageDeleter despite the field name, and it goes in the twenty-third position.
   */
  private final Provider<PackageDeleter> selectorView;

  private final Provider<CoinsManager> coins;

  private final Provider<PackGiftInteractor> packGift;

  private final Provider<MaintenanceManager> maintenance;

  /**
   * Private, so instances come only from create(); it stores the providers without calling any of
   * them.
   */
  private ListPuzzleSelectorPresenterFactory(PackageSelectorModule2 module,
      Provider<PopupNavigator> router, Provider<ApiServers> apiClient,
      Provider<LoadProductPictureWithAnalytics> downloader,
      Provider<LoadProductPicturePuzzle> marketDownloader,
      Provider<SocialPuzzleStore> database, Provider<ShopRepository> marketApi,
      Provider<PicturePackageModelsLoader> selectorPresenter,
      Provider<SubscribeManager> user, Provider<BehaviourConfig> userBehaviour,
      Provider<PuzzleContinueStore> analytics,
      Provider<PackageSelectorItemFactory> listItemsFactory,
      Provider<ImageDownloader> promoManager, Provider<VipAccountChecker> billing,
      Provider<CloudImageManager> cloud, Provider<AdSettings> adSettings,
      Provider<CollectEventManager> collectEvent, Provider<AdPolicy> ad,
      Provider<OffersManager> offers, Provider<MarketController> marketStore,
      Provider<ConfigFlowRepository> configFlow, Provider<TutorialInteractor> interactor,
      Provider<DeletePackageRouter> helper, Provider<PackageDeleter> selectorView,
      Provider<CoinsManager> coins, Provider<PackGiftInteractor> packGift,
      Provider<MaintenanceManager> maintenance) {
    // Plain assignments in declaration order; every field is final, so the wiring cannot change
    // after create().
    this.module = module;
    this.router = router;
    this.apiClient = apiClient;
    this.downloader = downloader;
    this.marketDownloader = marketDownloader;
    this.database = database;
    this.marketApi = marketApi;
    this.selectorPresenter = selectorPresenter;
    this.user = user;
    this.userBehaviour = userBehaviour;
    this.analytics = analytics;
    this.listItemsFactory = listItemsFactory;
    this.promoManager = promoManager;
    this.billing = billing;
    this.cloud = cloud;
    this.adSettings = adSettings;
    this.collectEvent = collectEvent;
    this.ad = ad;
    this.offers = offers;
    this.marketStore = marketStore;
    this.configFlow = configFlow;
    this.interactor = interactor;
    this.helper = helper;
    this.selectorView = selectorView;
    this.coins = coins;
    this.packGift = packGift;
    this.maintenance = maintenance;
  }

  @Override
  public PackageSelectorView get() {
    // Java evaluates arguments left to right, so providers are resolved from router through
    // maintenance before the module runs; if one throws, the later providers are never called and
    // no presenter is made. Whether an instance is reused across calls depends only on how each
    // provider behaves.
    return provideListPuzzleSelectorPresenter(module, router.get(), apiClient.get(), downloader.get(), marketDownloader.get(), database.get(), marketApi.get(), selectorPresenter.get(), user.get(), userBehaviour.get(), analytics.get(), listItemsFactory.get(), promoManager.get(), billing.get(), cloud.get(), adSettings.get(), collectEvent.get(), ad.get(), offers.get(), marketStore.get(), configFlow.get(), interactor.get(), helper.get(), selectorView.get(), coins.get(), packGift.get(), maintenance.get());
  }

  /**
   * Takes the same twenty-six providers in the same order as the constructor; because all
   * twenty-six types differ, swapping two arguments fails to compile rather than miswiring the
   * presenter.
   */
  public static ListPuzzleSelectorPresenterFactory create(PackageSelectorModule2 module,
      Provider<PopupNavigator> router, Provider<ApiServers> apiClient,
      Provider<LoadProductPictureWithAnalytics> downloader,
      Provider<LoadProductPicturePuzzle> marketDownloader,
      Provider<SocialPuzzleStore> database, Provider<ShopRepository> marketApi,
      Provider<PicturePackageModelsLoader> selectorPresenter,
      Provider<SubscribeManager> user, Provider<BehaviourConfig> userBehaviour,
      Provider<PuzzleContinueStore> analytics,
      Provider<PackageSelectorItemFactory> listItemsFactory,
      Provider<ImageDownloader> promoManager, Provider<VipAccountChecker> billing,
      Provider<CloudImageManager> cloud, Provider<AdSettings> adSettings,
      Provider<CollectEventManager> collectEvent, Provider<AdPolicy> ad,
      Provider<OffersManager> offers, Provider<MarketController> marketStore,
      Provider<ConfigFlowRepository> configFlow, Provider<TutorialInteractor> interactor,
      Provider<DeletePackageRouter> helper, Provider<PackageDeleter> selectorView,
      Provider<CoinsManager> coins, Provider<PackGiftInteractor> packGift,
      Provider<MaintenanceManager> maintenance) {
    return new ListPuzzleSelectorPresenterFactory(module, router, apiClient, downloader, marketDownloader, database, marketApi, selectorPresenter, user, userBehaviour, analytics, listItemsFactory, promoManager, billing, cloud, adSettings, collectEvent, ad, offers, marketStore, configFlow, interactor, helper, selectorView, coins, packGift, maintenance);
  }

  /**
   * Lets a caller that already holds resolved instances build the presenter without a factory
   * object; get() also goes through this method.
   */
  public static PackageSelectorView provideListPuzzleSelectorPresenter(
      PackageSelectorModule2 module, PopupNavigator router, ApiServers apiClient,
      LoadProductPictureWithAnalytics downloader, LoadProductPicturePuzzle marketDownloader,
      SocialPuzzleStore database, ShopRepository marketApi,
      PicturePackageModelsLoader selectorPresenter, SubscribeManager user,
      BehaviourConfig userBehaviour, PuzzleContinueStore analytics,
      PackageSelectorItemFactory listItemsFactory, ImageDownloader promoManager,
      VipAccountChecker billing, CloudImageManager cloud, AdSettings adSettings,
      CollectEventManager collectEvent, AdPolicy ad, OffersManager offers,
      MarketController marketStore, ConfigFlowRepository configFlow, TutorialInteractor interactor,
      DeletePackageRouter helper, PackageDeleter selectorView, CoinsManager coins,
      PackGiftInteractor packGift, MaintenanceManager maintenance) {
    // checkNotNullFromProvides returns the module's result unchanged when it is non-null and
    // throws NullPointerException when it is null, so callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(module.provideListPuzzleSelectorPresenter(router, apiClient, downloader, marketDownloader, database, marketApi, selectorPresenter, user, userBehaviour, analytics, listItemsFactory, promoManager, billing, cloud, adSettings, collectEvent, ad, offers, marketStore, configFlow, interactor, helper, selectorView, coins, packGift, maintenance));
  }
}

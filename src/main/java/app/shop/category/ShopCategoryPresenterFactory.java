/*
 * Assembles a ShopCategoryPresenter from twenty-three dependencies, each held behind its own
 * Provider, by handing the resolved values to ShopCategoryModule.provideShopCategoryPresenter. The
 * constructor is private and only stores the module and providers, so create is the only way to
 * get an instance. Each get() resolves every provider afresh and then calls the static
 * provideShopCategoryPresenter, which can also be called directly with objects already in hand.
 * Nothing is cached here, so any reuse of a dependency, or of the presenter itself, is up to the
 * providers and the module.
 */
package app.shop.category;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.billing.BillingManager;
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager;
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.PackageSelectorRepository;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryPresenter;
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryRepository;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopForceUpdateProvider;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListInteractor;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRouter;
import com.rentania.mpuzzle.android.market.api.MarketApi;
import com.rentania.mpuzzle.android.market.api.MarketService;
import com.rentania.mpuzzle.android.market.downloader.Downloader;
import com.rentania.mpuzzle.android.market.downloader.ProductDownloader;
import com.rentania.mpuzzle.android.showcase.ShowcaseManager;
import com.rentania.mpuzzle.android.showcase.ShowcaseRouter;
import com.rentania.mpuzzle.android.user.UserManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourManager;
import com.rentania.mpuzzle.android.user.coins.CoinsManager;
import com.rentania.mpuzzle.android.user.stats.StatsManager;
import com.rentania.mpuzzle.billing.BillingService;
import com.rentania.mpuzzle.database.DatabaseManager;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.evrito.feature.offerssystem.domain.OffersInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopCategoryPresenterFactory implements Factory<ShopCategoryPresenter> {
  /**
   * Module whose provideShopCategoryPresenter method does the actual construction; it is fixed at
   * creation and used on every get().
   */
  private final ShopCategoryModule module;

  /**
   * Several dependencies below, namely ShopListRouter, ShopListProductLoader and
   * ShopForceUpdateProvider, are types that other factories in this package also build from a
   * MainActivity, so the presenter can reach the activity both directly and through them.
   */
  private final Provider<MainActivity> activityProvider;

  /**
   * Supplies the ShopCategoryRepository, the type that ShopCategoryRepositoryFactory builds
   * through the same ShopCategoryModule class.
   */
  private final Provider<ShopCategoryRepository> categoryRepositoryProvider;

  /**
   * Typed BehaviourManager, while ShopCategoryRepositoryFactory has a field of the same name typed
   * BehaviourRepository; the two are not interchangeable.
   */
  private final Provider<BehaviourManager> userBehaviourProvider;

  private final Provider<ShopListRouter> shopListRouterProvider;

  private final Provider<ShopListProductLoader> productLoaderProvider;

  private final Provider<ShopForceUpdateProvider> forceUpdateProvider;

  /**
   * Distinct from productDownloaderProvider: the module receives both a Downloader and a
   * ProductDownloader, in separate argument slots.
   */
  private final Provider<Downloader> downloaderProvider;

  /**
   * Distinct from billingServiceProvider: the module takes a BillingManager and a BillingService
   * as two separate arguments.
   */
  private final Provider<BillingManager> billingProvider;

  private final Provider<OffersInteractor> offersProvider;

  private final Provider<ShopListInteractor> shopListInteractorProvider;

  private final Provider<CoinsManager> coinsProvider;

  /**
   * MarketApi and MarketService come from separate providers and occupy separate argument
   * positions, twelfth and sixteenth.
   */
  private final Provider<MarketApi> marketApiProvider;

  private final Provider<UserManager> userProvider;

  private final Provider<EvritoAnalyticsManager> analyticsProvider;

  private final Provider<BillingService> billingServiceProvider;

  private final Provider<MarketService> marketServiceProvider;

  private final Provider<ShowcaseRouter> showcaseRouterProvider;

  private final Provider<ProductDownloader> productDownloaderProvider;

  private final Provider<ShowcaseManager> showcaseProvider;

  private final Provider<DatabaseManager> databaseProvider;

  private final Provider<StatsManager> statsProvider;

  private final Provider<PackageSelectorRepository> packageSelectorProvider;

  private final Provider<CollectEventManager> collectEventProvider;

  /**
   * Private so that instances are made only through create; it resolves nothing, so an unavailable
   * dependency only surfaces when get() runs.
   */
  private ShopCategoryPresenterFactory(ShopCategoryModule module,
      Provider<MainActivity> activityProvider,
      Provider<ShopCategoryRepository> categoryRepositoryProvider,
      Provider<BehaviourManager> userBehaviourProvider,
      Provider<ShopListRouter> shopListRouterProvider,
      Provider<ShopListProductLoader> productLoaderProvider,
      Provider<ShopForceUpdateProvider> forceUpdateProvider,
      Provider<Downloader> downloaderProvider,
      Provider<BillingManager> billingProvider,
      Provider<OffersInteractor> offersProvider,
      Provider<ShopListInteractor> shopListInteractorProvider,
      Provider<CoinsManager> coinsProvider,
      Provider<MarketApi> marketApiProvider,
      Provider<UserManager> userProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<MarketService> marketServiceProvider,
      Provider<ShowcaseRouter> showcaseRouterProvider,
      Provider<ProductDownloader> productDownloaderProvider,
      Provider<ShowcaseManager> showcaseProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<StatsManager> statsProvider,
      Provider<PackageSelectorRepository> packageSelectorProvider,
      Provider<CollectEventManager> collectEventProvider) {

    this.module = module;
    this.activityProvider = activityProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.userBehaviourProvider = userBehaviourProvider;
    this.shopListRouterProvider = shopListRouterProvider;
    this.productLoaderProvider = productLoaderProvider;
    this.forceUpdateProvider = forceUpdateProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.offersProvider = offersProvider;
    this.shopListInteractorProvider = shopListInteractorProvider;
    this.coinsProvider = coinsProvider;
    this.marketApiProvider = marketApiProvider;
    this.userProvider = userProvider;
    this.analyticsProvider = analyticsProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.marketServiceProvider = marketServiceProvider;
    this.showcaseRouterProvider = showcaseRouterProvider;
    this.productDownloaderProvider = productDownloaderProvider;
    this.showcaseProvider = showcaseProvider;
    this.databaseProvider = databaseProvider;
    this.statsProvider = statsProvider;
    this.packageSelectorProvider = packageSelectorProvider;
    this.collectEventProvider = collectEventProvider;
  }

  @Override
  public ShopCategoryPresenter get() {
    // Calls all twenty-three providers, left to right in the order the module method expects,
    // before any construction begins. If one of them throws, the presenter is not built and the
    // later providers are not queried.
    return provideShopCategoryPresenter(module, activityProvider.get(), categoryRepositoryProvider.get(), userBehaviourProvider.get(), shopListRouterProvider.get(), productLoaderProvider.get(), forceUpdateProvider.get(), downloaderProvider.get(), billingProvider.get(), offersProvider.get(), shopListInteractorProvider.get(), coinsProvider.get(), marketApiProvider.get(), userProvider.get(), analyticsProvider.get(), billingServiceProvider.get(), marketServiceProvider.get(), showcaseRouterProvider.get(), productDownloaderProvider.get(), showcaseProvider.get(), databaseProvider.get(), statsProvider.get(), packageSelectorProvider.get(), collectEventProvider.get());
  }

  /**
   * Each parameter has a distinct Provider type, so passing the providers in the wrong order fails
   * to compile instead of silently mixing dependencies up.
   */
  public static ShopCategoryPresenterFactory create(ShopCategoryModule module,
      Provider<MainActivity> activityProvider,
      Provider<ShopCategoryRepository> categoryRepositoryProvider,
      Provider<BehaviourManager> userBehaviourProvider,
      Provider<ShopListRouter> shopListRouterProvider,
      Provider<ShopListProductLoader> productLoaderProvider,
      Provider<ShopForceUpdateProvider> forceUpdateProvider,
      Provider<Downloader> downloaderProvider,
      Provider<BillingManager> billingProvider,
      Provider<OffersInteractor> offersProvider,
      Provider<ShopListInteractor> shopListInteractorProvider,
      Provider<CoinsManager> coinsProvider,
      Provider<MarketApi> marketApiProvider,
      Provider<UserManager> userProvider,
      Provider<EvritoAnalyticsManager> analyticsProvider,
      Provider<BillingService> billingServiceProvider,
      Provider<MarketService> marketServiceProvider,
      Provider<ShowcaseRouter> showcaseRouterProvider,
      Provider<ProductDownloader> productDownloaderProvider,
      Provider<ShowcaseManager> showcaseProvider,
      Provider<DatabaseManager> databaseProvider,
      Provider<StatsManager> statsProvider,
      Provider<PackageSelectorRepository> packageSelectorProvider,
      Provider<CollectEventManager> collectEventProvider) {
    return new ShopCategoryPresenterFactory(module, activityProvider, categoryRepositoryProvider, userBehaviourProvider, shopListRouterProvider, productLoaderProvider, forceUpdateProvider, downloaderProvider, billingProvider, offersProvider, shopListInteractorProvider, coinsProvider, marketApiProvider, userProvider, analyticsProvider, billingServiceProvider, marketServiceProvider, showcaseRouterProvider, productDownloaderProvider, showcaseProvider, databaseProvider, statsProvider, packageSelectorProvider, collectEventProvider);
  }

  /**
   * Static so that code holding resolved objects can build the presenter without a factory
   * instance. It forwards the twenty-three values, in the same order, to the module's method of
   * the same name.
   */
  public static ShopCategoryPresenter provideShopCategoryPresenter(ShopCategoryModule instance,
      MainActivity activity, ShopCategoryRepository categoryRepository, BehaviourManager userBehaviour,
      ShopListRouter shopListRouter, ShopListProductLoader productLoader, ShopForceUpdateProvider forceUpdate, Downloader downloader,
      BillingManager billing, OffersInteractor offers, ShopListInteractor shopListInteractor,
      CoinsManager coins, MarketApi marketApi, UserManager user, EvritoAnalyticsManager analytics,
      BillingService billingService, MarketService marketService, ShowcaseRouter showcaseRouter,
      ProductDownloader productDownloader, ShowcaseManager showcase, DatabaseManager database,
      StatsManager stats, PackageSelectorRepository packageSelector, CollectEventManager collectEvent) {
    // checkNotNullFromProvides turns a null presenter from the module into an immediate
    // NullPointerException, so callers of get() never receive null.
    return Preconditions.checkNotNullFromProvides(instance.provideShopCategoryPresenter(activity, categoryRepository, userBehaviour, shopListRouter, productLoader, forceUpdate, downloader, billing, offers, shopListInteractor, coins, marketApi, user, analytics, billingService, marketService, showcaseRouter, productDownloader, showcase, database, stats, packageSelector, collectEvent));
  }
}

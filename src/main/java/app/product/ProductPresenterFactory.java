/*
 * Supplies the ProductPresenter2 by gathering nineteen collaborators from their providers and
 * passing them, with no change, to ProductModule.provideProductPresenter. The private constructor,
 * reached only through create, stores the module and the providers without resolving any of them.
 * Each get call resolves every provider once, in declaration order, then calls the static
 * provideProductPresenter, which rejects a null result. Several field names don't match the types
 * they hold, so go by the generic type when tracing which value reaches which module parameter.
 */
package app.product;

import app.device.DeviceInfo;

import com.rentania.domain.StartupManager;
import com.rentania.logging.FileLogger;
import com.rentania.mpuzzle.android.billing.BillingSystem;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.product.ProductNavigation;
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenter2;
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository;
import com.jaldavo.sdk.internal.MarketController;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.UserDataRepository;
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.rentania.mpuzzle.database.SocialPuzzleStore;
import com.rentania.utils.GamePreferences;
import com.rentania.utils.analytics.EvritoAnalyticsManager;
import com.rentania.utils.lanvitec.ProductCodeCallback;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ProductPresenterFactory implements Factory<ProductPresenter2> {
  private final ProductModule module;

  /**
   * Yields the ProductNavigation that becomes the module's first argument, which is the same type
   * that ProductRouterFactory in this package supplies.
   */
  private final Provider<ProductNavigation> productViewProvider;

  private final Provider<SocialPuzzleStore> databaseProvider;

  /**
   * Despite its name, this provider yields a SubscribeManager, which is the module's third
   * argument.
   */
  private final Provider<SubscribeManager> userProvider;

  private final Provider<ProductRepository> shopProvider;

  /**
   * Yields the BraneDorManager that the static method receives as offerManager. It is a different
   * type from the OffersManager that offersProvider supplies.
   */
  private final Provider<BraneDorManager> conversionProvider;

  /**
   * Yields GameSettings, which is the sixth module argument.
   */
  private final Provider<GameSettings> constantsProvider;

  private final Provider<OffersManager> offersProvider;

  private final Provider<PackDownloadManager3> downloaderProvider;

  /**
   * Yields the BillingSystem. It is separate from billingServiceProvider, which supplies a
   * VipAccountChecker.
   */
  private final Provider<BillingSystem> billingProvider;

  private final Provider<FileLogger> loggerProvider;

  private final Provider<MarketController> marketApiProvider;

  private final Provider<UserDataRepository> userDataProvider;

  /**
   * Despite its name, this provider yields GamePreferences, which is the thirteenth module
   * argument.
   */
  private final Provider<GamePreferences> analyticsProvider;

  private final Provider<VipAccountChecker> billingServiceProvider;

  /**
   * Despite its name, this provider yields the DeviceInfo passed as the fifteenth module argument.
   */
  private final Provider<DeviceInfo> sbAnalyticsProvider;

  private final Provider<ProductCodeCallback> lanviTecProvider;

  /**
   * Yields a StartupManager, which the static method receives under the parameter name
   * domainConfig.
   */
  private final Provider<StartupManager> domainConfigProvider;

  private final Provider<BuyProductForCoinsUseCase> coinsProvider;

  /**
   * Yields the EvritoAnalyticsManager, which is the last module argument. Note that this differs
   * from what analyticsProvider supplies.
   */
  private final Provider<EvritoAnalyticsManager> analyticsTrackerProvider;

  /**
   * Only stores the references. None of the providers is asked for a value here, so building the
   * factory has no side effects on the collaborators.
   */
  private ProductPresenterFactory(ProductModule module,
      Provider<ProductNavigation> productViewProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<SubscribeManager> userProvider, Provider<ProductRepository> shopProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<GameSettings> constantsProvider, Provider<OffersManager> offersProvider,
      Provider<PackDownloadManager3> downloaderProvider, Provider<BillingSystem> billingProvider,
      Provider<FileLogger> loggerProvider, Provider<MarketController> marketApiProvider,
      Provider<UserDataRepository> userDataProvider, Provider<GamePreferences> analyticsProvider,
      Provider<VipAccountChecker> billingServiceProvider,
      Provider<DeviceInfo> sbAnalyticsProvider, Provider<ProductCodeCallback> lanviTecProvider,
      Provider<StartupManager> domainConfigProvider,
      Provider<BuyProductForCoinsUseCase> coinsProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    this.module = module;
    this.productViewProvider = productViewProvider;
    this.databaseProvider = databaseProvider;
    this.userProvider = userProvider;
    this.shopProvider = shopProvider;
    this.conversionProvider = conversionProvider;
    this.constantsProvider = constantsProvider;
    this.offersProvider = offersProvider;
    this.downloaderProvider = downloaderProvider;
    this.billingProvider = billingProvider;
    this.loggerProvider = loggerProvider;
    this.marketApiProvider = marketApiProvider;
    this.userDataProvider = userDataProvider;
    this.analyticsProvider = analyticsProvider;
    this.billingServiceProvider = billingServiceProvider;
    this.sbAnalyticsProvider = sbAnalyticsProvider;
    this.lanviTecProvider = lanviTecProvider;
    this.domainConfigProvider = domainConfigProvider;
    this.coinsProvider = coinsProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
  }

  @Override
  public ProductPresenter2 get() {
    // All nineteen providers are called left to right inside this one expression before the module
    // runs, so a provider that throws stops the whole call. The order must follow
    // provideProductPresenter's parameter list one to one.
    return provideProductPresenter(module, productViewProvider.get(), databaseProvider.get(), userProvider.get(), shopProvider.get(), conversionProvider.get(), constantsProvider.get(), offersProvider.get(), downloaderProvider.get(), billingProvider.get(), loggerProvider.get(), marketApiProvider.get(), userDataProvider.get(), analyticsProvider.get(), billingServiceProvider.get(), sbAnalyticsProvider.get(), lanviTecProvider.get(), domainConfigProvider.get(), coinsProvider.get(), analyticsTrackerProvider.get());
  }

  /**
   * The public way to build the factory. It takes the same nineteen providers in the same order as
   * the private constructor, and adding a dependency means changing this method, the constructor,
   * the fields, get and the static method together.
   */
  public static ProductPresenterFactory create(ProductModule module,
      Provider<ProductNavigation> productViewProvider, Provider<SocialPuzzleStore> databaseProvider,
      Provider<SubscribeManager> userProvider, Provider<ProductRepository> shopProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<GameSettings> constantsProvider, Provider<OffersManager> offersProvider,
      Provider<PackDownloadManager3> downloaderProvider, Provider<BillingSystem> billingProvider,
      Provider<FileLogger> loggerProvider, Provider<MarketController> marketApiProvider,
      Provider<UserDataRepository> userDataProvider, Provider<GamePreferences> analyticsProvider,
      Provider<VipAccountChecker> billingServiceProvider,
      Provider<DeviceInfo> sbAnalyticsProvider, Provider<ProductCodeCallback> lanviTecProvider,
      Provider<StartupManager> domainConfigProvider,
      Provider<BuyProductForCoinsUseCase> coinsProvider,
      Provider<EvritoAnalyticsManager> analyticsTrackerProvider) {
    return new ProductPresenterFactory(module, productViewProvider, databaseProvider, userProvider, shopProvider, conversionProvider, constantsProvider, offersProvider, downloaderProvider, billingProvider, loggerProvider, marketApiProvider, userDataProvider, analyticsProvider, billingServiceProvider, sbAnalyticsProvider, lanviTecProvider, domainConfigProvider, coinsProvider, analyticsTrackerProvider);
  }

  /**
   * Callable without a factory when every collaborator is already available. The module parameter
   * is the receiver, and the other nineteen values are forwarded in the same order.
   */
  public static ProductPresenter2 provideProductPresenter(ProductModule module,
      ProductNavigation productView, SocialPuzzleStore databaseStore, SubscribeManager subscribeManager,
      ProductRepository productRepository, BraneDorManager offerManager,
      GameSettings gameSettings, OffersManager offersManager,
      PackDownloadManager3 downloadManager, BillingSystem billingService, FileLogger devLogger,
      MarketController marketController, UserDataRepository dataRepository,
      GamePreferences gamePreferences, VipAccountChecker vipAccountChecker, DeviceInfo deviceInfo,
      ProductCodeCallback productCodeCallback, StartupManager domainConfig,
      BuyProductForCoinsUseCase coinsUseCase, EvritoAnalyticsManager trackerManager) {
    // Throws a NullPointerException if the module returns null, so get never yields a null
    // presenter.
    return Preconditions.checkNotNullFromProvides(module.provideProductPresenter(productView, databaseStore, subscribeManager, productRepository, offerManager, gameSettings, offersManager, downloadManager, billingService, devLogger, marketController, dataRepository, gamePreferences, vipAccountChecker, deviceInfo, productCodeCallback, domainConfig, coinsUseCase, trackerManager));
  }
}

/*
 * Builds a ShopListPresenter by collecting seventeen dependencies from providers and passing them,
 * with the ShopListModule, to the module's provideShopListPresenter method. Several inputs are the
 * same types the sibling factories in this package produce: ShopListRepository, ShopListNavigator,
 * ShopListProductLoader, UpdateState and SubscribePopupProvider. create stores the module and
 * providers without resolving anything. Resolution happens only when get is called, and the static
 * helper applies the shared null check to whatever the module returns.
 */
package app.factory.shop;

import com.rentania.mpuzzle.android.activities.MainActivity;
import com.rentania.mpuzzle.android.constansts.GameSettings;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListNavigator;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenter;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader;
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRepository;
import com.rentania.mpuzzle.android.game.fragments.shop.list.UpdateState;
import com.rentania.mpuzzle.android.market.api.ShopRepository;
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3;
import com.rentania.mpuzzle.android.providers.SubscribePopupProvider;
import com.rentania.mpuzzle.android.user.SubscribeManager;
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig;
import com.rentania.mpuzzle.billing.VipAccountChecker;
import com.evrito.feature.offerssystem.domain.OffersManager;
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback;
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager;
import com.evrito.feature.velvodor.domain.PackGiftInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ShopListPresenterFactory implements Factory<ShopListPresenter> {
  /**
   * The module holds the actual construction logic; this factory only gathers arguments and
   * forwards them in a fixed order.
   */
  private final ShopListModule module;

  private final Provider<MainActivity> activityProvider;

  private final Provider<ShopListRepository> repositoryProvider;

  private final Provider<BehaviourConfig> behaviourProvider;

  private final Provider<ShopListNavigator> routerProvider;

  private final Provider<ShopListProductLoader> productLoaderProvider;

  private final Provider<UpdateState> forceUpdateProvider;

  private final Provider<SubscribePopupProvider> subscribeProvider;

  private final Provider<PackDownloadManager3> downloaderProvider;

  /**
   * Supplies the BraneDorManager that reaches the module as the braneDor argument; field and
   * parameter names differ here and elsewhere, so match them by type and position.
   */
  private final Provider<BraneDorManager> conversionProvider;

  private final Provider<GameSettings> constantsProvider;

  private final Provider<OffersManager> offersProvider;

  /**
   * Supplies the ShopListModelFactory passed as modelFactory.
   */
  private final Provider<ShopListModelFactory> shopItemProvider;

  private final Provider<SubscribeManager> userDataProvider;

  private final Provider<VipAccountChecker> billingProvider;

  private final Provider<ShopRepository> marketApiProvider;

  private final Provider<PackGiftInteractor> packGiftProvider;

  private final Provider<ConversionCallback> offerConversionProvider;

  /**
   * Private so instances are made only through create; the references are stored as given, with no
   * null checks, so a null provider fails only when get dereferences it.
   */
  private ShopListPresenterFactory(
      ShopListModule module,
      Provider<MainActivity> activityProvider,
      Provider<ShopListRepository> repositoryProvider,
      Provider<BehaviourConfig> behaviourProvider,
      Provider<ShopListNavigator> routerProvider,
      Provider<ShopListProductLoader> productLoaderProvider,
      Provider<UpdateState> forceUpdateProvider,
      Provider<SubscribePopupProvider> subscribeProvider,
      Provider<PackDownloadManager3> downloaderProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<GameSettings> constantsProvider,
      Provider<OffersManager> offersProvider,
      Provider<ShopListModelFactory> shopItemProvider,
      Provider<SubscribeManager> userDataProvider,
      Provider<VipAccountChecker> billingProvider,
      Provider<ShopRepository> marketApiProvider,
      Provider<PackGiftInteractor> packGiftProvider,
      Provider<ConversionCallback> offerConversionProvider) {
    this.module = module;
    this.activityProvider = activityProvider;
    this.repositoryProvider = repositoryProvider;
    this.behaviourProvider = behaviourProvider;
    this.routerProvider = routerProvider;
    this.productLoaderProvider = productLoaderProvider;
    this.forceUpdateProvider = forceUpdateProvider;
    this.subscribeProvider = subscribeProvider;
    this.downloaderProvider = downloaderProvider;
    this.conversionProvider = conversionProvider;
    this.constantsProvider = constantsProvider;
    this.offersProvider = offersProvider;
    this.shopItemProvider = shopItemProvider;
    this.userDataProvider = userDataProvider;
    this.billingProvider = billingProvider;
    this.marketApiProvider = marketApiProvider;
    this.packGiftProvider = packGiftProvider;
    this.offerConversionProvider = offerConversionProvider;
  }

  @Override
  public ShopListPresenter get() {
    // Java evaluates these arguments left to right, so providers are called in field order; if one
    // throws, the later providers are not called and the module method is never reached. All
    // seventeen are resolved on every get, so any cost in a provider is paid each time a presenter
    // is requested.
    return provideShopListPresenter(module, activityProvider.get(), repositoryProvider.get(), behaviourProvider.get(), routerProvider.get(), productLoaderProvider.get(), forceUpdateProvider.get(), subscribeProvider.get(), downloaderProvider.get(), conversionProvider.get(), constantsProvider.get(), offersProvider.get(), shopItemProvider.get(), userDataProvider.get(), billingProvider.get(), marketApiProvider.get(), packGiftProvider.get(), offerConversionProvider.get());
  }

  /**
   * Every provider here has a distinct element type, so passing arguments in the wrong order fails
   * to compile rather than silently swapping dependencies.
   */
  public static ShopListPresenterFactory create(ShopListModule module,
      Provider<MainActivity> activityProvider, Provider<ShopListRepository> repositoryProvider,
      Provider<BehaviourConfig> behaviourProvider, Provider<ShopListNavigator> routerProvider,
      Provider<ShopListProductLoader> productLoaderProvider,
      Provider<UpdateState> forceUpdateProvider,
      Provider<SubscribePopupProvider> subscribeProvider,
      Provider<PackDownloadManager3> downloaderProvider,
      Provider<BraneDorManager> conversionProvider,
      Provider<GameSettings> constantsProvider, Provider<OffersManager> offersProvider,
      Provider<ShopListModelFactory> shopItemProvider,
      Provider<SubscribeManager> userDataProvider, Provider<VipAccountChecker> billingProvider,
      Provider<ShopRepository> marketApiProvider, Provider<PackGiftInteractor> packGiftProvider,
      Provider<ConversionCallback> offerConversionProvider) {
    return new ShopListPresenterFactory(module, activityProvider, repositoryProvider, behaviourProvider, routerProvider, productLoaderProvider, forceUpdateProvider, subscribeProvider, downloaderProvider, conversionProvider, constantsProvider, offersProvider, shopItemProvider, userDataProvider, billingProvider, marketApiProvider, packGiftProvider, offerConversionProvider);
  }

  /**
   * Static so code that already holds concrete instances can build a presenter without wrapping
   * them in providers; the argument order must match the module's provideShopListPresenter
   * signature.
   */
  public static ShopListPresenter provideShopListPresenter(ShopListModule instance,
      MainActivity activity, ShopListRepository repository, BehaviourConfig behaviour,
      ShopListNavigator router, ShopListProductLoader productLoader, UpdateState updateState,
      SubscribePopupProvider subscribePopup, PackDownloadManager3 downloader,
      BraneDorManager braneDor, GameSettings settings, OffersManager offers,
      ShopListModelFactory modelFactory, SubscribeManager subscribeManager,
      VipAccountChecker vipAccountChecker, ShopRepository shopRepository,
      PackGiftInteractor packGift, ConversionCallback conversionCallback) {
    // Throws NullPointerException if the module returns null instead of letting a null presenter
    // reach the caller.
    return Preconditions.checkNotNullFromProvides(instance.provideShopListPresenter(activity, repository, behaviour, router, productLoader, updateState, subscribePopup, downloader, braneDor, settings, offers, modelFactory, subscribeManager, vipAccountChecker, shopRepository, packGift, conversionCallback));
  }
}

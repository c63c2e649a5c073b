/*
 * Builds the shop list screen's collaborators from injected managers, supplying its own coroutine
 * scope, fragment and first-launch flag where a built object needs them. Each method returns one
 * new object: subscription confirmation, force-update handling, the product repository, purchase
 * handling, routing, analytics or the presenter. The presenter method takes objects of the types
 * the other methods return, such as the repository, router, purchase handler, providers and
 * analytics callbacks, and wraps the activity in an adapter before passing it on.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.MainActivity
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.constansts.AppSettings
import app.daily.navigation.DailyRouter
import com.rentania.mpuzzle.android.market.api.DataController
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import syneza.ForceUpdateProvider
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListManager
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountChecker

/**
 * The constructor values are shared: the scope goes to the repository and presenter, the fragment
 * to the purchase handler, and the flag to the presenter.
 */
class ShopDependencyFactory(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val isFirstLaunch: Boolean,
) {

  fun createSubscribeProvider(
      appSettings: AppSettings,
      subscribeManager: SubscribeManager,
      startConditionsInteractor: StartConditionsInteractor,
      vipAccountStorage: VipAccountChecker,
  ): ConfirmationProvider {
    // Arguments are passed in a different order from the parameters: startConditionsInteractor
    // goes second, ahead of subscribeManager.
    return SubscribeConfirmation(
      appSettings,
      startConditionsInteractor,
      subscribeManager,
      vipAccountStorage
    )
  }

  fun createForceUpdateProvider(
      mainActivity: MainActivity,
      subscribeManager: SubscribeManager,
  ): ForceUpdateProvider {
    // The activity and subscription manager are the only inputs; no stored constructor value is
    // used.
    return ActivityEventBinder(
      mainActivity,
      subscribeManager
    )
  }

  fun createShopListRepository(
      dataController: DataController,
      saleProductsInteractor: ProfileItemSource,
      offersManager: OffersManager,
      marketController: MarketController,
      subscribeManager: SubscribeManager,
      gameConfigsManager: GameConfigsManager,
      velvoDorManager: PurchaseRepository2,
      configFlowManager: ConfigFlowManager,
      shopBlocksRepository: ShopBlocksRepository,
      packagesRepository: PackagesRepository,
  ): ShopListRepositoryApi {
    // The stored scope comes first, and marketController is passed ahead of dataController, unlike
    // the parameter order.
    return ShopListRepository(
      coroutineScope,
      marketController,
      dataController,
      saleProductsInteractor,
      offersManager,
      subscribeManager,
      gameConfigsManager,
      velvoDorManager,
      configFlowManager,
      shopBlocksRepository,
      packagesRepository
    )
  }

  fun createProductLoader(
      mainActivity: MainActivity,
      packagesRepository: PackagesRepository,
      downloadManager: DownloadManager,
      billingSystem: BillingSystem,
  ): PurchaseHandler {
    // Named arguments bind each value by name, so their order here does not matter.
    return PurchaseBroadcastHandler(
      activity = mainActivity,
      billingSystem = billingSystem,
      fragment = fragment,
      packagesRepository = packagesRepository,
      downloadManager = downloadManager,
    )
  }

  fun createShopListRouter(
    navigationListener: NavigationListener,
    mainActivity: MainActivity,
    packagesRepository: PackagesRepository,
    dailyRouter: DailyRouter,
  ): ProductRouter {
    // The section is fixed to MAIN_LIST; callers cannot choose it.
    return ShopActionHandler(
      navigationListener,
      mainActivity,
      ScreenSection.MAIN_LIST,
      packagesRepository,
      dailyRouter
    )
  }

  fun createSessionAnalyticsInteractor(
    evritoAnalyticsManager: AnalyticsManager,
    sessionAnalyticsStorage: FlagStorage,
  ): ShopCallbacks {
    return ShopAnalyticsTracker(
      evritoAnalyticsManager,
      sessionAnalyticsStorage,
    )
  }

  @Suppress("LongParameterList")
  fun createShopListPresenter(
      mainActivity: MainActivity,
      shopListRepository: ShopListRepositoryApi,
      behaviourManager: BehaviourManager,
      shopListRouter: ProductRouter,
      shopListProductLoader: PurchaseHandler,
      shopForceUpdateProvider: ForceUpdateProvider,
      subscribeProvider: ConfirmationProvider,
      downloadManager: DownloadManager,
      conversationOfferManager: BraneDorManager,
      appSettings: AppSettings,
      offersManager: OffersManager,
      shopListManager: ShopListManager,
      subscribeManager: SubscribeManager,
      vipAccountStorage: VipAccountChecker,
      dataController: DataController,
      velvoDorManager: PurchaseRepository2,
      refreshBraneDorPrice: RefreshBraneDorPrice,
      shopListAnalyticsInteractor: ShopCallbacks,
      startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest,
  ): ItemListView {
    // Besides the given inputs, the presenter receives the stored scope and first-launch flag, and
    // the activity wrapped in a new MainActivityAdapter.
    return ShopListPresenter(
      coroutineScope,
      isFirstLaunch,
      shopListRepository,
      behaviourManager,
      shopListRouter,
      shopListProductLoader,
      shopForceUpdateProvider,
      MainActivityAdapter(mainActivity),
      subscribeProvider,
      downloadManager,
      conversationOfferManager,
      appSettings,
      offersManager,
      shopListManager,
      subscribeManager,
      vipAccountStorage,
      dataController,
      velvoDorManager,
      refreshBraneDorPrice,
      shopListAnalyticsInteractor,
      startFlowSinglePuzzlesAbTest,
    )
  }

}

/*
 * Supplies the shop list screen's objects: a subscribe popup provider, an update state, a
 * navigator, a product loader, a repository and the presenter. The only state is the coroutine
 * scope, fragment and first-launch flag given to the constructor, and nothing here changes them.
 * The scope goes to the presenter and the repository, the flag to the presenter, and the fragment
 * to the product loader. The types returned by the other five methods all appear among the
 * parameters of provideShopListPresenter. MainActivity feeds the update state, the loader and the
 * router, and reaches the presenter only as an error handler.
 */
package app.factory.shop

import androidx.fragment.app.Fragment
import app.daily.navigation.DailyRouter
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListNavigator
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenter2
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenter3
import com.rentania.mpuzzle.android.game.fragments.shop.list.ProductDownloader
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRepository
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListRepositoryImpl
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory
import com.rentania.mpuzzle.android.game.fragments.shop.list.UpdateState
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopUpdateState
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.providers.SubscribePopupProvider
import com.rentania.mpuzzle.android.providers.SubscribeProviderImpl
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.PromoSource
import com.rentania.utils.configflow.ConfigFlowRepository
import com.rentania.utils.error.ErrorHandlerImpl
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import kotlinx.coroutines.CoroutineScope

/**
 * The three constructor values are read-only, and the presenter and the repository receive the
 * very same coroutineScope instance.
 */
class ShopListModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val isFirstLaunch: Boolean
) {

    fun provideSubscribeProvider(
        appSettings: GameSettings,
        subscribeManager: SubscribeManager,
        startConditionsInteractor: StartConditionsChecker,
        vipAccountStorage: VipAccountChecker
    ): SubscribePopupProvider {
        // The arguments are positional and not in this method's parameter order:
        // startConditionsInteractor goes second and subscribeManager third. Reordering them
        // changes which slot each value fills, or fails to compile where the types differ.
        return SubscribeProviderImpl(
            appSettings,
            startConditionsInteractor,
            subscribeManager,
            vipAccountStorage
        )
    }

    /**
     * The result is typed as UpdateState, the type provideShopListPresenter takes as
     * shopForceUpdateProvider.
     */
    fun provideShopForceUpdateProvider(
        mainActivity: MainActivity,
        subscribeManager: SubscribeManager
    ): UpdateState = ShopUpdateState(mainActivity, subscribeManager)

    /**
     * Of the seventeen parameters, sixteen go straight to ShopListPresenter2, and the module adds
     * coroutineScope and isFirstLaunch. Each call creates a new ErrorHandlerImpl, and callers see
     * only the ShopListPresenter type.
     */
    fun provideShopListPresenter(
        mainActivity: MainActivity,
        shopListRepository: ShopListRepository,
        behaviourManager: BehaviourConfig,
        shopListRouter: ShopListNavigator,
        shopListProductLoader: ShopListProductLoader,
        shopForceUpdateProvider: UpdateState,
        subscribeProvider: SubscribePopupProvider,
        downloadManager: PackDownloadManager3,
        conversationOfferManager: BraneDorManager,
        appSettings: GameSettings,
        offersManager: OffersManager,
        shopListManager: ShopListModelFactory,
        subscribeManager: SubscribeManager,
        vipAccountStorage: VipAccountChecker,
        dataController: ShopRepository,
        velvoDorManager: PackGiftInteractor,
        refreshBraneDorPrice: ConversionCallback
    ): ShopListPresenter {
        // Named arguments, so order mismatches with the parameter list are harmless. The activity
        // is passed as errorHandler, wrapped in ErrorHandlerImpl. conversationOfferManager
        // is bound to braneDorManager.
        return ShopListPresenter2(
            coroutineScope = coroutineScope,
            isFirstLaunch = isFirstLaunch,
            repository = shopListRepository,
            behaviourManager = behaviourManager,
            router = shopListRouter,
            productLoader = shopListProductLoader,
            forceUpdateProvider = shopForceUpdateProvider,
            errorHandler = ErrorHandlerImpl(mainActivity),
            subscribeProvider = subscribeProvider,
            downloadManager = downloadManager,
            braneDorManager = conversationOfferManager,
            settings = appSettings,
            offersManager = offersManager,
            shopListManager = shopListManager,
            subscribeManager = subscribeManager,
            vipAccountStorage = vipAccountStorage,
            dataController = dataController,
            velvoDorManager = velvoDorManager,
            refreshBraneDorPrice = refreshBraneDorPrice
        )
    }

    /**
     * The repository gets these eight parameters plus the module's coroutineScope. dataController,
     * offersManager, subscribeManager and velvoDorManager have the same types as parameters of
     * provideShopListPresenter.
     */
    fun provideShopListRepository(
        dataController: ShopRepository,
        saleProductsInteractor: SaleProductsInteractor,
        offersManager: OffersManager,
        marketController: MarketController,
        subscribeManager: SubscribeManager,
        gameConfigsManager: GameConfigsManager,
        velvoDorManager: PackGiftInteractor,
        configFlowManager: ConfigFlowRepository
    ): ShopListRepository {
        // Named arguments, each under the name the repository gives it.
        return ShopListRepositoryImpl(
            coroutineScope = coroutineScope,
            marketController = marketController,
            dataController = dataController,
            saleProductsInteractor = saleProductsInteractor,
            offersManager = offersManager,
            subscribeManager = subscribeManager,
            gameConfigsManager = gameConfigsManager,
            velvoDorManager = velvoDorManager,
            configFlowManager = configFlowManager
        )
    }

    fun provideShopListProductLoader(
        mainActivity: MainActivity,
        packagesRepository: SocialPuzzleStore,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem
    ): ShopListProductLoader {
        // The arguments are positional, and the module's fragment is inserted third, between
        // billingSystem and packagesRepository. Every loader from one module is therefore bound to
        // the fragment that module was built with.
        return ProductDownloader(mainActivity, billingSystem, fragment, packagesRepository, downloadManager)
    }

    fun provideShopListRouter(
        navigationListener: AppNavigator,
        mainActivity: MainActivity,
        packagesRepository: SocialPuzzleStore,
        dailyRouter: DailyRouter
    ): ShopListNavigator {
        // The navigator is a ShopListPresenter3 exposed as ShopListNavigator, with its promo
        // source fixed to PromoSource.MAIN_LIST. Every router this method builds gets that same
        // source, and callers cannot choose another.
        return ShopListPresenter3(
            navigationListener,
            mainActivity,
            PromoSource.MAIN_LIST,
            packagesRepository,
            dailyRouter
        )
    }
}

/*
 * Builds the objects behind one shop category screen from the values it is created with. The
 * constructor fixes the coroutine scope, fragment, promo source, category id, nullable search
 * text, category type and shop revision, and the provide methods combine these with dependencies
 * passed in by the caller. The repository, product loader, update provider and router built here
 * are the kinds of objects the presenter method takes as arguments, so a caller building the
 * screen creates those before the presenter. No method caches its result: each call returns a new
 * instance.
 */
package app.shop.category

import androidx.fragment.app.Fragment
import app.daily.navigation.DailyRouter
import com.rentania.mpuzzle.android.activities.MainActivity
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.packageselector.data.BasePackagesInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.category.ActionResult
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryPresenter
import com.rentania.mpuzzle.android.game.fragments.shop.category.CategoryView
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryRepositoryImpl
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType
import com.rentania.mpuzzle.android.game.fragments.shop.SaleProductsInteractor
import com.rentania.mpuzzle.android.game.fragments.shop.list.ProductDownloader
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListModelFactory
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListNavigator
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListPresenter3
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListProductLoader
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopUpdateState
import com.rentania.mpuzzle.android.game.fragments.shop.list.UpdateState
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.LoadProductPictureWithAnalytics
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.providers.SubscribePopupProvider
import com.rentania.mpuzzle.android.providers.SubscribeProviderImpl
import com.rentania.mpuzzle.android.showcase.ShowcaseDataProvider
import com.rentania.mpuzzle.android.showcase.ShowcaseManager
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.android.user.behaviour.StartFlowAbTest
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.stats.StatsRepository
import com.rentania.mpuzzle.android.user.UserDataRepository
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.domain.CharityEventManager
import com.rentania.utils.analytics.PromoSource
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.configflow.ConfigFlowRepository
import com.rentania.utils.error.ErrorHandlerImpl
import com.evrito.api.ApiServers
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only per-screen values, none of which change after construction. The same coroutineScope
 * goes to both the presenter and the repository; fragment reaches only ProductDownloader, and
 * place only ShopListPresenter3. categoryId, searchText, shopCategoryType and shopRevision are
 * read only by the presenter method. searchText may be null and is forwarded as it is.
 */
class ShopCategoryModule(
    private val coroutineScope: CoroutineScope,
    private val fragment: Fragment,
    private val place: PromoSource,
    private val categoryId: Int,
    private val searchText: String?,
    private val shopCategoryType: ShopCategoryType,
    private val shopRevision: Long
) {

    /**
     * Builds a new presenter on every call. The activity is wrapped in ErrorHandlerImpl
     * instead of being passed directly. The category id, type, search text and revision go in
     * unchanged from the constructor. shopCategoryRepository becomes the presenter's repository,
     * so it should be the instance from provideShopCategoryRepository.
     */
    fun provideShopCategoryPresenter(
        mainActivity: MainActivity,
        shopCategoryRepository: CategoryView,
        behaviourManager: BehaviourConfig,
        shopListRouter: ShopListNavigator,
        shopListProductLoader: ShopListProductLoader,
        shopForceUpdateProvider: UpdateState,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        shopListManager: ShopListModelFactory,
        coinsManager: CoinsManager,
        marketController: MarketController,
        subscribeManager: SubscribeManager,
        evritoAnalyticsManager: EvritoAnalyticsManager,
        vipAccountStorage: VipAccountChecker,
        dataController: ShopRepository,
        showcaseManager: ShowcaseManager,
        loadSingleImagePuzzle: LoadProductPictureWithAnalytics,
        showcaseDataProvider: ShowcaseDataProvider,
        dbPackagesRepository: SocialPuzzleStore,
        statsManager: StatsRepository,
        basePackagesInteractor: BasePackagesInteractor,
        collectEventManager: CollectEventManager
    ): CategoryPresenter = ActionResult(
        coroutineScope = coroutineScope,
        searchText = searchText,
        categoryId = categoryId,
        shopCategoryType = shopCategoryType,
        shopRevision = shopRevision,
        repository = shopCategoryRepository,
        behaviourManager = behaviourManager,
        shopListRouter = shopListRouter,
        shopListProductLoader = shopListProductLoader,
        shopForceUpdateProvider = shopForceUpdateProvider,
        mainActivity = ErrorHandlerImpl(mainActivity),
        downloadManager = downloadManager,
        billingSystem = billingSystem,
        offersManager = offersManager,
        shopListManager = shopListManager,
        coinsManager = coinsManager,
        marketController = marketController,
        subscribeManager = subscribeManager,
        evritoAnalyticsManager = evritoAnalyticsManager,
        vipAccountStorage = vipAccountStorage,
        dataController = dataController,
        showcaseManager = showcaseManager,
        loadSingleImagePuzzle = loadSingleImagePuzzle,
        showcaseDataProvider = showcaseDataProvider,
        dbPackagesRepository = dbPackagesRepository,
        statsManager = statsManager,
        basePackagesInteractor = basePackagesInteractor,
        collectEventManager = collectEventManager
    )

    /**
     * Returns ShopCategoryRepositoryImpl typed as CategoryView, the type the presenter method
     * accepts for its repository argument. Of the constructor values only coroutineScope is used,
     * so the category id, type and search text do not reach the repository from here. Every
     * argument is passed by name, which keeps the mapping right even if the implementation's
     * parameter order changes.
     */
    fun provideShopCategoryRepository(
        dataController: ShopRepository,
        packagesRepository: SocialPuzzleStore,
        billingSystem: BillingSystem,
        evritoApi: ApiServers,
        favoriteManager: UserDataRepository,
        configFlowManager: ConfigFlowRepository,
        marketController: MarketController,
        saleProductsInteractor: SaleProductsInteractor,
        charityEventManager: CharityEventManager,
        subscribeManager: SubscribeManager,
        basePackagesInteractor: BasePackagesInteractor,
        startFlowSinglePuzzlesAbTest: StartFlowAbTest
    ): CategoryView =
        ShopCategoryRepositoryImpl(
            coroutineScope = coroutineScope,
            marketController = marketController,
            dataController = dataController,
            billingSystem = billingSystem,
            packagesRepository = packagesRepository,
            evritoApi = evritoApi,
            favoriteManager = favoriteManager,
            configFlowManager = configFlowManager,
            saleProductsInteractor = saleProductsInteractor,
            charityEventManager = charityEventManager,
            subscribeManager = subscribeManager,
            basePackagesInteractor = basePackagesInteractor,
            startFlowSinglePuzzlesAbTest = startFlowSinglePuzzlesAbTest
        )

    /**
     * Uses no constructor state, so the result depends only on the activity and subscription
     * manager given, passed positionally in that order to ShopUpdateState.
     */
    fun provideShopForceUpdateProvider(
        mainActivity: MainActivity,
        subscribeManager: SubscribeManager
    ): UpdateState = ShopUpdateState(mainActivity, subscribeManager)

    /**
     * Arguments are positional and follow ProductDownloader's order rather than this method's:
     * activity, billing system, the module's fragment, packages store, then download manager. The
     * fragment is the one given to the module constructor, so a loader built here stays tied to
     * that screen's fragment.
     */
    fun provideShopListProductLoader(
        mainActivity: MainActivity,
        packagesRepository: SocialPuzzleStore,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem
    ): ShopListProductLoader =
        ProductDownloader(mainActivity, billingSystem, fragment, packagesRepository, downloadManager)

    /**
     * Inserts the module's place, the promo source fixed at construction, between the activity and
     * the packages store; the call is positional, so its order must keep matching
     * ShopListPresenter3's constructor when either side is edited.
     */
    fun provideShopListRouter(
        navigationListener: AppNavigator,
        packagesRepository: SocialPuzzleStore,
        mainActivity: MainActivity,
        dailyRouter: DailyRouter
    ): ShopListNavigator = ShopListPresenter3(
        navigationListener,
        mainActivity,
        place,
        packagesRepository,
        dailyRouter
    )

    /**
     * Independent of every constructor value. The positional call passes startConditionsInteractor
     * before subscribeManager, the reverse of this method's parameter list, because it follows
     * SubscribeProviderImpl's constructor; keep that order when editing either signature.
     */
    fun provideSubscribeProvider(
        appSettings: GameSettings,
        subscribeManager: SubscribeManager,
        startConditionsInteractor: StartConditionsChecker,
        vipAccountStorage: VipAccountChecker
    ): SubscribePopupProvider =
        SubscribeProviderImpl(
            appSettings,
            startConditionsInteractor,
            subscribeManager,
            vipAccountStorage
        )
}

/*
 * Builds the product screen's navigator and presenter for one product. The six constructor values
 * describe a single screen opening and stay fixed for the module's lifetime. They reach only the
 * presenter, never the navigator. Each provide call constructs a new object, so nothing is cached
 * or shared between calls. The presenter needs a ProductNavigation, which provideProductRouter can
 * supply, so the router is built first and then passed in.
 */
package app.product

import com.rentania.domain.StartupManager
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.game.fragments.product.ProductNavigation
import com.rentania.mpuzzle.android.game.fragments.product.ProductNavigatorImpl
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenter2
import com.rentania.mpuzzle.android.game.fragments.product.ProductPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.jaldavo.sdk.internal.MarketController
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.UserDataRepository
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.GamePreferences
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.rentania.utils.lanvitec.ProductCodeCallback
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import app.device.DeviceInfo
import kotlinx.coroutines.CoroutineScope

/**
 * productCode, analytics, sellMode, isOpenFromShop and shopRevision are forwarded unchanged to
 * ProductPresenterImpl right after the coroutine scope. A module built with a different
 * productCode therefore yields a presenter for that product. These private vals cannot change
 * after construction, so opening another product or shop revision needs a new module.
 */
class ProductModule(
    private val coroutineScope: CoroutineScope,
    private val sellMode: PurchaseMode,
    private val productCode: String,
    private val analytics: ProductAnalyticData,
    private val shopRevision: Long,
    private val isOpenFromShop: Boolean,
) {
    /**
     * Wraps the given AppNavigator in a ProductNavigatorImpl. It uses none of the module's
     * constructor values, so the router is the same whichever product the module was built for.
     */
    fun provideProductRouter(navigationListener: AppNavigator): ProductNavigation =
        ProductNavigatorImpl(navigationListener)

    /**
     * ProductPresenterImpl takes its arguments by position, in an order unlike this parameter list.
     * For example, shopRevision comes before shopHelper, and marketController comes after
     * commonPreferences. Keep the call matched to the constructor whenever either one changes. The
     * logger is passed as a TaggedLogger with the tag "product_fragment" rather than the shared
     * fileLogger itself.
     */
    fun provideProductPresenter(
        productRouter: ProductNavigation,
        packagesRepository: SocialPuzzleStore,
        subscribeManager: SubscribeManager,
        shopHelper: ProductRepository,
        braneDorManager: BraneDorManager,
        appSettings: GameSettings,
        offersManager: OffersManager,
        downloadManager: PackDownloadManager3,
        billingSystem: BillingSystem,
        fileLogger: FileLogger,
        marketController: MarketController,
        favoriteManager: UserDataRepository,
        commonPreferences: GamePreferences,
        vipAccountStorage: VipAccountChecker,
        deviceHelper: DeviceInfo,
        crossProductOpenedHandlerUseCase: ProductCodeCallback,
        charitySubscriptionManager: StartupManager,
        buyProductForCoinsUseCase: BuyProductForCoinsUseCase,
        evritoAnalyticsManager: EvritoAnalyticsManager,
    ): ProductPresenter2 =
            ProductPresenterImpl(
                coroutineScope,
                productCode,
                analytics,
                sellMode,
                isOpenFromShop,
                shopRevision,
                shopHelper,
                packagesRepository,
                productRouter,
                subscribeManager,
                braneDorManager,
                appSettings,
                offersManager,
                downloadManager,
                billingSystem,
                FileLogger.TaggedLogger("product_fragment", fileLogger),
                favoriteManager,
                commonPreferences,
                marketController,
                vipAccountStorage,
                deviceHelper,
                crossProductOpenedHandlerUseCase,
                charitySubscriptionManager,
                buyProductForCoinsUseCase,
                evritoAnalyticsManager
            )
}

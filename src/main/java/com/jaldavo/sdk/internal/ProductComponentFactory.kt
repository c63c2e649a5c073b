/*
 * Holds the product screen's fixed settings and builds its router and presenter from them. These
 * settings are the coroutine scope, sell mode, product code, analytics, shop revision and two
 * display flags. Call createRouter first, because createPresenter takes the resulting
 * ProductRouter. createPresenter combines the stored settings with the services passed in to build
 * a ProductPresenterImpl.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.constansts.AppSettings
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.utils.CommonPreferences
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.utils.lanvitec.ProductCodeCallback
import com.rentania.domain.StartupManager

/**
 * Holds the dependencies needed to construct [ProductRouter] and
 * [ProductPresenter] for the product screen.
 */
class ProductComponentFactory(
    private val coroutineScope: CoroutineScope,
    private val sellMode: OfferType2,
    private val productCode: String,
    private val analytics: ProductAnalytics,
    private val shopRevision: Long,
    private val isOpenFromShop: Boolean,
    private val isShowProductCustomCover: Boolean,
) {

    /**
     * Only wraps the navigation listener and uses none of the factory's stored fields.
     */
    fun createRouter(navigationListener: NavigationListener): ProductRouter {
        return ProductRouterImpl(navigationListener)
    }

    /**
     * Each call builds a new presenter. The stored settings are fixed when the factory is
     * constructed, and only the services vary per call.
     */
    fun createPresenter(
        productRouter: ProductRouter,
        packagesRepository: PackagesRepository,
        subscribeManager: SubscribeManager,
        shopHelper: ProductRepository,
        braneDorManager: BraneDorManager,
        appSettings: AppSettings,
        offersManager: OffersManager,
        downloadManager: DownloadManager,
        billingSystem: BillingSystem,
        fileLogger: LoggingConfig,
        marketController: MarketController,
        favoriteManager: ProductStorage,
        commonPreferences: CommonPreferences,
        vipAccountStorage: Router,
        deviceHelper: DeviceHelper,
        crossProductOpenedHandlerUseCase: ProductCodeCallback,
        charitySubscriptionManager: StartupManager,
        buyProductForCoinsUseCase: BuyProductForCoinsUseCase,
        evritoAnalyticsManager: StudioAnalyticsManager,
        isPackPurchasedByMoneyUseCase: PackageCodeValidator,
    ): ProductPresenter {
        // Arguments are positional, so this order must match ProductPresenterImpl's parameters.
        // Note that sellMode comes after analytics and shopRevision after the two flags, unlike
        // the factory's own field order. The passed logger is wrapped in LoggingConfig.FileLogger
        // tagged product_fragment rather than being handed over directly.
        return ProductPresenterImpl(
            coroutineScope,
            productCode,
            analytics,
            sellMode,
            isOpenFromShop,
            isShowProductCustomCover,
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
            LoggingConfig.FileLogger("product_fragment", fileLogger),
            favoriteManager,
            commonPreferences,
            marketController,
            vipAccountStorage,
            deviceHelper,
            crossProductOpenedHandlerUseCase,
            charitySubscriptionManager,
            buyProductForCoinsUseCase,
            evritoAnalyticsManager,
            isPackPurchasedByMoneyUseCase,
        )
    }
}

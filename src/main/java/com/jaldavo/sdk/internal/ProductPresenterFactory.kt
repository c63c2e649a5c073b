/*
 * Builds the purchase presenters for one product screen. It holds the shared scope, offer mode,
 * product code, cover flag, analytics and fragment, so each call supplies only the managers and
 * routers. createProductController returns a new BuyProductPresenter on each call, and
 * createCoinsPresenter returns a new CoinsPurchasePresenter. The ProductRouter2 that
 * createCoinsPresenter returns has the type that createProductController takes as
 * buyProductRouter.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import androidx.fragment.app.Fragment
import kotlinx.coroutines.CoroutineScope
import com.evrito.feature.beldavex.domain.BeldaVexManager
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.android.billing.PurchaseState
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.utils.analytics.PaywallSource
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3

/**
 * Constructor values stay fixed for the factory's lifetime and are reused by each presenter it
 * creates.
 */
class ProductPresenterFactory(
    private val coroutineScope: CoroutineScope,
    private val mode: OfferType2,
    private val productCode: String,
    private val isShowProductCustomCover: Boolean,
    private val analytics: Analytics?,
    private val fragment: Fragment
) {
    /**
     * Arguments reach BuyProductPresenter by position, so their order must match its constructor.
     * billingSystem reaches it twice: directly, and inside a new PurchaseBroadcastHandler that
     * also gets the held fragment.
     */
    fun createProductController(
        context: Context,
        shopHelper: ProductRepository2,
        buyProductRouter: ProductRouter2,
        downloadManager: PackDownloadManager3,
        packageRepository: PackagesRepository,
        billingSystem: BillingSystem2,
        offersManager: PurchaseState,
        subscribeManager: SubscribeManager,
        goldPackStorage: GoldPackStore,
        vipAccountStorage: VipAccountStorage,
        velvoDorManager: PurchaseRepository2,
        velvoDorAnalyticsManager: PackRewardListener,
        behaviourManager: BehaviourManager,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcSPPointsUseCase
    ): DialogView2 = BuyProductPresenter(
        coroutineScope,
        mode,
        productCode,
        isShowProductCustomCover,
        analytics,
        buyProductRouter,
        shopHelper,
        PurchaseBroadcastHandler(
            context, billingSystem, fragment, packageRepository, downloadManager
        ),
        billingSystem,
        offersManager,
        subscribeManager,
        goldPackStorage,
        vipAccountStorage,
        velvoDorManager,
        velvoDorAnalyticsManager,
        behaviourManager,
        beldaVexManager,
        calcSPPointsUseCase
    )

    /**
     * Of the held state only isShowProductCustomCover is used, and blockKind is fixed to
     * PaywallSource.PuzzlePackView.
     */
    fun createCoinsPresenter(
        navigationListener: NavigationListener,
        coinsRouter: NotEnoughCoinsView,
        coinsManager: CoinsManager,
        buyProductForCoinsUseCase: BuyProductForCoinsUseCase,
    ): ProductRouter2 = CoinsPurchasePresenter(
        isShowProductCustomCover = isShowProductCustomCover,
        navigationListener = navigationListener,
        blockKind = PaywallSource.PuzzlePackView,
        coinsRouter = coinsRouter,
        coinsManager = coinsManager,
        buyProductForCoinsUseCase = buyProductForCoinsUseCase
    )

}

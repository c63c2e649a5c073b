/*
 * Carries one purchase dialog's scope, purchase mode, product code, optional analytics data and
 * fragment, and builds the dialog's purchase router and presenter from them plus collaborators
 * passed in. provideBuyProductPresenter needs the ProductPurchaseActions that
 * provideBuyProductRouter returns, so the router has to exist first. The presenter also gets a
 * ProductDownloader built inside this module around the fragment, so callers never supply one
 * themselves.
 */
package app.di.productdialog

import android.content.Context
import androidx.fragment.app.Fragment
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.game.fragments.dialog.product.BuyProductPresenterImpl
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductPresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductPurchaseActions
import com.rentania.mpuzzle.android.game.fragments.dialog.product.ProductPurchaseRouter
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.game.fragments.product.PurchaseMode
import com.rentania.mpuzzle.android.game.fragments.shop.ProductRepository
import com.rentania.mpuzzle.android.game.fragments.shop.list.ProductDownloader
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.database.SocialPuzzleStore
import com.rentania.utils.analytics.PaywallSource
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.velvodor.domain.GiftAnalytics
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import com.evrito.feature.beldavex.domain.CalcBeldaVexPointsUsdProductUseCase
import com.evrito.feature.beldavex.domain.BeldaVexManager
import kotlinx.coroutines.CoroutineScope

/**
 * The properties are public vals, so code outside the module can read them. analytics may be null
 * and is handed on unchanged to the presenter.
 */
class ProductDialogModule(
    val coroutineScope: CoroutineScope,
    val mode: PurchaseMode,
    val productCode: String,
    val analytics: ProductAnalyticData?,
    val fragment: Fragment
) {

    /**
     * The router uses none of the module's values. Its paywall source is fixed to PuzzlePackView
     * whatever mode or product code the dialog has.
     */
    fun provideBuyProductRouter(
        navigationListener: AppNavigator,
        coinsRouter: NotEnoughCoinsView,
        coinsManager: CoinsManager,
        buyProductForCoinsUseCase: BuyProductForCoinsUseCase
    ): ProductPurchaseActions {
        return ProductPurchaseRouter(
            navigationListener,
            PaywallSource.PuzzlePackView,
            coinsRouter,
            coinsManager,
            buyProductForCoinsUseCase
        )
    }

    /**
     * Takes twelve collaborators. billingSystem goes both into the downloader and straight to the
     * presenter, so both share the same instance the caller passed.
     */
    fun provideBuyProductPresenter(
        context: Context,
        shopHelper: ProductRepository,
        buyProductRouter: ProductPurchaseActions,
        downloadManager: PackDownloadManager3,
        packageRepository: SocialPuzzleStore,
        billingSystem: BillingSystem,
        offersManager: OffersManager,
        subscribeManager: SubscribeManager,
        velvoDorManager: PackGiftInteractor,
        velvoDorAnalyticsManager: GiftAnalytics,
        beldaVexManager: BeldaVexManager,
        calcSPPointsUseCase: CalcBeldaVexPointsUsdProductUseCase
    ): ProductPresenter {
        // A new ProductDownloader is made on each call and is held only by the presenter built
        // here. It binds the module's fragment to the caller's context, billing system, store and
        // download manager.
        val productDownloader =
            ProductDownloader(
                context,
                billingSystem,
                fragment,
                packageRepository,
                downloadManager
            )
        // Named arguments tie each value to its parameter by name rather than by position. Note
        // that shopHelper is passed as shopRepository. The first four values come from the module.
        return BuyProductPresenterImpl(
            coroutineScope = coroutineScope,
            mode = mode,
            productCode = productCode,
            analytics = analytics,
            buyProductRouter = buyProductRouter,
            shopRepository = shopHelper,
            productDownloader = productDownloader,
            billingSystem = billingSystem,
            offersManager = offersManager,
            subscribeManager = subscribeManager,
            velvoDorManager = velvoDorManager,
            velvoDorAnalyticsManager = velvoDorAnalyticsManager,
            beldaVexManager = beldaVexManager,
            calcSPPointsUseCase = calcSPPointsUseCase
        )
    }
}

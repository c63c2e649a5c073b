/*
 * Carries out the product dialog's purchase actions by forwarding them to the app navigator, the
 * not-enough-coins view and the coin-purchase use case. The paywall source given at construction
 * is passed on whenever the subscription screen is opened.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.product

import app.device.NetworkUtils
import app.puzzle.model.Product
import app.share.model.ProductShare
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.activities.navigation.AppNavigator
import com.rentania.mpuzzle.android.game.fragments.product.ProductAnalyticData
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.analytics.PaywallSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductPurchaseRouter(
    private val listener: AppNavigator,
    private val location: PaywallSource,
    private val coinsRouter: NotEnoughCoinsView,
    private val coinsManager: CoinsManager,
    private val buyProductForCoinsUseCase: BuyProductForCoinsUseCase
) : ProductPurchaseActions {

    override fun moveBuyAsGift(productCode: String) {
        listener.showVelvoDorSend(ProductShare(productCode), null)
    }

    /**
     * Checks run in order: no internet shows the offline popup, then an insufficient balance shows
     * the not-enough-coins view, and only otherwise is the purchase started.
     */
    override fun moveBuyForCoins(product: Product, analytics: ProductAnalyticData?) {
        if (NetworkUtils.isInternetAvailable()) {
            if (coinsManager.canBuyForCoins(product)) {
                // The purchase runs on the io scheduler and its result is observed on the main
                // thread.
                buyProductForCoinsUseCase(product, analytics)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { })
            } else {
                coinsRouter.showNotEnoughCoins()
            }
        } else {
            listener.showNoInternetPopup()
        }
    }

    override fun moveBuySubscription() {
        listener.moveSubscribe(location)
    }
}

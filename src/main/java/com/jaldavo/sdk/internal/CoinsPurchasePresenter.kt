/*
 * Handles purchase actions on a coins paywall. requestPurchase navigates with a FreeGiftData
 * payload, and goBack reopens the block for the paywall source. onBuyClick either buys the product
 * for coins or sends the user to the coins shop or to a no-internet notice.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.rentania.mpuzzle.android.user.coins.BuyProductForCoinsUseCase
import com.rentania.utils.analytics.PaywallSource
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.user.coins.CoinsManager

internal class CoinsPurchasePresenter(
    private val isShowProductCustomCover: Boolean,
    private val listener: ScreenNavigator2,
    private val location: PaywallSource,
    private val coinsRouter: NotEnoughCoinsView,
    private val coinsManager: CoinsManager,
    private val buyProductForCoinsUseCase: BuyProductForCoinsUseCase
) : ProductRouter2 {
    override fun requestPurchase(productCode: String) {
        val data =
            FreeGiftData(
                productCode = productCode,
                showProductCustomCover = isShowProductCustomCover
            )
        listener.navigate(data, null)
    }

    override fun goBack() {
        listener.openBlock(location)
    }

    /**
     * Connectivity is checked first, then whether the coins balance allows the product. The
     * purchase runs on the IO scheduler with results observed on the main thread, and the
     * subscription is neither kept nor given handlers.
     */
    override fun onBuyClick(product: StoreProduct, analytics: Analytics?) {
        if (DeviceUtils2.hasInternetConnection()) {
            if (coinsManager.canBuy(product)) {
                buyProductForCoinsUseCase.execute(product, isShowProductCustomCover, analytics)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe()
            } else {
                coinsRouter.openCoinsShop()
            }
        } else {
            listener.showNoInternet()
        }
    }
}

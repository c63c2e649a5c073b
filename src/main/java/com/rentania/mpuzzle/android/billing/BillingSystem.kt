/*
 * Declares the app's billing contract: setup, product and subscription lookup, purchasing,
 * consuming, acknowledging and refund handling, plus nested listener interfaces for callback-style
 * results. Results come through those listeners or through the Single, Observable and Flow
 * members, and requestBillingInfo and ProductsCallback adapt the listener forms to a coroutine and
 * a Single.
 */
package com.rentania.mpuzzle.android.billing

import io.reactivex.Observable
import io.reactivex.Single
import app.api.dto.Refund
import com.rentania.mpuzzle.android.billing.handlers.BasePurchaseHandler
import com.rentania.mpuzzle.android.user.coins.CoinsPack
import com.rentania.utils.analytics.SubscriptionInfo

/**
 * Billing contract used across the app. Depending on the method, results arrive through listeners,
 * Single or Observable values, or flows.
 */
interface BillingSystem {
    fun checkPendingPurchases()
    fun checkUserHasSubscribeNow()
    fun consumePurchase(itemInfo: PurchaseData)
    fun consumePurchaseByInApp(inAppId: String)
    fun consumeInApps()
    fun consumeConversionOffers()
    fun onCreate()
    fun isSetUp(): Boolean
    fun requestPurchasedItems(listener: PurchasesListener?)
    fun purchaseItem(itemId: String)
    fun purchaseItem(itemId: String, purchaseInfo: PurchaseInfo?)
    fun acknowledgePurchase(purchasedItemInfo: PurchaseData)
    /**
     * Reports through ProductRequestListener; requestBillingInfo turns this call into a suspending
     * function.
     */
    fun requestProductAsync(productId: String, requestListener: ProductRequestListener)
    /**
     * The same request comes in two forms: this one returns Single, and the next reports to a
     * listener that may be null.
     */
    fun requestProductsAsync(productIds: Collection<String>): Single<MutableMap<String, ProductDetails2>>
    fun requestProductsAsync(productIds: Collection<String>, requestListener: ProductsListener?)
    fun requestSubscriptionsAsync(requestListener: ProductsListener)
    val coinsPackObservable: Observable<List<CoinsPack>>
    val onBillingSetupSubject: Observable<Boolean>
    fun processRefunds(refunds: List<Refund>)
    fun processPackForCoins(code: String)
    fun purchaseCoinsPack(coinsId: String)
    fun requestPurchaseAsync(code: String): Single<PurchaseData>
    fun purchaseRemoveAd()
    val purchasePublisher: Observable<PurchaseData>
    val purchaseFlow: kotlinx.coroutines.flow.Flow<BasePurchaseHandler>
    /**
     * Emits PurchaseState values, which the sealed class limits to idle, loading and done.
     */
    val purchaseStateFlow: kotlinx.coroutines.flow.Flow<PurchaseState>
    /**
     * Unlike purchaseItem, this takes full SubscriptionOfferDetails rather than an id, plus an
     * optional SubscriptionInfo.
     */
    fun subscribeItem(
        subscriptionOfferDetails: SubscriptionOfferDetails,
        subscribeInfo: SubscriptionInfo?
    )
    fun getPurchasedItems(): Collection<String>
    fun requestSubscriptionAsync(subscribeId: String, requestListener: ProductRequestListener)

    interface CoinsListListener {
        fun onCoinsListRequestFinished(list: List<CoinsPack>)
        fun onCoinsListRequestError()
    }

    /**
     * Success gives purchased item ids as plain strings, the same type getPurchasedItems returns.
     */
    interface PurchasesListener {
        fun onError(e: Throwable)
        fun onSuccess(purchasedItems: Collection<String>)
    }

    /**
     * Product maps are keyed by String; ProductsCallback forwards either result to a Single
     * emitter.
     */
    interface ProductsListener {
        fun onGetProducts(products: MutableMap<String, ProductDetails2>)
        fun onGetError(throwable: Throwable)
    }

    /**
     * Unlike ProductsListener, the error here carries only the product id, not a Throwable.
     */
    interface ProductRequestListener {
        fun onGetProduct(product: ProductDetails2)
        fun onGetProductError(productId: String)
    }
}

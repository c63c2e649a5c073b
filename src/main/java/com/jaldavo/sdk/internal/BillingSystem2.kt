package com.jaldavo.sdk.internal

import io.reactivex.Single
import com.rentania.mpuzzle.android.billing.PurchaseInfo as PurchaseExtra
import com.rentania.mpuzzle.android.user.coins.CoinsPack
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails

/**
 * The store billing as the app sees it; BillingSystem implements it on Google Play Billing. Queries
 * report through the nested callbacks on the main thread. Nothing here grants a purchase: an item
 * counts as bought only once the store reports it.
 */
interface BillingSystem2 {
    fun onCreate()

    fun queryProducts(listener: CoinsPacksCallback)

    fun launchSubscription(subscriptionOfferDetails: SubscriptionOfferDetails)

    fun queryActiveSubscriptions()

    fun purchaseInApp(itemId: String)

    fun purchaseItem(itemId: String, purchaseInfo: PurchaseExtra?)

    fun requestSubscriptionDetails(subscribeId: String, requestListener: BillingListener)

    fun requestInAppProductDetails(productId: String, requestListener: BillingListener)

    fun requestInAppProductsDetails(productIds: Collection<String>, requestListener: BillingCallback?)

    fun requestSubscriptionsDetails(requestListener: BillingCallback)

    fun consumeItem(itemInfo: PurchaseInfo)

    fun findPurchaseByCode(code: String): Single<PurchaseInfo>

    fun loadPurchases()

    fun restorePurchases(listener: RestorePurchasesListener?)

    fun acknowledgeItem(purchasedItemInfo: PurchaseInfo)

    interface CoinsPacksCallback {
        fun onCoinsPacksLoaded(list: List<CoinsPack>)
        fun onFailed()
    }

    /**
     * The failure carries only the requested product id.
     */
    interface BillingListener {
        fun onProductLoaded(productInfo: ProductInfo2)
        fun onRequestFailed(productId: String)
    }

    /**
     * Products are keyed by product id.
     */
    interface BillingCallback {
        fun onProductsLoaded(products: Map<String, ProductInfo2>)
        fun onError(throwable: Throwable)
    }

    interface PurchasesCallback {
        fun onSuccess(purchasedItems: Collection<String>)
        fun onError(e: Throwable)
    }

    interface RestorePurchasesListener {
        fun onPurchasesRestored(purchases: List<String>)
        fun onError(throwable: Throwable)
    }
}

/*
 * Connects the app to Google Play Billing and turns the client's callbacks into purchase handling,
 * subscription status and product lists for the shared base billing class. onCreate builds and
 * connects one BillingClient, and a successful connection shows transactional messages and
 * refreshes the subscription status. launchPurchaseFlow stores the caller's PurchaseParams in
 * purchaseInfoBuffer under the billing product id, and onPurchasesUpdated reads and removes that
 * entry when Play reports the result. Most queries are wrapped in RxJava Singles that subscribe on
 * the io scheduler and deliver to listeners on the main thread, with their subscriptions held in
 * disposables. The request methods check isSetUp() before touching the client, so calls made
 * before the connection is ready report an error or return early.
 */
package com.rentania.mpuzzle.android.billing

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.billing.exception.PurchaseNotFoundException
import com.rentania.mpuzzle.android.billing.exception.RequestProductsException
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsPack
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.SubscribeSource
import com.evrito.feature.remotelogger.RemoteLogger
import app.errors.FilteringErrorConsumer
import kotlinx.coroutines.launch
import timber.log.Timber
import org.json.JSONException
import app.rewards.ActivityProvider
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Hands all collaborators to BaseBillingSystemImpl and also registers itself as the
 * PurchasesUpdatedListener, so the results of every billing flow it launches come back to
 * onPurchasesUpdated.
 */
class GooglePlayBillingSystem(
    appContext: Context,
    activityProvider: ActivityProvider,
    settings: AdSettings,
    remoteLogger: RemoteLogger,
    collectEventManager: CollectEventManager,
    purchaseItemsProvider: ProductIds,
    fileLogger: FileLogger.TaggedLogger,
    recipeEventManager: RecipeEventService,
    refundHandler: RefundHandler,
    productWasPurchasedUseCase: ProductWasPurchasedUseCase,
    subscribeManager: SubscribeManager,
    sendSubscribeEvent: SendSubscribeEvent,
    sendPurchaseProductEvent: PurchaseEventHandler
) : BaseBillingSystemImpl(
    appContext, activityProvider, purchaseItemsProvider, settings, remoteLogger,
    collectEventManager, fileLogger, recipeEventManager, refundHandler,
    productWasPurchasedUseCase, subscribeManager,
    sendSubscribeEvent, sendPurchaseProductEvent
), PurchasesUpdatedListener {

    /**
     * Null until onCreate builds it. Later code dereferences it with !! after checking isSetUp(),
     * which is false while it is null.
     */
    private var billingClient: BillingClient? = null

    override val defaultProductId: String? get() =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAg2iSxS+TGPibdGfdEuTLSr9gm/ZYKodwG3sYiy7MfEEWw86C0iFk2HdFmXLlbl2KiSUSiAUW+56AxbTy7gEzsB5OM11l/n+ylyPAME+ByZRjxrP4VkXE2CDiBsuDYQFYGuCUdP6sZoLuVH51t4LTN1QKAJhlxOKzTV0PP0k4JAfVnuR4xGbMBvjWqog85je/RUJgtJPuTy/xmYL4I+Sb5CwDWoow/nTYYkxT8xBLlXNJg34jKjTq5qCMLonrEifa/YFcRTYVBb3Dk4RY0vBnYNdzVd6xXPml7wRGF7WuCTiwhR1/tmddBj37iVwXGcQMJM+B74rsUSa0WCQK1KGyoQIDAQAB"

    /**
     * Maps a Play product id to the puzzle item id that refund handling works with.
     */
    override fun getProductIdForRefund(productId: String): String? =
        ProductIdConverter.convertToPuzzleItem(productId)

    override fun onCreate() {
        super.onCreate()
        // The null check makes a repeated onCreate reuse the existing client instead of building
        // and connecting a second one.
        if (billingClient == null) {
            billingClient = BillingClient.newBuilder(appContext)
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder()
                        .enableOneTimeProducts()
                        .build()
                )
                .build()

            // Both outcomes of the connection attempt are reported through
            // onBillingSetupFinished2; a lost connection reports false.
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    onBillingSetupFinished2(false)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // A non-OK setup response still counts as connected when the client already
                    // reports itself ready.
                    val isSuccess = if (billingResult.responseCode == BillingResponseCode.OK) {
                        true
                    } else {
                        billingClient!!.isReady
                    }
                    onBillingSetupFinished2(isSuccess)
                }
            })
        }
    }

    /**
     * Receives the result of every billing flow launched through this client, both in-app and
     * subscription.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        when(billingResult.responseCode) {
            // On OK, each purchase is processed with the purchase event and pack download enabled.
            // It is paired with the PurchaseParams stored under its first product id when the flow
            // started, or with null if none was stored.
            BillingResponseCode.OK -> purchases?.forEach { purchase ->
                processPurchase(
                    purchase = purchase,
                    isNeedSendPurchaseEvent = true,
                    isNeedDownloadPack = true,
                    purchaseInfo = purchaseInfoBuffer[purchase.products[0]]
                )
                // Removing the entry after processing leaves the buffer holding only flows that
                // have not reported back yet.
                purchaseInfoBuffer.remove(purchase.products[0])
            }
            // On cancel, the base class is told through postPurchaseStarted, and
            // dispatchPurchaseState below returns the UI state to idle.
            BillingResponseCode.USER_CANCELED -> postPurchaseStarted()
            // With an empty buffer there is no product to look up, so an error is reported and the
            // subscription status is refreshed. A non-empty buffer is what lets
            // retryPendingPurchase call keys.first() without throwing.
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                if (purchaseInfoBuffer.isEmpty()) {
                    onPurchaseError(Exception("Product code is null"))
                    checkUserHasSubscribeNow()
                } else {
                    retryPendingPurchase()
                }
            }
            else -> {
                onPurchaseError(
                    Exception("Wrong IAP purchase response code: ${billingResult.responseCode}")
                )
            }
        }
        // Runs after the response has been handled, for every code. Codes that
        // dispatchPurchaseState does not map emit nothing.
        dispatchPurchaseState(billingResult)
    }

    /**
     * The base class handles the connection result first. Only a successful connection goes on to
     * show in-app messages and re-check subscriptions.
     */
    protected override fun onBillingSetupFinished2(isConnected: Boolean) {
        super.onBillingSetupFinished2(isConnected)
        if (isConnected) {
            showInAppMessages()
            checkUserHasSubscribeNow()
        }
    }

    /**
     * False both before onCreate has built the client and while the client is not connected.
     */
    override fun isSetUp() = billingClient?.isReady ?: false

    private fun showInAppMessages() {
        val params = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()
        // Assumes the activity provider currently holds an activity. The result listener is empty,
        // so the outcome of the message request is ignored.
        billingClient!!.showInAppMessages(activity.get()!!, params) {}
    }

    private fun processPurchase(
        purchase: Purchase,
        isNeedSendPurchaseEvent: Boolean,
        isNeedDownloadPack: Boolean,
        purchaseInfo: PurchaseParams?
    ) {
        // Only completed purchases are handled. PENDING and unspecified states are left until Play
        // reports them again.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val purchaseData = ProductConverter.convert(purchase, purchaseInfo)
            purchaseData.purchaseToken = purchase.purchaseToken
            // The last argument is true when Play has not yet acknowledged the purchase, so
            // handlePurchase knows acknowledgement is still outstanding.
            handlePurchase(purchaseData, isNeedSendPurchaseEvent, isNeedDownloadPack, !purchase.isAcknowledged)
        }
    }

    /** Processes owned in-app purchases and returns their puzzle item ids. */
    private fun processPurchases(purchases: List<Purchase>): List<String> {
        // One id is taken per purchase, from products[0]. A purchase covering several products
        // contributes only its first product.
        val itemIds = ArrayList<String>()
        if (purchases.isNotEmpty()) {
            purchases.forEach { purchase ->
                processPurchase(purchase, false, false, null)
                itemIds.add(ProductIdConverter.convertToPuzzleItem(purchase.products[0]))
            }
            // The base class is notified only for a non-empty list. Empty input returns an empty
            // list with no notification.
            productsWasPurchased(itemIds)
        }
        return itemIds
    }

    /**
     * Processes subscription purchases without events or downloads, then marks the subscription
     * active once with the DEFAULT source. An empty list changes nothing here;
     * checkUserHasSubscribeNow handles the empty case itself.
     */
    private fun processPurchasesAndNotify(purchases: List<Purchase>) {
        if (purchases.isNotEmpty()) {
            purchases.forEach { purchase ->
                processPurchase(purchase, false, false, null)
            }
            setSubscribeActive(true, SubscribeSource.DEFAULT)
        }
    }

    private fun dispatchPurchaseState(billingResult: BillingResult) {
        // OK maps to done, cancel maps to idle, and ITEM_ALREADY_OWNED maps to loading because an
        // owned-item lookup may still follow. Every other code yields null.
        val newState = when (billingResult.responseCode) {
            BillingResponseCode.OK -> {
                PurchaseState.PurchaseStateDone
            }
            BillingResponseCode.USER_CANCELED -> {
                PurchaseState.PurchaseStateIdle
            }
            BillingResponseCode.ITEM_ALREADY_OWNED -> {
                PurchaseState.PurchaseStateLoading
            }
            else -> null
        }

        // emit suspends, so it runs inside a coroutine. When coroutineScope is null, no state is
        // emitted.
        newState?.let { state ->
            coroutineScope?.launch {
                purchaseStateFlow.emit(state)
            }
        }
    }

    /**
     * Buys a one-time product with no extra PurchaseInfo attached.
     */
    override fun purchaseItem(itemId: String) {
        purchaseItem(itemId, BillingClient.ProductType.INAPP)
    }

    private fun launchPurchaseFlow(itemId: String, skuType: String, purchaseInfo: PurchaseInfo?) {
        // The error is reported before any query, so no buffer entry is created for this item.
        if (!isSetUp()) {
            onPurchaseError(Exception("BillingSystem not setup"))
            return
        }

        // buildProductDetailsParams converts the puzzle item id to the billing product id.
        val productParams = buildProductDetailsParams(listOf(itemId), skuType)

        billingClient!!.queryProductDetailsAsync(productParams) { billingResult, queryProductDetailsResult ->
            val productDetailsList = queryProductDetailsResult.productDetailsList
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                productDetailsList.isNotEmpty()
            ) {
                // Only the first returned detail is used, matching the single id that was queried.
                val productDetails = productDetailsList[0]
                val productDetailsParamsList = listOf(
                    BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails)
                        .build()
                )

                val billingFlowParams = BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(productDetailsParamsList)
                    .build()

                // The key is the billing product id from the details, the same value
                // onPurchasesUpdated finds in purchase.products[0]. It is stored just before the
                // flow launches so the result can find it. When the query fails or returns
                // nothing, nothing is stored or launched.
                purchaseInfoBuffer[productDetails.productId] = PurchaseParams(
                    productDetails.productId, purchaseInfo
                )
                billingClient!!.launchBillingFlow(activity.get()!!, billingFlowParams)
            }
        }
    }

    private fun buildProductDetailsParams(
        productIds: Collection<String>,
        productType: String
    ): QueryProductDetailsParams {
        // Each puzzle id becomes one query product converted to its billing id, and every product
        // gets the same type.
        val productList = productIds.map { item ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(ProductIdConverter.convertToBillingProductId(item))
                .setProductType(productType)
                .build()
        }

        return QueryProductDetailsParams.newBuilder().setProductList(productList).build()
    }

    /** SUBSCRIBE */
    override fun subscribeItem(subscriptionOfferDetails: SubscriptionOfferDetails) {
        // Subscriptions go through a details query first, because launching needs the offer token
        // from the returned details.
        querySubscriptionOffer(subscriptionOfferDetails)
    }

    private fun querySubscriptionOffer(subscriptionOfferDetails: SubscriptionOfferDetails) {
        if (!isSetUp()) {
            onPurchaseError(Exception("BillingSystem not setup"))
            return
        }

        // Queries the single sku as a SUBS product.
        val productParams = buildProductDetailsParams(
            listOf(subscriptionOfferDetails.sku),
            BillingClient.ProductType.SUBS
        )

        billingClient!!.queryProductDetailsAsync(productParams) { billingResult, queryProductDetailsResult ->
            val productDetailList = queryProductDetailsResult.productDetailsList
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                productDetailList.isNotEmpty()
            ) {
                // Every returned detail is passed on, and launchSubscriptionFlow ignores the ones
                // that do not match the requested sku.
                productDetailList.forEach { productDetails ->
                    launchSubscriptionFlow(subscriptionOfferDetails, productDetails)
                }
            }
        }
    }

    private fun launchSubscriptionFlow(
        subscriptionOfferDetails: SubscriptionOfferDetails,
        productDetails: ProductDetails
    ) {
        val subscriptionProductId = ProductIdConverter.convertToBillingProductId(subscriptionOfferDetails.sku)
        // The requested sku is converted the same way as in the query, so it can be compared with
        // the returned billing product id.
        val isAppropriateProduct = productDetails.productId == subscriptionProductId

        if (isAppropriateProduct) {
            productDetails.subscriptionOfferDetails?.forEach { offer ->
                val offerId = offer.offerId
                val basePlanId = offer.basePlanId
                // An offer is chosen only when both the base plan id and the offer id match.
                // Kotlin's == treats two nulls as equal, so a base-plan-only offer with a null
                // offerId matches a request whose offerId is null.
                if (basePlanId == subscriptionOfferDetails.basePlanId && offerId == subscriptionOfferDetails.offerId) {
                    // The offer token tells Play which base plan and offer to sell.
                    val offerToken = offer.offerToken

                    val productDetailsParamsList = listOf(
                        BillingFlowParams.ProductDetailsParams.newBuilder()
                            .setProductDetails(productDetails)
                            .setOfferToken(offerToken)
                            .build()
                    )

                    val billingFlowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(productDetailsParamsList)
                        .build()

                    // No buffer entry is written for subscriptions, so onPurchasesUpdated passes
                    // null purchase info for them.
                    billingClient!!.launchBillingFlow(activity.get()!!, billingFlowParams)
                }
            }
        }
    }

    /** Takes the first pending product out of the buffer and looks it up among the owned purchases. */
    private fun retryPendingPurchase() {
        // Requires a non-empty buffer; the only caller checks this first.
        val flowProductId = purchaseInfoBuffer.keys.first()
        val purchaseInfoData = purchaseInfoBuffer[flowProductId]
        // The billing id is converted to a puzzle item id so it can be matched against owned
        // purchases converted the same way.
        val itemId = ProductIdConverter.convertToPuzzleItem(flowProductId)

        // Removed before the query, so the entry is gone whether or not the lookup finds the
        // purchase.
        purchaseInfoBuffer.remove(flowProductId)

        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient!!.queryPurchasesAsync(params) { billingResult, purchases ->
            when (billingResult.responseCode) {
                BillingResponseCode.OK -> {
                    // Matches the owned in-app purchase whose first product maps to the same
                    // puzzle item.
                    purchases
                        .firstOrNull { itemId == ProductIdConverter.convertToPuzzleItem(it.products[0]) }
                        ?.run {
                            // No purchase event is sent for an already-owned item, but its pack is
                            // still downloaded, using the params stored when the flow was
                            // launched.
                            processPurchase(
                                purchase = this,
                                isNeedSendPurchaseEvent = false,
                                isNeedDownloadPack = true,
                                purchaseInfo = purchaseInfoData
                            )
                            // Tells the base class the item counts as restored.
                            onPurchasesRestored(listOf(itemId))
                        } ?: onPurchaseError(Exception("Purchase is null"))
                }
                else -> onPurchaseError(Exception("Purchase is null"))
            }

            // The subscription status is refreshed after both success and failure.
            checkUserHasSubscribeNow()
        }
    }

    override fun requestProductAsync(
        productId: String,
        requestListener: BillingSystem.ProductRequestListener
    ) {
        // Looks up one one-time product and reports the result through the listener.
        requestProductDetails(productId, BillingClient.ProductType.INAPP, requestListener)
    }

    /** QUERY SUBSCRIPTION */
    override fun requestSubscriptionAsync(
        subscribeId: String,
        requestListener: BillingSystem.ProductRequestListener
    ) {
        // Looks up one subscription product and reports the result through the listener.
        requestProductDetails(subscribeId, BillingClient.ProductType.SUBS, requestListener)
    }

    override fun requestSubscriptionsAsync(requestListener: BillingSystem.ProductsListener) {
        // The subscription ids come from ProductIds.getSubscriptionsList().
        requestProductsList(ProductIds.getSubscriptionsList(), BillingClient.ProductType.SUBS, requestListener)
    }

    override fun requestProductsAsync(
        productIds: Collection<String>,
        requestListener: BillingSystem.ProductsListener?
    ) {
        requestProductsList(productIds, BillingClient.ProductType.INAPP, requestListener)
    }

    /**
     * Single.create runs this block on each subscription. It emits the converted PurchaseData of
     * the owned in-app purchase whose first product maps to code. A non-OK response or no match
     * gives PurchaseNotFoundException, and an unconnected client gives
     * BillingNotInitializedException.
     */
    override fun requestPurchaseAsync(code: String): Single<PurchaseData> {
        return Single.create { emitter ->
            if (isSetUp()) {
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()

                billingClient!!.queryPurchasesAsync(params) { billingResult, purchases ->
                    val purchase = if (billingResult.responseCode == BillingResponseCode.OK) {
                        purchases.find { code == ProductIdConverter.convertToPuzzleItem(it.products[0]) }
                    } else null

                    purchase?.run {
                        emitter.onSuccess(ProductConverter.convert(this))
                    } ?: emitter.onError(PurchaseNotFoundException())
                }
            } else {
                emitter.onError(BillingNotInitializedException())
            }
        }
    }

    override fun requestPurchasedItems(requestListener: BillingSystem.PurchasesListener?) {
        if (!isSetUp()) {
            requestListener?.onError(BillingNotInitializedException())
            return
        }

        // processPurchases runs inside the query callback, so purchases are handled and the base
        // class is notified before the ids reach the listener on the main thread. The response
        // code is not checked; the returned list is used as it is.
        disposables!!.add(
            Single.create<List<String>> { emitter ->
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()

                billingClient!!.queryPurchasesAsync(params) { _, purchases ->
                    emitter.onSuccess(processPurchases(purchases))
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { requestListener?.onSuccess(it) },
                    { requestListener?.onError(it) }
                )
        )
    }

    /**
     * Fire-and-forget: the acknowledgement result is not inspected, and nothing happens while the
     * client is not set up.
     */
    override fun acknowledgePurchase(purchasedItemInfo: PurchaseData) {
        if(!isSetUp()) return
        val params = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchasedItemInfo.purchaseToken)
            .build()
        billingClient!!.acknowledgePurchase(params) {}
    }

    /**
     * zip waits for both the in-app and the subscription query and keeps only unacknowledged
     * purchases of each type.
     */
    override fun checkPendingPurchases() {
        if(!isSetUp()) return

        Single.zip(
            queryPurchases(BillingClient.ProductType.INAPP),
            queryPurchases(BillingClient.ProductType.SUBS)
        ) { inAppPurchases: MutableList<Purchase>, subsPurchases: MutableList<Purchase> ->
            mapOf(
                BillingClient.ProductType.INAPP to inAppPurchases.filter { !it.isAcknowledged },
                BillingClient.ProductType.SUBS to subsPurchases.filter { !it.isAcknowledged },
            )
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { purchases ->
                purchases.get(BillingClient.ProductType.INAPP)?.let { filteredPurchases ->
                    processPurchases(filteredPurchases)
                }
                // Unacknowledged subscriptions mark the subscription active. An empty list leaves
                // the status unchanged.
                purchases.get(BillingClient.ProductType.SUBS)?.let { filteredPurchases ->
                    processPurchasesAndNotify(filteredPurchases)
                }
            }
    }

    /**
     * Sets the subscription status from the owned subscriptions. A non-empty list processes them
     * and marks the subscription active; an empty one marks it inactive with a null source. A
     * non-OK response becomes a RequestProductsException that goes to FilteringErrorConsumer.
     */
    override fun checkUserHasSubscribeNow() {
        if(!isSetUp()) return
        val params = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        disposables!!.add(
            Single.create<List<Purchase>> { emitter ->
                billingClient!!.queryPurchasesAsync(params) { billingResult, purchases ->
                    val responseCode = billingResult.responseCode
                    if (responseCode == BillingResponseCode.OK) {
                        emitter.onSuccess(purchases)
                    } else {
                        emitter.onError(RequestProductsException(responseCode))
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!it.isEmpty()) {
                        processPurchasesAndNotify(it)
                    } else {
                        setSubscribeActive(false, null)
                    }
                }, FilteringErrorConsumer())
        )
    }

    /**
     * Loads the coin packs listed in ProductIds.coinsPackIds. The listener's error callback has no
     * argument, so the cause of a failure is not passed on.
     */
    override fun requestCoinsPacks(listener: BillingSystem.CoinsListListener) {
        if (!isSetUp()) {
            listener.onCoinsListRequestError()
            return
        }

        disposables!!.add(
            Single.create<List<CoinsPack>> { emitter ->
                billingClient!!.queryProductDetailsAsync(
                    buildProductDetailsParams(ProductIds.coinsPackIds, BillingClient.ProductType.INAPP)
                ) { billingResult, queryProductDetailsResult ->
                    val productDetailsList = queryProductDetailsResult.productDetailsList
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK &&
                        productDetailsList.isNotEmpty()
                    ) {
                        // Each detail becomes a CoinsPack keyed by its puzzle item id. A product
                        // without one-time offer details gets an empty price string.
                        val coinsPackList = productDetailsList.map {
                            val productItem =
                                ProductIdConverter.convertToPuzzleItem(it.productId)
                            purchaseItemsProvider.createCoinsPack(
                                productItem,
                                it.oneTimePurchaseOfferDetails?.formattedPrice ?: "",
                                it.description
                            )
                        }
                        emitter.onSuccess(coinsPackList)
                    } else {
                        // A non-OK response and an empty list end in the same error.
                        emitter.onError(RequestProductsException())
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listener.onCoinsListRequestFinished(it) },
                    { listener.onCoinsListRequestError() }
                )

        )
    }

    /**
     * Consumes the purchase so it can be bought again; nothing happens while the client is not set
     * up.
     */
    override fun consumePurchase(itemInfo: PurchaseData) {
        if (!isSetUp()) return

        try {
            // Rebuilds a Purchase from the stored receipt and signature only to read its token. A
            // receipt that is not valid JSON throws JSONException, which is caught below.
            val purchases = Purchase(itemInfo.receipt, itemInfo.signature)
            val consumeParams = ConsumeParams.newBuilder()
                .setPurchaseToken(purchases.purchaseToken)
                .build()
            billingClient!!.consumeAsync(consumeParams) { billingResult, s ->
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    // Only success is logged. Other result codes pass silently.
                    Timber.e("Consume ${itemInfo.inAppId} SUCCESS")
                }
            }
        } catch (e: JSONException) {
            Timber.e("Consume ${itemInfo.inAppId} FAIL")
            e.printStackTrace()
        }
    }

    override fun purchaseItem(itemId: String, purchaseInfo: PurchaseInfo?) {
        // One-time product purchase that carries the caller's PurchaseInfo into the buffer.
        launchPurchaseFlow(itemId, BillingClient.ProductType.INAPP, purchaseInfo)
    }

    fun purchaseItem(itemId: String, skuType: String) {
        // Lets the caller choose the product type, with no PurchaseInfo attached.
        launchPurchaseFlow(itemId, skuType, null)
    }

    private fun requestProductDetails(
        productId: String,
        type: String,
        listener: BillingSystem.ProductRequestListener
    ) {
        // The error callback receives the requested id, both here and when the query fails.
        if (!isSetUp()) {
            listener.onGetProductError(productId)
            return
        }

        val productDetailsParams = buildProductDetailsParams(listOf(productId), type)

        disposables!!.add(
            Single.create<ProductDetails2> { emitter ->
                billingClient!!.queryProductDetailsAsync(productDetailsParams) { billingResult, queryProductDetailsResult ->
                    onProductDetailsResult(
                        emitter,
                        billingResult,
                        queryProductDetailsResult.productDetailsList
                    )
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ listener.onGetProduct(it) }, { listener.onGetProductError(productId) })
        )
    }

    private fun onProductDetailsResult(
        emitter: SingleEmitter<ProductDetails2>,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        // Only the first detail is converted. An empty list counts as failure even with an OK
        // code.
        if (responseCode == BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
            val productDetails = productDetailsList[0]
            val product = ProductConverter.convert(productDetails)
            // Products without one-time offer details, such as subscriptions, get the currency
            // code of BillingHelper's default currency.
            if (productDetails.oneTimePurchaseOfferDetails == null) {
                product.currencyCode = BillingHelper.getDefaultCurrency().currencyCode
            }
            emitter.onSuccess(product)
        } else {
            emitter.onError(RequestProductsException(responseCode))
        }
    }

    private fun requestProductsList(
        productIds: Collection<String>,
        type: String,
        listener: BillingSystem.ProductsListener?
    ) {
        // take(1) waits for the first setup result from the subject, runs a single request, and
        // then completes.
        disposables!!.add(
            onBillingSetupSubject.take(1L)
                .flatMapSingle { createProductsFlow(productIds, type, it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { listener?.onGetProducts(it as MutableMap<String, ProductDetails2>) },
                    { listener?.onGetError(it) }
                )
        )
    }

    // The setup flag from the subject is not used; the request checks isSetUp() itself.
    private fun createProductsFlow(
        productIds: Collection<String>,
        productType: String,
        isSetUp: Boolean
    ): SingleSource<Map<String, ProductDetails2>> {
        return Single.create { emitter -> onProductsRequest(productIds, productType, emitter) }
    }

    private fun onProductsRequest(
        productIds: Collection<String>,
        productType: String,
        emitter: SingleEmitter<Map<String, ProductDetails2>>
    ) {
        // Single.create catches the exception thrown here and routes it to the emitter, so it
        // reaches the listener's onGetError.
        if (!isSetUp()) throw RequestProductsException()

        billingClient!!.queryProductDetailsAsync(
            buildProductDetailsParams(productIds, productType)
        ) { billingResult, queryProductDetailsResult ->
            onProductsResult(emitter, billingResult, queryProductDetailsResult.productDetailsList)
        }
    }

    private fun onProductsResult(
        emitter: SingleEmitter<Map<String, ProductDetails2>>,
        billingResult: BillingResult,
        productDetailsList: List<ProductDetails>
    ) {
        val responseCode = billingResult.responseCode
        if (responseCode == BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
            // Keyed by the converted product id. If two details convert to the same id, the last
            // one wins.
            val inAppMap = HashMap<String, ProductDetails2>()
            productDetailsList.forEach {item ->
                val product = ProductConverter.convert(item)
                inAppMap[product.id] = product
            }
            // toMap hands the subscriber a separate copy instead of the working HashMap.
            emitter.onSuccess(inAppMap.toMap())
        } else {
            emitter.onError(RequestProductsException(responseCode))
        }
    }

    /**
     * Emits the purchases of the given type. The response code is not checked, so the list is
     * emitted as the client returns it. An unconnected client gives
     * BillingNotInitializedException.
     */
    private fun queryPurchases(type: String) : Single<MutableList<Purchase>> {
        return Single.create { emitter ->
            if (isSetUp()) {
                val params = QueryPurchasesParams.newBuilder()
                    .setProductType(type)
                    .build()
                billingClient!!.queryPurchasesAsync(params) { _, purchases ->
                    emitter.onSuccess(purchases)
                }
            } else {
                emitter.onError(BillingNotInitializedException())
            }
        }
    }

    companion object
}

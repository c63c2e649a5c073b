/*
 * Connects the app to Google Play Billing through one BillingClient and turns its asynchronous
 * callbacks into calls on the BaseBillingSystem hooks. onCreate builds and connects the client. A
 * successful setup then shows transactional in-app messages and refreshes subscription state.
 * Product-detail and purchase queries are wrapped in RxJava Singles that run on the io scheduler
 * and deliver on the main thread, and many of them are added to getDisposables(). Purchase
 * launches record the product in getPendingPurchases() before opening the Play flow, and
 * onPurchasesUpdated reads and removes that entry when Play reports the result. The query and
 * launch methods check isBillingReady() first and, when it is false, either report a failure or
 * return quietly.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.InAppMessageParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.rentania.mpuzzle.android.billing.BillingNotInitializedException
import com.rentania.mpuzzle.android.billing.exception.PurchaseNotFoundException
import com.rentania.mpuzzle.android.billing.exception.RequestProductsException
import kotlinx.coroutines.launch
import org.json.JSONException
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.billing.PurchaseInfo as PurchaseExtra
import com.rentania.mpuzzle.android.user.coins.CoinsPack
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import app.rewards.ActivityProvider
import com.rentania.mpuzzle.android.billing.PurchaseParams
import com.rentania.mpuzzle.android.billing.BaseBillingSystem
import com.rentania.mpuzzle.android.billing.RefundHandler
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler

/**
 * Passes every constructor dependency straight to BaseBillingSystem and keeps none of them itself.
 * It also registers itself as the PurchasesUpdatedListener, so results of launchBillingFlow arrive
 * in onPurchasesUpdated.
 */
class BillingSystem(
    appContext: Context,
    activityProvider: ActivityProvider,
    settings: AdController2,
    remoteLogger: Logger9,
    collectEventManager: GameBoostController,
    purchaseItemsProvider: ProductIdChecks,
    fileLogger: FileLogger.TaggedLogger,
    recipeEventManager: RecipeEventService,
    refundHandler: RefundHandler,
    productWasPurchasedUseCase: ProductIdsSyncer,
    subscribeManager: SubscriptionManager,
    sendSubscribeEvent: SendSubscribeEvent,
    sendPurchaseProductEvent: PurchaseEventHandler
) : BaseBillingSystem(
    appContext,
    activityProvider,
    purchaseItemsProvider,
    settings,
    remoteLogger,
    collectEventManager,
    fileLogger,
    recipeEventManager,
    refundHandler,
    productWasPurchasedUseCase,
    subscribeManager,
    sendSubscribeEvent,
    sendPurchaseProductEvent
), PurchasesUpdatedListener {
    /**
     * Created once in onCreate and never set back to null here, so null means onCreate has not
     * run; isBillingReady treats that as not ready. Most methods use client!! only after that
     * check.
     */
    private var client: BillingClient? = null

    /**
     * Builds one Product entry per id, all with the same productType, passing each id through
     * GpPackageNames.addPackagePrefix. Ids coming back from Play are run through
     * stripPackagePrefix elsewhere, so callers work with the unprefixed form and only the query
     * carries the prefixed one.
     */
    private fun buildProductDetailsParams(productIds: Collection<String>, productType: String): QueryProductDetailsParams {
        val products = productIds.map { productId ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(GpPackageNames.addPackagePrefix(productId))
                .setProductType(productType)
                .build()
        }

        return QueryProductDetailsParams.newBuilder().setProductList(products).build()
    }

    // Lets Google Play show transactional in-app messages over the current activity
    private fun showInAppMessages() {
        val inAppMessageParams = InAppMessageParams.newBuilder()
            .addInAppMessageCategoryToShow(InAppMessageParams.InAppMessageCategoryId.TRANSACTIONAL)
            .build()

        // Needs a current activity from the provider, because get()!! throws if it returns null.
        // The result callback is empty, so the outcome of showing the messages is not reported
        // anywhere.
        client!!.showInAppMessages(getActivityProvider().get()!!, inAppMessageParams) { _ -> }
    }

    /**
     * Turns the response code of a purchase result into a state on getPurchaseStateFlow(). Only
     * the three listed codes emit anything; any other code leaves the flow untouched.
     */
    private fun publishPurchaseUpdate(billingResult: BillingResult) {
        val state: OfferState2? = when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> OfferState2.Pending
            BillingClient.BillingResponseCode.USER_CANCELED -> OfferState2.Unavailable
            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> OfferState2.Available
            else -> null
        }
        if (state != null) {
            // The emit runs in the base class coroutine scope; if getCoroutineScope() returns
            // null, the state is dropped without notice.
            getCoroutineScope()?.launch { getPurchaseStateFlow().emit(state) }
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The null check makes a repeated onCreate reuse the existing client and connection
        // instead of building a second client with its own listener.
        if (client == null) {
            client = BillingClient.newBuilder(getAppContext())
                .setListener(this)
                .enablePendingPurchases(
                    PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
                )
                .build()
            // Both the setup result and a later disconnect report through onSetupFinished; a
            // disconnect always reports false.
            client?.startConnection(object : BillingClientStateListener {
                override fun onBillingServiceDisconnected() {
                    onSetupFinished(false)
                }

                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        // On a non-OK setup code, the client's own isReady decides the reported
                        // success instead of assuming failure.
                        onSetupFinished(client!!.isReady)
                    } else {
                        onSetupFinished(true)
                    }
                }
            })
        }
    }

    /**
     * Maps a product id as Play returns it to the app's item id using
     * GpPackageNames.stripPackagePrefix.
     */
    override fun convertToItemId(productId: String): String? {
        return GpPackageNames.stripPackagePrefix(productId)
    }

    override fun getPublicKey(): String? {
        return "YOUR_PLAY_LICENSE_PUBLIC_KEY"
    }

    /**
     * Receives the results of launchBillingFlow. On OK, each purchase is handled as newly bought
     * with pack download enabled, using the PurchaseParams that launchPurchaseFlow stored under
     * the same product id. The entry is removed right after, so it is not reused. Only products[0]
     * is looked up, so a purchase listing several products is keyed by its first one. Example:
     * launchPurchaseFlow stores map[P] for a Play productId P, and a Purchase whose products[0] is
     * P picks up that entry and then clears it.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        when (billingResult.responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                // A null purchases list on OK handles nothing, but the state flow still gets
                // Pending below.
                purchases?.forEach { purchase ->
                    handlePurchase(purchase, true, true, getPendingPurchases()[purchase.products[0]])
                    getPendingPurchases().remove(purchase.products[0])
                }
            }

            BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                // With no pending entry there is no purchase to complete, so an error is reported
                // and subscriptions are refreshed. Otherwise the oldest-keyed pending entry is
                // completed from the purchases already owned.
                if (getPendingPurchases().isEmpty()) {
                    onPurchaseError(Exception("Product code is null"))
                    queryActiveSubscriptions()
                } else {
                    processPendingPurchase()
                }
            }

            BillingClient.BillingResponseCode.USER_CANCELED -> onPurchaseCanceled()
            else -> onPurchaseError(Exception("Wrong IAP purchase response code: ${billingResult.responseCode}"))
        }

        // Runs after every branch, including the error branches, so the state flow reflects the
        // raw response code.
        publishPurchaseUpdate(billingResult)
    }

    override fun onSetupFinished(success: Boolean) {
        super.onSetupFinished(success)

        // Runs both for an OK setup and for a non-OK setup where the client still reports isReady.
        if (success) {
            showInAppMessages()
            queryActiveSubscriptions()
        }
    }

    /**
     * Loads details for every id in ProductIdChecks.COINS_IDS as in-app products and turns each
     * into a CoinsPack from its unprefixed id, formatted price and description. A product without
     * one-time offer details gets an empty price string. A client that is not ready, a non-OK code
     * or an empty details list all end in listener.onFailed().
     */
    override fun queryProducts(listener: BillingSystem2.CoinsPacksCallback) {
        if (!isBillingReady()) {
            listener.onFailed()
            return
        }
        // The listener callbacks run on the main thread through observeOn, whichever thread Play
        // uses for its callback.
        getDisposables()!!.a(
            Single.create<List<CoinsPack>> { emitter ->
                client!!.queryProductDetailsAsync(
                    buildProductDetailsParams(ProductIdChecks.COINS_IDS, BillingClient.ProductType.INAPP)
                ) { billingResult, productDetailsResult ->
                    val productDetailsList = productDetailsResult.productDetailsList
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                        val results = productDetailsList.map {
                            val productId = GpPackageNames.stripPackagePrefix(it.productId)
                            val price = it.oneTimePurchaseOfferDetails?.formattedPrice ?: ""
                            getPurchaseItemsProvider().createCoinsPack(productId, price, it.description)
                        }
                        emitter.onSuccess(results)
                    } else {
                        emitter.onError(RequestProductsException())
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ list -> listener.onCoinsPacksLoaded(list) }) { listener.onFailed() }
        )
    }

    /**
     * Returns false when onCreate has not yet created the client, and otherwise the client's
     * current isReady. The inner return leaves the function directly with that value.
     */
    fun isBillingReady(): Boolean {
        return client?.let {
            return it.isReady
        } ?: false
    }

    /**
     * Queries the subscription product and, for the details whose productId equals the prefixed
     * requested id, launches the billing flow with the offer token of an offer whose basePlanId
     * and offerId both equal the request. Kotlin == compares the nullable ids, so a null offerId
     * in the request matches only an offer whose offerId is also null. No pending purchase is
     * recorded, so onPurchasesUpdated looks up nothing stored for it. A non-OK code or no matching
     * offer ends without calling onPurchaseError.
     */
    override fun launchSubscription(subscriptionOfferDetails: SubscriptionOfferDetails) {
        if (!isBillingReady()) {
            onPurchaseError(Exception("BillingSystem not setup"))
        } else {
            val productIds = listOf(subscriptionOfferDetails.productId)
            val params = buildProductDetailsParams(productIds, BillingClient.ProductType.SUBS)
            client!!.queryProductDetailsAsync(
                params
            ) { billingResult, productDetailsResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    productDetailsResult.productDetailsList.forEach { productDetails ->
                        val prodId =
                            GpPackageNames.addPackagePrefix(subscriptionOfferDetails.productId)
                        if (productDetails.productId == prodId) {
                            productDetails.subscriptionOfferDetails?.forEach {
                                val offerId = it.offerId
                                val basePlanId = it.basePlanId

                                if (basePlanId == subscriptionOfferDetails.basePlanId && offerId == subscriptionOfferDetails.offerId) {
                                    val offerToken = it.offerToken
                                    val productDetailsParams =
                                        BillingFlowParams.ProductDetailsParams.newBuilder()
                                            .setProductDetails(productDetails)
                                            .setOfferToken(offerToken)
                                            .build()

                                    val params = BillingFlowParams.newBuilder()
                                        .setProductDetailsParamsList(listOf(productDetailsParams))
                                        .build()

                                    client!!.launchBillingFlow(
                                        getActivityProvider().get()!!,
                                        params
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Same flow as purchaseItem, but no extra purchase info is attached, so the pending entry
     * stores null info.
     */
    fun launchItemPurchase(itemId: String, skuType: String) {
        launchPurchaseFlow(itemId, skuType, null)
    }

    /**
     * Reads the subscriptions the user owns. A non-empty result goes through
     * processSubscriptionPurchases, and an empty result clears subscription state with
     * updateSubscription(false, null). A non-OK code becomes RequestProductsException and goes to
     * DefaultErrorConsumer, which leaves subscription state as it was.
     */
    override fun queryActiveSubscriptions() {
        if (!isBillingReady()) {
            return
        }

        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        getDisposables()!!.a(
            Single.create<List<Purchase>> { emitter ->
                client!!.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        emitter.onSuccess(purchases)
                    } else {
                        emitter.onError(RequestProductsException(billingResult.responseCode))
                    }
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ result: List<Purchase> ->
                    if (result.isNotEmpty()) {
                        processSubscriptionPurchases(result)
                    } else {
                        updateSubscription(false, null)
                    }
                }, DefaultErrorConsumer())
        )
    }

    /**
     * Launches an in-app purchase with no extra info by way of launchItemPurchase.
     */
    override fun purchaseInApp(itemId: String) {
        launchItemPurchase(itemId, BillingClient.ProductType.INAPP)
    }

    /**
     * Same in-app purchase flow as purchaseInApp, but the given info is stored with the pending
     * entry and later reaches handlePurchase.
     */
    override fun purchaseItem(itemId: String, purchaseInfo: PurchaseExtra?) {
        launchPurchaseFlow(itemId, BillingClient.ProductType.INAPP, purchaseInfo)
    }

    override fun requestSubscriptionDetails(
        subscribeId: String,
        requestListener: BillingSystem2.BillingListener
    ) {
        // Goes through the single-product path, so failure reaches requestListener.onRequestFailed
        // with the given id.
        requestProductDetails(
            subscribeId,
            BillingClient.ProductType.SUBS,
            requestListener
        )
    }

    override fun requestInAppProductDetails(
        productId: String,
        requestListener: BillingSystem2.BillingListener
    ) {
        requestProductDetails(
            productId,
            BillingClient.ProductType.INAPP,
            requestListener
        )
    }

    override fun requestInAppProductsDetails(
        productIds: Collection<String>,
        requestListener: BillingSystem2.BillingCallback?
    ) {
        // Waits for billing readiness through requestProductsDetails instead of failing at once
        // when the client is not ready.
        requestProductsDetails(productIds, BillingClient.ProductType.INAPP, requestListener)
    }

    override fun requestSubscriptionsDetails(requestListener: BillingSystem2.BillingCallback) {
        // Requests every id in ProductIdChecks.getSubscriptionsList() as subscription products in
        // one query.
        requestProductsDetails(
            ProductIdChecks.getSubscriptionsList(),
            BillingClient.ProductType.SUBS,
            requestListener
        )
    }

    /**
     * Rebuilds a Play Purchase from the stored original JSON and signature only to read its
     * purchase token, then consumes that token. Malformed JSON is caught and logged as FAIL. A
     * non-OK consume result logs nothing, and nothing at all happens while billing is not ready.
     */
    override fun consumeItem(itemInfo: PurchaseInfo) {
        if (isBillingReady()) {
            val originalJson = itemInfo.originalJson
            try {
                val purchase = Purchase(originalJson, itemInfo.signature)
                val consumeParams: ConsumeParams = ConsumeParams.newBuilder()
                    .setPurchaseToken(purchase.purchaseToken)
                    .build()
                client!!.consumeAsync(
                    consumeParams
                ) { billingResult, outToken ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) Logger5.Logger2.d(
                        "Consume " + itemInfo.itemId + " SUCCESS"
                    )
                }
            } catch (e2: JSONException) {
                Logger5.Logger2.d("Consume " + itemInfo.itemId + " FAIL")
                e2.printStackTrace()
            }
        }
    }

    /**
     * The readiness check and the query run only when the Single is subscribed. The method returns
     * the first owned in-app purchase whose first product, after stripPackagePrefix, equals code.
     * A non-OK code and no match both give PurchaseNotFoundException, and a client that is not
     * ready gives BillingNotInitializedException.
     */
    override fun findPurchaseByCode(code: String): Single<PurchaseInfo> {
        return Single.create<PurchaseInfo> { emitter ->
            if (isBillingReady()) {
                val queryPurchasesParams =
                    QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                        .build()
                client!!.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
                    val item = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        purchases.filter { code == GpPackageNames.stripPackagePrefix(it.products[0]) }
                            .firstOrNull()
                    } else null
                    if (item != null) {
                        emitter.onSuccess(ProductMapper.toPurchaseItem(item))
                    } else {
                        emitter.onError(PurchaseNotFoundException())
                    }
                }
            } else {
                emitter.onError(BillingNotInitializedException())
            }
        }
    }

    override fun loadPurchases() {
        if (!isBillingReady()) {
            return
        }

        // zip waits for both purchase queries and combines their lists only after each has
        // emitted.
        Single.zip(
            queryPurchasesFlow(BillingClient.ProductType.INAPP),
            queryPurchasesFlow(BillingClient.ProductType.SUBS)
        ) { purchasesInApp: List<Purchase>, purchasesSubs: List<Purchase> ->
            return@P HashMap<String, List<Purchase>>().apply {
                // Only purchases Play has not yet acknowledged are kept, so purchases that were
                // already acknowledged are not processed again here.
                put(BillingClient.ProductType.INAPP, purchasesInApp.filter { !it.isAcknowledged })
                put(BillingClient.ProductType.SUBS, purchasesSubs.filter { !it.isAcknowledged })
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { purchases: Map<String, List<Purchase>> ->
                purchases[BillingClient.ProductType.INAPP]?.let {
                    processInAppPurchases(it)
                }
                // Because acknowledged subscriptions were filtered out above, a user whose only
                // subscriptions are acknowledged passes an empty list here. That leaves
                // subscription state unchanged instead of marking it active.
                purchases[BillingClient.ProductType.SUBS]?.let {
                    processSubscriptionPurchases(it)
                }
            }
    }

    /**
     * Processes the in-app list from the query without checking its response code.
     * processInAppPurchases handles each PURCHASED entry and returns the unprefixed ids of all
     * entries, and the listener receives those ids on the main thread. Unlike loadPurchases,
     * acknowledged purchases are included.
     */
    override fun restorePurchases(listener: BillingSystem2.RestorePurchasesListener?) {
        if (!isBillingReady()) {
            listener?.onError(BillingNotInitializedException())
            return
        }

        getDisposables()!!.a(
            Single.create<List<String>> { emitter ->
                val queryPurchasesParams = QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.INAPP)
                    .build()
                client!!.queryPurchasesAsync(queryPurchasesParams) { _, purchases ->
                    emitter.onSuccess(processInAppPurchases(purchases))
                }
            }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ purchases -> listener?.onPurchasesRestored(purchases) }) { throwable ->
                    listener?.onError(throwable)
                }
        )
    }

    // The product is already owned: finish the pending purchase from the owned in-app purchases
    private fun processPendingPurchase() {
        // Takes whichever key the map iterates first. keys.first() throws on an empty map, which
        // onPurchasesUpdated rules out by checking isEmpty() before calling this.
        val productCode = getPendingPurchases().keys.first()
        val purchaseExtra = getPendingPurchases()[productCode]
        val strippedCode = GpPackageNames.stripPackagePrefix(productCode)
        // Removed before the query, so the entry is gone even when no owned purchase matches and
        // the error branch runs.
        getPendingPurchases().remove(productCode)

        val queryPurchasesParams =
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP)
                .build()
        client!!.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
            val item = if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Both the stored code and each owned purchase's first product are compared after
                // stripPackagePrefix.
                purchases.filter { strippedCode == GpPackageNames.stripPackagePrefix(it.products[0]) }
                    .firstOrNull()
            } else null
            if (item != null) {
                // purchased is false because Play reported the item as already owned, not newly
                // bought. downloadPack stays true, and the stored PurchaseParams are passed on.
                handlePurchase(item, false, true, purchaseExtra)
                onProductsPurchased(listOf(strippedCode))
            } else {
                onPurchaseError(Exception("Purchase is null"))
            }
            // Refreshes subscriptions after both the match and the no-match outcome.
            queryActiveSubscriptions()
        }
    }

    /**
     * Handles each purchase as previously bought without pack download. It collects the unprefixed
     * first product id of every purchase, including pending ones that handlePurchase skips.
     * onInAppPurchasesLoaded runs only for a non-empty list, and an empty input returns an empty
     * list with no callback.
     */
    private fun processInAppPurchases(purchases: List<Purchase>): List<String> {
        val collectedProducts = ArrayList<String>()
        if (purchases.isNotEmpty()) {
            purchases.forEach { purchase ->
                handlePurchase(purchase, false, false, null)
                collectedProducts.add(GpPackageNames.stripPackagePrefix(purchase.products[0]))
            }
            onInAppPurchasesLoaded(collectedProducts)
        }
        return collectedProducts
    }

    private fun processSubscriptionPurchases(purchases: List<Purchase>) {
        if (purchases.isNotEmpty()) {
            purchases.forEach { purchase ->
                handlePurchase(purchase, false, false, null)
            }
            // Marks the subscription active for any non-empty list, whatever the purchaseState of
            // its entries.
            updateSubscription(true, SubscriptionType.DEFAULT)
        }
    }

    /**
     * Only PURCHASED purchases reach processPurchasedItem; pending and unspecified ones stop here.
     * The token is copied onto the mapped item, and the last argument is true when Play has not
     * yet acknowledged the purchase.
     */
    private fun handlePurchase(
        purchase: Purchase,
        purchased: Boolean,
        downloadPack: Boolean,
        params: PurchaseParams?
    ) {
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            val purchaseItem = ProductMapper.toPurchaseItem(purchase, params)
            purchaseItem.purchaseToken = purchase.purchaseToken
            processPurchasedItem(purchaseItem, purchased, downloadPack, !purchase.isAcknowledged)
        }
    }

    override fun acknowledgeItem(purchasedItemInfo: PurchaseInfo) {
        if (!isBillingReady()) {
            return
        }
        val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .setPurchaseToken(purchasedItemInfo.purchaseToken)
            .build()
        // The result callback is empty, so a failed acknowledgement is neither reported nor
        // retried here.
        client!!.acknowledgePurchase(params
        ) { billingResult -> }
    }

    /**
     * Queries details for the single product and launches the flow for the first details entry
     * returned. A client that is not ready reports onPurchaseError. A non-OK code or an empty
     * details list ends silently and records no pending entry.
     */
    private fun launchPurchaseFlow(itemId: String, skuType: String, purchaseInfo: PurchaseExtra?) {
        if (!isBillingReady()) {
            onPurchaseError(Exception("BillingSystem not setup"))
        } else {
            val productIds = listOf(itemId)
            val params = buildProductDetailsParams(productIds, skuType)
            client!!.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    val productDetails = productDetailsResult.productDetailsList.firstOrNull()
                    if (productDetails != null) {
                        val productDetailsParams =
                            BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails)
                                .build()

                        val params = BillingFlowParams.newBuilder()
                            .setProductDetailsParamsList(listOf(productDetailsParams))
                            .build()

                        // Stored before launching so that onPurchasesUpdated finds these
                        // PurchaseParams under the id the resulting Purchase lists. The key is
                        // Play's productId, not the itemId the caller passed, and a second launch
                        // for the same product replaces the earlier entry.
                        getPendingPurchases()[productDetails.productId] =
                            PurchaseParams(productDetails.productId, purchaseInfo)

                        client!!.launchBillingFlow(
                            getActivityProvider().get()!!,
                            params
                        )
                    }
                }
            }
        }
    }

    private fun queryPurchasesFlow(type: String): Single<List<Purchase>> {
        return Single.create<List<Purchase>> { emitter ->
            if (isBillingReady()) {
                val queryPurchasesParams =
                    QueryPurchasesParams.newBuilder().setProductType(type).build()
                // Emits the purchase list whatever the response code. Only a client that is not
                // ready, checked at subscription, produces an error.
                client!!.queryPurchasesAsync(queryPurchasesParams) { billingResult, purchases ->
                    emitter.onSuccess(purchases)
                }
            } else {
                emitter.onError(BillingNotInitializedException())
            }
        }
    }

    /**
     * Handles a single product. Only the first details entry is used. For details without one-time
     * offer details, such as subscriptions, the currency code comes from Offers.getOffer()
     * instead. An empty list and a non-OK code both raise RequestProductsException, and any error
     * reaches the listener only as onRequestFailed(productId). A client that is not ready fails at
     * once.
     */
    private fun requestProductDetails(
        productId: String,
        skuType: String,
        requestListener: BillingSystem2.BillingListener
    ) {
        if (isBillingReady()) {
            val products = listOf(productId)
            val queryProductDetailsParams = buildProductDetailsParams(products, skuType)
            getDisposables()!!.a(
                Single.create<ProductInfo2> { emitter ->
                    client!!.queryProductDetailsAsync(
                        queryProductDetailsParams
                    ) { billingResult, productDetailsResult ->
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            val productDetailsList =
                                productDetailsResult.productDetailsList
                            if (productDetailsList.isNotEmpty()) {
                                val details = productDetailsList.first()
                                val productItem = ProductMapper.toProductItem(details)
                                if (details.oneTimePurchaseOfferDetails == null) {
                                    productItem.setCurrencyCode(Offers.getOffer().getCurrencyCode())
                                }
                                emitter.onSuccess(productItem)
                            } else {
                                emitter.onError(RequestProductsException(billingResult.responseCode))
                            }
                        } else {
                            emitter.onError(RequestProductsException(billingResult.responseCode))
                        }
                    }
                }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ productInfo: ProductInfo2 ->
                        requestListener.onProductLoaded(
                            productInfo
                        )
                    }) { requestListener.onRequestFailed(productId) })
        } else {
            requestListener.onRequestFailed(productId)
        }
    }

    private fun requestProductsDetails(
        productIds: Collection<String>,
        skuType: String,
        requestListener: BillingSystem2.BillingCallback?
    ) {
        // Starts from getBillingReadyObservable() instead of checking readiness first. The
        // readiness check inside the Single still throws RequestProductsException, which RxJava's
        // create routes to onError when the client is not ready at that moment.
        getDisposables()!!.a(
            getBillingReadyObservable().h0(1L)
                .I { _ ->
                    Single.create<Map<String, ProductInfo2>> { emitter ->
                        if (!isBillingReady()) {
                            throw RequestProductsException()
                        }
                        val queryProductDetailsParams = buildProductDetailsParams(productIds, skuType)
                        client!!.queryProductDetailsAsync(
                            queryProductDetailsParams
                        ) { billingResult, productDetailsResult ->
                            val productDetailsList = productDetailsResult.productDetailsList
                            // An empty details list counts as failure even when the code is OK, so
                            // the callback never receives an empty map from this path.
                            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && productDetailsList.isNotEmpty()) {
                                val productsMap = HashMap<String, ProductInfo2>()
                                productDetailsList.forEach { details ->
                                    val product = ProductMapper.toProductItem(details)
                                    // Keyed by ProductInfo2.getId(). When two details entries give
                                    // the same id, the later one replaces the earlier one.
                                    productsMap[product.getId()] = product
                                }
                                emitter.onSuccess(productsMap.toMap())
                            } else {
                                emitter.onError(RequestProductsException(billingResult.responseCode))
                            }
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .c0({
                    // The listener is nullable, so with no listener the results and errors are
                    // dropped.
                    requestListener?.onProductsLoaded(it)
                }) { requestListener?.onError(it) }
        )
    }

    companion object
}

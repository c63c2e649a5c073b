/*
 * Keeps purchase receipts, coins packs and billing-setup state for a store-specific subclass, and
 * routes every purchase to a per-product step. The subclass supplies the store calls (product and
 * subscription queries, purchase, consume, acknowledge) and reports results into handlePurchase.
 * handlePurchase picks one process* method from the product id. That method may save the receipt,
 * emits a handler object on purchaseFlow, and sends an analytics event once product details
 * arrive. onCreate must run first, since it creates the CompositeDisposable and the Main-thread
 * coroutine scope that most steps use; without the scope, every launch is skipped.
 */
package com.rentania.mpuzzle.android.billing

import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.api.dto.Refund
import app.rewards.ActivityProvider
import com.rentania.logging.FileLogger
import com.rentania.mpuzzle.android.PremiumAccountProvider
import com.rentania.mpuzzle.android.billing.BillingHelper.ProductKind
import com.rentania.mpuzzle.android.billing.exception.PurchaseNotFoundException
import com.rentania.mpuzzle.android.billing.handlers.AcknowledgeNeededPurchaseHandler
import com.rentania.mpuzzle.android.billing.handlers.AcknowledgeRequiredPurchaseHandler
import com.rentania.mpuzzle.android.billing.handlers.AcknowledgeNeededPurchaseHandler2
import com.rentania.mpuzzle.android.billing.handlers.AcknowledgeablePurchaseHandler
import com.rentania.mpuzzle.android.billing.handlers.AcknowledgedPurchaseResult
import com.rentania.mpuzzle.android.billing.handlers.BasePurchaseHandler
import com.rentania.mpuzzle.android.billing.handlers.DownloadAcknowledgePurchaseHandler
import com.rentania.mpuzzle.android.billing.handlers.PackPurchaseResult
import com.rentania.mpuzzle.android.billing.handlers.Purchase2
import com.rentania.mpuzzle.android.billing.handlers.PurchaseAcknowledgeResult
import com.rentania.mpuzzle.android.billing.handlers.PurchaseCancelledResult
import com.rentania.mpuzzle.android.billing.handlers.PurchaseEventHandler
import com.rentania.mpuzzle.android.billing.handlers.PurchaseFailureResult
import com.rentania.mpuzzle.android.billing.handlers.PurchasePendingResult
import com.rentania.mpuzzle.android.billing.handlers.PurchaseRequest
import com.rentania.mpuzzle.android.billing.handlers.PurchaseSuccessResult
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase
import com.rentania.mpuzzle.android.billing.handlers.RestoredPurchaseResult
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent
import com.rentania.mpuzzle.android.billing.handlers.SimplePurchaseHandler
import com.rentania.mpuzzle.android.billing.handlers.SimplePurchaseHandler2
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.recipeevent.RecipeEventService
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.coins.CoinsPack
import com.rentania.utils.ad.settings.AdSettings
import com.rentania.utils.analytics.SubscriptionInfo
import com.rentania.utils.analytics.SubscribeSource
import com.evrito.feature.remotelogger.LogLevel2
import com.evrito.feature.remotelogger.RemoteLogger
import app.core.MainThreadPoster
import app.model2.ExceptionHolder
import app.model2.ProductIdsHolder
import app.model2.EmptyMessage
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

/**
 * Subclasses get the context, activity provider and product id provider as protected properties.
 * The refund handler and purchase-event handler are internal, so code in the same module can reach
 * them.
 */
abstract class BaseBillingSystemImpl(
    protected val appContext: Context,
    protected val activity: ActivityProvider,
    protected val purchaseItemsProvider: ProductIds,
    private val settings: AdSettings,
    private val remoteLogger: RemoteLogger,
    private val collectEventManager: CollectEventManager,
    private val fileLogger: FileLogger.TaggedLogger,
    private val recipeEventManager: RecipeEventService,
    internal val refundHandler: RefundHandler,
    private val productWasPurchasedUseCase: ProductWasPurchasedUseCase,
    private val subscribeManager: SubscribeManager,
    private val sendSubscribeEvent: SendSubscribeEvent,
    internal val sendProductPurchaseEvent: PurchaseEventHandler
) : BillingSystem {

    /**
     * Set by the two-argument subscribeItem and read by processSubscribe when it builds Purchase2.
     * Nothing clears it, so a later subscription purchase carries the last value stored.
     */
    private var subscribeInfo: SubscriptionInfo? = null

    /**
     * Null until onCreate. consumePurchaseByInApp, processEvent2Ingredients and disposeResources
     * dereference it with !!, so they need onCreate to have run. disposeResources disposes it but
     * keeps the reference, and RxJava's CompositeDisposable disposes anything added after that at
     * once.
     */
    protected var disposables: CompositeDisposable? = null
        private set

    /**
     * SupervisorJob keeps one failing child from cancelling the others, and Dispatchers.Main runs
     * emissions on the main thread. It is null before onCreate and after disposeResources; then
     * every coroutineScope?.launch is skipped, so purchaseFlow emissions and productWasPurchased
     * calls are dropped.
     */
    protected var coroutineScope: CoroutineScope? = null
        private set

    protected val purchaseInfoBuffer = HashMap<String, PurchaseParams>()

    /**
     * Holds the last list given to setCoinsPacks; generateCoinsPacks reads it.
     */
    private var coinsPacks: List<CoinsPack> = ArrayList()
    private val purchaseData: MutableMap<String, Array<String>> = HashMap()
    /**
     * This is initialised after coinsPacks because it is declared later, so generateCoinsPacks
     * sees the empty list here. Subscribers get the latest list as soon as they subscribe.
     */
    private val coinsPackSubject = BehaviorSubject.createDefault(generateCoinsPacks())
    /**
     * Has no starting value, so subscribers receive nothing until the first
     * onBillingSetupFinished2, and then the latest result.
     */
    private val billingSetupSubject = BehaviorSubject.create<Boolean>()

    /**
     * Reaches only current subscribers; handlePurchase pushes an item only when it was purchased.
     */
    private val purchaseSubject = PublishSubject.create<PurchaseData>()

    /**
     * Created with no replay and no buffer. An emit with no collector is lost, and with collectors
     * it suspends until each one takes the value.
     */
    override val purchaseStateFlow = MutableSharedFlow<PurchaseState>()
    override val purchaseFlow = MutableSharedFlow<BasePurchaseHandler>()

    /**
     * Passes the current list to the provider when it holds fewer packs than
     * ProductIds.coinsPackIds has ids, and otherwise returns it unchanged. With 3 ids, 2 stored
     * packs go to the provider; 3 stored packs are used as they are.
     */
    private fun generateCoinsPacks(): List<CoinsPack> {
        if (coinsPacks.size < ProductIds.coinsPackIds.size) {
            return purchaseItemsProvider.generateCoinsPack(coinsPacks)
        }
        return coinsPacks
    }

    /**
     * The use case runs in the Main scope; nothing happens when the scope is null.
     */
    protected fun productsWasPurchased(productsIds: List<String>) {
        coroutineScope?.launch {
            productWasPurchasedUseCase(productsIds)
        }
    }

    /**
     * The default null makes processRefunds skip every refund, so only an overriding subclass
     * closes refunds.
     */
    protected open fun getProductIdForRefund(productId: String): String? {
        return null
    }

    /**
     * billingSetupSubject emits right after the coins request starts, not when its listener fires,
     * unless requestCoinsPacks calls back at once. On error an empty list is stored, and
     * generateCoinsPacks then fills it from the provider.
     */
    protected open fun onBillingSetupFinished2(success: Boolean) {
        requestCoinsPacks(object : BillingSystem.CoinsListListener {
            override fun onCoinsListRequestFinished(list: List<CoinsPack>) {
                setCoinsPacks(list)
            }

            override fun onCoinsListRequestError() {
                setCoinsPacks(emptyList())
            }
        })
        billingSetupSubject.onNext(success)
    }

    protected abstract fun subscribeItem(subscriptionOfferDetails: SubscriptionOfferDetails)
    protected abstract fun requestCoinsPacks(listener: BillingSystem.CoinsListListener)

    /**
     * Stores first, then publishes, so the subject always reflects the stored list.
     */
    protected fun setCoinsPacks(coinsPackList: List<CoinsPack>) {
        coinsPacks = coinsPackList
        coinsPackSubject.onNext(generateCoinsPacks())
    }

    /**
     * Uses the same instance lock as savePurchaseState and getPurchaseData.
     */
    @Synchronized
    protected fun savePurchase(purchasedItem: PurchaseData) {
        savePurchaseState(purchasedItem.inAppId, purchasedItem.receipt, purchasedItem.signature)
    }

    /**
     * An entry is written only when id, receipt and signature are all non-null. Otherwise the call
     * only logs, and any older entry for that id stays.
     */
    @Synchronized
    protected fun savePurchaseState(inAppId: String?, receipt: String?, signature: String?) {
        fileLogger.write("setStatePurchase  pItem = " + inAppId + " pSingedData " + receipt + " pSignature " + signature)
        if (inAppId != null && receipt != null && signature != null) {
            purchaseData[inAppId] = arrayOf(receipt, signature)
        }
    }

    /**
     * Returns null for a null id or an id with no saved receipt. A non-null result is always the
     * two-element array written by savePurchaseState.
     */
    @Synchronized
    protected fun getPurchaseData(item: String?): Array<String>? {
        fileLogger.write("getStatePurchase  try get data ")
        var res: Array<String>? = null
        if (item != null) {
            res = purchaseData[item]
            if (res != null) {
                fileLogger.write("getStatePurchase  res[0] = " + res[0] + " res[1] " + res[1])
            }
        }
        return res
    }

    /**
     * The info is stored before the purchase starts so that processSubscribe can attach it when
     * the result arrives.
     */
    override fun subscribeItem(subscriptionOfferDetails: SubscriptionOfferDetails, subscribeInfo: SubscriptionInfo?) {
        this.subscribeInfo = subscribeInfo
        subscribeItem(subscriptionOfferDetails)
    }

    /**
     * Each id goes through consumePurchaseByInApp, which finds only ids that have a saved receipt.
     */
    override fun consumeConversionOffers() {
        val braneDorIds = ProductIds.braneDorIds
        for (id in braneDorIds) {
            // Throws NullPointerException if braneDorIds holds a null.
            consumePurchaseByInApp(id!!)
        }
    }

    /**
     * The store's list of purchased ids is consumed one by one. A failure is only printed, and
     * nothing is retried.
     */
    override fun consumeInApps() {
        requestPurchasedItems(object : BillingSystem.PurchasesListener {
            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

            override fun onSuccess(purchasedItems: Collection<String>) {
                for (inApp in purchasedItems) {
                    consumePurchaseByInApp(inApp)
                }
            }
        })
    }

    abstract override fun purchaseItem(productId: String)

    abstract override fun purchaseItem(productId: String, purchaseInfo: PurchaseInfo?)

    override val coinsPackObservable: Observable<List<CoinsPack>>
        get() = coinsPackSubject

    /**
     * Ids that are neither coins ids nor moneybox coins packs are ignored silently.
     */
    override fun purchaseCoinsPack(coinsId: String) {
        if (ProductIds.isCoinsId(coinsId) || purchaseItemsProvider.isMoneyboxOfferCoinsPack(coinsId)) {
            purchaseItem(coinsId)
        }
    }

    /**
     * No purchase starts when the settings report that ads are not available.
     */
    override fun purchaseRemoveAd() {
        if (settings.isAdAvailable()) {
            purchaseItem("full_application")
        }
    }

    /**
     * Setting the scope to null makes later launches no-ops. Subclasses that override should call
     * this so the scope is cancelled.
     */
    protected open fun disposeResources() {
        disposables!!.dispose()
        coroutineScope?.cancel()
        coroutineScope = null
    }

    /**
     * Does nothing on the lifecycle if the provider has no activity; then ON_DESTROY never calls
     * disposeResources. addObserver replays the events up to the current state, so onResume can
     * run before disposables and coroutineScope exist.
     */
    override fun onCreate() {
        activity.get()?.lifecycle?.addObserver(object : LifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onActivityDestroy() {
                disposeResources()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onActivityPause() {
                onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onActivityResume() {
                onResume()
            }
        })
        disposables = CompositeDisposable()
        coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    }

    protected fun onPause() {
        //nothing to do
    }

    /**
     * The receipt lookup runs on the io scheduler and the consume on the main thread. An id with
     * no saved receipt makes requestPurchaseAsync fail with PurchaseNotFoundException, so no
     * consume call is made.
     */
    override fun consumePurchaseByInApp(inAppId: String) {
        disposables!!.add(requestPurchaseAsync(inAppId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { itemInfo -> consumePurchase(itemInfo) })
    }

    protected open fun onResume() {
        //nothing to do
    }

    abstract override fun checkUserHasSubscribeNow()
    abstract override fun checkPendingPurchases()

    override val onBillingSetupSubject: Observable<Boolean>
        get() = billingSetupSubject

    /**
     * Treats the code as one purchased product id.
     */
    override fun processPackForCoins(code: String) {
        productsWasPurchased(listOf(code))
    }

    /**
     * A refund is kept only when the hook maps its inappId to a product and
     * refundHandler.processRefund returns true, keyed by refund id. For example, refund r1 maps to
     * X and is accepted, while r2 maps to null, giving {r1: X}. Details for X are then requested.
     * closeRefunds runs only if that request succeeds; on error nothing is closed.
     */
    override fun processRefunds(refunds: List<Refund>) {
        fileLogger.write("refunds received size: %d", refunds.size)

        val idFromRefundId = HashMap<String, String>()
        for (refund in refunds) {
            val productId = getProductIdForRefund(refund.inappId)
            if (productId != null && refundHandler.processRefund(productId)) {
                idFromRefundId[refund.id] = productId
            }
        }
        if (idFromRefundId.isEmpty()) {
            return
        }
        requestProductsAsync(idFromRefundId.toMap().values, object : BillingSystem.ProductsListener {
            override fun onGetProducts(products: MutableMap<String, ProductDetails2>) {
                coroutineScope?.launch {
                    refundHandler.closeRefunds(idFromRefundId, products)
                }
            }

            override fun onGetError(throwable: Throwable) {
                //ignore
            }
        })
    }

    /**
     * The error goes both to the remote log and, as an ExceptionHolder, to the main-thread poster.
     */
    protected fun onPurchaseError(e: Throwable) {
        remoteLogger.log(LogLevel2.ERROR, "purchaseError", e)
        MainThreadPoster.getInstance().post(ExceptionHolder(e))
    }

    override val purchasePublisher: Observable<PurchaseData>
        get() = purchaseSubject

    /**
     * Posts an EmptyMessage to the main-thread poster.
     */
    protected fun postPurchaseStarted() {
        MainThreadPoster.getInstance().post(EmptyMessage())
    }

    /**
     * Posts the restored ids to the main-thread poster wrapped in a ProductIdsHolder.
     */
    protected fun onPurchasesRestored(purchasesRestored: Collection<String>) {
        MainThreadPoster.getInstance().post(ProductIdsHolder(purchasesRestored))
    }

    protected fun setSubscribeActive(isPurchased: Boolean, subscriptionType: SubscribeSource?) {
        subscribeManager.setBillingSubscribeActive(isPurchased, subscriptionType)
    }

    /**
     * Returns the live key view of purchaseData, not a copy.
     */
    override fun getPurchasedItems(): Collection<String> = purchaseData.keys

    abstract override fun consumePurchase(purchase: PurchaseData)
    abstract override fun acknowledgePurchase(purchase: PurchaseData)

    /**
     * Subscriptions ask for subscription details and every other kind asks for product details. On
     * success the analytics call runs in the coroutine scope with defaultProductId. For a
     * subscription that has a token, sendSubscribeEvent also runs directly on the callback's
     * thread. A failed details lookup sends nothing; count -1 is the value passed when no count
     * applies.
     */
    private fun sendPurchaseEvent(purchase: PurchaseData, kind: ProductKind,
                                  subscribeInfo: SubscriptionInfo? = null,
                                  eventName: String? = null,
                                  count: Int = -1,
                                  needAcknowledge: Boolean = false) {
        val isSubscribe = kind == ProductKind.SUBSCRIBE
        val listener = object : BillingSystem.ProductRequestListener {
            override fun onGetProduct(product: ProductDetails2) {
                coroutineScope?.launch {
                    sendProductPurchaseEvent(
                        purchase, product, kind,
                        subscribeInfo, eventName, count, defaultProductId, needAcknowledge
                    )
                }

                if (isSubscribe && purchase.purchaseToken != null) {
                    sendSubscribeEvent.invoke(product, purchase.purchaseToken)
                }
            }

            override fun onGetProductError(productId: String) {}
        }
        if (isSubscribe) {
            requestSubscriptionAsync(purchase.inAppId, listener)
        } else {
            requestProductAsync(purchase.inAppId, listener)
        }
    }

    /**
     * Adapts the listener form to a Single through ProductsCallback; the work starts when the
     * Single is subscribed.
     */
    override fun requestProductsAsync(productIds: Collection<String>): Single<MutableMap<String, ProductDetails2>> {
        return Single.create { emitter ->
            requestProductsAsync(productIds, ProductsCallback(emitter))
        }
    }

    /**
     * Reads only the in-memory map on the subscribing thread and does not ask the store. The
     * element at 0 becomes the receipt and the one at 1 the signature.
     */
    override fun requestPurchaseAsync(code: String): Single<PurchaseData> {
        return Single.create { emitter ->
            val purchaseData = getPurchaseData(code)
            if (purchaseData != null) {
                emitter.onSuccess(PurchaseData(code, purchaseData[0], purchaseData[1]))
            } else {
                emitter.onError(PurchaseNotFoundException())
            }
        }
    }

    /**
     * Each listener result ends the Single. RxJava ignores any further call after the first
     * terminal one.
     */
    protected class ProductsCallback(private val emitter: SingleEmitter<MutableMap<String, ProductDetails2>>) :
        BillingSystem.ProductsListener {
        override fun onGetProducts(products: MutableMap<String, ProductDetails2>) {
            emitter.onSuccess(products)
        }

        override fun onGetError(throwable: Throwable) {
            emitter.onError(throwable)
        }
    }

    /**
     * Saves and emits even when not purchased and logs only when purchased; this path sends no
     * analytics event.
     */
    private fun processSubscribe(purchasedItem: PurchaseData, purchase: Boolean, needAcknowledge: Boolean) {
        savePurchase(purchasedItem)
        coroutineScope?.launch {
            purchaseFlow.emit(
                Purchase2(purchasedItem, purchase, this@BaseBillingSystemImpl.subscribeInfo, needAcknowledge)
            )
        }
        if (purchase) {
            fileLogger.write("purchaseSubscribe" + purchasedItem.inAppId)
        }
    }

    /**
     * Emits only; nothing is saved and no analytics event is sent.
     */
    private fun processTest(purchasedItem: PurchaseData, purchased: Boolean, needAcknowledge: Boolean) {
        coroutineScope?.launch {
            purchaseFlow.emit(
                AcknowledgeNeededPurchaseHandler2(purchasedItem, purchased, needAcknowledge)
            )
        }
    }

    /**
     * The count reports the next boost, so a boostCount of 2 is sent as 3. The receipt is not
     * saved.
     */
    private fun processSyvoRia(purchasedItem: PurchaseData, purchase: Boolean) {
        coroutineScope?.launch {
            purchaseFlow.emit(
                    PurchasePendingResult(purchasedItem, purchase)
            )
        }
        if (purchase) {
            sendPurchaseEvent(purchasedItem,
                    ProductKind.BOOST,
                    eventName = collectEventManager.currentEventName,
                    count = collectEventManager.boostCount + 1
            )
        }
    }

    /**
     * The analytics event waits for the current recipe event on the io scheduler. If the Maybe
     * completes empty, no event is sent. The subscription goes into disposables, so onCreate must
     * have run.
     */
    private fun processEvent2Ingredients(purchasedItem: PurchaseData, purchase: Boolean) {
        coroutineScope?.launch {
            purchaseFlow.emit(
                SimplePurchaseHandler2(purchasedItem, purchase)
            )
        }
        if (purchase) {
            disposables!!.add(recipeEventManager.currentEventMaybe
                .subscribeOn(Schedulers.io())
                .subscribe { recipeEvent ->
                    sendPurchaseEvent(purchasedItem, ProductKind.EVENT_INGREDIENTS,
                        eventName = recipeEvent.name,
                        count = -1)
                })
        }
    }

    /**
     * A purchased item needs a non-empty packToDownload, or AssertionError escapes through
     * handlePurchase and purchaseSubject is never told. The PackPurchaseResult launch is queued
     * before the id switch, so it still runs if an id that is none of the three throws. A purchase
     * that was not made is consumed and not saved. downloadPack and needAcknowledge are not read
     * here.
     */
    private fun processDiscountPack(purchasedItem: PurchaseData, purchase: Boolean,
                                    downloadPack: Boolean, needAcknowledge: Boolean) {
        if (purchase) {
            val packToDownload = purchasedItem.purchaseParams?.purchaseInfo?.packToDownload

            if (packToDownload.isNullOrEmpty()) {
                throw AssertionError("empty discount product")
            } else {
                coroutineScope?.launch {
                    purchaseFlow.emit(
                        PackPurchaseResult(purchasedItem, purchase, packToDownload)
                    )
                }
                fileLogger.write("purchaseDiscountPack: " + purchasedItem.inAppId + ". Pack to download: " + packToDownload)

                when(purchasedItem.inAppId) {
                    "pack3" -> {
                        sendPurchaseEvent(purchasedItem, ProductKind.DISCOUNT_PACK_3_USD)
                    }
                    "pack1" -> {
                        sendPurchaseEvent(purchasedItem, ProductKind.DISCOUNT_PACK_1_USD)
                    }
                    "packdiscount" -> {
                        sendPurchaseEvent(purchasedItem, ProductKind.NON_PAYED_DISCOUNT)
                    }
                    else -> {
                        throw AssertionError("PurchaseType not provided")
                    }
                }
            }
        } else {
            consumePurchase(purchasedItem)
        }
    }

    /**
     * Checks run in this order and the first match wins, so an id that fits several checks goes to
     * the earliest. Set ids and ids matching nothing do no per-product work. Unless a branch
     * throws, every purchased item is then pushed to purchaseSubject. The remove-ad branch passes
     * purchased as its downloadPacks argument.
     */
    protected open fun handlePurchase(purchasedItem: PurchaseData, purchased: Boolean,
                                      downloadPack: Boolean, needAcknowledge: Boolean) {
        val code = purchasedItem.inAppId
        if (ProductIds.isSubscribeId(code)) {
            processSubscribe(purchasedItem, purchased, needAcknowledge)
        } else if (ProductIds.isCoinsId(code)) {
            processCoinsPack(purchasedItem, purchased)
        } else if (ProductIds.isSetId(code)) {
            //do nothing
        } else if (ProductIds.isPuzzleId(code)) {
            processPuzzle(purchasedItem, purchased, downloadPack, needAcknowledge)
        } else if (ProductIds.isRemoveAdId(code)) {
            processRemoveAdv(purchasedItem, purchased, purchased, needAcknowledge)
        } else if (PremiumAccountProvider.get().isPremiumAccountInApp(code)) {
            processPremiumAccount(purchasedItem, purchased, needAcknowledge)
        } else if (ProductIds.isBraneDorId(code)) {
            processBraneDor(purchasedItem, purchased, needAcknowledge)
        } else if (ProductIds.isBelvaDorId(code)) {
            processBelvaDor(purchasedItem, purchased, needAcknowledge)
        } else if (ProductIds.isTest(code)) {
            processTest(purchasedItem, purchased, needAcknowledge)
        } else if (collectEventManager.isSyvoRiaInAppId(code)) {
            processSyvoRia(purchasedItem, purchased)
        } else if (ProductIds.isEvent2IngredientId(code)) {
            processEvent2Ingredients(purchasedItem, purchased)
        } else if (ProductIds.isNonPayedDiscountId(code)
            || ProductIds.isDiscountPackage(code)) {
            processDiscountPack(purchasedItem, purchased, downloadPack, needAcknowledge)
        } else if (ProductIds.isTierId(code)) {
            processTierPack(purchasedItem, purchased, downloadPack)
        } else if (purchaseItemsProvider.isMoneyboxOfferCoinsPack(code)) {
            processMoneyboxOfferCoinsPack(purchasedItem, purchased)
        } else if (purchaseItemsProvider.isGoldenTicket(code)) {
            processGoldenTicket(purchasedItem, purchased, needAcknowledge)
        } else if (ProductIds.isBoostMagnets(code)) {
            processBoostMagnets(purchasedItem, purchased)
        } else if (code == "mothersdayoffer2025") {
            processTalreTixOffer2025(purchasedItem, purchased, needAcknowledge)
        } else if (code == "blackfridayoffer2025new") {
            processBlackFridayOffer2025(purchasedItem, purchased, needAcknowledge)
        }

        if (purchased) {
            purchaseSubject.onNext(purchasedItem)
        }
    }

    /**
     * Emits even when not purchased; coins receipts are not saved.
     */
    private fun processCoinsPack(purchasedItem: PurchaseData, purchase: Boolean) {
        coroutineScope?.launch {
            purchaseFlow.emit(
                PurchaseCancelledResult(purchasedItem, purchase)
            )
        }

        if (purchase) {
            sendPurchaseEvent(purchasedItem, ProductKind.COINS)
        }
    }

    /**
     * The receipt is saved before onBuyPack emits. PACKAGE analytics is sent only when purchased.
     */
    private fun processPuzzle(purchasedItem: PurchaseData, purchase: Boolean, downloadPack: Boolean, needAcknowledge: Boolean) {
        savePurchase(purchasedItem)
        onBuyPack(purchasedItem, purchase, downloadPack, needAcknowledge)

        if (purchase) {
            fileLogger.write("purchasePuzzle save" + purchasedItem.inAppId)
            sendPurchaseEvent(purchasedItem, ProductKind.PACKAGE)
        }
    }

    /**
     * Saves and emits whatever the purchase flag; analytics is sent only for a real purchase.
     */
    private fun processPremiumAccount(purchasedItem: PurchaseData, purchase: Boolean, needAcknowledge: Boolean) {
        savePurchase(purchasedItem)

        coroutineScope?.launch {
            purchaseFlow.emit(
                AcknowledgeNeededPurchaseHandler(
                    purchasedItem,
                    purchase,
                    needAcknowledge
                )
            )
        }

        if (purchase) {
            fileLogger.write("purchasePremiumAccount send analytics")
            sendPurchaseEvent(purchasedItem, ProductKind.PREMIUM)

        }
    }

    /**
     * The analytics call always passes needAcknowledge = true, whatever flag this method received.
     */
    private fun processRemoveAdv(purchasedItem: PurchaseData, purchase: Boolean, downloadPacks: Boolean, needAcknowledge: Boolean) {
        savePurchase(purchasedItem)

        fileLogger.write("purchaseRemoveAdv from data userId " + purchasedItem.signature + " token " + purchasedItem.receipt)

        coroutineScope?.launch {
            purchaseFlow.emit(
                AcknowledgeablePurchaseHandler(purchasedItem, purchase, needAcknowledge)
            )
        }
        if (purchase) {
            fileLogger.write("purchaseRemoveAdv send analytics")
            sendPurchaseEvent(purchasedItem, ProductKind.NO_ADS_OFFER, needAcknowledge = true)
        }
    }

    /**
     * Saves and emits even when not purchased; analytics is sent only for a real purchase.
     */
    private fun processMoneyboxOfferCoinsPack(purchasedItem: PurchaseData, purchased: Boolean) {
        savePurchase(purchasedItem)

        fileLogger.write("processMoneyboxOfferCoinsPack from data userId " + purchasedItem.signature + " token " + purchasedItem.receipt)

        coroutineScope?.launch {
            purchaseFlow.emit(
                SimplePurchaseHandler(purchasedItem, purchased)
            )
        }
        if (purchased) {
            sendPurchaseEvent(purchasedItem, ProductKind.MONEYBOX)
            fileLogger.write("purchaseOffer" + purchasedItem.inAppId)
        }
    }

    /**
     * Emits only; the receipt is not saved.
     */
    private fun processBoostMagnets(purchasedItem: PurchaseData, purchase: Boolean) {
        coroutineScope?.launch {
            purchaseFlow.emit(
                PurchaseFailureResult(purchasedItem, purchase)
            )
        }

        if (purchase) {
            sendPurchaseEvent(purchasedItem, ProductKind.MAGNET, count = -1)
        }
    }

    /**
     * A purchase that was not made does nothing at all, and the receipt is never saved.
     */
    private fun processTalreTixOffer2025(purchasedItem: PurchaseData, purchase: Boolean, needAcknowledge: Boolean) {
        if (purchase) {
            coroutineScope?.launch {
                purchaseFlow.emit(
                    AcknowledgeRequiredPurchaseHandler(
                        purchasedItem,
                        purchase,
                        needAcknowledge
                    )
                )
            }
            sendPurchaseEvent(purchasedItem, ProductKind.MOTHERS_DAY_OFFER)
        }
    }

    /**
     * Protected so subclasses can emit the same pack handler.
     */
    protected fun onBuyPack(purchasedItem: PurchaseData, purchase: Boolean, downloadPack: Boolean, needAcknowledge: Boolean) {
        coroutineScope?.launch {
            purchaseFlow.emit(
                DownloadAcknowledgePurchaseHandler(
                    purchasedItem,
                    purchase,
                    downloadPack,
                    needAcknowledge
                )
            )
        }
    }

    abstract override fun requestSubscriptionAsync(inAppId: String, listener: BillingSystem.ProductRequestListener)
    abstract override fun requestProductAsync(inAppId: String, listener: BillingSystem.ProductRequestListener)
    abstract override fun requestSubscriptionsAsync(listener: BillingSystem.ProductsListener)
    abstract override fun requestProductsAsync(productIds: Collection<String>, listener: BillingSystem.ProductsListener?)
    abstract override fun requestPurchasedItems(listener: BillingSystem.PurchasesListener?)

    /**
     * Saves the receipt in both cases. When purchased, packToDownload must be non-empty, or
     * AssertionError is thrown before any emission. When not purchased, the item is saved and then
     * consumed.
     */
    private fun processTierPack(purchasedItem: PurchaseData, purchased: Boolean, downloadPack: Boolean) {
        savePurchase(purchasedItem)

        if (purchased) {
            val packToDownload = purchasedItem.purchaseParams?.purchaseInfo?.packToDownload

            if (packToDownload.isNullOrEmpty()) {
                throw AssertionError("empty tier product")
            } else {
                coroutineScope?.launch {
                    purchaseFlow.emit(
                        PurchaseRequest(
                            purchasedItem,
                            purchased,
                            downloadPack,
                            packToDownload
                        )
                    )
                }
                fileLogger.write("purchaseTierPack: " + purchasedItem.inAppId + ". Pack to download: " + packToDownload)
                sendPurchaseEvent(purchasedItem, ProductKind.PACKAGE)
            }
        } else {
            consumePurchase(purchasedItem)
        }
    }

    /**
     * Saves and logs even when not purchased. The analytics event name comes from the purchase
     * info, and a null purchaseInfo gives a null name.
     */
    private fun processGoldenTicket(purchasedItem: PurchaseData, purchased: Boolean, needAcknowledge: Boolean) {
        savePurchase(purchasedItem)
        fileLogger.write("purchaseGoldenTicket save" + purchasedItem.inAppId)

        if (purchased) {
            coroutineScope?.launch {
                purchaseFlow.emit(
                    RestoredPurchaseResult(purchasedItem, purchased, needAcknowledge)
                )
            }

            sendPurchaseEvent(
                purchasedItem,
                ProductKind.SEASON_PASS,
                eventName = purchasedItem.purchaseParams.purchaseInfo?.eventName
            )
            fileLogger.write("purchaseOffer" + purchasedItem.inAppId)
        }
    }

    /**
     * Reports true whatever billingSetupSubject last carried; a subclass may override it.
     */
    override fun isSetUp(): Boolean = true

    /**
     * Saves in both cases; the emission and STARTED_OFFER analytics happen only when purchased.
     */
    private fun processBraneDor(purchasedItem: PurchaseData, purchase: Boolean, needAcknowledge: Boolean) {
        savePurchase(purchasedItem)

        if (purchase) {
            coroutineScope?.launch {
                purchaseFlow.emit(
                    PurchaseAcknowledgeResult(purchasedItem, purchase, needAcknowledge)
                )
            }

            sendPurchaseEvent(purchasedItem, ProductKind.STARTED_OFFER)
            fileLogger.write("purchaseOffer" + purchasedItem.inAppId)
        }
    }

    /**
     * Emits whatever the purchase flag; needAcknowledge is not read here.
     */
    private fun processBelvaDor(purchasedItem: PurchaseData, purchase: Boolean, needAcknowledge: Boolean) {
        savePurchase(purchasedItem)

        coroutineScope?.launch {
            purchaseFlow.emit(
                PurchaseSuccessResult(purchasedItem, purchase)
            )
        }

        if (purchase) {
            sendPurchaseEvent(purchasedItem, ProductKind.BIG_OFFER)
            fileLogger.write("purchaseOffer" + purchasedItem.inAppId)
        }
    }

    /**
     * Nothing happens unless purchased, and the receipt is not saved.
     */
    private fun processBlackFridayOffer2025(purchasedItem: PurchaseData, purchase: Boolean, needAcknowledge: Boolean) {
        if (purchase) {
            coroutineScope?.launch {
                purchaseFlow.emit(
                    AcknowledgedPurchaseResult(purchasedItem, purchase, needAcknowledge)
                )
            }
            sendPurchaseEvent(purchasedItem, ProductKind.BLACK_FRIDAY_OFFER)
        }
    }

    /**
     * Passed to every sendProductPurchaseEvent call; subclasses override it to supply a value
     * other than null.
     */
    internal open val defaultProductId: String?
        get() = null
}

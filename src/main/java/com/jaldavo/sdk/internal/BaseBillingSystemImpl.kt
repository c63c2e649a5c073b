/*
 * Turns store purchase results into typed events and analytics. processPurchase checks the product
 * id against a chain of predicates and hands the item to one handler. Most handlers store the
 * receipt, emit an event on the shared purchase flow, and on a real purchase call
 * sendPurchaseEvent, which looks up the product and then sends analytics. onCreate must run first
 * because it builds the coroutine scope and disposable container the handlers use, and it ties
 * release to activity destroy. Subclasses provide user id, purchase loading, coin pack fetching,
 * offer application and purchase tokens.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import com.rentania.mpuzzle.android.billing.handlers.ProductWasPurchasedUseCase
import com.rentania.mpuzzle.android.api.events.PurchasesRestoredEvent
import com.rentania.mpuzzle.android.billing.RefundHandler
import com.evrito.feature.remotelogger.RemoteLogger
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent
import com.rentania.mpuzzle.android.api.events.SubscribeEvent
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.billing.SubscriptionOfferDetails
import com.rentania.mpuzzle.android.billing.handlers.PurchaseRequest

abstract class BaseBillingSystemImpl(
    protected val appContext: Context,
    protected val activity: ActivityHolder,
    protected val purchaseItemsProvider: PurchaseItemsProvider,
    private val settings: AdSettings2,
    private val remoteLogger: RemoteLogger,
    private val collectEventManager: CollectEventManager,
    private val fileLogger: FileLogger,
    private val recipeEventManager: RecipeEventManager,
    private val refundHandler: RefundHandler,
    private val productWasPurchasedUseCase: ProductWasPurchasedUseCase,
    private val subscribeManager: SubscribeManager,
    private val sendSubscribeEvent: SendSubscribeEvent,
    private val sendProductPurchaseEvent: PurchaseEventUseCase
) : BillingSystem {

    /**
     * Null before onCreate and after release. Every currentScope?.launch is skipped while it is
     * null, so events raised outside that window are dropped without error.
     */
    protected var currentScope: CoroutineScope? = null
        private set
    /**
     * Set by onSubscriptionOffer and read when processSubscribe builds its event. A SubscribeEvent
     * emitted before an offer arrives carries null.
     */
    private var subscribeInfo: SubscribeInfo? = null
    /**
     * Created in onCreate and read with !! in fetchPurchaseItem, processEvent2Ingredients and
     * release, so those calls need onCreate to have run.
     */
    protected var compositeDisposables: CompositeDisposable? = null
        private set
    protected var discountInfos: HashMap<String, DiscountInfo> =
        HashMap<String, DiscountInfo>()
        private set
    /**
     * Last list given to setCoinsPacks. It is the input that buildCoinsPacks completes or passes
     * through.
     */
    private var coinsPacks: List<CoinsPack> = ArrayList<CoinsPack>()
    /**
     * Maps a product id to [receipt, signature]. A later save for the same id replaces the earlier
     * entry.
     */
    private val purchaseReceipts = HashMap<String, Array<String?>>()

    /**
     * This runs during construction and reads coinsPacks, so coinsPacks must be declared above
     * this line. With the empty starting list, buildCoinsPacks returns a generated list on
     * tablets, and also on phones when COINS_PACK_IDS is non-empty.
     */
    private val coinsPacksSubject: BehaviorSubject<List<CoinsPack>> =
        BehaviorSubject.createDefault<List<CoinsPack>>(buildCoinsPacks())
    /**
     * Has no initial value, so subscribers see nothing until loadCoinsPacks pushes its flag.
     */
    private val successSubject: BehaviorSubject<Boolean> = BehaviorSubject.create<Boolean>()
    /**
     * No replay: only subscribers present at the time receive a purchased item.
     */
    private val purchasedItemSubject: PublishSubject<PurchasedItem> =
        PublishSubject.create<PurchasedItem>()


    /**
     * Default MutableSharedFlow has no replay or buffer. emit suspends until every current
     * collector takes the value, and with no collectors the value is lost.
     */
    private val productUpdateFlow = MutableSharedFlow<ProductUpdate>()
    /**
     * Every handler below emits its typed event here through getPurchaseEvents.
     */
    private val purchaseEventFlow = MutableSharedFlow<ProductPurchaseBase>()


    /**
     * Returns the mutable flow itself, so callers can also emit into it.
     */
    override fun getPurchaseEvents(): MutableSharedFlow<ProductPurchaseBase> {
        return purchaseEventFlow
    }

    override fun getProductUpdates(): MutableSharedFlow<ProductUpdate> {
        return productUpdateFlow
    }

    override fun getCoinsPacksFlow(): Observable<List<CoinsPack>> {
        return coinsPacksSubject
    }

    override fun getPurchasedItemFlow(): Observable<PurchasedItem> {
        return purchasedItemSubject
    }

    override fun getSuccessFlow(): Observable<Boolean> {
        return successSubject
    }


    /**
     * Picks the subscription or in-app lookup from the status kind. Analytics is sent only once
     * the lookup returns a product. boostNumber defaults to -1, and needSendNetwork is true only
     * when called from processRemoveAdv.
     */
    private fun sendPurchaseEvent(
        purchasedItem: PurchasedItem,
        type: Billing.PurchaseStatusKind,
        subscribeInfo: SubscribeInfo? = null,
        eventName: String? = null,
        boostNumber: Int = -1,
        needSendNetwork: Boolean = false
    ) {
        val isSubscribe = type == Billing.PurchaseStatusKind.SUBSCRIBE
        val requestListener = object : SingleProductCallback {
            override fun onGetProduct(product: Product3) {
                // The send runs on the scope. getUserId is evaluated when the coroutine runs, not
                // when the lookup returned.
                currentScope?.launch {
                    sendProductPurchaseEvent.send(
                        purchasedItem = purchasedItem,
                        productInfo = product,
                        type = type,
                        subscribeInfo = subscribeInfo,
                        eventName = eventName,
                        boostLevel = boostNumber,
                        userId = getUserId(),
                        send = needSendNetwork
                    )
                }
                // Runs outside the coroutine, so the subscribe event can go out before the
                // purchase analytics and is sent even when currentScope is null. Items without a
                // purchase token send no subscribe event.
                if (isSubscribe) {
                    purchasedItem.purchaseToken?.let { token ->
                        sendSubscribeEvent.send(product, token)
                    }
                }
            }

            // A product the store cannot find produces no analytics at all.
            override fun onNotFound(productId: String) {}
        }
        if (isSubscribe) {
            querySubscriptionProduct(purchasedItem.inAppId, requestListener)
        } else {
            queryInAppProduct(purchasedItem.inAppId, requestListener)
        }
    }

    /**
     * Tablets use the stored list unless it is empty, in which case a list is generated. Phones
     * regenerate from the stored list while it is shorter than COINS_PACK_IDS. For example, with 6
     * ids a stored list of 4 is regenerated, and a stored list of 6 is returned as is.
     */
    private fun buildCoinsPacks(): List<CoinsPack> {
        return if (DeviceUtils.isTablet) {
            coinsPacks.ifEmpty {
                purchaseItemsProvider.generateCoinsPack(coinsPacks)
            }
        } else if (coinsPacks.size < PurchaseItemsProvider.COINS_PACK_IDS.size) {
            purchaseItemsProvider.generateCoinsPack(coinsPacks)
        } else {
            coinsPacks
        }
    }

    /**
     * Saves the receipt and emits the event whether or not the item was bought. Analytics and the
     * file log happen only on purchase.
     */
    private fun processBelvaDor(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        needAcknowledge: Boolean
    ) {
        savePurchaseState(purchasedItem)
        currentScope?.launch {
            getPurchaseEvents().emit(BelvaDorEvent(purchasedItem, purchase))
        }
        if (purchase) {
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.BIG_OFFER)
            fileLogger.log("purchaseOffer" + purchasedItem.inAppId)
        }
    }

    /**
     * Does nothing when not purchased: no receipt is saved and no event is emitted.
     */
    private fun processBlackFridayOffer2025(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        needAcknowledge: Boolean
    ) {
        if (purchase) {
            currentScope?.launch {
                getPurchaseEvents().emit(BlackFridayEvent(purchasedItem, purchase, needAcknowledge))
            }
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.BLACK_FRIDAY_OFFER)
        }
    }


    /**
     * Always emits the event, sends analytics only on purchase, and stores no receipt.
     */
    private fun processBoostMagnets(
        purchasedItem: PurchasedItem,
        purchase: Boolean
    ) {
        currentScope?.launch {
            getPurchaseEvents().emit(BoostMagnetsEvent(purchasedItem, purchase))
        }
        if (purchase) {
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.MAGNET)
        }
    }

    /**
     * Same pattern as processBoostMagnets, with the COINS status kind.
     */
    private fun processCoinsPack(
        purchasedItem: PurchasedItem,
        purchase: Boolean
    ) {
        currentScope?.launch {
            getPurchaseEvents().emit(CoinsPackEvent(purchasedItem, purchase))
        }
        if (purchase) {
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.COINS)
        }
    }

    /**
     * Analytics uses collectEventManager.sourceId as the event name and count + 1 as the boost
     * level. Both are read at call time, so a count of 2 is sent as level 3.
     */
    private fun processSyvoRia(
        purchasedItem: PurchasedItem,
        purchase: Boolean
    ) {
        currentScope?.launch {
            getPurchaseEvents().emit(SyvoRiaEvent(purchasedItem, purchase))
        }
        if (purchase) {
            sendPurchaseEvent(
                purchasedItem,
                Billing.PurchaseStatusKind.BOOST,
                null,
                collectEventManager.sourceId,
                collectEventManager.count + 1
            )
        }
    }

    /**
     * Saves the receipt every time, but emits the event and sends analytics only on purchase.
     */
    private fun processBraneDor(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        needAcknowledge: Boolean
    ) {
        savePurchaseState(purchasedItem)
        if (purchase) {
            currentScope?.launch {
                getPurchaseEvents().emit(BraneDorEvent(purchasedItem, purchase, needAcknowledge))
            }

            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.STARTED_OFFER)
            fileLogger.log("purchaseOffer" + purchasedItem.inAppId)
        }
    }

    /**
     * On purchase, the discount product must name a pack to download, otherwise an AssertionError
     * is thrown before any event. A non-purchase goes to processNotPurchased instead.
     */
    private fun processDiscountPack(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        downloadPack: Boolean,
        needAcknowledge: Boolean
    ) {
        if (purchase) {
            val packId =
                purchasedItem.discountInfo?.product?.packToDownload
            if (packId.isNullOrEmpty()) {
                throw AssertionError("empty discount product")
            }
            currentScope?.launch {
                getPurchaseEvents().emit(DiscountPackEvent(purchasedItem, purchase, packId))
            }
            fileLogger.log(
                "purchaseDiscountPack: " + purchasedItem.inAppId +
                        ". Pack to download: " + packId
            )
            // Only these three ids have a status kind. Any other id throws after the event has
            // been launched and logged.
            when (purchasedItem.inAppId) {
                "packdiscount" -> {
                    sendPurchaseEvent(
                        purchasedItem,
                        Billing.PurchaseStatusKind.NON_PAYED_DISCOUNT
                    )
                }

                "pack3" -> {
                    sendPurchaseEvent(
                        purchasedItem,
                        Billing.PurchaseStatusKind.DISCOUNT_PACK_3_USD
                    )
                }

                "pack1" -> {
                    sendPurchaseEvent(
                        purchasedItem,
                        Billing.PurchaseStatusKind.DISCOUNT_PACK_1_USD
                    )
                }

                else -> {
                    throw AssertionError("PurchaseType not provided")
                }
            }
        } else {
            processNotPurchased(purchasedItem)
        }
    }

    /**
     * Each purchase adds a new subscription to recipeEvents. Every DbEvent it emits sends one
     * analytics event named after db.name, until release disposes the container.
     */
    private fun processEvent2Ingredients(
        purchasedItem: PurchasedItem,
        purchase: Boolean
    ) {
        currentScope?.launch {
            getPurchaseEvents().emit(IngredientsEvent(purchasedItem, purchase))
        }
        if (purchase) {
            compositeDisposables!!.add(
                recipeEventManager.recipeEvents()
                    .subscribeOn(Schedulers.io()).subscribe({ db: DbEvent ->
                        sendPurchaseEvent(
                            purchasedItem,
                            Billing.PurchaseStatusKind.EVENT_INGREDIENTS,
                            null, db.name
                        )
                    })
            )
        }
    }

    /**
     * Saves and logs every time. On purchase, analytics uses the discount product's eventName as
     * the event name.
     */
    private fun processGoldenTicket(
        purchasedItem: PurchasedItem,
        purchased: Boolean,
        needAcknowledge: Boolean
    ) {
        savePurchaseState(purchasedItem)
        fileLogger.log("purchaseGoldenTicket save" + purchasedItem.inAppId)
        if (purchased) {
            currentScope?.launch {
                getPurchaseEvents().emit(GoldenTicketEvent(purchasedItem, purchased, needAcknowledge))
            }

            val product = purchasedItem.discountInfo.product
            sendPurchaseEvent(
                purchasedItem,
                Billing.PurchaseStatusKind.SEASON_PASS, null,
                product?.eventName
            )
            fileLogger.log("purchaseOffer" + purchasedItem.inAppId)
        }
    }


    private fun processMoneyboxOfferCoinsPack(
        purchasedItem: PurchasedItem,
        purchased: Boolean
    ) {
        savePurchaseState(purchasedItem)
        // receipt?.let yields "***" when a receipt exists and null otherwise, so the log shows
        // either the mask or the word null, never the receipt.
        fileLogger.log(
            "processMoneyboxOfferCoinsPack from data userId " + purchasedItem.signature +
                    " token " + purchasedItem.receipt?.let { "***" }
        )
        currentScope?.launch {
            getPurchaseEvents().emit(MoneyboxEvent(purchasedItem, purchased))
        }

        if (purchased) {
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.MONEYBOX)
            fileLogger.log("purchaseOffer" + purchasedItem.inAppId)
        }
    }

    /**
     * Acts only on purchase. It saves no receipt and uses the MOTHERS_DAY_OFFER status kind.
     */
    private fun processTalreTixOffer2025(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        needAcknowledge: Boolean
    ) {
        if (purchase) {
            currentScope?.launch {
                getPurchaseEvents().emit(TalreTixEvent(purchasedItem, purchase, needAcknowledge))
            }
            sendPurchaseEvent(purchasedItem,Billing.PurchaseStatusKind.MOTHERS_DAY_OFFER)
        }
    }

    /**
     * Saves and emits every time, and sends analytics only on purchase.
     */
    private fun processPremiumAccount(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        needAcknowledge: Boolean
    ) {
        savePurchaseState(purchasedItem)
        currentScope?.launch {
            getPurchaseEvents().emit(
                PremiumAccountEvent(purchasedItem, purchase, needAcknowledge)
            )
        }
        if (purchase) {
            fileLogger.log("purchasePremiumAccount send analytics")
            sendPurchaseEvent(purchasedItem,Billing.PurchaseStatusKind.PREMIUM)
        }
    }


    /**
     * onBuyPack emits a BuyPackEvent whether or not the item was bought. The PACKAGE analytics is
     * sent only on purchase.
     */
    private fun processPuzzle(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        downloadPack: Boolean,
        needAcknowledge: Boolean
    ) {
        savePurchaseState(purchasedItem)
        onBuyPack(purchasedItem, purchase, downloadPack, needAcknowledge)
        if (purchase) {
            fileLogger.log("purchasePuzzle save" + purchasedItem.inAppId)
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.PACKAGE)
        }
    }

    /**
     * The only handler that asks sendPurchaseEvent to send over the network. processPurchase
     * passes the purchase flag as downloadPacks.
     */
    private fun processRemoveAdv(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        downloadPacks: Boolean,
        needAcknowledge: Boolean
    ) {
        savePurchaseState(purchasedItem)
        fileLogger.log(
            "purchaseRemoveAdv from data userId " + purchasedItem.signature +
                    " token " + purchasedItem.receipt?.let { "***" }
        )
        currentScope?.launch {
            getPurchaseEvents().emit(RemoveAdvEvent(purchasedItem,
                purchase, needAcknowledge))
        }
        if (purchase) {
            fileLogger.log("purchaseRemoveAdv send analytics")
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.NO_ADS_OFFER, null, null, -1, true)
        }
    }


    /**
     * Sends no purchase analytics here. The event carries whatever subscribeInfo was last set by
     * onSubscriptionOffer.
     */
    private fun processSubscribe(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        needAcknowledge: Boolean
    ) {
        savePurchaseState(purchasedItem)
        currentScope?.launch {
            getPurchaseEvents().emit(SubscribeEvent(purchasedItem, purchase, subscribeInfo, needAcknowledge))
        }

        if (purchase) {
            fileLogger.log("purchaseSubscribe" + purchasedItem.inAppId)
        }
    }

    /**
     * Only emits the event: no receipt and no analytics.
     */
    private fun processTest(
        purchasedItem: PurchasedItem,
        purchased: Boolean,
        needAcknowledge: Boolean
    ) {
        currentScope?.launch {
            getPurchaseEvents().emit(TestEvent(purchasedItem, purchased, needAcknowledge))
        }
    }

    /**
     * Like processDiscountPack, but it always uses PACKAGE, emits a PurchaseRequest, and saves the
     * receipt even when not purchased.
     */
    private fun processTierPack(
        purchasedItem: PurchasedItem,
        purchased: Boolean,
        downloadPack: Boolean
    ) {
        savePurchaseState(purchasedItem)
        if (purchased) {
            val packId =
                purchasedItem.discountInfo?.product?.packToDownload
            if (packId.isNullOrEmpty()) {
                throw AssertionError("empty tier product")
            }
            currentScope?.launch {
                getPurchaseEvents().emit(PurchaseRequest(
                    purchasedItem,
                    purchased, downloadPack, packId)
                )
            }
            fileLogger.log(
                "purchaseTierPack: " + purchasedItem.inAppId + ". Pack to download: " +
                        packId
            )
            sendPurchaseEvent(purchasedItem, Billing.PurchaseStatusKind.PACKAGE)
        } else {
            processNotPurchased(purchasedItem)
        }
    }

    /**
     * Stores the raw list and then publishes the built list, so current and later subscribers of
     * coinsPacksSubject see it at once.
     */
    protected fun setCoinsPacks(coinsPackList: List<CoinsPack>) {
        coinsPacks = coinsPackList
        coinsPacksSubject.onNext(buildCoinsPacks())
    }

    /**
     * Both save methods lock this instance. The nested call into saveState re-enters the same
     * monitor, which JVM monitors allow.
     */
    @Synchronized
    protected fun savePurchaseState(purchasedItem: PurchasedItem) {
        saveState(purchasedItem.inAppId, purchasedItem.receipt, purchasedItem.signature)
    }

    @Synchronized
    protected fun saveState(pType: String?, pSingedData: String?, pSignature: String?) {
        // Logging happens before the null check, so rejected saves still appear in the file log,
        // with the receipt masked.
        fileLogger.log(
            "setStatePurchase  pItem = " + pType
                    + " pSingedData " + pSingedData?.let { "***" }
                    + " pSignature " + pSignature
        )
        // An id with any missing part is not stored and so never appears in getPurchasedIds.
        if (pType == null || pSingedData == null || pSignature == null) {
            return
        }
        // Index 0 holds the receipt and index 1 the signature.
        val data: Array<String?> =
            arrayOfNulls<String>(2)
        data[0] = pSingedData
        data[1] = pSignature
        purchaseReceipts[pType] = data
    }

    /**
     * successSubject gets the flag right after fetchCoinsPacks is started. If the callback is
     * asynchronous, the flag can arrive before the packs.
     */
    protected open fun loadCoinsPacks(success: Boolean) {
        fetchCoinsPacks(object : CoinsPacksCallback {
            public override fun onSuccess(packs: List<CoinsPack>) {
                setCoinsPacks(packs)
            }

            override fun onEmpty() {
                // An empty result still goes through buildCoinsPacks, which can replace it with a
                // generated list.
                setCoinsPacks(emptyList())
            }
        })
        successSubject.onNext(success)
    }

    /**
     * Emits on the shared scope. It is dropped when the scope is null.
     */
    protected fun onBuyPack(
        purchasedItem: PurchasedItem,
        purchase: Boolean,
        downloadPack: Boolean,
        needAcknowledge: Boolean
    ) {
        currentScope?.launch {
            getPurchaseEvents().emit(
                BuyPackEvent(
                    purchasedItem,
                    purchase, downloadPack, needAcknowledge
                )
            )
        }
    }

    protected abstract fun getUserId(): String?

    abstract override fun loadPurchase(code: String): Single<PurchasedItem>

    protected abstract fun fetchCoinsPacks(listener: CoinsPacksCallback)

    protected abstract fun applySubscriptionOffers(subscriptionOfferDetails: SubscriptionOfferDetails)

    /**
     * After this, launches are skipped. The disposed container stays set, and RxJava disposes
     * anything added to a disposed CompositeDisposable right away.
     */
    protected open fun release() {
        compositeDisposables!!.dispose()
        currentScope?.cancel()
        currentScope = null
    }

    protected fun onPause() {
        
    }

    /**
     * Ids that are neither a coins pack nor a moneybox offer are ignored without any signal.
     */
    override fun requestCoins(coinsId: String) {
        if (PurchaseItemsProvider.isCoinsPack(coinsId) || purchaseItemsProvider.isMoneyboxOffer(coinsId)) {
            purchaseCoinsPack(coinsId)
        }
    }

    /**
     * Posts to the process-wide EventBus instance.
     */
    protected fun postPurchaseInitEvent() {
        val eventBus = EventBus.getInstance()
        eventBus.post(PurchaseInitEvent())
    }

    /**
     * Logs remotely at ERROR level before posting, so the log is written even if the post fails.
     */
    protected fun postPurchaseError(e: Throwable) {
        remoteLogger.logThrowable(LogLevel.ERROR, "purchaseError", e)
        val eventBus = EventBus.getInstance()
        eventBus.post(PurchaseErrorEvent(e))
    }

    /**
     * Returns the HashMap's key view, which reflects later saves rather than a snapshot.
     */
    override fun getPurchasedIds(): Collection<String> {
        return purchaseReceipts.keys
    }

    protected fun postPurchasesRestored(purchasesRestored: Collection<String>) {
        val eventBus = EventBus.getInstance()
        eventBus.post(PurchasesRestoredEvent(purchasesRestored))
    }

    /**
     * Each restored id is reloaded through fetchPurchaseItem. A query error is only printed.
     */
    override fun restorePurchases() {
        queryPurchases(object : PurchasesCallback {
            override fun onSuccess(purchasedItems: Collection<String>) {
                for (purchasedItem in purchasedItems) {
                    fetchPurchaseItem(purchasedItem)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    protected open fun onResume() {

    }

    protected abstract fun getPurchaseTokenFor(productId: String): String?

    override fun fetchPurchaseItem(inAppId: String) {
        // Loads on the io scheduler and delivers on the main thread. The result goes to
        // processNotPurchased, not processPurchase.
        compositeDisposables!!.add(
            loadPurchase(inAppId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { purchasedItem: PurchasedItem -> processNotPurchased(purchasedItem) }
        )
    }

    protected fun updateSubscription(isPurchased: Boolean, subscriptionType: SubscriptionType?) {
       subscribeManager.updateSubscription(isPurchased, subscriptionType)
    }


    override fun loadProducts() {
        // One load per id in PRODUCT_IDS, each added to compositeDisposables.
        for (purchaseId in PurchaseItemsProvider.PRODUCT_IDS) {
            fetchPurchaseItem(purchaseId)
        }
    }

    override fun onSubscriptionOffer(
        subscriptionOfferDetails: SubscriptionOfferDetails,
        subscribeInfo: SubscribeInfo?
    ) {
        // Stored before the offers are applied, so events raised while applying already carry it.
        this.subscribeInfo = subscribeInfo
        applySubscriptionOffers(subscriptionOfferDetails)
    }

    /**
     * Collects orderId to token pairs for refunds whose product has a stored token the handler
     * accepts. A repeated orderId keeps the last token. It returns before querying the store when
     * nothing qualifies.
     */
    override fun processRefunds(refunds: List<Refund>) {
        fileLogger.logFormatted("refunds received size: %d", refunds.size)
        val refundIds = HashMap<String, String>()
        for (refund in refunds) {
            val token = getPurchaseTokenFor(refund.productId)
            if (token != null && refundHandler.isRefundable(token)) {
                refundIds[refund.orderId] = token
            }
        }
        if (refundIds.isEmpty()) {
            return
        }
        // Queries using the collected tokens. The handler runs on the scope, and query errors are
        // ignored.
        queryProducts(refundIds.values, object : BillingCallback {
            override fun onGetProducts(products: Map<String, Product3>) {
                currentScope?.launch {
                    refundHandler.processRefunds(
                        refundIds,
                        products
                    )
                }
            }

            override fun onError(throwable: Throwable) {
            }
        })
    }

    override fun onCreate() {
        // When activity.get() returns null, no observer is added, so release is never triggered by
        // activity destroy.
        activity.get()?.lifecycle?.addObserver(object : ActivityLifecycleObserver {
            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            fun onActivityPause() {
                onPause()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            fun onActivityResume() {
                onResume()
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            fun onActivityDestroy() {
                release()
            }
        })
        // The container and scope are created after the observer is registered. SupervisorJob
        // keeps one failed launch from cancelling the others, and Dispatchers.Main starts every
        // launch on the main thread.
        compositeDisposables = CompositeDisposable()
        currentScope = CoroutineScope(SupervisorJob(null) + Dispatchers.Main)
    }

    override fun getProductsById(productIds: Collection<String>): Single<Map<String, Product3>> {
        // The query runs once per subscription, because Single.create is lazy.
        return Single.create<Map<String, Product3>> { emitter: SingleEmitter<Map<String, Product3>> ->
            queryProducts(productIds, object : BillingCallback {
                override fun onGetProducts(products: Map<String, Product3>) {
                    emitter.onSuccess(products)
                }

                override fun onError(throwable: Throwable) {
                    emitter.onError(throwable)
                }
            })
        }
    }

    /**
     * The first matching predicate wins, so order matters. An id that matches both isCoinsPack and
     * isPuzzle is handled as a coins pack. Excluded and unmatched ids run no handler but still
     * reach purchasedItemSubject when purchased.
     */
    protected open fun processPurchase(
        purchasedItem: PurchasedItem,
        purchased: Boolean,
        downloadPack: Boolean,
        needAcknowledge: Boolean
    ) {
        if (PurchaseItemsProvider.isSubscribe(purchasedItem.inAppId)) {
            processSubscribe(purchasedItem, purchased, needAcknowledge)
        } else if (PurchaseItemsProvider.isCoinsPack(purchasedItem.inAppId)) {
            processCoinsPack(purchasedItem, purchased)
        } else if (PurchaseItemsProvider.isExcluded(purchasedItem.inAppId)) {
            // nothing to process for these ids
        } else if (PurchaseItemsProvider.isPuzzle(purchasedItem.inAppId)) {
            processPuzzle(purchasedItem, purchased, downloadPack, needAcknowledge)
        } else if (PurchaseItemsProvider.isRemoveAds(purchasedItem.inAppId)) {
            processRemoveAdv(purchasedItem, purchased, purchased, needAcknowledge)
        } else if (SubscriptionChecker.getInstance().isPremium(purchasedItem.inAppId)) {
            processPremiumAccount(purchasedItem, purchased, needAcknowledge)
        } else if (PurchaseItemsProvider.isBraneDor(purchasedItem.inAppId)
        ) {
            processBraneDor(purchasedItem, purchased, needAcknowledge)
        } else if (PurchaseItemsProvider.isBelvaDor(purchasedItem.inAppId)) {
            processBelvaDor(purchasedItem, purchased, needAcknowledge)
        } else if (PurchaseItemsProvider.isTest(purchasedItem.inAppId)) {
            processTest(purchasedItem, purchased, needAcknowledge)
        } else if (collectEventManager.isSyvoRia(purchasedItem.inAppId)) {
            processSyvoRia(purchasedItem, purchased)
        } else if (PurchaseItemsProvider.isEvent2Ingredients(purchasedItem.inAppId)) {
            processEvent2Ingredients(purchasedItem, purchased)
        } else if (PurchaseItemsProvider.isDiscountPack(purchasedItem.inAppId) ||
            PurchaseItemsProvider.isDiscountPackAlt(purchasedItem.inAppId)
        ) {
            processDiscountPack(purchasedItem, purchased, downloadPack, needAcknowledge)
        } else if (PurchaseItemsProvider.isTierPack(purchasedItem.inAppId)) {
            processTierPack(purchasedItem, purchased, downloadPack)
        } else if (purchaseItemsProvider.isMoneyboxOffer(purchasedItem.inAppId)) {
            processMoneyboxOfferCoinsPack(purchasedItem, purchased)
        } else if (purchaseItemsProvider.isGoldenTicket(purchasedItem.inAppId)
        ) {
            processGoldenTicket(purchasedItem, purchased, needAcknowledge)
        } else if (PurchaseItemsProvider.isBoostMagnets(purchasedItem.inAppId)) {
            processBoostMagnets(purchasedItem, purchased)
        } else if ("mothersdayoffer2025" == purchasedItem.inAppId) {
            processTalreTixOffer2025(purchasedItem, purchased, needAcknowledge)
        }  else if ("blackfridayoffer2025new" == purchasedItem.inAppId) {
            processBlackFridayOffer2025(purchasedItem, purchased, needAcknowledge)
        }



        // This is published synchronously, while the handlers' flow events run later on the scope,
        // so subscribers here can see the item first.
        if (purchased) {
            purchasedItemSubject.onNext(purchasedItem)
        }
    }

    /**
     * A redeemed code is treated as one purchased product id.
     */
    override fun onCodeRedeemed(code: String) {
        productsWasPurchased(listOf(code))
    }

    protected fun productsWasPurchased(productsIds: List<String>) {
        // Skipped when the scope is null, for example after release.
        currentScope?.launch {
            productWasPurchasedUseCase.execute(productsIds)
        }
    }


}

/*
 * Runs a timed, staged reward offer. It builds a reward ladder from config entries, saves it in
 * BraneDorNewDataStore, and moves it forward when rewards are claimed or a matching pack purchase
 * arrives. initialize must run first: it starts the countdown and subscribes to billing purchase
 * events. startOffer saves a start time, rebuilds the ladder with only the first item unlocked,
 * and starts the timer. Items changed by a step are held in updatedItems and reach
 * updatedRewardItems only when onNeedUpdateItemsUI is called.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

import timber.log.Timber
import app.config.BraneDorNewItemConfig
import app.offers.conversion.ConversionReward
import app.offers.conversion.ConversionRewardCoins
import app.offers.conversion.ConversionRewardMagnets
import app.offers.conversion.ConversionRewardPack
import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.RewardValue
import com.evrito.feature.offerssystem.presentation.conversionnew.RewardState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

class BraneDorNewManagerImpl(
    private val appCoroutineScope: CoroutineScope,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: BraneDorNewDataStore,
    private val dataController: ShopRepository,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val billingSystem: BillingSystem,
    private val braneDorNewInteractor: ConversionNewOffersRepository,
    private val analyticsManager: ConversionNewAnalytics,
) : BraneDorNewInteractor {

    companion object {}

    /**
     * Set by buyPack and compared with each incoming purchase; cleared only at the end of a
     * matching purchase's handling.
     */
    private var pendingSku: String? = null

    /**
     * Built with no replay and no buffer, so emit suspends until current collectors take the list,
     * and an emission with no collector is dropped.
     */
    override val updatedRewardItems: MutableSharedFlow<List<ConversionReward>> =
        MutableSharedFlow()

    private val offerTimer = CoroutineTimer(1000L, appCoroutineScope)
    /**
     * Holds the rewards changed by the latest onCurrentItemDone; each step replaces it and
     * onNeedUpdateItemsUI drains it.
     */
    private val updatedItems = ArrayList<ConversionReward>()

    override fun initialize() {
        restoreTimer()
        subscribePurchasePublisher()
    }

    private fun restoreTimer() {
        startTimer()
    }

    override suspend fun timeLeftMillis(): Long? = braneDorNewInteractor.timeLeftMillis()

    /**
     * The reward id is the entry's index in the config list, and every new reward starts LOCKED.
     * Skipped entries leave gaps: config [coins, unknown, pack] yields ids 0 and 2.
     */
    private suspend fun mapOfferItem(order: Int, itemDto: BraneDorNewItemConfig): ConversionReward? {

        // COINS and MAGNETS need amount, and PACK needs packId and sku; if a required field is
        // null, the !! throws NullPointerException.
        val conversionReward: ConversionReward? = when (ConversionRewardType.getByKey(itemDto.type)) {
            ConversionRewardType.COINS -> ConversionRewardCoins(
                amount = itemDto.amount!!,
                id = order,
                itemState = RewardState.LOCKED
            )
            ConversionRewardType.MAGNETS -> ConversionRewardMagnets(
                amount = itemDto.amount!!,
                id = order,
                itemState = RewardState.LOCKED
            )
            ConversionRewardType.PACK -> {
                val packId = itemDto.packId!!
                // The shop product supplies only the puzzle count, which falls back to 0 when no
                // product is found. Price stays null here.
                val pack = dataController.getProductAsync(packId)
                ConversionRewardPack(
                    packId = packId,
                    sku = itemDto.sku!!,
                    price = null,
                    puzzlesCount = pack?.pictureCount ?: 0,
                    id = order,
                    itemState = RewardState.LOCKED
                )
            }
            else -> null
        }

        Timber.d("itemDto: $itemDto converted to: ${conversionReward}")

        return conversionReward
    }

    /**
     * Index 0 is the first kept config entry, so the ladder always begins at the lowest id
     * present.
     */
    private fun unlockFirstItem(rewards: List<ConversionReward>) {
        Timber.d("unlockFirstItem")
        if (rewards.isNotEmpty()) {
            rewards[0].itemState = RewardState.UNLOCKED
        }
    }

    /**
     * Returns the live buffer, so the result can change on the next step or be emptied by
     * onNeedUpdateItemsUI.
     */
    fun getUpdatedItemsPendingUpdateUI(): List<ConversionReward> {
        return updatedItems
    }

    /**
     * The stored ladder wins; a fresh one is built and saved only when the store returns an empty
     * list.
     */
    override suspend fun getItems(): List<ConversionReward> {
        var items = dataStore.loadConversionRewards()

        if (items.isEmpty()) {
            items = updateLocalRewards()
        }

        Timber.d("getItems $items")
        return items
    }

    /**
     * Rebuilds the ladder from config and overwrites the saved one, discarding any earlier
     * progress.
     */
    private suspend fun updateLocalRewards(): List<ConversionReward> {
        val conversionRewards = mutableListOf<ConversionReward>()
        gameConfigsManager.braneDorNewItems.forEachIndexed { order, offerItem ->
            mapOfferItem(order, offerItem)?.let(conversionRewards::add)
        }
        unlockFirstItem(conversionRewards)
        dataStore.saveConversionRewards(conversionRewards)
        Timber.d("saveConversionRewards $conversionRewards")
        return conversionRewards
    }

    /**
     * Turns the callback-based product request into a suspend call that returns the product map or
     * throws the listener's error.
     */
    override suspend fun loadBillingInfo(skus: List<String>): Map<String, ProductDetails2> =
        suspendCancellableCoroutine {
            billingSystem.requestProductsAsync(
                productIds = skus,
                requestListener = object : BillingSystem.ProductsListener {
                    override fun onGetProducts(products: MutableMap<String, ProductDetails2>) {
                        it.resume(products)
                    }

                    override fun onGetError(throwable: Throwable) {
                        it.resumeWithException(throwable)
                    }
                }
            )
        }

    override suspend fun onNeedUpdateItemsUI() {
        if (updatedItems.isNotEmpty()) {
            // Emits a copy first, because the buffer is cleared right after the emit returns.
            updatedRewardItems.emit(updatedItems.toList())
            updatedItems.clear()
        }
    }

    override suspend fun onReceiveReward(currentRewardId: Int) {
        val currentRewards = dataStore.loadConversionRewards()
        onCurrentItemDone(currentRewardId, currentRewards)
    }

    /**
     * The list is changed in place and then saved whole. For example, claiming id 2 marks 2 DONE,
     * unlocks 3, and leaves the buffer as [2, 3]. If there is no id 3, only item 2 changes.
     */
    private suspend fun onCurrentItemDone(
        currentRewardId: Int,
        conversionRewards: List<ConversionReward>
    ) {

        val newUpdatedItems = mutableListOf<ConversionReward>()

        val current = conversionRewards.firstOrNull { it.id == currentRewardId }
        current?.apply {
            itemState = RewardState.DONE
            newUpdatedItems.add(this)
        }

        val nextItemId = currentRewardId + 1
        val nextItem = conversionRewards.firstOrNull { it.id == nextItemId }
        nextItem?.apply {
            itemState = RewardState.UNLOCKED
            newUpdatedItems.add(this)
        }

        dataStore.saveConversionRewards(conversionRewards)
        updatedItems.clear()
        newUpdatedItems.let(updatedItems::addAll)
    }

    override suspend fun syncCoinsReward(reward: ConversionRewardCoins) {
        coinsManager.addBraneDorNewReward(RewardValue(originalValue = reward.amount))
        // The balance is read after crediting, so analytics gets the new total.
        analyticsManager.sendCoinsBalanceChanged(reward.amount, coinsManager.coinsCount)
        analyticsManager.sendRewardReceived(ConversionRewardType.COINS, reward.amount)
    }

    override suspend fun syncMagnetsReward(reward: ConversionRewardMagnets) {
        // The boost type comes from boosts.BoostType, while BoostsActionData takes a different
        // BoostType from boosts.data.
        boostsManager.addBoost(
            BoostType.MAGNET,
            reward.amount,
            BoostsActionData(com.rentania.mpuzzle.android.boosts.data.BoostType.BIG_OFFER)
        )
        analyticsManager.sendRewardReceived(ConversionRewardType.MAGNETS, reward.amount)

    }

    override fun buyPack(sku: String) {
        // The sku is stored before the purchase starts, so onPurchaseEvent can tell this purchase
        // apart from others.
        pendingSku = sku
        billingSystem.purchaseItem(sku)
    }

    private fun trackPurchasedProduct(purchasedItemInfo: PurchaseData) {
        val productId = purchasedItemInfo.inAppId
        // Asks for product details only to report the purchase to analytics; a failed lookup is
        // ignored. A null inAppId throws at the !!.
        billingSystem.requestProductAsync(productId!!, object : BillingSystem.ProductRequestListener{
            override fun onGetProduct(product: ProductDetails2) {
                analyticsManager.sendInAppPurchaseEvent(productId, product)
            }

            override fun onGetProductError(productId: String) {
            }
        })
    }

    /**
     * Saves the start time, resets the ladder, starts the timer, and then marks the offer as shown
     * in this cycle.
     */
    override suspend fun startOffer() {
        val startTime = System.currentTimeMillis()
        dataStore.saveStartTime(startTime)
        Timber.d("start offer time: $startTime")
        updateLocalRewards()
        startTimer()
        dataStore.saveIsShownInCycle(true)
    }

    /**
     * Stops the timer at once. In the background it resets the start time and emits -1, which sets
     * an early end apart from the 0 sent when time runs out.
     */
    override fun forceFinishOffer() {
        offerTimer.stop()
        appCoroutineScope.launch {
            braneDorNewInteractor.resetStartTime()
            braneDorNewInteractor.onTimerSecondsLeftTick.emit(-1L)
        }
    }

    /**
     * Clears the stored start time directly in the data store and emits 0 to mark normal expiry.
     */
    override fun onOfferTimeFinished() {
        appCoroutineScope.launch {
            dataStore.saveStartTime(0L)
            braneDorNewInteractor.onTimerSecondsLeftTick.emit(0L)
        }
    }

    override fun onPopupOpened() {
        braneDorNewInteractor.isOfferShownInSession = true
        analyticsManager.sendDlgOpened()
    }

    // Internal
    private fun startTimer() {
        // Launched in the app scope, so it outlives the caller. A null time left ends the
        // coroutine without any emission.
        appCoroutineScope.launch {
            val timeLeftMillis = braneDorNewInteractor.timeLeftMillis() ?: return@launch
            // Integer division truncates toward zero: 1999 ms gives 1, and both 500 ms and -500 ms
            // give 0, so 0 is emitted at once.
            val secondsLeftFromTimer = timeLeftMillis / 1000L
            Timber.d("startTimer: secondsLeft: $secondsLeftFromTimer")
            if (secondsLeftFromTimer == 0L) {
                Timber.d("secondsLeftFromTimer: $secondsLeftFromTimer")
                braneDorNewInteractor.onTimerSecondsLeftTick.emit(0L)
            } else {
                // Reached only for -1000 ms or less, for example -1500 ms giving -1; nothing is
                // emitted then.
                if (secondsLeftFromTimer <= 0) return@launch
                offerTimer.start(secondsLeftFromTimer)
                // Collects until the app scope is cancelled, forwarding only non-negative ticks.
                offerTimer.tick.collect { secondsLeftFromTimer ->
                    Timber.d("startTimer: secondsLeftFromTimer: $secondsLeftFromTimer")
                    if (secondsLeftFromTimer >= 0)
                        braneDorNewInteractor.onTimerSecondsLeftTick.emit(secondsLeftFromTimer)
                }
            }
        }
    }

    // Purchase listener
    private fun subscribePurchasePublisher() {
        // Each purchase event from billing goes through onPurchaseEvent for as long as the
        // subscription lasts.
        billingSystem.purchasePublisher.subscribe { purchasedItemInfo ->
            onPurchaseEvent(purchasedItemInfo)
        }
    }

    private fun onPurchaseEvent(purchasedItemInfo: PurchaseData) {
        // Any purchase made while no sku is pending, or for a different sku, ends the offer at
        // once.
        if (pendingSku == null || purchasedItemInfo.inAppId != pendingSku) {
            forceFinishOffer()
            return
        }

        appCoroutineScope.launch {
            val items = dataStore.loadConversionRewards()
            // Finds the pack whose sku matches; if none is found, handling stops and pendingSku
            // stays set.
            val item = items.firstOrNull { it is ConversionRewardPack && it.sku == pendingSku } ?: return@launch
            onCurrentItemDone(item.id, items)
            analyticsManager.sendRewardReceived(ConversionRewardType.PACK, 1)
            trackPurchasedProduct(purchasedItemInfo)

            var boughtStage = ConversionNewOfferStage.MIDDLE
            // This check sees the states just changed by onCurrentItemDone. If every item is now
            // DONE, the offer ends and the stage becomes LAST; otherwise it stays MIDDLE.
            if (items.all { it.itemState == RewardState.DONE }) {
                forceFinishOffer()
                boughtStage = ConversionNewOfferStage.LAST
            }

            val info = ConversionNewProductPurchaseInfo(
                type = boughtStage,
                sku = pendingSku!!,
            )
            braneDorNewInteractor.onOfferBoughtFlow.emit(info)
            // Cleared only after the bought stage is emitted, so the !! above still reads the sku.
            pendingSku = null
        }
    }
}

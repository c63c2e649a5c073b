/*
 * Runs a timed offer made of a chain of rewards (coins, magnets, paid packs) built from game
 * config, stored in the repository, and unlocked one at a time. startOffer saves the start time,
 * rebuilds the rewards with only the first unlocked, and starts the countdown; initialize restarts
 * the countdown and subscribes to purchases. A purchase whose sku matches the one given to
 * setOfferSku marks that pack done and unlocks the next item; any other purchase ends the offer.
 * Items changed by a step are buffered and pushed to rewardsFlow only when onNeedUpdateItemsUI is
 * called.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData

class BraneDorManager(
    private val appCoroutineScope: CoroutineScope,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: RewardsRepository2,
    private val dataController: ShopRepository,
    private val coinsManager: CoinsManager,
    private val boostsManager: BoostsManager,
    private val billingSystem: BillingSystem2,
    private val braneDorNewInteractor: Logger10,
    private val analyticsManager: PurchaseCallbacks,
) : BraneDorNewManager {

    /**
     * Created with no replay or buffer, so an emit with no active collector is dropped, not kept
     * for later collectors.
     */
    private val _rewardsFlow = MutableSharedFlow<List<ConversionReward>>()
    override val rewardsFlow: MutableSharedFlow<List<ConversionReward>> = _rewardsFlow

    /**
     * Set by setOfferSku and cleared once a matching purchase has been handled; while it is null,
     * every purchase counts as non-matching.
     */
    private var currentSku: String? = null
    private val offerTimer = CountdownTimer(1000, appCoroutineScope)
    /**
     * Holds only the items changed by the last onCurrentItemDone (the done one and the newly
     * unlocked one), not the whole reward list.
     */
    private val rewards = mutableListOf<ConversionReward>()

    override suspend fun onNeedUpdateItemsUI() {
        // Cleared after emitting so the same changes are not sent twice; an empty buffer emits
        // nothing.
        if (rewards.isNotEmpty()) {
            _rewardsFlow.emit(rewards.toList())
            rewards.clear()
        }
    }

    /**
     * index is the entry's position in the config list, so an unknown type mapped to null leaves a
     * gap in the indices of the later rewards.
     */
    private suspend fun mapOfferItem(index: Int, it: BraneDorNewItemConfig): ConversionReward? {
        val type = ConversionRewardType.fromKey(it.type)
        val reward = when (type) {
            // Coins and magnets entries need a non-null amount, and packs need packId and sku; a
            // missing one throws NullPointerException.
            ConversionRewardType.COINS ->
                ConversionRewardCoins(it.amount!!, index, LockState.LOCKED)

            ConversionRewardType.MAGNETS ->
                ConversionRewardMagnets(it.amount!!, index, LockState.LOCKED)

            ConversionRewardType.PACK -> {
                val packId = it.packId!!
                val pack = dataController.fetchProduct(packId)
                // A pack the shop cannot find still becomes a reward, with a picture count of 0.
                ConversionRewardPack(packId, it.sku!!, null, pack?.pictureCount ?: 0, index, LockState.LOCKED)
            }

            else -> null
        }
        Logger5.debug("itemDto: $it converted to: $reward")
        return reward
    }

    override fun initialize() {
        scheduleTimer()
        subscribePurchasePublisher()
    }

    private fun scheduleTimer() {
        startTimer()
    }

    private fun startTimer() {
        appCoroutineScope.launch {
            // A null result starts no timer. The value is divided by 1000, so 90500 becomes 90,
            // anything below 1000 becomes 0 and emits 0 at once, and a negative value matches no
            // branch.
            val secondsLeft = braneDorNewInteractor.getSecondsLeft() ?: return@launch
            val secondsLeftFromTimer = secondsLeft / 1000
            Logger5.debug("startTimer: secondsLeft: $secondsLeftFromTimer")
            when {
                secondsLeftFromTimer == 0L -> {
                    Logger5.debug("secondsLeftFromTimer: $secondsLeftFromTimer")
                    braneDorNewInteractor.secondsFlow.emit(0)
                }

                secondsLeftFromTimer > 0L -> {
                    offerTimer.start(secondsLeftFromTimer)
                    offerTimer.ticks.collect {
                        Logger5.debug("startTimer: secondsLeftFromTimer: $it")
                        // return@collect only skips to the next tick, so every non-negative tick
                        // is forwarded and negative ticks are ignored.
                        if (it >= 0) {
                            braneDorNewInteractor.secondsFlow.emit(it)
                            return@collect
                        }
                    }
                }
            }
        }
    }

    override fun setOfferSku(sku: String) {
        currentSku = sku
        billingSystem.fetchProduct(sku)
    }

    private fun subscribePurchasePublisher() {
        billingSystem.purchasePublisher().subscribe { purchasedItemInfo ->
            val isPackActive = currentSku != null && purchasedItemInfo.sku == currentSku
            if (isPackActive) {
                // Rewards are re-read from storage; if no pack carries this sku, nothing changes
                // and currentSku stays set.
                appCoroutineScope.launch {
                    val rewards = dataStore.getRewards()
                    val currentItem = rewards.firstOrNull { it is ConversionRewardPack && it.sku == currentSku } ?: return@launch
                    onCurrentItemDone(currentItem.typeId, rewards)
                    analyticsManager.trackReward(ConversionRewardType.PACK, 1)
                    trackPurchasedProduct(purchasedItemInfo)
                    var purchaseType = PurchaseType3.MIDDLE
                    // The check runs on the same objects onCurrentItemDone just marked, so the
                    // pack bought here already counts as DONE.
                    if (rewards.all { it.rewardData == LockState.DONE }) {
                        forceFinishOffer()
                        purchaseType = PurchaseType3.LAST
                    }
                    braneDorNewInteractor.purchaseFlow.emit(ConversionNewProductPurchaseInfo(purchaseType, currentSku!!))
                    currentSku = null
                }
            } else {
                forceFinishOffer()
            }
        }
    }

    override suspend fun getItems(): List<ConversionReward> {
        var rewards = dataStore.getRewards()
        // An empty stored list is rebuilt from config, which also saves it and unlocks the first
        // item.
        if (rewards.isEmpty()) {
            rewards = updateLocalRewards()
        }
        Logger5.debug("getItems $rewards")
        return rewards
    }

    override suspend fun getProductDetails(skus: List<String>): Map<String, ProductInfo2> =
        suspendCancellableCoroutine { cont ->
            billingSystem.getProducts(skus, object : BillingSystem2.BillingCallback {
                override fun onSuccess(products: Map<String, ProductInfo2>) {
                    cont.resume(products)
                }

                override fun onError(exception: Throwable) {
                    cont.resumeWithException(exception)
                }
            })
        }

    private fun unlockFirstItem(rewards: List<ConversionReward>) {
        Logger5.debug("unlockFirstItem")
        if (rewards.isNotEmpty()) {
            // Only the first item is unlocked; all others keep the LOCKED state set in
            // mapOfferItem.
            rewards[0].rewardData = LockState.UNLOCKED
        }
    }

    override suspend fun getSecondsLeft(): Long? {
        return braneDorNewInteractor.getSecondsLeft()
    }

    override suspend fun claimCoinsReward(reward: ConversionRewardCoins) {
        coinsManager.addReward(RewardValue(reward.amount))
        analyticsManager.trackClaim(reward.amount, coinsManager.getCoins())
        analyticsManager.trackReward(ConversionRewardType.COINS, reward.amount)
    }

    override suspend fun syncMagnetsReward(reward: ConversionRewardMagnets) {
        boostsManager.activateBoost(BoostType.MAGNET, reward.amount, BoostsActionData(PromoSource2.BIG_OFFER))
        analyticsManager.trackReward(ConversionRewardType.MAGNETS, reward.amount)
    }

    override suspend fun onReceiveReward(currentRewardId: Int) {
        val rewards = dataStore.getRewards()
        onCurrentItemDone(currentRewardId, rewards)
    }

    /**
     * Matches by typeId, e.g. id 2 sets item 2 to DONE and item 3 to UNLOCKED; with no item 3 only
     * item 2 changes. The whole list is saved, and the buffer then holds just the changed items.
     */
    private suspend fun onCurrentItemDone(currentRewardId: Int, rewards: List<ConversionReward>) {
        val updatedItems = mutableListOf<ConversionReward>()
        val doneItem = rewards.firstOrNull { it.typeId == currentRewardId }
        doneItem?.let {
            it.rewardData = LockState.DONE
            updatedItems.add(it)
        }
        val unlockedItem = rewards.firstOrNull { it.typeId == currentRewardId + 1 }
        unlockedItem?.let {
            it.rewardData = LockState.UNLOCKED
            updatedItems.add(it)
        }
        dataStore.saveRewards(rewards)
        this.rewards.clear()
        this.rewards.addAll(updatedItems)
    }

    /**
     * Resetting the start time to 0 together with emitting 0 seconds signals that the offer has
     * timed out.
     */
    override fun onOfferTimeFinished() {
        appCoroutineScope.launch {
            dataStore.setStartTime(0L)
            braneDorNewInteractor.secondsFlow.emit(0)
        }
    }

    /**
     * The start time is saved before the timer starts and the rewards are rebuilt from config,
     * replacing any stored progress.
     */
    override suspend fun startOffer() {
        val startOfferTime = System.currentTimeMillis()
        dataStore.setStartTime(startOfferTime)
        Logger5.debug("start offer time: $startOfferTime")
        updateLocalRewards()
        startTimer()
        dataStore.setShown(true)
    }

    override fun stopOffer() {
        braneDorNewInteractor.stopOffer(true)
        analyticsManager.onOfferStopped()
    }

    /**
     * The timer stops at once, while finishing and emitting -1 run later in a coroutine; -1 marks
     * a forced end, unlike the 0 of a timeout.
     */
    override fun forceFinishOffer() {
        offerTimer.stop()
        appCoroutineScope.launch {
            braneDorNewInteractor.finishOffer()
            braneDorNewInteractor.secondsFlow.emit(-1)
        }
    }

    private suspend fun updateLocalRewards(): List<ConversionReward> {
        val rewards = gameConfigsManager.braneDorNewItems.mapIndexedNotNull { index, it ->
            mapOfferItem(index, it)
        }
        unlockFirstItem(rewards)
        dataStore.saveRewards(rewards)
        Logger5.debug("saveConversionRewards $rewards")
        return rewards
    }

    private fun trackPurchasedProduct(purchasedItemInfo: PurchaseInfo) {
        val productId = purchasedItemInfo.sku
        // The purchase must carry a sku or this throws; analytics get the purchase only once
        // product details load.
        billingSystem.getProduct(productId!!, object : BillingSystem2.BillingListener {
            override fun onProductId(productId: String) {}
            override fun onProductLoaded(product: ProductInfo2) {
                analyticsManager.onProductPurchased(productId, product)
            }
        })
    }

    companion object {

    }
}

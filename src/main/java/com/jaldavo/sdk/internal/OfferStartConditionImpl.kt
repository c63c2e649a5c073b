/*
 * Tracks a timed offer whose start time is kept in the rewards repository. A stored start time
 * opens a 24-hour window, and the offer counts as in process for as long as that time is set;
 * clearState sets it to null. The offer is ready only when every pack-type config item with a pack
 * id resolves to a shop product and none of those products is restored. The offer should show when
 * start conditions are met or the shop was visited.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import java.util.concurrent.TimeUnit

class OfferStartConditionImpl(
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsInteractor,
    private val dataController: ShopRepository,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: RewardsRepository2
) : Logger10 {
    private val windowMillis = TimeUnit.HOURS.toMillis(24L)

    override val timeLeftFlow = EventFlow2<Long>()
    override var forced: Boolean = false
    override val offerStatesFlow = EventFlow2<ConversionNewProductPurchaseInfo>()

    override suspend fun getLastShownTime(): Long? {
        return dataStore.getDurationMillis()
    }

    override suspend fun isOfferSeen(): Boolean? {
        return dataStore.isRewardShown()
    }

    /**
     * For example, a start 20 hours ago leaves 4 hours in millis, a start 24 hours or more ago
     * gives -1, and no stored start gives null.
     */
    override suspend fun timeLeftMillis(): Long? {
        val startedAt = dataStore.getDurationMillis() ?: return null
        val elapsed = System.currentTimeMillis() - startedAt
        val timeLeft =if(elapsed<windowMillis) windowMillis - elapsed else -1L
        Logger5.debug("timeLeftMillis: $timeLeft")
        return timeLeft
    }

    override suspend fun setShown(isShown: Boolean) {
        dataStore.setShown(isShown)
    }

    override suspend fun isOfferPrepared(): Boolean {
        val productIds = gameConfigsManager.braneDorItems
            .filter { it.type == "pack" }
            .mapNotNull { it.packId }

        val products = dataController.getProducts(productIds)

        if (products.isEmpty()) return false

        val hasRestored = products.any {
            it.purchasedState?.status == ItemStates.Status.RESTORED
        }

        if (hasRestored) return false
        // A smaller product list means some requested pack ids had no product.
        return products.size == productIds.size
    }

    override suspend fun isConversionNewOfferInProcess(): Boolean {
        return dataStore.getDurationMillis() != null
    }

    override suspend fun clearState() {
        dataStore.setStartTime(null)
    }

    override suspend fun isNeedShowOffer(): Boolean {
        return startConditionsInteractor.isStartConditionsMet() || appSettings.shopWasVisited()
    }
    /**
     * Unlocks the first reward and locks the rest, saving the whole list after each update.
     */
    override suspend fun resetDoneStatesQA() {
       val rewards =  dataStore.getRewards()
        rewards.forEachIndexed { index,it->
            it.setRewardData(if (index == 0) LockState.UNLOCKED else LockState.LOCKED)
            dataStore.saveRewards(rewards)
        }
    }

    companion object
}

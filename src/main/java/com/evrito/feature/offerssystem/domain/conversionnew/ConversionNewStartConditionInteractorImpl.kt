/*
 * Decides when the conversion offer may appear and tracks its timed cycle, keeping the start time,
 * the shown-in-cycle flag and the reward states in the data store. Showing needs the start
 * conditions to be met or a past shop visit. It also needs every configured pack product to be
 * loadable and none to be restored. Once a start time is saved, the offer runs for 24 hours
 * counted from it, and clearing the start time ends the cycle. The session flag and the two shared
 * flows live only in memory, for other code to emit to and collect.
 */
package com.evrito.feature.offerssystem.domain.conversionnew

import app.puzzle.model.Purchase2
import com.rentania.mpuzzle.android.api.model.legacy.configs.GameConfigsManager
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.startconditions.StartConditionsChecker
import com.evrito.feature.offerssystem.presentation.conversionnew.RewardState
import kotlinx.coroutines.flow.MutableSharedFlow
import timber.log.Timber
import java.util.concurrent.TimeUnit

class ConversionNewStartConditionInteractorImpl(
    private val appSettings: GameSettings,
    private val startConditionsInteractor: StartConditionsChecker,
    private val dataController: ShopRepository,
    private val gameConfigsManager: GameConfigsManager,
    private val dataStore: BraneDorNewDataStore
) : ConversionNewOffersRepository {

    companion object {
    }

    private fun getCycleLengthMillis(): Long = TimeUnit.HOURS.toMillis(24)

    override var isOfferShownInSession = false
    override var onTimerSecondsLeftTick: MutableSharedFlow<Long> = MutableSharedFlow()

    override var onOfferBoughtFlow: MutableSharedFlow<ConversionNewProductPurchaseInfo> =
        MutableSharedFlow()

    override suspend fun isConversionNewOfferInProcess(): Boolean {
        return dataStore.loadStartTime() != null
    }

    override suspend fun isNeedShowOffer(): Boolean {
        // Either signal is enough, and the checker counts only when it returns true.
        return startConditionsInteractor.isBraneDorStartConditionsMetAsync() == true ||
            appSettings.shopWasVisited()
    }

    override suspend fun isOfferPrepared(): Boolean {
        val packCodes =
            gameConfigsManager.braneDorNewItems
                .filter { it.type == "pack" }
                .mapNotNull { it.packId }
        val products = dataController.getProductsAsync(packCodes)

        return when {
            products.any { it.purchasedState?.purchaseState == Purchase2.PurchaseState.RESTORED } -> false
            // Pack items without a pack id are dropped first. With three codes but only two
            // products returned, the offer is not ready.
            products.isEmpty() || products.size != packCodes.size -> false
            else -> true
        }
    }

    override suspend fun timeLeftMillis(): Long? {
        val startTime = dataStore.loadStartTime() ?: return null

        val timePassed = System.currentTimeMillis() - startTime
        val stageLengthMillis = getCycleLengthMillis()

        // For example, a start 20 hours ago leaves 14,400,000 ms, a start more than 24 hours ago
        // gives -1, and null means no cycle has started.
        val result =
            if (timePassed < stageLengthMillis) {
                stageLengthMillis - timePassed
            } else {
                -1L
            }
        Timber.d("timeLeftMillis: $result")
        return result
    }

    override suspend fun loadStartTime() = dataStore.loadStartTime()

    override suspend fun resetStartTime() = dataStore.saveStartTime(null)

    override suspend fun isShownInCycle() = dataStore.isShownInCycle()

    override suspend fun saveIsShownInCycle(isShown: Boolean) {
        dataStore.saveIsShownInCycle(isShown)
    }

    override suspend fun resetDoneStatesQA() {
        val rewards = dataStore.loadConversionRewards()
        rewards.forEachIndexed { index, container ->
            container.itemState =
                if (index == 0) RewardState.UNLOCKED else RewardState.LOCKED
            dataStore.saveConversionRewards(rewards)
        }
    }
}

/*
 * Drives a reward popup for a conversion offer. On attach it starts or force-finishes the offer
 * according to popupMode, shows the reward items (reordered on tablets) with progress, then fills
 * pack prices from billing info and follows the offer timer. Clicks on unlocked items claim coins
 * or magnets, or start a pack purchase, through manager, and router plays the matching reward
 * animation. Several coroutines in the shared scope collect item, purchase and timer flows and
 * push the results to the view, which may be absent, so every view call is null-safe.
 */
package com.evrito.feature.offerssystem.presentation.conversionnew

import app.device.DeviceInfo
import app.offers.conversion.ConversionMode
import app.offers.conversion.ConversionReward
import app.offers.conversion.ConversionRewardCoins
import app.offers.conversion.ConversionRewardMagnets
import app.offers.conversion.ConversionRewardPack
import app.offers.conversion.ConversionRewardType
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.feature.offerssystem.domain.conversionnew.ConversionNewOffersRepository
import com.evrito.feature.offerssystem.domain.conversionnew.BraneDorNewInteractor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import java.util.concurrent.CancellationException

class BraneDorNewPresenterImpl(
    coroutineScope: CoroutineScope,
    private val popupMode: ConversionMode,
    private val manager: BraneDorNewInteractor,
    private val braneDorNewInteractor: ConversionNewOffersRepository,
    private val deviceHelper: DeviceInfo,
    private val router: ConversionRewardAnimations
) : BasePresenter<BraneDorNewView>(coroutineScope), BraneDorNewPresenter {

    private suspend fun loadBillingInfo(rewards: List<ConversionReward>) {
        // Prices are requested only for pack rewards; coins and magnets need none.
        val requestedSkus = rewards.filterIsInstance<ConversionRewardPack>()
            .map { it.sku }
        // Cancellation and other runtime errors propagate; HTTP and remaining failures close the popup
        val info = try {
            Result.success(manager.loadBillingInfo(requestedSkus))
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            Result.failure(e)
        } catch (e: RuntimeException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
        // A null here means the billing request failed with an HTTP or other non-runtime error,
        // and the popup closes with an error instead of showing packs without prices.
        val billingInfo = info.getOrNull()
        if (billingInfo != null) {
            // Each sku updates its matching pack in place and redraws it without animation; a sku
            // missing from billingInfo sets that pack's price to null.
            requestedSkus.forEach { sku ->
                val item = rewards
                    .filterIsInstance<ConversionRewardPack>()
                    .firstOrNull { it.sku == sku }
                item?.let {
                    it.price = billingInfo[sku]?.price
                    view?.updateItem(it, needAnimation = false)
                }
            }
        } else {
            view?.closeWithError()
        }
    }

    private fun onUnlockRewardCoinsClicked(conversionReward: ConversionRewardCoins) {
        // The animation starts only after both suspend calls return, so an exception in either one
        // skips it.
        coroutineScope.launch {
            manager.syncCoinsReward(conversionReward)
            manager.onReceiveReward(conversionReward.id)
            router.showCoinsRewardAnimations(conversionReward.amount)
        }
    }

    private fun onUnlockRewardMagnetsClicked(conversionReward: ConversionRewardMagnets) {
        coroutineScope.launch {
            manager.syncMagnetsReward(conversionReward)
            manager.onReceiveReward(conversionReward.id)
            router.showMagnetsRewardAnimations(conversionReward.amount)
        }
    }

    private fun onRewardPackClicked(conversionReward: ConversionRewardPack) {
        // No animation starts here; it is triggered when the purchase arrives through
        // onOfferBoughtFlow, collected in subscribeBraneDorProductPurchased.
        manager.buyPack(conversionReward.sku)
    }

    private fun scrollToFirstUnlocked(items: List<ConversionReward>) {
        // The view scrolls only when some item is UNLOCKED.
        items.firstOrNull { it.itemState == RewardState.UNLOCKED }?.let { item ->
            val index = items.indexOf(item).takeIf { it != -1 } ?: 0
            view?.scrollToPosition(index)
        }
    }

    private fun prepareItemsForTablet(items: List<ConversionReward>): List<ConversionReward> {
        return if (items.isNotEmpty() && deviceHelper.isTablet()) {
            // The six items are shown in the order 0, 3, 4, 1, 2, 5, so A B C D E F becomes A D E
            // B C F; non-tablet devices and empty lists keep the original order.
            listOf(items[0], items[3], items[4], items[1], items[2], items[5])
        } else {
            items
        }
    }

    private fun subscribeBraneDorProductPurchased() {
        coroutineScope.launch {
            braneDorNewInteractor.onOfferBoughtFlow.collect { productInfo ->
                router.showPackRewardAnimations(productInfo.sku)
            }
        }
    }

    private fun subscribeOnItemsUpdated() {
        coroutineScope.launch {
            // Within a batch, the delays add up: three items appear at 0 s, 1 s and 3 s, because
            // the waits are 0, 1 and 2 seconds. Progress is refreshed once after the whole batch.
            manager.updatedRewardItems.collect { rewardItems ->
                rewardItems.forEachIndexed { index, conversionReward ->
                    delay(1000 * index.toLong())
                    view?.updateItem(conversionReward, true)
                }
                updateProgress()
            }
        }
    }

    /**
     * In NORMAL mode this suspends for as long as the tick flow is collected, so any code placed
     * after its call in attachView waits for it.
     */
    private suspend fun subscribeTimerUpdates() {
        when (popupMode) {
            ConversionMode.NORMAL -> {
                // When no time is recorded, the timer is not followed at all.
                val timeLeft = manager.timeLeftMillis()
                    ?: return
                // An offer that has already expired on open shows zero, finishes the offer and
                // closes without collecting ticks.
                if (timeLeft <= 0) {
                    view?.updateTimer(0L)
                    manager.onOfferTimeFinished()
                    view?.close()
                    return
                }
                braneDorNewInteractor.onTimerSecondsLeftTick.collect { left ->
                    when {
                        left > 0 -> view?.updateTimer(left)
                        // Negative ticks match neither branch and are ignored.
                        left == 0L -> {
                            view?.updateTimer(0L)
                            manager.onOfferTimeFinished()
                            view?.close()
                        }
                    }
                }
            }
            ConversionMode.LAST_CHANCE -> {
                view?.setTimerVisibility(false)
            }
        }
    }

    /**
     * Items reach the view before prices are fetched, so packs first appear with whatever price
     * they already hold.
     */
    private suspend fun updateContentView() {
        val items = updateItems()
        loadBillingInfo(items)
    }

    private suspend fun updateItems(): List<ConversionReward> {
        val items = manager.getItems().let(::prepareItemsForTablet)
        view?.updateItems(items)
        updateProgress()
        return items
    }

    /**
     * Reads the items from manager again in its own coroutine, so the count reflects the state
     * when it runs; for example, 2 DONE out of 6 gives updateProgressCount(2, 6).
     */
    private fun updateProgress() {
        coroutineScope.launch {
            manager.getItems()
                .also { items ->
                    val doneCount = items.count { it.itemState == RewardState.DONE }
                    view?.updateProgressCount(doneCount, items.size)
                }
                .also(::scrollToFirstUnlocked)
        }
    }

    override fun onCloseBtnClicked() {
        view?.close()
    }

    override fun onItemClicked(conversionReward: ConversionReward) {
        // Only UNLOCKED items lead to a claim or purchase; items in states other than UNLOCKED and
        // LOCKED are ignored.
        if (conversionReward.itemState == RewardState.UNLOCKED) {
            when (conversionReward) {
                is ConversionRewardCoins -> onUnlockRewardCoinsClicked(conversionReward)
                is ConversionRewardMagnets -> onUnlockRewardMagnetsClicked(conversionReward)
                is ConversionRewardPack -> onRewardPackClicked(conversionReward)
            }
        } else if (conversionReward.itemState == RewardState.LOCKED) {
            TODO("показать информацию об элементе")
        }
    }

    override fun onRewardPopupClosed(type: ConversionRewardType) {
        coroutineScope.launch {
            manager.onNeedUpdateItemsUI()
            // Only a closed pack reward can close this popup, and only once every item is DONE.
            if (type == ConversionRewardType.PACK) {
                val items = manager.getItems()
                if (items.all { it.itemState == RewardState.DONE }) {
                    view?.close()
                }
            }
        }
    }

    override fun attachView(view: BraneDorNewView) {
        super.attachView(view)
        // initView gets the tablet flag synchronously, before any coroutine below runs.
        this.view?.initView(deviceHelper.isTablet())
        coroutineScope.launch {
            when (popupMode) {
                ConversionMode.NORMAL -> {
                    // A null time means no offer has started yet, so reopening the popup keeps an
                    // existing deadline.
                    if (manager.timeLeftMillis() == null) {
                        manager.startOffer()
                    }
                }
                ConversionMode.LAST_CHANCE -> {
                    manager.forceFinishOffer()
                }
            }
            // The content load finishes before the timer subscription begins in the same
            // coroutine.
            updateContentView()
            subscribeTimerUpdates()
        }
        // These collectors are launched separately, so item updates and purchase events are
        // handled in parallel with the content load.
        subscribeOnItemsUpdated()
        manager.onPopupOpened()
        subscribeBraneDorProductPurchased()
    }

}

/*
 * Runs a reward popup. On attach it prepares the timer for the popup mode, loads the rewards
 * (reordered when isPlayStoreAvailable is true), fills in pack prices from billing, and then
 * follows timer ticks until zero closes the view. Other coroutines on the shared coroutineScope
 * play item updates as staggered animations, pass purchases to the router and refresh the
 * done/total progress. Taps arrive through ConversionCallback. Unlocked coins and magnets are
 * unlocked and claimed through the manager, and packs start a purchase. View calls go through the
 * nullable view, so they are skipped while no view is set.
 */
package com.jaldavo.sdk.internal

import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import retrofit2.HttpException
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter

internal class BraneDorNewPresenterImpl(
    coroutineScope: CoroutineScope,
    private val popupMode: PopupMode,
    private val manager: BraneDorNewManager,
    private val braneDorNewInteractor: BraneDorNewInteractor,
    private val deviceHelper: DeviceHelper,
    private val router: ConversionRouter
) : BasePresenter<BraneDorNewView>(coroutineScope), ConversionCallback {

    /**
     * The super call must come first, because every later step reaches the view through this.view.
     * The content-then-timer coroutine is launched before the item, start and purchase
     * subscriptions are set up.
     */
    override fun attachView(view: BraneDorNewView) {
        super.attachView(view)
        this.view?.setTabletMode(deviceHelper.isPlayStoreAvailable())
        coroutineScope.launch {
            if (popupMode == PopupMode.NORMAL) {
                val remainingTime = manager.getRemainingTime()
                // A null remaining time means no timer exists yet, so one is prepared before
                // subscribeTimerUpdates reads the time again.
                if (remainingTime == null) {
                    manager.prepareTimer()
                }
            } else if (popupMode == PopupMode.LAST_CHANCE) {
                manager.showLastChance()
            }
            updateContentView()
            // This runs only after updateContentView finishes, so rewards and prices are shown
            // before ticks arrive. Its collect then keeps this coroutine suspended.
            subscribeTimerUpdates()
        }
        subscribeOnItemsUpdated()
        manager.start()
        subscribeBraneDorProductPurchased()
    }

    /**
     * Each purchase emitted by the interactor, including one started by onUnlockRewardPackClicked,
     * is passed to the router by its sku.
     */
    private fun subscribeBraneDorProductPurchased() {
        coroutineScope.launch {
            braneDorNewInteractor.getPurchases().collect {
                router.purchase(it.sku)
            }
        }
    }

    private fun subscribeOnItemsUpdated() {
        coroutineScope.launch {
            // The delays run one after another, so they add up. Items 0, 1 and 2 appear at about 0
            // s, 1 s and 3 s, and progress refreshes after the last one.
            manager.getItemsUpdates().collect { items ->
                items.forEachIndexed { index, item ->
                    delay(index * 1000L)
                    view?.showRewardAnimation(item, animate = true)
                }
                updateProgress()
            }
        }
    }

    private suspend fun subscribeTimerUpdates() {
        // Only NORMAL mode shows a countdown. Any other mode returns without subscribing.
        if (popupMode != PopupMode.NORMAL) {
            if (popupMode == PopupMode.LAST_CHANCE) {
                // hide timer view
                view?.setVisible(false)
            }
            return
        }
        // If the time is still null after prepareTimer, no ticks are followed.
        val timeleftMillis = manager.getRemainingTime() ?: return
        // An already expired timer is reported as zero, finished and closed at once, without
        // subscribing.
        if (timeleftMillis <= 0L) {
            view?.onTimeLeftChanged(0L)
            manager.onTimerFinished()
            view?.close()
            return
        }
        // Positive ticks update the display and zero finishes and closes. Negative values match
        // neither branch and are ignored.
        braneDorNewInteractor.getTimerUpdates().collect { millis ->
            when {
                millis > 0L -> view?.onTimeLeftChanged(millis)
                millis == 0L -> {
                    view?.onTimeLeftChanged(0L)
                    manager.onTimerFinished()
                    view?.close()
                }
            }
        }
    }

    private suspend fun updateContentView() {
        val rewards = updateItems()
        loadBillingInfo(rewards)
    }

    private suspend fun loadBillingInfo(rewards: List<ConversionReward>) {
        // Only pack rewards have skus, so coins and magnets never reach billing.
        val skuList = rewards.filterIsInstance<ConversionPackReward>().map { it.sku }
        // The catch order matters. CancellationException and HttpException are both
        // RuntimeExceptions, so they must be caught before the RuntimeException branch.
        // Cancellation is rethrown, HTTP failures become null, other runtime exceptions are
        // rethrown, and any other Throwable becomes null.
        val productDetails = try {
            manager.fetchBillingInfo(skuList)
        } catch (e: CancellationException) {
            throw e
        } catch (e: HttpException) {
            null
        } catch (e: RuntimeException) {
            throw e
        } catch (ignore: Throwable) {
            null
        } ?: run {
            view?.showError()
            return
        }
        // Each pack gets the price from its sku's details, or null if billing returned none. It is
        // redrawn without animation.
        skuList.forEach { sku ->
            val packReward = rewards.firstOrNull { it is ConversionPackReward && it.sku == sku }
            if (packReward != null) {
                     (packReward as ConversionPackReward).price = productDetails[sku]?.price
                view?.showRewardAnimation(packReward, animate = false)
            }

        }
    }

    private suspend fun updateItems(): List<ConversionReward> {
        val rewards = manager.getItems()
        val items = rewards.reorder()
        view?.onRewardsLoaded(items)
        updateProgress()
        return items
    }

    /**
     * Reads the items fresh from the manager instead of using the reordered list. For example, 2
     * DONE out of 6 gives updateProgress(2, 6).
     */
    private fun updateProgress() {
        coroutineScope.launch {
            val rewards = manager.getItems()
            val totalDone = rewards.count { it.rewardData == RewardState.DONE }
            view?.updateProgress(totalDone, rewards.size)
            scrollToUnlockedReward(rewards)
        }
    }

    /**
     * Highlights the first UNLOCKED reward by its index in the given list. Nothing is highlighted
     * if none is unlocked.
     */
    private fun scrollToUnlockedReward(rewards: List<ConversionReward>) {
        rewards.firstOrNull { it.rewardData == RewardState.UNLOCKED }?.also { unlockedItem ->
            val index = rewards.indexOf(unlockedItem).takeIf { it != -1 } ?: 0
            view?.highlightPosition(index)
        }
    }

    // rearranges the six rewards into the alternate layout order
    private fun List<ConversionReward>.reorder(): List<ConversionReward> {
        // For example, a, b, c, d, e, f becomes a, d, e, b, c, f. An empty list, or
        // isPlayStoreAvailable being false, keeps the order.
        return if (!this.isEmpty() && deviceHelper.isPlayStoreAvailable())
            listOf(this[0], this[3], this[4], this[1], this[2], this[5]) else this
    }

    override fun onConversionReward(conversionReward: ConversionReward) {
        // Only UNLOCKED rewards act, dispatched by subtype. Other subtypes fall through the when
        // unhandled.
        if (conversionReward.rewardData == RewardState.UNLOCKED) {
            when (conversionReward) {
                is ConversionCoinsReward -> onUnlockRewardCoinsClicked(conversionReward)
                is ConversionMagnetsReward -> onUnlockRewardMagnetsClicked(conversionReward)
                is ConversionPackReward -> onUnlockRewardPackClicked(conversionReward)
            }
        } else if (conversionReward.rewardData == RewardState.LOCKED) {
            // show item's info
            TODO("показать информацию об элементе")
        }
    }

    private fun onUnlockRewardCoinsClicked(conversionReward: ConversionCoinsReward) {
        // unlock, claim and add coins
        coroutineScope.launch {
            manager.unlockCoins(conversionReward)
            // Claiming comes after the unlock has finished in the same coroutine. The router is
            // told the amount only after both steps.
            manager.claimReward(conversionReward.typeId)
            router.addAmount(conversionReward.amount)
        }
    }

    private fun onUnlockRewardMagnetsClicked(conversionReward: ConversionMagnetsReward) {
        // unlock and claim magnets, then pass the amount to the router
        coroutineScope.launch {
            manager.unlockMagnets(conversionReward)
            manager.claimReward(conversionReward.typeId)
            router.removeAmount(conversionReward.amount)
        }
    }

    private fun onUnlockRewardPackClicked(conversionReward: ConversionPackReward) {
        // start the purchase of the pack
        manager.purchase(conversionReward.sku)
    }

    override fun onClose() {
        view?.close()
    }

    override fun onRewardPopupClosed(type: PopupType) {
        coroutineScope.launch {
            // The check waits until the manager reports the popup closed. Only a PACK popup can
            // close the view, and only when every item is DONE, which also holds for an empty
            // list.
            manager.awaitPopupClosed()
            if (type == PopupType.PACK) {
                val rewards = manager.getItems()
                if (rewards.all { it.rewardData == RewardState.DONE }) {
                    view?.close()
                }
            }
        }
    }
}

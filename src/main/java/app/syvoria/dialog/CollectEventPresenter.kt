/*
 * Drives the collect-event boost dialog. On view attach it loads product details for the event's
 * boost in-app IDs, builds a row of boost cards and listens for completed purchases. A click
 * either grants the free boost locally or starts a billing purchase, and a matching purchase
 * result removes the card from the shared BoostDialogState, unlocks the next card and starts view
 * animations. When the dismiss and anchor animations end, the list is cleared and rebuilt from the
 * new boost count. Rx subscriptions share one CompositeDisposable, which is cleared on detach.
 */
package app.syvoria.dialog

import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import app.errors.FilteringErrorConsumer
import com.rentania.mpuzzle.android.StringResourceIds
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.mpuzzle.android.billing.exception.RequestProductsException
import com.rentania.mpuzzle.android.collectevent.core.CollectEventManager
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.utils.AppContext
import com.rentania.utils.analytics.EvritoAnalyticsManager
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.TimeUnit

class CollectEventPresenter(
    coroutineScope: CoroutineScope,
    private val collectEventManager: CollectEventManager,
    private val router: CollectEventRouter,
    private val billingSystem: BillingSystem,
    private val analyticsManager: EvritoAnalyticsManager,
    private val state: BoostDialogState,
) : BasePresenter<CollectEventView>(coroutineScope), BoostDialogPresenter {
    /**
     * Returns the injected state; because attach only loads products when its boost list is empty,
     * existing cards are redisplayed on re-attach.
     */
    override fun getState(): BoostDialogState = state
    /**
     * Boost count captured at attach and at reload; buildBoostItems derives visible columns and
     * multipliers from it.
     */
    private var startIndex: Int = 0
    private val disposables: io.reactivex.disposables.CompositeDisposable = io.reactivex.disposables.CompositeDisposable()
    /**
     * Set when a purchase or free grant finishes and reset when the dismiss animation ends, so
     * clicks in between are ignored.
     */
    private var purchaseCompleted = false

    override fun onAppearanceAnimationFinished() {
        if (!isViewAttached) {
            return
        }
        // The delay runs on Rx's default computation scheduler, then the buttons are shown on the
        // main thread; detach cancels it through disposables.
        disposables.add(io.reactivex.Completable.complete().delay(1, TimeUnit.SECONDS)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe { this.showAdditionalButtonsDelayed() }
        )
    }

    override fun onBoostBuyClick(boostItem: BoostItem) {
        // ignore purchases, if one already completed
        if (purchaseCompleted) {
            return
        }
        // ignore purchases, if event already finished
        if (collectEventManager.isEventFinished()) {
            view?.close()
            return
        }
        // Recorded before either path so finishPurchase and onPurchased can find and remove this
        // card.
        state.purchaseInProgress = boostItem
        if (boostItem.id == FREE_BOOST_ID) {
            grantFreeBoost()
            return
        }
        // The result arrives later through purchasePublisher, which initBoosts subscribes to.
        billingSystem.purchaseItem(boostItem.id)
    }

    override fun onDismissAnimationEnded(boostId: String) {
        purchaseCompleted = false

        if (boostId == FREE_BOOST_ID) {
            view?.moveAnchorToTop()
        }
    }

    override fun onMoveAnchorAnimationEnded() {
        reloadBoosts()
    }

    /**
     * BoostDialog base methods
     */

    override fun sendDialogCloseEvent(dialogName: String?, continued: Boolean) {
        if (dialogName.isNullOrEmpty()) {
            return
        }
        // Sends through the singleton analytics manager rather than the injected one; the event
        // name is asserted non-null with !!.
        EvritoAnalyticsManager.getInstance().sendEventDialogClosed(
            dialogName,
            continued,
            EventAnalyticsData(RewardCategory.COLLECT, collectEventManager.currentEventName!!)
        )
    }

    private fun grantFreeBoost() {
        collectEventManager.addBoost()
        analyticsManager.sendFreeBoostReceivedEvent()
        purchaseCompleted = true
        finishPurchase()
    }

    private fun showError(string: String?) {
        timber.log.Timber.e(string)
        view?.close()
    }

    /**
     * The bought card is removed, then each remaining card whose previousMultiplier equals the
     * bought multiplier is unlocked in the view; the in-progress item is cleared last because the
     * loop still reads it.
     */
    private fun finishPurchase() {
        val purchased = state.purchaseInProgress
        if (purchased != null) {
            view?.onBoostBuyFinished(purchased.id)
        }
        view?.moveUpCards()

        val originalBoost = state.purchaseInProgress
        if (originalBoost != null) {
            state.boostList.remove(originalBoost)
        }
        for (boost in state.boostList) {
            if (boost.previousMultiplier == state.purchaseInProgress!!.multiplier) {
                view?.onBoostUnlocked(boost.id)
            }
        }
        state.purchaseInProgress = null
    }

    /**
     * Example with MAX_COLUMNS 3 and startIndex 4: rowIndex 1, first multiplier 6, firstItemIndex
     * 1. Without a free boost, products at positions 1 and 2 become cards with multipliers 6
     * (unblocked) and 7 (blocked). With a free boost, lastItemIndex is 1, so one paid card with
     * multiplier 6 is built, then the free card with multiplier 7.
     */
    private fun buildBoostItems(productInfos: Map<String, ProductDetails2>): List<BoostItem> {
        val itemsList = ArrayList<BoostItem>()
        val hasFreeBoost = collectEventManager.boostInAppList.contains(FREE_BOOST_ID)

        val rowIndex = startIndex % MAX_COLUMNS
        // ui indices start two past the current boost count
        val initialIndex = 2 + startIndex
        var uiIndex = initialIndex
        val itemsToDisplay = MAX_COLUMNS - rowIndex
        val lastItemIndex = if (hasFreeBoost) MAX_COLUMNS - 2 else MAX_COLUMNS - 1
        val firstItemIndex = MAX_COLUMNS - itemsToDisplay

        // Products are picked by the map's iteration position, only from firstItemIndex through
        // lastItemIndex.
        for ((index, productInfo) in productInfos.entries.withIndex()) {
            if (index < firstItemIndex) {
                continue
            }
            if (index > lastItemIndex) {
                break
            }

            // Only the first card built is unblocked; previousMultiplier links each card to the
            // one before it for unlocking in finishPurchase.
            val item = BoostItem(
                id = productInfo.key,
                price = productInfo.value.price,
                isBlocked = uiIndex != initialIndex,
                multiplier = uiIndex,
                previousMultiplier = uiIndex - 1,
                largeIcon = collectEventManager.skin!!.boostIcon.path,
                smallIcon = collectEventManager.skin!!.eventProgressbarCurrency.path,
                isFree = false
            )
            itemsList.add(item)
            uiIndex++
        }

        // The free card always takes the slot after the paid ones, which is why lastItemIndex
        // drops by one when it exists.
        if (hasFreeBoost) {
            val item = BoostItem(
                id = FREE_BOOST_ID,
                price = AppContext.getInstance().getString(StringResourceIds.free),
                isBlocked = uiIndex != initialIndex,
                multiplier = uiIndex,
                previousMultiplier = uiIndex - 1,
                largeIcon = collectEventManager.skin!!.boostIcon.path,
                smallIcon = collectEventManager.skin!!.eventProgressbarCurrency.path,
                isFree = true
            )
            itemsList.add(item)
        }

        return itemsList
    }

    private fun initBoosts() {
        // A close already scheduled in the state takes priority over loading.
        if (state.dialogCloseScheduled) {
            view?.close()
            return
        }

        startIndex = collectEventManager.boostCount

        disposables.add(
            billingSystem.purchasePublisher.subscribe(
            { purchase -> this.onPurchased(purchase) }
        ))

        if (collectEventManager.skin == null) {
            showError("collect event skin is null")
            return
        }

        val localization = collectEventManager.localization
        view?.setTitle(localization?.purchase?.name)

        // needResetInitial is false when cards from the state are redisplayed and true after a
        // fresh load.
        if (state.boostList.isEmpty()) {
            loadProducts(true)
        } else {
            view?.displayBoosts(state.boostList, false)
        }
    }

    private fun loadProducts(isFirstLoading: Boolean) {
        // The request runs on the io scheduler and results arrive on the main thread; errors pass
        // to a FilteringErrorConsumer built with RequestProductsException, which calls
        // onProductsError.
        val disposable = billingSystem.requestProductsAsync(collectEventManager.boostInAppList)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
            { entrySet: Map<String, ProductDetails2> ->
                this.onProductsLoaded(
                    isFirstLoading,
                    entrySet
                )
            },
            FilteringErrorConsumer(RequestProductsException::class.java) { throwable ->
                this.onProductsError(
                    throwable
                )
            })
        disposables.add(disposable)
    }

    private fun onProductsLoaded(
        isFirstLoading: Boolean,
        infos: Map<String, ProductDetails2>
    ) {
        // An empty product map counts as a load error and closes the view.
        if (infos.entries.isEmpty()) {
            showError("billing entries loading error")
        } else {
            val newBoosts = buildBoostItems(infos)
            // New cards are appended to the list kept in the state.
            state.boostList.addAll(newBoosts)
            view?.displayBoosts(state.boostList, true, isFirstLoading)
        }
    }

    private fun onProductsError(throwable: Throwable) {
        showError(throwable.message)
    }

    private fun showAdditionalButtonsDelayed() {
        view?.showAdditionalButtons()
    }

    private fun onPurchased(item: PurchaseData?) {
        val purchased = state.purchaseInProgress
        // Ignores results for other IDs, null results, or results arriving when no purchase is in
        // progress.
        if (purchased != null && item != null && item.inAppId == purchased.id) {
            purchaseCompleted = true
            finishPurchase()
        }
    }

    private fun reloadBoosts() {
        // Clearing first and rereading the boost count makes the rebuilt cards start at the new
        // position; false also sets needSetupAnchorPosition to false.
        state.boostList.clear()
        startIndex = collectEventManager.boostCount

        loadProducts(false)
    }

    override fun attachView(view: CollectEventView) {
        super.attachView(view)
        initBoosts()
    }

    override fun detachView() {
        super.detachView()
        // Cancels the pending delay, the purchase subscription and any product request.
        disposables.clear()
    }


    /**
     * MAX_COLUMNS is the row width used by buildBoostItems; FREE_BOOST_ID marks the boost granted
     * without billing.
     */
    companion object {
        const val MAX_COLUMNS = 3
        const val FREE_BOOST_ID = "free"
    }
}

/*
 * Drives a collect-event boost dialog. On attach it subscribes to purchases and loads billing
 * products into boost items kept in the shared dialog state. Selecting a boost either grants the
 * free one directly or starts a purchase. A matching purchase then marks the item bought, removes
 * it and updates the items that depend on it. Every Rx subscription lives in one container that is
 * disposed on detach.
 */
package com.jaldavo.sdk.internal

import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.billing.exception.RequestProductsException
import java.util.concurrent.TimeUnit
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope

/**
 * Collect boost presenter
 *
 * @property state boost dialog state
 */
class SyvoRiaPresenter(
    coroutineScope: CoroutineScope,
    private val collectEventManager: CollectEventManager,
    private val router: BaseMarker2,
    private val billingSystem: BillingSystem2,
    private val analyticsManager: AnalyticsManager,
    override val state: BoostDialogState
) : BasePresenter2<SyvoRiaView>(coroutineScope), SyvoRiaContract {

    private val disposables = DisposableContainer()
    /**
     * Set once a boost is granted; while true, selectBoost ignores taps until onBoostActivated
     * clears it.
     */
    private var boostUsed: Boolean = false
    /**
     * Snapshot of the manager's count taken on load and reload; it shifts which products
     * buildBoostItems picks.
     */
    private var collectedCount: Int = 0

    private fun activateFreeBoost() {
        collectEventManager.activateBoost()
        analyticsManager.trackBonusReceived()
        boostUsed = true
        refreshBoosts()
    }

    /**
     * Only a purchase whose product id matches the boost in progress counts; null purchases, other
     * ids, or no boost in progress are ignored.
     */
    private fun onItemPurchased(purchasedItem: PurchaseInfo?) {
        val boostInProgress: BoostItem = state.purchaseInProgress ?: return
        if (purchasedItem?.productId == boostInProgress.productId) {
            boostUsed = true
            refreshBoosts()
        }
    }

    /**
     * Items are appended to state.boostList, so reloadBoosts clears the list first. An empty
     * product map or a RequestProductsException closes the view through showError.
     */
    private fun loadProducts(isFirstLoading: Boolean) {
        disposables.add(
            billingSystem.requestProducts(collectEventManager.productIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { entries: MutableMap<String, ProductInfo2> ->
                        if (entries.isEmpty()) {
                            showError("billing entries loading error")
                        } else {
                            state.boostList.addAll(buildBoostItems(entries))
                            view?.setBoostList(state.boostList, true, isFirstLoading)
                        }
                    },
                    DefaultErrorConsumer(RequestProductsException::class.java) { exception ->
                        showError(
                            exception.message
                        )
                    }
                )
        )
    }

    /**
     * The item is stored as in progress before the free path or billing starts, because
     * refreshBoosts and onItemPurchased read it; a paused event closes the dialog instead.
     */
    override fun selectBoost(boostItem: BoostItem) {
        if (!boostUsed) {
            if (!collectEventManager.isPaused) {
                state.purchaseInProgress = boostItem
                if (boostItem.productId == "free") {
                    activateFreeBoost()
                } else {
                    billingSystem.purchase(boostItem.productId)
                }
            } else {
                view?.close()
            }
        }
    }

    private fun showError(error: String?) {
        Logger5.d(error)
        view?.close()
    }

    /**
     * Must run while purchaseInProgress is set, since the loop reads its level with !!. It marks
     * that item, removes it, updates each remaining item whose parentLevel equals its level, and
     * finally clears it.
     */
    private fun refreshBoosts() {
        // update purchase item
        state.purchaseInProgress?.let { boostItem ->
            view?.markBoostPurchased(boostItem.productId)
        }

        // remove purchase item
        view?.updateBoostViews()
        state.purchaseInProgress?.let { boostInProgress: BoostItem ->
            state.boostList.remove(boostInProgress)
        }

        // update the items that follow the purchased one
        state.boostList.forEach { boostItem: BoostItem ->
            if (boostItem.parentLevel == state.purchaseInProgress!!.level) {
                view?.updateBoost(boostItem.productId)
            }
        }
        state.purchaseInProgress = null
    }

    /**
     * Skips the first collectedCount % 3 entries in map order and stops after lastLevelPosition,
     * numbering levels from 2 + collectedCount. Every item after the first is attached to the one
     * before it. For example, with collectedCount 4 and a free product, position is 1, start is 6
     * and last is 1. Only the second entry is taken, at level 6, and free gets level 7, attached.
     */
    private fun buildBoostItems(infos: Map<String, ProductInfo2>): List<BoostItem> {
        val boostItems: MutableList<BoostItem> = ArrayList<BoostItem>()
        val hasFree: Boolean = collectEventManager.productIds.contains("free")

        // items are taken from a window of positions that depends on the collected count
        val position = collectedCount % 3
        val start = 2 + collectedCount
        val lastLevelPosition = if (hasFree) 2 - position else 3 - position
        val firstLevelPosition = position
        var level = start
        var itemPosition = 0

        for ((key, value) in infos) {
            if (itemPosition > lastLevelPosition) {
                break
            }
            if (itemPosition < firstLevelPosition) {
                itemPosition++
                continue
            }
            val price = value.price
            val isAttached = level != start
            val previousItemPosition = level - 1
            val imageUrl = collectEventManager.level!!.boostIcon.path
            val mask = collectEventManager.level!!.maskImage.path
            boostItems.add(BoostItem(key, price, isAttached, level, previousItemPosition, imageUrl, mask, false))
            level++
            itemPosition++
        }
        if (hasFree) {
            val free = AppContextHolder.getInstance().getString(StringRes.free)
            val isAttached = level != start
            val previousItemPosition = level - 1
            val imageUrl = collectEventManager.level!!.boostIcon.path
            val mask = collectEventManager.level!!.maskImage.path
            boostItems.add(BoostItem("free", free, isAttached, level, previousItemPosition, imageUrl, mask, true))
        }
        return boostItems
    }

    /**
     * Closes at once if a close is already scheduled. An existing boost list is shown without
     * reloading products; a null level closes the dialog after the purchase subscription was
     * already added.
     */
    private fun loadInitialData() {
        if (state.dialogCloseScheduled) {
            view?.close()
            return
        }
        collectedCount = collectEventManager.count
        disposables.add(
            billingSystem.purchases().subscribe { purchaseInfo: PurchaseInfo? ->
                this.onItemPurchased(
                    purchaseInfo
                )
            }
        )

        val level = collectEventManager.level
        if (level == null) {
            showError("collect event skin is null")
            return
        }
        view?.setEventTitle(collectEventManager.eventData?.config?.title)
        if (state.boostList.isEmpty()) {
            loadProducts(true)
        } else {
            view?.showBoostList(state.boostList, false)
        }
    }

    private fun reloadBoosts() {
        state.boostList.clear()
        collectedCount = collectEventManager.count
        loadProducts(false)
    }

    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    override fun attachView(view: SyvoRiaView) {
        super.attachView(view)
        loadInitialData()
    }

    /**
     * Re-enables selection; only the free boost triggers an extra view callback.
     */
    override fun onBoostActivated(boostId: String) {
        boostUsed = false
        if (boostId == "free") {
            view?.onFreeBoostActivated()
        }
    }

    override fun resetBoosts() {
        reloadBoosts()
    }

    /**
     * Null or empty dialog names are not tracked; otherwise eventId must be non-null.
     */
    override fun onDialogClosed(dialogName: String?, continued: Boolean) {
        dialogName?.takeIf { it.isNotEmpty() }?.let { name ->
            AnalyticsManager.getInstance()
                .trackDialogClosed(
                    name,
                    continued,
                    AnalyticsEvent3(
                        AnalyticsCategory.COLLECT,
                        collectEventManager.eventId!!
                    )
                )
        }
    }

    /**
     * Without a view nothing happens; otherwise onDelayedStart runs on the main thread one second
     * later, held in disposables so detach cancels it.
     */
    override fun onStart() {
        if (!hasView()) {
            return
        }
        disposables.add(
            CompletableTask.complete()
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view?.onDelayedStart() }
        )
    }

    companion object
}

/*
 * Drives the shop list screen by joining the repository's LiveData, Rx streams and coroutines to
 * the view. setItemsPerRow registers the data and error observers. Each data emission is turned
 * into shop items, shown, and stored as products. The gifts listener is then restarted, and it may
 * insert a placeholder into that same list. attachView re-adds the saved observers and subscribes
 * to the timer, VIP and subscription streams, and detachView removes the observers and clears
 * those subscriptions. The timer ticks decide which super-offer banner state the view shows.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.constansts.GameSettings
import android.text.TextUtils
import androidx.lifecycle.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import offers2.OfferType as OfferSystemState
import com.rentania.mpuzzle.android.market.api.DataController
import com.rentania.mpuzzle.android.market.downloader.DownloadManager
import com.rentania.utils.error.ErrorHandler
import syneza.ForceUpdateProvider
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListManager
import com.rentania.mpuzzle.android.game.fragments.shop.list.ShopListView
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.billing.VipAccountStorage
import com.rentania.utils.analytics.PaywallSource

class ShopListPresenter(
    coroutineScope: CoroutineScope,
    private val isFirstLaunch: Boolean,
    private val repository: ShopDataHolder,
    private val behaviourManager: BehaviourManager,
    router: ProductRouter,
    productLoader: DownloadController,
    forceUpdateProvider: ForceUpdateProvider,
    errorHandler: ErrorHandler,
    private val subscribeProvider: ConfirmationProvider,
    downloadManager: DownloadManager,
    private val braneDorManager: BraneDorManager,
    private val settings: GameSettings,
    offersManager: OffersManager,
    private val shopListManager: ShopListManager,
    subscribeManager: SubscribeManager,
    private val vipAccountStorage: VipAccountStorage,
    private val dataController: DataController,
    private val velvoDorManager: PurchaseRepository2,
    private val refreshBraneDorPrice: RefreshBraneDorPrice,
    private val analyticsInteractor: ShopCallbacks,
    private val startFlowSinglePuzzlesAbTest: StartFlowSinglePuzzlesAbTest
) : ProductListPresenter<ShopListView>(
    coroutineScope,
    productLoader,
    router,
    forceUpdateProvider,
    errorHandler,
    downloadManager,
    subscribeManager,
    offersManager
), ItemListView {

    /**
     * Holds the Rx subscriptions made in attachView and subscribeOfferEnd; clear() disposes them
     * but keeps the container usable for the next attach.
     */
    private val disposables = CompositeDisposable()
    /**
     * Product shown in the banner; null makes the next nonzero timer tick fetch and show a fresh
     * one.
     */
    private var superOffer: BillingProduct? = null
    /**
     * Kept so listenGifts can cancel the previous collector before starting another.
     */
    private var giftsJob: Job? = null
    /**
     * Both observers are created only in setItemsPerRow, so until it runs attachView and
     * detachView find null here and skip them.
     */
    private var dataObserver: Observer<ShopState>? = null
    private var errorObserver: Observer<ProductError>? = null

    override fun selectBlock(blockId: Long?) {
        analyticsInteractor.showBlock(blockId)
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
        // Without this removal the repository LiveData, observed forever, would keep calling into
        // the presenter after the view is gone.
        dataObserver?.let { repository.getData().removeObserver(it) }
        errorObserver?.let { repository.getError().removeObserver(it) }
    }

    override fun refreshProducts(needForceUpdate: Boolean) {
        super.refreshProducts(needForceUpdate)
        scope.launch {
            // The branch order matters: an active seek session wins even when the test is enabled.
            // For example, seeking with session id 42 gives (42, null), and a null session gives
            // (null, null).
            val (oneLevelPass, twoLevelPass) = when {
                behaviourManager.isSeeking() -> Pair(behaviourManager.getSession()?.id, null)
                !startFlowSinglePuzzlesAbTest.isEnabled() -> Pair(null, null)
                else -> Pair(
                    startFlowSinglePuzzlesAbTest.getFirstVariant(),
                    startFlowSinglePuzzlesAbTest.getSecondVariant()
                )
            }
            // The loaded data arrives through the getData observer registered in setItemsPerRow,
            // not as a result here.
            repository.load(needForceUpdate, oneLevelPass = oneLevelPass, twoLevelPass = twoLevelPass)
        }
        // Prices are refreshed only when none are cached, and this runs alongside the launched
        // load rather than after it.
        if (braneDorManager.getPrices().isEmpty()) {
            refreshBraneDorPrice.invoke()
        }
    }

    override fun onDataLoaded(firstStart: Boolean) {
        super.onDataLoaded(firstStart)
        settings.setShopWasVisited(true)
        if (firstStart) {
            checkPopup()
        }
    }

    override fun onSendClick(model: ShopListItem) {
        analyticsInteractor.showModel(model)
        super.onSendClick(model)
    }

    override fun setSearchQuery(query: String) {
        router.search(query)
    }

    override fun setVisibleItems(visibleItems: MutableList<VisibleItem>) {
        analyticsInteractor.showVisibleItems(visibleItems)
    }

    override fun onSuperOfferRequested() {
        // Snapshot taken before any branch, so the else path opens the offer that was set at this
        // moment.
        val tempOffer = superOffer
        val superOfferId = offersManager.getUserId()
        // A non-empty user id means the ended path: the product is looked up by that id, opened as
        // ended, and the banner falls back to SuperOffer with no product.
        if (!TextUtils.isEmpty(superOfferId)) {
            val superOfferProduct = BillingProduct.findByName(superOfferId)
            router.openOffer(superOfferProduct, OfferSystemState.SuperOfferEnded)
            view?.showOffer(null, OfferSystemState.SuperOffer)
        } else {
            router.openOffer(tempOffer, offersManager.getProfile())
        }
    }

    override fun attachView(view: ShopListView) {
        super.attachView(view)
        // On re-attach this restores the observers that detachView removed, keeping the itemsInRow
        // they captured.
        dataObserver?.let { repository.getData().observeForever(it) }
        errorObserver?.let { repository.getError().observeForever(it) }
        // Ticks are produced on io and delivered on the main thread because onBraneDorPrice
        // touches the view.
        disposables.add(braneDorManager.observeTimeLeft()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onBraneDorPrice(it) })

        // No schedulers are set, so onSuperOfferAvailable runs on whatever thread the stream emits
        // on.
        disposables.add(offersManager.observeVipStatus().subscribe { onSuperOfferAvailable(it) })
        disposables.add(subscribeManager.subscribe()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { onProductsRefresh(it) })
        scope.launch {
            val subscribed = offersManager.fetchSubscriptionStatus()
            if (subscribed) {
                router.showSuperOffer()
            }
        }
        offersManager.setAdsEnabled(isFirstLaunch)
    }

    override fun showSuperOffer() {
        // Uses the same user-id test as onSuperOfferRequested to choose the ended or active state.
        if (!TextUtils.isEmpty(offersManager.getUserId())) {
            view?.showOffer(superOffer, OfferSystemState.SuperOfferEnded)
        } else {
            superOffer = braneDorManager.getSelectedOfferType()
            view?.showOffer(superOffer, OfferSystemState.SuperOffer)
        }
    }

    override fun setItemsPerRow(itemsInRow: Int) {
        // Registering only when nobody observes prevents duplicate observers on repeated calls, so
        // processData keeps getting the itemsInRow captured here while this observer stays
        // registered.
        if (!repository.getData().hasObservers()) {

            // Each emission starts its own coroutine, so processData runs for close emissions may
            // overlap.
            val observer = Observer<ShopState> { data ->
                scope.launch { processData(data, itemsInRow) }
            }
            dataObserver = observer
            repository.getData().observeForever(observer)
        }

        if (!repository.getError().hasObservers()) {
            val observer = Observer<ProductError> {
                onError(it)
            }
            errorObserver = observer
            repository.getError().observeForever(observer)
        }
    }

    private fun onBraneDorPrice(time: Long) {
        // All timer handling stops once the tutorial is done.
        if (!offersManager.isTutorialDone()) {
            // Zero means the timer ran out. Non-VIP users see the ended state and a watcher that
            // later clears the banner, while VIP users see None. Resetting superOffer lets a later
            // nonzero tick pick a new offer.
            if (time == 0L) {
                if (!vipAccountStorage.isVip())
                    // also runs on the safe-call result even when it is null, so subscribeOfferEnd
                    // is called whether or not a view is attached.
                    view?.showOffer(superOffer, OfferSystemState.SuperOfferEnded).also { subscribeOfferEnd() }
                else
                    view?.showOffer(null, OfferSystemState.None)
                superOffer = null
            } else {
                // Only the first nonzero tick after a reset selects and shows the offer; later
                // ticks just update the timer.
                if (superOffer == null) {
                    superOffer = braneDorManager.getSelectedOfferType()
                    view?.showOffer(superOffer, OfferSystemState.SuperOffer)
                }
                view?.updateTimer(time)
            }
        }
    }

    private fun onSuperOfferAvailable(isAvailable: Boolean) {
        if (isAvailable) refreshProducts(false)
    }

    private fun onProductsRefresh(event: SubscriptionChangedEvent) {
        offersManager.connectBilling()
    }

    private fun subscribeOfferEnd() {
        // Stays subscribed until detachView clears disposables; a true value hides the banner
        // through onOfferEnded.
        disposables.add(braneDorManager.observeSupperOfferVisible().subscribe {
            onOfferEnded(it)
        })
    }

    private fun onOfferEnded(isOfferExpired: Boolean) {
        if (isOfferExpired) view?.showOffer(null, OfferSystemState.None)
    }

    private fun checkPopup() {
        scope.launch {
            // Suspends until the provider answers; on true it waits 1000 ms, shows the auto
            // paywall, then dismisses the provider.
            val isCompletion = subscribeProvider.awaitConfirmation()
            if (isCompletion) {
                delay(1000)
                val popupToShow = PaywallSource.Auto
                router.showPopup(popupToShow)
                subscribeProvider.dismiss()
            }
        }

    }

    private fun listenGifts() {
        giftsJob?.cancel()
        giftsJob = scope.launch {
            dataController.observeReady().collect(object : FlowCollector<Boolean> {
                override suspend fun emit(isReady: Boolean) {
                    // A null list or a not-ready value skips only this emission; collection
                    // continues for later ones.
                    val products = products ?: return
                    if (!isReady) return
                    if (!velvoDorManager.isSubscribed()) return
                    val isGiftsPresent = products.find { it.category == CategoryType.GIFTS }
                    // The GIFTS check keeps a repeated true emission from inserting a second
                    // placeholder.
                    if (isGiftsPresent != null) return
                    // Gifts block goes right after the purchased block, or first if there is none
                    val index = products.indexOfFirst { it.category == CategoryType.PURCHASED } + 1
                    products.add(index, shopListManager.createPlaceholder())
                    view?.notifyItemInserted(index)

                }
            })
        }
    }

    private suspend fun processData(data: ShopState, itemsInRow: Int) {
        // Data that arrives while no view is attached is dropped.
        if (view == null) return
        val shopItems = shopListManager.buildShopItems(
            blocks = data.shopBlocks,
            itemsInRow = itemsInRow,
            toppackProducts = data.toppackProducts,
            shopProducts = data.shopProducts,
            featuredProducts = data.featureds,
            categoriesProducts = data.categories,
            isFirstLaunch = isFirstStart(),
            shouldTopPacksBeFirst = data.toppackFirst,
            hasGifts = data.hasGifts,
            installedCodes = data.installedCodes
        )
        analyticsInteractor.showShopModels(shopItems)

        // Download states are marked before showItems so the view gets them on first display.
        markDownloadStates(shopItems)

        forceUpdateProvider.checkUpdate()

        view?.showItems(shopItems, vipAccountStorage.isVip(), behaviourManager.isNewUser())
        view?.setLoading(false)
        // The stored list is the mutable one that listenGifts later inserts the placeholder into.
        setProducts(shopItems.toMutableList())
        // Restarted last so the gift check reads the list just stored.
        listenGifts()
    }
}

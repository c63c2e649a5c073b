/*
 * Drives the shop list screen. It observes the repository's data and error LiveData, builds shop
 * models through the model factory, shows them in the view, and then collects a gifts flow that
 * may insert a gifts tab into that same list. While a view is attached, Rx subscriptions to the
 * offer timer, offer acceptance and subscription changes drive the offer tab's state and
 * countdown. These subscriptions live in one CompositeDisposable that is cleared on detach, and
 * coroutine work runs on the injected scope.
 */
package com.rentania.mpuzzle.android.game.fragments.shop.list

import android.text.TextUtils
import app.store.StoreOffer
import com.rentania.mpuzzle.android.constansts.GameSettings
import com.rentania.mpuzzle.android.game.fragments.shop.ShopItem
import com.rentania.mpuzzle.android.game.fragments.shop.category.ShopCategoryType
import com.rentania.mpuzzle.android.market.api.ShopRepository
import com.rentania.mpuzzle.android.market.downloader.PackDownloadManager3
import com.rentania.mpuzzle.android.providers.SubscribePopupProvider
import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.user.SubscriptionData
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.analytics.PaywallSource
import com.evrito.feature.offerssystem.domain.OffersManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.velvodor.domain.PackGiftInteractor
import offers2.OfferType
import com.rentania.utils.error.ErrorHandler as ErrorHandler2
import com.rentania.utils.error.Error as ErrorInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.CompositeDisposable
import androidx.lifecycle.Observer
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class ShopListPresenter2(
    coroutineScope: CoroutineScope,
    private val isFirstLaunch: Boolean,
    private val repository: ShopListRepository,
    private val behaviourManager: BehaviourConfig,
    router: ShopListNavigator,
    productLoader: ShopListProductLoader,
    forceUpdateProvider: UpdateState,
    errorHandler: ErrorHandler2,
    private val subscribeProvider: SubscribePopupProvider,
    downloadManager: PackDownloadManager3,
    private val braneDorManager: BraneDorManager,
    private val settings: GameSettings,
    offersManager: OffersManager,
    private val shopListManager: ShopListModelFactory,
    subscribeManager: SubscribeManager,
    private val vipAccountStorage: VipAccountChecker,
    private val dataController: ShopRepository,
    private val velvoDorManager: PackGiftInteractor,
    private val refreshBraneDorPrice: ConversionCallback
) : ShopListPresenterBase<ShopListView>(
    coroutineScope,
    productLoader,
    router,
    forceUpdateProvider,
    errorHandler,
    downloadManager,
    subscribeManager,
    offersManager,
), ShopListPresenter {
    /**
     * Offer currently shown in the tab. It stays null until a nonzero timer tick or checkBraneDor
     * reads the manager's active offer, and a zero tick resets it to null so the next nonzero tick
     * reads it again.
     */
    private var activeBraneDor: StoreOffer.OfferType? = null
    private val disposables = CompositeDisposable()
    /**
     * Kept so that listenGifts cancels the previous collection before starting a new one, since
     * each processData run restarts it.
     */
    private var giftsJob: Job? = null
    private fun listenGifts() {
        giftsJob?.cancel()
        giftsJob = coroutineScope.launch {
            dataController.hasGifts().collect(GiftsFlowCollector(this@ShopListPresenter2))
        }
    }
    
    /**
     * Only adds the gifts tab and never removes it, so a false emission changes nothing. Emissions
     * that arrive while listData is null are dropped.
     */
    private class GiftsFlowCollector(private val presenter: ShopListPresenter2) : FlowCollector<Boolean> {
        override suspend fun emit(hasGift: Boolean) {
            val listData = presenter.listData ?: return
            if (hasGift) {
                if (presenter.velvoDorManager.isEnabled()) {
                    // The gifts tab goes right after the purchased one, or first if there is none
                    if (listData.none { it.category == ShopCategoryType.GIFTS }) {
                        // indexOfFirst gives -1 when there is no PURCHASED item, so the position
                        // becomes 0. With PURCHASED at index 2, the position becomes 3.
                        val pos =
                            listData.indexOfFirst { it.category == ShopCategoryType.PURCHASED } + 1
                        listData.add(pos, ShopItem(ShopCategoryType.GIFTS))
                        presenter.view?.notifyItemInserted(pos)
                    }
                }
            }
        }
    }

    /**
     * Returns before building anything when no view is attached, so listData keeps its old value
     * and gift collection is not restarted.
     */
    private suspend fun processData(data: ShopListData, itemsInRow: Int) {
        if (view == null) return
        val pp = data.toppackProducts
        val products = data.shopProducts
        val featuredProducts = data.featureds
        val categories = data.categories
        val isFirstStart = firstStart
        val toppack = data.toppackFirst
        val hasGifts = data.hasGifts
        val models = shopListManager.createShopModels(
            itemsInRow,
            pp,
            products,
            featuredProducts,
            categories,
            isFirstStart,
            toppack,
            hasGifts
        )
        initDownloadProgress(models)
        forceUpdateProvider.setUpdated()
        // ArrayList copies models. Only this copy goes to the view and to listData, so gift
        // inserts leave the list given to initDownloadProgress unchanged.
        val shownModels = ArrayList(models)
        view?.setData(shownModels, vipAccountStorage.isVipAccount, behaviourManager.isMoreFreeContentNewGroupC())
        view?.updateLoadIndicator(false)
        // listData must be set before listenGifts runs, because the gifts collector ignores
        // emissions while listData is null. It is the same mutable list the view shows, and the
        // collector inserts into it.
        this.listData = shownModels
        listenGifts()
    }

    private fun subscribeSuperOfferFinished() {
        disposables.add(
            braneDorManager.onSuperOfferFinallyFinishedSubject()
                .subscribe(this::onSuperOfferFinished)
        )
    }

    /**
     * A false emission is ignored. A true one hides the tab by passing a null offer with None.
     */
    private fun onSuperOfferFinished(isSuperOfferFinished: Boolean) {
        if (isSuperOfferFinished) {
            view?.updateBraneDorTab(null, OfferType.None)
        }
    }

    /**
     * Ticks are ignored entirely while isBelvaDorInProcess is set. At zero, a non-VIP user sees
     * the ended state and gains one more finish subscription on each such tick, while a VIP user
     * has the tab hidden. On a nonzero tick with no offer held, the active offer is read and shown
     * before the timer updates, so the tab is refreshed only once per offer.
     */
    private fun onConversionTimerTick(seconds: Long) {
        if (!offersManager.isBelvaDorInProcess) {
            if (seconds == 0L) {
                if (!vipAccountStorage.isVipAccount) {
                    view?.updateBraneDorTab(activeBraneDor, OfferType.SuperOfferEnded)
                    subscribeSuperOfferFinished()
                } else {
                    view?.updateBraneDorTab(null, OfferType.None)
                }
                activeBraneDor = null
                return
            }
            if (activeBraneDor == null) {
                activeBraneDor = braneDorManager.activeOffer
                view?.updateBraneDorTab(activeBraneDor, OfferType.SuperOffer)
            }
            view?.updateBraneDorTimer(seconds)
        }
    }

    /**
     * Reloads without forcing an update, and only when the offer was accepted.
     */
    private fun onVelnoNixAccepted(isAccepted: Boolean) {
        if (isAccepted) {
            updateData(false)
        }
    }

    /**
     * The emitted data is not read. Any subscription change stops offers for VIP.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onSubscriptionChanged(subscriptionData: SubscriptionData) {
        offersManager.stopOffersForVip()
    }

    /**
     * processData suspends, so it is launched on the presenter's scope from the observer callback.
     */
    private fun onDataLoaded(itemsInRow: Int, data: ShopListData) {
        coroutineScope.launch {
            processData(data, itemsInRow)
        }
    }

    private fun onDataError(errorInfo: ErrorInfo) {
        processError(errorInfo)
    }

    /**
     * TextUtils.isEmpty treats both null and "" as no last-chance type. In that case the active
     * offer is re-read. Otherwise the ended state is shown with whatever activeBraneDor holds,
     * which may be null.
     */
    override fun checkBraneDor() {
        if (TextUtils.isEmpty(offersManager.braneDorLastChanceTypeName)) {
            activeBraneDor = braneDorManager.activeOffer
            view?.updateBraneDorTab(activeBraneDor, OfferType.SuperOffer)
        } else {
            view?.updateBraneDorTab(activeBraneDor, OfferType.SuperOfferEnded)
        }
    }

    /**
     * clear rather than dispose leaves the CompositeDisposable usable, so the next attachView can
     * add subscriptions again.
     */
    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    /**
     * Observers are registered only while isInitialized() reports false, so itemsInRow is fixed by
     * the lambda captured at that time. observeForever is not tied to a lifecycle, and detachView
     * does not remove these observers.
     */
    override fun listenData(itemsInRow: Int) {
        if (!repository.data.isInitialized()) {
            val fdata = { data: ShopListData -> onDataLoaded(itemsInRow, data) }
            repository.data.observeForever(Observer(fdata))
        }
        if (!repository.exceptionData.isInitialized()) {
            val fexception = { error: ErrorInfo -> onDataError(error) }
            repository.exceptionData.observeForever(Observer(fexception))
        }
    }

    /**
     * When a last-chance type name is stored, it is resolved to a type and routed as ended, and
     * the tab is reset to SuperOffer with no offer. Otherwise the route gets the held offer and
     * the manager's current offer type.
     */
    override fun moveBraneDor() {
        val currentBraneDor = activeBraneDor
        val currentOncomingOfferTypeName = offersManager.braneDorLastChanceTypeName
        if (!TextUtils.isEmpty(currentOncomingOfferTypeName)) {
            val convType = StoreOffer.OfferType.getTypeByName(
                currentOncomingOfferTypeName
            )
            router.moveBraneDor(convType, OfferType.SuperOfferEnded)
            view?.updateBraneDorTab(null, OfferType.SuperOffer)
        } else {
            router.moveBraneDor(currentBraneDor, offersManager.currentOffer)
        }
    }

    override fun onBraneDorNewClicked(offerSystemState: OfferType) {
        router.moveBraneDorNew(offerSystemState)
    }

    override fun onSearch(query: String) {
        router.moveSearch(query)
    }

    /**
     * The shop is marked visited on every restore. On a first start, readiness is checked before
     * the one-second delay, and the popup is recorded as shown only after routing to the paywall.
     */
    override fun onViewRestored(firstStart: Boolean) {
        super.onViewRestored(firstStart)
        settings.setShopWasVisited(true)
        if (firstStart) {
            coroutineScope.launch {
                if (subscribeProvider.isReadyForSubscribePopup()) {
                    delay(1000)
                    router.moveSubscribe(PaywallSource.Auto)
                    subscribeProvider.subscribePopupWasShowed()
                }
            }
        }
    }

    /**
     * Besides reloading, this refreshes offer prices whenever the manager has none cached.
     */
    override fun updateData(needForceUpdate: Boolean) {
        super.updateData(needForceUpdate)
        repository.loadData(needForceUpdate)
        if (braneDorManager.getOfferPrices().isEmpty()) {
            refreshBraneDorPrice.invoke()
        }
    }

    /**
     * Timer and subscription events are observed on the main thread before they touch the view.
     * velnoNixAccepted has no scheduler set, so its callback runs on whatever thread emits.
     * isShopVisitedWithoutPurchase is rewritten from isFirstLaunch on every attach.
     */
    override fun attachView(view: ShopListView) {
        super.attachView(view)
        disposables.add(
            braneDorManager.timerPublisher
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onConversionTimerTick)
        )
        disposables.add(
            offersManager.velnoNixAccepted
                .subscribe(this::onVelnoNixAccepted)
        )
        disposables.add(
            subscribeManager.subscriptionObservable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSubscriptionChanged)
        )
        coroutineScope.launch {
            if (offersManager.isNeedShowNonPayedDiscountOfferShop()){
                router.showNonPayedOffer()
            }
        }
        offersManager.isShopVisitedWithoutPurchase = isFirstLaunch

    }
}

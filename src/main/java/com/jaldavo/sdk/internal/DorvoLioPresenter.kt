/*
 * Drives a shop screen for magnet boosts. On attach it loads the items, shows them with the tray
 * position, subscribes to coin balance changes and queries store prices for billing products. A
 * selection is handled by item kind: coin-priced amounts are bought through the boosts manager
 * when the balance suffices, otherwise the coins screen opens; billing products go to the billing
 * system; closeable amounts open a rewarded popup whose completion grants the boost in onAdShown.
 * Rx subscriptions share one container that is cleared on detach.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.boosts.BoostType

class DorvoLioPresenterImpl(
    coroutineScope: CoroutineScope,
    private val positionData: MagnetsTrayState,
    private val dataProvider: ItemProvider,
    private val boostsManager: BoostsManager,
    private val router: RewardListener3,
    private val deviceHelper: DeviceHelper,
    private val coinsManager: CoinsManager,
    private val coinsRouter: CoinsRouter,
    private val billingSystem: BillingSystem2
) : BasePresenter<DorvoLioView>(coroutineScope), ItemListView3 {

    /**
     * Assigned in attachView; onAdShown reads it, so a call before attach throws on the
     * uninitialized lateinit.
     */
    private lateinit var items: List<ShopItem>
    /**
     * Holds the coin and price subscriptions so detachView can cancel them together.
     */
    private val disposables = DisposableContainer()

    override fun attachView(view: DorvoLioView) {
        super.attachView(view)
        items = dataProvider.getItems()
        subscribeToCoins()
        // Button placement is passed to showItems as a callback, so it runs whenever the view
        // invokes it.
        this.view?.showItems(positionData, items) {
            this.view?.positionMagnetsButton(positionData.magnetsButtonX, positionData.magnetsButtonY)
        }
        // Only PurchaseProduct entries are priced by the store query.
        loadPrices(items.filterIsInstance<PurchaseProduct>())
    }

    private fun buyForCoins(item: PricedAmount) {
        val price = item.price.toInt()
        // With too few coins no purchase starts and the user is sent to the coins screen instead.
        if (coinsManager.hasEnoughCoins(price)) {
            coroutineScope.launch {
                view?.let {
                    // The loading flag is only set while a view is attached; the reset below runs
                    // whether purchaseBoost succeeded or failed.
                    item.isLoading = true
                    it.updateItem(item)
                }

                boostsManager.purchaseBoost(BoostType.MAGNET, item.amount)
                    .onFailure {
                        // A failed purchase closes through the reward listener, and the loading
                        // reset below still follows.
                        router.onClosed()
                    }

                view?.let {
                    item.isLoading = false
                    it.updateItem(item)
                }
            }
        } else {
            coinsRouter.navigateToCoinsScreen()
        }
    }

    private fun purchaseItem(item: PurchaseProduct) {
        billingSystem.purchase(item.productId)
    }

    private fun subscribeToCoins() {
        // Pushes the tray size and current coin total once; the subscription then keeps the count
        // updated on the main scheduler.
        view?.setTraySize(positionData.traySize)
        view?.setCoins(coinsManager.totalCoins)

        val disposable = coinsManager.subscribe()
            .observeOn(UiSchedulers.main())
            .subscribe {
                view?.setCoins(it.data)
            }

        disposables.add(disposable)
    }

    private fun loadPrices(items: List<PurchaseProduct>) {
        // Marks every product as loading before the query so the view can show progress.
        items.forEach { item ->
            view?.let {
                item.isLoading = true
                it.updateItem(item)
            }
        }

        val ids = items.map { it.productId }

        // The query runs on a background scheduler, and results are applied on the main one
        // because they touch the view.
        val disposable = billingSystem.queryProductDetails(ids)
            .subscribeOn(WorkerSchedulers.background())
            .observeOn(UiSchedulers.main())
            .subscribe({ info ->
                // Items without details get their price cleared
                items.forEach {
                    // Looks up each product's details by id. For example, details for ids a and b
                    // but not c leave c with a null price.
                    it.price = info[it.productId]?.price
                    it.isLoading = false
                    view?.updateItem(it)
                }
            }, {
                // On error every product stops loading with its price unchanged, then the listener
                // is closed.
                items.forEach { item ->
                    view?.let {
                        item.isLoading = false
                        it.updateItem(item)
                    }
                }
                router.onClosed()
            })

        disposables.add(disposable)
    }

    private fun openBoostPopup() {
        router.showReward(RewardInfo(
            RewardPlacement.MAGNETS,
            GameLocation.BOOST_POPUP,
            RewardTypeInfo(GameLocation.BOOST_POPUP)
        ))
    }

    override fun onItemSelected(item: ShopItem) {
        // The when is an expression with no else, so it must cover every ShopItem kind.
        return when (item) {
            is PricedAmount -> buyForCoins(item)
            is PurchaseProduct -> purchaseItem(item)
            is CloseableAmount -> openBoostPopup()
        }
    }

    override fun dismiss() {
        view?.close()
    }

    override fun onAdShown(networkName: String?) {
        // Grants the amount of the first closeable item in the list; first throws if no such item
        // exists.
        val watchAdUiItem = items.first { it is CloseableAmount }

        coroutineScope.launch {
            boostsManager.grantBoost(
                BoostType.MAGNET, watchAdUiItem.amount, BoostActionData(
                    type = BoostActionType.ADS,
                    networkName = networkName
                )
            )
        }
    }

    override fun onCloseClick() {
        view?.close()
    }

    override fun detachView() {
        // Subscriptions are cleared first so their callbacks stop updating the view being
        // detached.
        disposables.clear()
        super.detachView()
    }

}

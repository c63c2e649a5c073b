/*
 * Runs a popup that sells magnet boosts for a reward ad, for coins or for real money. In
 * attachView it loads the items, sets up the coin top bar, hands the cards to the view and asks
 * billing for the prices of the money items. Coin updates and price replies come from Rx streams
 * held in one CompositeDisposable, which detachView clears. Coin purchases and ad rewards run in
 * the inherited coroutine scope. Money purchases go to BillingSystem. Because items is lateinit,
 * onBuyClick and onAdShown need attachView to have run first.
 */
package com.evrito.feature.dorvolio.presentation

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import app.device.DeviceInfo
import app.model2.CountValue
import boosts.AdvertBoostItem
import boosts.BoostItem
import boosts.BoostItemsSource
import boosts.CoinsBoostItem
import boosts.MagnetTrayState
import boosts.MoneyBoostItem
import com.rentania.mpuzzle.android.NotEnoughCoinsView
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsActionData
import com.rentania.mpuzzle.android.boosts.BoostsManager
import com.rentania.mpuzzle.android.boosts.data.BoostType as BoostsDataType
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.utils.ad.provider.LocationAnalyticsValue
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DorvoLioPresenterImpl(
    coroutineScope: CoroutineScope,
    private val positionData: MagnetTrayState,
    private val dataProvider: BoostItemsSource,
    private val boostsManager: BoostsManager,
    private val router: DorvoLioRouter,
    private val deviceHelper: DeviceInfo,
    private val coinsManager: CoinsManager,
    private val coinsRouter: NotEnoughCoinsView,
    private val billingSystem: BillingSystem
) : BasePresenter<DorvoLioView>(coroutineScope), DorvoLioPresenter {

    private val subscriptions = CompositeDisposable()
    /**
     * Assigned only in attachView. Reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var items: List<BoostItem>

    override fun onBgClick() {
        view?.exit()
    }

    override fun onBuyClick(item: BoostItem) {
        // This is a statement, not an expression, so BoostItem subtypes not listed here are
        // ignored.
        when (item) {
            is AdvertBoostItem -> showRewardAdLoader()
            is CoinsBoostItem -> buyForCoins(item)
            is MoneyBoostItem -> purchaseProduct(item)
        }
    }


    override fun onCloseClick() {
        view?.exit()
    }

    override fun attachView(view: DorvoLioView) {
        super.attachView(view)
        items = dataProvider.items
        // Runs after super.attachView, so the view it configures is already attached.
        bindTopBar()
        // showCardsFromButton is passed as the onEnd callback, so the cards are shown from the
        // magnets button's coordinates.
        this.view?.initCards(positionData, items, ::showCardsFromButton)

        val moneyItems = items.filterIsInstance<MoneyBoostItem>()
        // Only money items need prices from billing. The other items are shown as they come from
        // the source.
        requestProductPrices(moneyItems)
    }


    // Grants the magnets of the advert item once the reward ad was shown.
    override fun onAdShown(networkName: String?) {
        // first throws NoSuchElementException if the source holds no advert item.
        val advertItem = items.first { it is AdvertBoostItem }
        // addBoost is called inside a launch in the inherited scope.
        coroutineScope.launch {
            boostsManager.addBoost(
                BoostType.MAGNET,
                advertItem.amount,
                BoostsActionData(BoostsDataType.ADS, networkName)
            )
        }
    }

    private fun showCardsFromButton() {
        view?.showCards(positionData.magnetsButtonX, positionData.magnetsButtonY)
    }

    private fun buyForCoins(item: CoinsBoostItem) {
        // The balance check uses the item price converted to Int.
        if (coinsManager.canBuyForCoins(item.price.toInt())) {
            coroutineScope.launch {
                // The loading flag is changed and redrawn only while a view is attached.
                view?.let {
                    item.isLoading = true
                    it.refreshItem(item)
                }
                val result = boostsManager.buyBoostForCoins(BoostType.MAGNET, item.amount)
                // The loading state below is cleared whether or not the purchase failed.
                if (result.isFailure) router.showNoInternet()
                view?.let {
                    item.isLoading = false
                    it.refreshItem(item) }
            }
        } else {
            coinsRouter.showNotEnoughCoins()
        }
    }

    private fun purchaseProduct(item: MoneyBoostItem) {
        billingSystem.purchaseItem(item.productId)
    }

    private fun bindTopBar() {
        view?.run {
            initTopBar(positionData.traySize)
            updateTopBar(coinsManager.coinsCount)
        }
        // Observed on the main thread because the handler updates the view.
        subscriptions.add(coinsManager.coinSyncSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(::updateCoinsTopBar))
    }

    private fun updateCoinsTopBar(count: CountValue) {
        view?.updateTopBar(count.data)
    }

    private fun requestProductPrices(items: List<MoneyBoostItem>) {
        // Each money item shows as loading until its price reply arrives.
        items.forEach { item ->
            view?.let {
                item.isLoading = true
                it.refreshItem(item)
            }
        }
        val productIds = items.map { it.productId }

        // The request runs on the io scheduler. The reply is handled on the main thread, where
        // applyProductPrices touches the view.
        subscriptions
            .add(billingSystem.requestProductsAsync(productIds)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { productMap -> applyProductPrices(items, productMap) })
    }

    private fun applyProductPrices(
        items: List<MoneyBoostItem>,
        productMap: Map<String, ProductDetails2>
    ) {
        items.forEach { item ->
            with(item) {
                // A product id missing from the reply leaves the price null, but loading still
                // ends.
                price = productMap[productId]?.price
                isLoading = false
                view?.refreshItem(item)
            }
        }
    }

    override fun detachView() {
        // clear disposes the current subscriptions but keeps the container usable, so a later
        // attachView can add new ones.
        subscriptions.clear()
        super.detachView()
    }

    private fun showRewardAdLoader() {
        // Only asks for the ad. The magnets are granted later, when onAdShown is called.
        router.showAdLoader(
            AdRequestInfo(
                RewardType.MAGNETS,
                RewardLocation.BOOST_POPUP,
                LocationAnalyticsValue(RewardLocation.BOOST_POPUP)
            )
        )
    }

}

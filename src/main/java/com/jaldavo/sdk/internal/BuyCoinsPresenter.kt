/*
 * Runs a coins-purchase popup. When a view attaches, it subscribes to the billing system's coin
 * packs, converts them to products, adds a reward bonus pack for non-VIP users, sorts and shows
 * them, then queries product details for optional no-ads and session offers and appends those. A
 * click opens a screen, the payment info or a purchase that needs a network connection. The shared
 * packs list is rebuilt on each coins emission and later changed by offer lookups and availability
 * streams, each of which re-shows the view. Subscriptions are held in a CompositeDisposable
 * created in attachView and disposed in detachView.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.CoroutineScope
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import moneybox2.MoneyboxProgressState
import com.rentania.utils.ad.RewardInfo
import ads.RewardLocation
import app.milaren.BankCoinsView

class BuyCoinsPresenter(
    coroutineScope: CoroutineScope,
    private val router: Router,
    private val billingSystem: BillingSystem,
    private val offersManager: OffersManager,
    rewardCalculator: RewardCalculator,
    private val coinsManager: CoinsManager,
    private val velnoNixManager: ConsentController,
    private val deviceHelper: DeviceHelper
) : BasePresenter<BankCoinsView>(coroutineScope), OffersPresenter {
    private var disposables: CompositeDisposable? = null
    private val placement = RewardLocation.COINS_POPUP
    private val popupState = RewardInfo(
        type = RewardPlacement.COINS,
        placement = placement,
        typeInfo = RewardTypeInfo(placement)
    )
    /**
     * Computed once at construction from 10. Its count decides whether the bonus pack appears, and
     * its ratio is what onNetworkReward grants.
     */
    private val pendingReward = rewardCalculator.calculateReward(10)
    private val packs = mutableListOf<BaseProduct>()
    /**
     * Set only by onNetworkReward, so onStop reports whether the rewarded offer paid out during
     * this presenter's life.
     */
    private var rewardGranted = false

    override fun detachView() {
        super.detachView()

        // Nulling the holder turns later disposables?.add(...) calls into no-ops, so late results
        // register nothing after detach.
        disposables?.dispose()
        disposables = null
    }

    override fun onStop() {
        AnalyticsManager.getInstance().trackRewardedVideoOffer(rewardGranted)
    }

    override fun attachView(view: BankCoinsView) {
        super.attachView(view)
        disposables = CompositeDisposable()
        disposables?.add(billingSystem.observeCoinsPacks().subscribe(::onCoinsLoaded))
    }

    override fun onCoinItemClick(bankCoinsItem: BaseProduct) {
        // Order matters: the bank-pack check runs first, so a bank pack that is also a PriceInfo
        // opens the screen instead of payment info. ProductItem and any other product both start a
        // purchase.
        when {
            bankCoinsItem.isBankPack() -> router.openMilaRen(popupState)

            bankCoinsItem is PriceInfo -> router.openPaymentInfo()

            bankCoinsItem is ProductItem -> startPurchase(bankCoinsItem.getId())

            else -> startPurchase(bankCoinsItem.getId())
        }
    }

    private fun addProductItem(inappId: String, productItemInfo: Product) {
        // The session token is read at call time. An id that matches neither branch adds nothing.
        when(inappId) {
            FULL_APPLICATION -> {
                val baseProduct = PriceInfo(
                    productItemInfo.id,
                    "${velnoNixManager.getState()}",
                    null,
                    price = productItemInfo.getPrice()
                )
                packs.add(baseProduct)
                trackPurchaseState(offersManager.getVipFlowState(), inappId)
            }
            offersManager.getSessionToken() -> {
                val baseProduct = ProductItem(
                    productItemInfo.id,
                    "${offersManager.getLaunchNumber()}",
                    null,
                    price = productItemInfo.getPrice()
                )
                packs.add(baseProduct)
                val flow = offersManager.getOffersFlow().S { it == MoneyboxProgressState.INACTIVE }
                trackPurchaseState(flow, inappId)
            }
        }
    }

    // Removes the offer pack once the observable reports it as no longer available
    private fun trackPurchaseState(observable: Observable<Boolean>, inappId: String) {
        disposables?.add(observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isRemoved -> removePackIfInactive(isRemoved, inappId) })
    }

    private fun toPackItem(coinsPack: CoinsPack): BaseProduct {
        return BaseProduct(coinsPack.getId(), coinsPack.getName(), coinsPack.getDescription(), coinsPack.getPrice())
    }

    private fun onCoinsLoaded(coinsPacks: List<CoinsPack>) {
        // Each emission replaces the whole list, dropping offer packs added earlier.
        // loadPackStates then re-adds them.
        packs.clear()
        packs.addAll(withBonusPack(coinsPacks.map(::toPackItem)))
        view?.showPacks(packs.toList())

        loadPackStates()
    }

    private fun startPurchase(packId: String) {
        if (deviceHelper.isNetworkAvailable()) {
            billingSystem.purchase(packId)
            // The popup closes right after the purchase request. The result is not awaited here.
            view?.dismiss()
        } else {
            router.showNoInternet()
        }
    }

    private fun sortPacks(packs: List<BaseProduct>): List<BaseProduct> {
        return packs.sortedWith { pack1, pack2 -> comparePacks(pack1, pack2) }
    }

    // Bonus packs are placed before regular packs
    private fun comparePacks(pack1: BaseProduct, pack2: BaseProduct): Int {
        return when {
            // For example, a bonus pack compared with a regular one gives -1, so bonus packs sort
            // first. Two packs of the same kind fall back to BaseProduct's own ordering.
            pack1.isBonusPack() && !pack2.isBonusPack() -> -1

            !pack1.isBonusPack() && pack2.isBonusPack() -> 1

            else -> pack1.compareTo(pack2)
        }
    }

    // Non-VIP users get an extra rewarded bonus pack when a reward is available
    private fun withBonusPack(coinsPacks: List<BaseProduct>): List<BaseProduct> {
        val packs = coinsPacks.toMutableList()
        // A VIP user, or a reward count of 0, gets no bonus pack.
        if (UserStatus.getInstance().isVip().not() && pendingReward.getCount() > 0) {
            val bonusPack = BaseProduct.create().apply {
                setBonusValue(pendingReward.getCount().toString())
            }
            packs.add(bonusPack)
        }

        return sortPacks(packs)
    }

    // Queries product details for the no-ads and session offers and adds them as packs
    private fun loadPackStates() {
        // Filled inside flatMap and read again in the success handler, which runs only after
        // flatMap has finished adding ids.
        val inappIds = mutableListOf<String>()
        disposables?.add(offersManager.isNoAdsEnabled().flatMap {
            if (it) {
                inappIds.add(FULL_APPLICATION)
            }
            if (offersManager.isFirstLaunch()) {
                inappIds.add(offersManager.getSessionToken())
            }
            if (inappIds.size > 0) {
                return@flatMap billingSystem.queryProductDetails(inappIds)
            } else {
                // With no ids the map is empty, so the success handler only re-shows the current
                // packs.
                return@flatMap Single.just(emptyMap<String, Product>())
            }
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                for (inappId in inappIds) {
                    val prod = it[inappId]
                    prod?.let { product -> addProductItem(inappId, product) }
                }
                view?.showPacks(packs)
            }, {
                // On failure the packs loaded so far are still shown before the no-internet
                // screen.
                view?.showPacks(packs)
                router.showNoInternet()
            }))
    }

    override fun onNetworkReward(networkName: String?) {
        rewardGranted = true
        // The grant uses the reward's ratio, not its count.
        coinsManager.grantReward(pendingReward.getRatio(), networkName)
        view?.dismiss()

        router.showReward(pendingReward, popupState)
    }

    private fun removePackIfInactive(isRemoved: Boolean, inappId: String) {
        if (isRemoved) {
            // Only the first pack with this id is removed. The view is re-shown even if none
            // matched, and a false signal changes nothing.
            val pack = packs.find { it.getId() == inappId }
            pack?.let {
                packs.remove(pack)
            }
            view?.showPacks(packs.toList())
        }
    }

    companion object {
        private const val FULL_APPLICATION = "full_application"
    }
}

/*
 * Builds the coin pack list for BankCoinsView and turns selections into purchases, a rewarded
 * video or the no-ads popup. attachView opens a CompositeDisposable and subscribes to billing coin
 * packs. Each emission replaces the list, adds a video pack when allowed, sorts it and shows it.
 * loadOffers then fetches product details and appends the no-ads and moneybox offers. Each offer
 * also watches a purchase stream that removes it once bought. detachView disposes the container
 * and nulls it, after which new subscriptions are skipped.
 */
package app.milaren

import ads.AdRequestInfo
import ads.RewardLocation
import ads.RewardType
import app.weldedex.offer.ProductOffer
import app.weldedex.offer.PromoProductOffer
import app.device.DeviceInfo
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.user.RewardCalculator
import com.rentania.mpuzzle.android.user.RewardValue
import com.rentania.mpuzzle.android.user.coins.CoinsManager
import com.rentania.mpuzzle.android.user.coins.CoinsPack
import app.milaren.CoinsPack as BankCoinsItem
import com.rentania.mpuzzle.billing.VipAccountChecker
import com.rentania.utils.ad.provider.LocationAnalyticsValue
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.offerssystem.domain.OffersManager
import kotlinx.coroutines.CoroutineScope
import moneybox2.MoneyboxProgressState
import offers.noads.VelnoNixState
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable

internal class BuyCoinsPresenterImpl(
    coroutineScope: CoroutineScope,
    private val router: BuyCoinsRouter,
    private val billingSystem: BillingSystem,
    private val offersManager: OffersManager,
    private val rewardCalculator: RewardCalculator,
    private val coinsManager: CoinsManager,
    private val velnoNixManager: VelnoNixState,
    private val deviceHelper: DeviceInfo
) : BasePresenter<BankCoinsView>(coroutineScope), BuyCoinsPresenter {

    /**
     * Read by sendRewardVideoEvent; it is set only in onAdShown and never reset.
     */
    private var rewardVideoShown = false
    private var disposables: CompositeDisposable? = null
    private val coinsPopupType: RewardLocation = RewardLocation.COINS_POPUP
    private val rewardInfo: AdRequestInfo = AdRequestInfo(RewardType.COINS, coinsPopupType, LocationAnalyticsValue(coinsPopupType))
    /**
     * Computed once per presenter with the argument 10; its count labels the video pack and its
     * ratio is credited in onAdShown.
     */
    private val coinsReward: RewardValue = rewardCalculator.calcRewardValue(10)
    /**
     * The list shown to the view; it is replaced on each billing emission and edited by offer
     * loading and purchase removal.
     */
    private val coinsPacks: MutableList<BankCoinsItem> = arrayListOf()

    /**
     * Inapp ids other than the no-ads id and the current moneybox id add nothing. The moneybox
     * offer is removed when its progress state emits INACTIVE.
     */
    private fun addOfferItem(inappId: String, productItemInfo: ProductDetails2) {
        when {
            // The no-ads item is removed once velnoNixAccepted emits true.
            inappId == INAPP_NO_ADS -> {
                coinsPacks += PromoProductOffer(
                    productItemInfo.id,
                    velnoNixManager.offerCoins.toString(),
                    null,
                    productItemInfo.price
                )
                subscribeToPurchase(offersManager.velnoNixAccepted, inappId)
            }
            inappId == offersManager.currentMoneyboxInapp -> {
                coinsPacks += ProductOffer(
                    productItemInfo.id,
                    offersManager.moneyboxOfferCoins.toString(),
                    null,
                    productItemInfo.price
                )
                subscribeToPurchase(
                    offersManager.onMoneyboxOfferProgressStateChangedSubject.map(MoneyboxProgressState.INACTIVE::equals),
                    inappId
                )
            }
        }
    }

    /**
     * Free packs sort before paid ones; two free or two paid packs fall back to the item's own
     * compareTo. Example: free against paid gives -1, paid against free gives 1.
     */
    private fun compareCoinsPacks(pack1: BankCoinsItem, pack2: BankCoinsItem): Int {
        if (pack1.isFree() && !pack2.isFree()) {
            return -1
        } else if (!pack1.isFree() && pack2.isFree()) {
            return 1
        } else {
            return pack1.compareTo(pack2)
        }
    }

    /**
     * Subscribe to specific inappId in subscribeObservable updates
     * When specific item acquired, remove it from visible list of offers
     *
     * @param subscribeObservable observable to subscribe to
     * @param inappId inapp to remove from offers list
     */
    private fun subscribeToPurchase(subscribeObservable: Observable<Boolean>, inappId: String) {
        // With no container, that is before attachView or after detachView, nothing is subscribed.
        disposables?.also { disposables ->
            disposables.add(
                subscribeObservable.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { removePurchasedPack(inappId, it) }
            )
        }
    }

    private fun removePurchasedPack(inappId: String, purchased: Boolean) {
        if (purchased) {
            // Only the first item with that id is removed, and the view is refreshed even if none
            // matched; false emissions change nothing.
            coinsPacks.find { it.id == inappId }?.also { coinsPacks -= it }
            view?.onCoinsLoaded(coinsPacks.toList())
        }
    }

    private fun onCoinsLoaded(coinsPacks: List<CoinsPack>) {
        // Clearing drops offers appended earlier, so loadOffers runs again after each emission to
        // re-add them; the view first sees the list without offers.
        this.coinsPacks.clear()
        this.coinsPacks += coinsPacks.map { it.toCoinsItem() }.withVideoAdPack()
        view?.onCoinsLoaded(this.coinsPacks.toList())
        loadOffers()
    }

    private fun CoinsPack.toCoinsItem() =
        BankCoinsItem(id, count, discount, price)

    private fun purchasePack(packId: String) {
        // When offline, the dialog stays open and the router shows the no-internet notice instead.
        if (deviceHelper.isInternetAvailable()) {
            billingSystem.purchaseCoinsPack(packId)
            view?.dismiss()
        } else {
            router.showNoInternetConnection()
        }
    }

    private fun List<BankCoinsItem>.sort(): List<BankCoinsItem> {
        return this.sortedWith { l, r -> compareCoinsPacks(l, r) }
    }

    private fun List<BankCoinsItem>.withVideoAdPack(): List<BankCoinsItem> {
        return this.toMutableList().apply {
            // The video pack is added only for non-VIP accounts with a positive reward count. The
            // whole list is sorted afterwards, so offers appended later by addOfferItem stay at
            // the end, unsorted.
            if (!VipAccountChecker.getInstance().isVipAccount && coinsReward.count > 0) {
                add(
                    BankCoinsItem.videoAd().apply {
                        count = coinsReward.count.toString()
                    }
                )
            }
        }.sort()
    }

    private fun loadOffers() {
        // Collects the inapp ids to request, no-ads first and then the current moneybox id; offers
        // are appended in this same order. When none apply, an empty map skips the billing
        // request. Ids missing from the returned map are skipped.
        val offers = ArrayList<String>()
        disposables?.also { disposables ->
            disposables.add(
                offersManager.isNoAdsEnabledAsync
                    .flatMap { isNoAdsEnabled ->
                        if (isNoAdsEnabled) offers.add(INAPP_NO_ADS)
                        if (offersManager.isCanBuyMoneybox) offers.add(offersManager.currentMoneyboxInapp)
                        if (offers.isNotEmpty()) {
                            billingSystem.requestProductsAsync(offers)
                        } else {
                            Single.just(emptyMap())
                        }
                    }
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe { productsInfo ->
                        offers.forEach { inappId ->
                            productsInfo[inappId]?.let { productInfo ->
                                addOfferItem(inappId, productInfo)
                            }
                        }
                        // The view is refreshed even when no offer was added.
                        view?.onCoinsLoaded(coinsPacks)
                    }
            )
        }
    }

    override fun detachView() {
        super.detachView()
        // Disposing stops the coin pack, offer and purchase streams. Nulling the container makes
        // later subscribe attempts do nothing until the next attachView.
        disposables?.dispose()
        disposables = null
    }

    override fun onAdShown(networkName: String?) {
        // The flag is set before view?.dismiss(), because the fragment's dismiss reports it
        // through sendRewardVideoEvent, so the event carries true.
        rewardVideoShown = true
        coinsManager.addRewardedVideo(coinsReward.ratio, networkName)
        view?.dismiss()
        router.showCreditedPopup(coinsReward, rewardInfo)
    }

    override fun selectCoinsPack(bankCoinsItem: BankCoinsItem) {
        // The checks run in order and the first match wins; ProductOffer and any other item both
        // go to purchasePack.
        when {
            bankCoinsItem.isVideoAdPack() -> {
                router.showRewardVideo(rewardInfo)
            }
            bankCoinsItem is PromoProductOffer -> {
                router.showNoAdsPopup()
            }
            bankCoinsItem is ProductOffer -> {
                purchasePack(bankCoinsItem.id)
            }
            else -> purchasePack(bankCoinsItem.id)
        }
    }

    override fun sendRewardVideoEvent() {
        EvritoAnalyticsManager.getInstance().sendRewardVideoOfferClosed(rewardVideoShown)
    }

    override fun attachView(buyCoinsView: BankCoinsView) {
        super.attachView(buyCoinsView)
        // Each attach gets a new container, so subscriptions made after a detach belong to the new
        // view.
        val compositeDisposable = CompositeDisposable()
        disposables = compositeDisposable
        compositeDisposable.add(billingSystem.coinsPackObservable.subscribe(::onCoinsLoaded))
    }

    companion object {
        /**
         * Product id of the no-ads offer; addOfferItem matches it and loadOffers requests it.
         */
        private const val INAPP_NO_ADS = "full_application"
    }
}

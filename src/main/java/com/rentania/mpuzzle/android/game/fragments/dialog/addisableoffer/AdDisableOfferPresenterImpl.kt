/*
 * Drives the ad-disable offer dialog. On attach it shows the coin count and waits for billing
 * setup; it then requests the no-ads price, loads the subscription state in a coroutine and
 * watches purchases, closing the view when the no-ads product or a subscription is bought. The two
 * offer buttons map the AdPlacement either to a PurchaseLocation for billing or to an
 * AdDisableOfferOption published on the shared subject. closeResult records whether an offer
 * button was pressed, and the close analytics event reports it.
 */
package com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer

import app.analytics.AdPlacement
import app.analytics3.PromptChoice
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.ProductIds
import com.rentania.mpuzzle.android.billing.PurchaseInfo
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.subscribe.SubscriptionProvider
import com.rentania.mpuzzle.android.user.behaviour.BehaviourConfig
import com.rentania.utils.analytics.EvritoAnalyticsManager
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import offers.noads.VelnoNixState

class AdDisableOfferPresenterImpl(
    coroutineScope: CoroutineScope,
    private val billingSystem: BillingSystem,
    private val velnoNixManager: VelnoNixState,
    private val behaviourManager: BehaviourConfig,
    private val from: AdPlacement,
    private val subscriptionInteractor: SubscriptionProvider,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : BasePresenter<AdDisableOfferView>(coroutineScope), AdDisableOfferPresenter {

    /**
     * Holds the billing-setup and purchase subscriptions; clear, unlike dispose, lets a later
     * attachView add new ones.
     */
    private val disposables = CompositeDisposable()

    /**
     * Stays Canceled when the dialog is closed only through back or the close button.
     */
    private var closeResult = PromptChoice.Canceled


    override fun init(firstLoad: Boolean) {
        if (firstLoad) {
            evritoAnalyticsManager.sendDoublePopupDialogOpened("DoublePopup", from)
        }
    }

    override fun onClickBtnBuy() {
        // Set before the purchase starts, so closing afterwards reports Continue even if the
        // purchase does not complete.
        closeResult = PromptChoice.Continue
        // For example, CHECKPOINT maps to DoublePopupCheckPoint, and any placement not listed
        // passes a null location to the purchase.
        val location = when (from) {
            AdPlacement.POPUP_BEFORE_INTER ->
                PurchaseLocation.DoublePopupBeforeInter
            AdPlacement.CHECKPOINT ->
                PurchaseLocation.DoublePopupCheckPoint
            AdPlacement.DIFFICULTY ->
                PurchaseLocation.DoublePopupDifficultyDlg
            AdPlacement.GAME_MENU_NOADS ->
                PurchaseLocation.DoublePopupSettingsMenu
            else -> null
        }
        // The dialog is not closed here; it closes when purchasePublisher reports the purchase.
        billingSystem.purchaseItem("full_application", PurchaseInfo(purchaseFromLocation = location))
    }

    override fun onClickBtnMore() {
        closeResult = PromptChoice.Continue
        // Unlike onClickBtnBuy, a placement not listed throws RuntimeException instead of falling
        // back.
        val option = when (from) {
            AdPlacement.POPUP_BEFORE_INTER ->
                AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_ALRETEC
            AdPlacement.CHECKPOINT ->
                AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_CHECKPOINT
            AdPlacement.DIFFICULTY ->
                AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY
            AdPlacement.GAME_MENU_NOADS ->
                AdDisableOfferOption.OPEN_SUBSCRIBE_POPUP_FROM_GAME_MENU_NOADS
            else -> throw RuntimeException()
        }
        adDisableOfferEventProvider.subject.onNext(option)
        // The view is null once detached, and then nothing closes.
        view?.exit()
    }


    private fun loadNoAdsPrice() {
        // Runs on every billing-setup emission; each run requests prices again and adds one more
        // purchase subscription.
        billingSystem.requestProductAsync(
            "full_application",
            object : BillingSystem.ProductRequestListener {
                override fun onGetProduct(product: ProductDetails2) {
                    // The callback is asynchronous and may arrive after detach, so the view is
                    // checked first.
                    if (isViewAttached)
                        view?.showNoAdsPrice(product.price)
                }

                // Errors are ignored, so the no-ads price progress bar stays visible.
                override fun onGetProductError(productId: String) {}
            })

        coroutineScope.launch {
            // A null subscription state shows nothing, and the subscription progress bar stays
            // visible.
            subscriptionInteractor.getSubscriptionState()?.let { subscriptionState ->
                val hasSale = subscriptionState.weekSubscription.sale != null
                view?.showSubscriptionPrice(
                    hasSale,
                    subscriptionState.weekSubscription.price
                )
            }
        }

        billingSystem.purchasePublisher
            .subscribe { data ->
                if (data.inAppId == "full_application" || ProductIds.isSubscribeId(data.inAppId)) {
                    view?.exit()
                }
            }
            .also { disposables.add(it) }
    }

    override fun dismissPopup() {
        // Only the before-inter placement asks for the ad-delay popup; the other placements just
        // close.
        if (from == AdPlacement.POPUP_BEFORE_INTER)
            adDisableOfferEventProvider.subject.onNext(AdDisableOfferOption.OPEN_AD_DELAY_POPUP)
        view?.exit()
    }

    override fun detachView() {
        super.detachView()
        disposables.clear()
    }

    override fun sendDialogCloseEvent() {
        evritoAnalyticsManager.sendDialogClosed("DoublePopup",closeResult)
    }


    override fun attachView(view: AdDisableOfferView) {
        super.attachView(view)
        // Coins are shown synchronously, before billing is ready; the boolean hides the puzzle
        // offer rows when true.
        view.showNoAdsCoins(
            velnoNixManager.offerCoins,
            behaviourManager.isMoreFreeContentNewTest()
        )
        // Price loading waits for this emission, so the prices appear only after billing setup
        // signals.
        billingSystem.onBillingSetupSubject.subscribe { loadNoAdsPrice() }.also { disposables.add(it) }
    }

    companion object
}

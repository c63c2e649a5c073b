/*
 * Drives the ad-disable offer dialog opened from one entry point. On attach it shows the offer and
 * listens for billing readiness; each emission loads the price, loads the sale state and starts
 * watching purchases. User actions start a purchase of "full_application", push events to the
 * event provider, or dismiss the view. offerStatus records whether the user went on, and it is
 * reported when the screen closes.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.rentania.mpuzzle.android.game.fragments.dialog.addisableoffer.AdDisableOfferEventProvider

internal class AdDisableOfferPresenter(
    coroutineScope: CoroutineScope,
    private val billingSystem: BillingSystem2,
    private val velnoNixManager: ConsentController,
    private val behaviourManager: BehaviourManager,
    private val from: EntryPoint,
    private val subscriptionInteractor: ProductRepository,
    private val adDisableOfferEventProvider: AdDisableOfferEventProvider,
    private val analyticsManager : AnalyticsManager,
) : BasePresenter<SaleOfferListener>(coroutineScope),
    AdDisableOfferActions {
    /**
     * Holds the billing and purchase subscriptions so that detachView can drop them all at once.
     */
    private val disposables = DisposableContainer()
    /**
     * Stays Canceled unless onShowDoublePopup or onSubscribeClicked switches it to Continue;
     * onScreenClosed reports whichever value it has then.
     */
    private var offerStatus = AlreTecButton.Canceled

    override fun attachView(view: SaleOfferListener) {
        super.attachView(view)
        view.showPuzzleOffer(velnoNixManager.state, behaviourManager.getOfferVariant())
        // The view is shown first and only then does billing get observed, so price and sale
        // updates arrive on an already attached view.
        billingSystem.observeBillingReady().subscribe { onBillingChanged(it) }.also { disposables.add(it) }
    }

    /**
     * The isReady flag is not read; every emission, true or false, runs subscribeToBilling.
     */
    private fun onBillingChanged(isReady: Boolean) {
        subscribeToBilling()
    }

    override fun detachView() {
        super.detachView()
        // Clearing after super.detachView stops purchase callbacks from reaching a view that is no
        // longer attached.
        disposables.clear()
    }

    private fun subscribeToBilling() {
        // The price is shown only if a view is still attached when the product arrives; a purchase
        // error is ignored.
        billingSystem.requestProductInfo("full_application", object : BillingSystem2.BillingListener {
            override fun onProductReady(product: ProductInfo2) {
                if (hasView()) {
                    view?.showPrice(product.getPrice())
                }
            }

            override fun onPurchaseError(productId: String) {
            }
        })

        // When getSubscriptionState returns null the apply block is skipped and showSale is not
        // called; otherwise the sale counts as on whenever saleInfo is non-null.
        presenterScope.launch {
            subscriptionInteractor.getSubscriptionState()?.apply {
                val isSale = details.saleInfo != null
                val saleValue = details.saleValue

                view?.showSale(isSale, saleValue)
            }
        }

        // The subscription is stored in disposables, so it ends on detachView.
        billingSystem.observePurchases().subscribe { purchase ->
            onFullVersionPurchased(purchase)
        }.also { disposables.add(it) }
    }

    /**
     * Dismisses on a purchase of "full_application" or of any id that ProductIds.isNoAdsProduct
     * accepts; other purchases leave the dialog open.
     */
    private fun onFullVersionPurchased(purchase: PurchaseInfo) {
        if ("full_application" == purchase.productId ||
            ProductIds.isNoAdsProduct(purchase.productId))
            view?.dismiss()
    }

    override fun onShowDoublePopup() {
        offerStatus = AlreTecButton.Continue

        // Entry points outside the four listed give a null location, and the purchase below is
        // still made with it.
        val purchaseLocation = when (from) {
            EntryPoint.POPUP_BEFORE_INTER -> PlacementType2.DoublePopupBeforeInter
            EntryPoint.CHECKPOINT -> PlacementType2.DoublePopupCheckPoint
            EntryPoint.DIFFICULTY -> PlacementType2.DoublePopupDifficultyDlg
            EntryPoint.GAME_MENU_NOADS -> PlacementType2.DoublePopupSettingsMenu
            else -> null
        }

        billingSystem.purchase(
            "full_application", PurchaseInfo4(purchaseFromLocation = purchaseLocation)
        )
    }

    override fun onCloseClicked() {
        // Only the before-interstitial entry point emits OPEN_AD_DELAY_POPUP; every entry point
        // dismisses.
        if (from == EntryPoint.POPUP_BEFORE_INTER) {
            adDisableOfferEventProvider.subject.onNext(AnalyticsEvent2.OPEN_AD_DELAY_POPUP)
        }

        view?.dismiss()
    }

    override fun onScreenOpened(firstLoad: Boolean) {
        if (firstLoad) analyticsManager.trackDlgOpenedFromEvent("DoublePopup", from)
    }

    override fun onScreenClosed() {
        // Reports Continue if a purchase or subscribe was started during this showing, otherwise
        // Canceled.
        analyticsManager.trackDlgClosed("DoublePopup",offerStatus)
    }

    override fun onSubscribeClicked() {
        offerStatus = AlreTecButton.Continue

        // An entry point outside the four listed throws RuntimeException here, before anything is
        // emitted or dismissed.
        adDisableOfferEventProvider.subject.onNext(
            when(from) {
                EntryPoint.POPUP_BEFORE_INTER -> AnalyticsEvent2.OPEN_SUBSCRIBE_POPUP_FROM_ALRETEC
                EntryPoint.CHECKPOINT -> AnalyticsEvent2.OPEN_SUBSCRIBE_POPUP_FROM_CHECKPOINT
                EntryPoint.DIFFICULTY -> AnalyticsEvent2.OPEN_SUBSCRIBE_POPUP_FROM_DIFFICULTY
                EntryPoint.GAME_MENU_NOADS -> AnalyticsEvent2.OPEN_SUBSCRIBE_POPUP_FROM_GAME_MENU_NOADS
                else -> throw RuntimeException()
            }
        )

        view?.dismiss()
    }

    companion object

}

/*
 * Presents the full-application purchase offer. Attaching a view clears consent state and
 * registers a billing listener that forwards connection and price events to the view, while
 * loadBanner starts the purchase tagged with its origin placement.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.CoroutineScope
import com.rentania.mpuzzle.android.billing.PurchaseState

class FullApplicationOfferPresenter(
    coroutineScope: CoroutineScope,
    private val offersManager: PurchaseState,
    private val velnoNixManager: ConsentController,
    private val billingSystem: BillingSystem2,
    private val fromLocation: PlacementType2?
) : BasePresenter2<BillingCallback>(coroutineScope), ActionView {

    private fun registerBillingCallbacks() {

        // This listener is registered on every attachView call, keyed by the product id string,
        // and forwards events only while a view is attached.
        billingSystem.addListener("full_application", object : BillingSystem2.BillingListener {
            override fun onConnected(productId: String) {
                if (hasView) view?.onConnected()
            }

            override fun onPriceReceived(product: ProductInfo2) {
                if (hasView) view?.onPriceReceived(product.price)
            }
        })
    }

    override fun loadBanner() {
        // A null fromLocation is passed through unchanged as the purchase origin.
        val defPurchaseInfo = PurchaseInfo4(purchaseFromLocation = fromLocation)
        billingSystem.purchase("full_application", defPurchaseInfo)
    }

    override fun attachView(view: BillingCallback) {
        super.attachView(view)
        velnoNixManager.clear()
        registerBillingCallbacks()
    }

    override fun dismissView() {
        offersManager.setTermsAccepted(false)
    }

    @EventSubscriber
    fun onPurchaseError(event: PurchaseErrorEvent?) = Unit
}

/*
 * Drives the purchase offer. On attach it records when the offer was shown and asks billing for
 * the "full_application" product, then pushes either the price or an error to the view. Buying
 * starts a purchase of the same product, tagged with the source location. Closing marks the offer
 * as not accepted.
 */
package velnonix

import app.model2.ExceptionHolder
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.PurchaseInfo
import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import com.evrito.feature.offerssystem.domain.OffersManager
import com.squareup.otto.Subscribe
import kotlinx.coroutines.CoroutineScope
import offers.noads.VelnoNixState

class VelnoNixPresenterImpl(
    coroutineScope: CoroutineScope,
    val offersManager: OffersManager,
    val velnoNixManager: VelnoNixState,
    val billingSystem: BillingSystem,
    val fromLocation: PurchaseLocation?,
) : BasePresenter<VelnoNixView>(coroutineScope), VelnoNixPresenter {

    override fun attachView(view: VelnoNixView) {
        super.attachView(view)
        velnoNixManager.setOfferShownTime()
        requestPrice()
    }

    private fun requestPrice() {
        val productRequestListener = object : BillingSystem.ProductRequestListener {
            override fun onGetProduct(product: ProductDetails2) {
                // The async reply can arrive after the dialog is gone, so it is forwarded only
                // while a view is attached.
                if (isViewAttached) {
                    view?.onPriceLoaded(product.price)
                }
            }

            override fun onGetProductError(productId: String) {
                if (isViewAttached) {
                    view?.closeWithError()
                }
            }
        }
        // This product id must match the one in onBuyClicked, or the price shown would belong to a
        // different item.
        billingSystem.requestProductAsync("full_application", productRequestListener)
    }

    override fun onBuyClicked() {
        billingSystem.purchaseItem(
            "full_application",
            PurchaseInfo(purchaseFromLocation = fromLocation),
        )
    }

    override fun onCloseClicked() {
        // Only the close button records refusal. Buying leaves the accepted flag untouched here.
        offersManager.setVelnoNixAccepted(false)
    }

    @Subscribe
    fun onPurchaseError(error: ExceptionHolder?) {
        // do nothing
    }
}

/*
 * Loads the weekly subscription price, then fills the view with the current offer code. attachView
 * records the offer as shown and starts the price request. A successful reply calls showOfferCode,
 * and a failure asks the view to close with an error. Apply opens the redeem address with the
 * stored code appended.
 */
package obdevik

import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.game.fragments.BasePresenter
import app.weldedex.codes.ObdeVik
import com.evrito.feature.offerssystem.domain.OffersManager
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

class ObdeVikPresenterImpl(
    coroutineScope: CoroutineScope,
    val offersManager: OffersManager,
    val obdeVikManager: ObdeVik,
    val billingSystem: BillingSystem
) : BasePresenter<ObdeVikView>(coroutineScope), ObdeVikPresenter {

    /**
     * Assigned only in showOfferCode, so onApplyClicked relies on the price request having
     * succeeded.
     */
    private lateinit var offerCodeValue: String

    private val inputDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val outputDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)

    companion object {
        const val GOOGLE_PLAY_REDEEM_URL = "https://play.google.com/redeem?code="
    }

    private fun loadSubscriptionPrice() {
        billingSystem.requestSubscriptionAsync("subscription_1week", object: BillingSystem.ProductRequestListener {
            override fun onGetProduct(product: ProductDetails2) {
                // The reply is asynchronous and may arrive after the view is detached.
                if (isViewAttached) {
                    showOfferCode(product.actualPrice)
                }
            }

            override fun onGetProductError(productId: String) {
                if (isViewAttached) {
                    view?.closeWithError()
                }
            }
        })
    }

    private fun showOfferCode(price: String) {
        val offerCode = obdeVikManager.getOfferCode()
        offerCodeValue = offerCode.code

        // Reformats yyyy-MM-dd HH:mm:ss to dd.MM.yyyy, and a null parse result falls back to the
        // current date.
        val date = inputDateFormat.parse(offerCode.dateEnd) ?: Date()
        val expireDate = outputDateFormat.format(date)

        view?.setData(offerCodeValue, expireDate, offerCode.value, offerCode.type, price)
    }

    override fun onApplyClicked() {
        view?.goByLink(GOOGLE_PLAY_REDEEM_URL + offerCodeValue)
    }

    override fun onCloseClicked() {

    }

    override fun attachView(view: ObdeVikView) {
        // super runs first so the view is attached before the request callbacks check it.
        super.attachView(view)
        obdeVikManager.onOfferShown()

        loadSubscriptionPrice()
    }
}

/*
 * Presents a redeemable offer code. When a view attaches, the presenter subscribes to a billing
 * product. Once that product loads, its display price is combined with the code, expiry, title and
 * description from obdeVikManager, and the result is shown. The stored code is later used to open
 * the redeem page in onCancel.
 */
package com.jaldavo.sdk.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import obdevik.ObdeVikView
import com.rentania.mpuzzle.android.billing.PurchaseState

class OfferCodePresenter(
    coroutineScope: CoroutineScope,
    private val offersManager: PurchaseState,
    private val obdeVikManager: BillingController,
    private val billingSystem: BillingSystem2
) : BasePresenter2<ObdeVikView>(coroutineScope), PurchaseListener2 {

    companion object {}

    /**
     * Expiry text is parsed in this layout and reformatted day-first with dots for display;
     * Locale.US keeps parsing and digits independent of the device locale.
     */
    private val isoDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
    private val dotDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.US)
    /**
     * Set only in showOfferDetails and read by onCancel, so calling onCancel before a product has
     * loaded throws UninitializedPropertyAccessException.
     */
    private lateinit var offerCodeValue: String

    override fun attachView(view: ObdeVikView) {
        super.attachView(view)
        obdeVikManager.endConnection()
        subscribeToProductUpdates()
    }

    private fun subscribeToProductUpdates() {
        billingSystem.subscribe(
            "subscription_1week",
            object : BillingSystem2.BillingListener {
                override fun onProductLoaded(product: ProductInfo2) {
                    // Billing callbacks may arrive when no view is attached; in that case the
                    // result is dropped.
                    if (hasView()) {
                        showOfferDetails(product.displayPrice)
                    }
                }

                override fun onProductError(productId: String) {
                    if (hasView()) {
                        view?.showError()
                    }
                }
            }
        )
    }

    private fun showOfferDetails(price: String) {
        // The price comes from the billing product, while code, expiry, title and description come
        // from obdeVikManager.
        val offer = obdeVikManager.getProducts()
        offerCodeValue = offer.code
        val parsedDate = isoDateFormat.parse(offer.expirationDate) ?: Date()
        val formattedDate = dotDateFormat.format(parsedDate)
        view?.showCodeDetails(offerCodeValue, formattedDate, offer.title, offer.description, price)
    }

    override fun onConfirm() {

    }

    override fun onCancel() {
        view?.openUrl("https://play.google.com/redeem?code=$offerCodeValue")
    }
}

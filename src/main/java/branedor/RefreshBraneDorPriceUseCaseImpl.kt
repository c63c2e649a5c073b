package branedor

import app.store.StoreOffer
import com.evrito.feature.offerssystem.domain.conversion.BraneDorManager
import com.evrito.feature.offerssystem.domain.conversion.ConversionCallback
import com.rentania.mpuzzle.android.billing.BillingSystem
import com.rentania.mpuzzle.android.billing.ProductDetails2
import timber.log.Timber

/**
 * Asks the billing system for the prices of all conversion offers and hands them to the manager.
 */
class RefreshBraneDorPriceUseCaseImpl(
    private val billingSystem: BillingSystem,
    private val braneDorManager: BraneDorManager,
) : ConversionCallback {

    override fun invoke() {
        val offerTypes = StoreOffer.OfferType.values()
        billingSystem.requestProductsAsync(offerTypes.map { it.inApp }, object : BillingSystem.ProductsListener {
            override fun onGetProducts(products: MutableMap<String, ProductDetails2>) {
                val prices = offerTypes.mapNotNull { type -> products[type.inApp]?.let { type to it.price } }.toMap()
                braneDorManager.setOfferPrices(prices)
            }

            override fun onGetError(throwable: Throwable) {
                Timber.e(throwable, "Conversion offer prices not loaded")
            }
        })
    }
}

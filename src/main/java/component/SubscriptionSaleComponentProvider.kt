package component

import qualavan.QualaVanOfferComponent
import qualavan.QualaVanOfferModule

/**
 * Implemented by the application. The QualaVan subscription offer dialog casts the application
 * context to this interface and builds its component from the module passed in.
 */
interface SubscriptionSaleComponentProvider {
    fun createQualaVanOfferComponent(module: QualaVanOfferModule): QualaVanOfferComponent
}

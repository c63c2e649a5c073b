package factory

import subscriptiondiscount.SubscriptionDiscountOfferComponent
import subscriptiondiscount.SubscriptionDiscountOfferModule

/**
 * Implemented by the application. The subscription discount offer dialog casts the application
 * context to this interface and builds its component from the module passed in.
 */
interface SubscriptionDiscountOfferComponentProvider {
    fun createSubscriptionDiscountOfferComponent(module: SubscriptionDiscountOfferModule): SubscriptionDiscountOfferComponent
}

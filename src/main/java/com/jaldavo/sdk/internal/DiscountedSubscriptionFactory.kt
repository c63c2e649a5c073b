/*
 * Builds a SubscriptionPlansProvider by passing the product repository and the set of discount
 * providers to SubscriptionPlansProviderImpl.
 */
package com.jaldavo.sdk.internal

internal class DiscountedSubscriptionFactory {
    fun createDiscountedSubscription(
        subscriptionInteractor: ProductRepository,
        discountsProviders: Set<@JvmSuppressWildcards DiscountsProvider>
    ): SubscriptionPlansProvider {
        return SubscriptionPlansProviderImpl(subscriptionInteractor, discountsProviders)
    }
}

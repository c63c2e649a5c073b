/*
 * Reacts to subscription changes by writing an ItemStates entry to ShopRepository. It writes only
 * for products whose stored payment type is UNKNOWN and leaves products with a known type
 * unchanged.
 */
package com.jaldavo.sdk.internal

import kotlinx.coroutines.runBlocking

internal class PurchaseStateUpdater (
    val dataController: ShopRepository
) : SubscriptionListener {
    @Throws(InterruptedException::class)
    override fun onSubscriptionChanged(productCode: String, isSubscribed: Boolean) {
        // Blocks the caller until the stored state has been checked and updated
        runBlocking {
            val installed = dataController.getPaymentType(productCode)
            if (installed == PurchaseType4.UNKNOWN) {
                val itemState = ItemStates(
                    productCode,
                    if (isSubscribed) ItemStates.Status.SUBSCRIBED else ItemStates.Status.RESTORED,
                )
                dataController.setState(itemState)
            }
        }
    }
}

/*
 * Contract for reporting a completed purchase: one suspending operation that receives the
 * purchase, its product details and kind, optional subscription info, an event name, a boost
 * number and an optional attribution key.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.BillingHelper.ProductKind
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.utils.analytics.SubscriptionInfo

interface PurchaseEventHandler {
    /**
     * As an operator it is called like a function, handler(...), and only from a coroutine.
     */
    suspend operator fun invoke(
        purchasedItem: PurchaseData,
        product: ProductDetails2,
        type: ProductKind,
        subscribeInfo: SubscriptionInfo?,
        eventName: String?,
        boostNumber: Int,
        appsFlyerKey: String?,
        needSendNetwork: Boolean = false,
    )
}

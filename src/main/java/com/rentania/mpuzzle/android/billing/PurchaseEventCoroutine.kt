/*
 * Forwards purchase-event arguments to the receiver's sendProductPurchaseEvent, inserting the
 * receiver's defaultProductId just before needSendNetwork; being inline, the body is copied into
 * each caller.
 */
package com.rentania.mpuzzle.android.billing

import com.rentania.utils.analytics.SubscriptionInfo

internal suspend inline fun BaseBillingSystemImpl.sendPurchaseEvent(
    purchasedItem: PurchaseData,
    product: ProductDetails2,
    type: BillingHelper.ProductKind,
    subscribeInfo: SubscriptionInfo?,
    eventName: String,
    boostNumber: Int,
    needSendNetwork: Boolean
) {
    sendProductPurchaseEvent.invoke(purchasedItem,
        product,
        type,
        subscribeInfo,
        eventName,
        boostNumber,
        defaultProductId,
        needSendNetwork
    )
}

/*
 * Immutable record of one in-app purchase: the product, its purchase type, price and currency as
 * strings, where it was bought, and optional pack, block and ads-free details.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.billing.PurchaseLocation
import com.rentania.mpuzzle.android.billing.ProductDetails2

data class InAppPurchaseDescription(
    val orderId: String?,
    val productId: String,
    val productItemInfo: ProductDetails2,
    val purchaseType: Billing.PurchaseStatusKind,
    val price: String,
    val currency: String,
    val eventName: String?,
    val boostNumber: Int,
    val purchaseFromLocation: PurchaseLocation?,

    val isSandbox: Boolean,
    val packId: String? = null,
    val blockId: Long? = null,
    val adsFree: Boolean = false,
) {
    /**
     * Lists all thirteen properties in the format a data class generates.
     */
    override fun toString(): String {
        return "InAppPurchaseDescription(orderId=$orderId, productId=$productId, productItemInfo=$productItemInfo, purchaseType=$purchaseType, price=$price, currency=$currency, eventName=$eventName, boostNumber=$boostNumber, purchaseFromLocation=$purchaseFromLocation, isSandbox=$isSandbox, packId=$packId, blockId=$blockId, adsFree=$adsFree)"
    }
}

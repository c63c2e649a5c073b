/*
 * Holds one in-app purchase's fields as a data class, so equality and copy cover every field.
 */
package com.rentania.utils.analytics

import com.rentania.mpuzzle.android.billing.BillingHelper
import com.rentania.mpuzzle.android.billing.ProductDetails2
import com.rentania.mpuzzle.android.billing.PurchaseLocation

/**
 * packId is the only field with a default, so callers may leave it out.
 */
data class InAppPurchaseDescription(
    val orderId: String?,
    val productId: String,
    val productItemInfo: ProductDetails2,
    val purchaseType: BillingHelper.ProductKind,
    val price: String,
    val currency: String,
    val eventName: String?,
    val boostNumber: Int,
    val purchaseFromLocation: PurchaseLocation?,
    val isSandbox: Boolean,
    val packId: String? = null,
)

/*
 * Pairs an optional SKU with its optional PurchaseInfo, both reassignable.
 */
package com.rentania.mpuzzle.android.billing

data class PurchaseParams(
    var sku: String? = null,
    var purchaseInfo: PurchaseInfo? = null
)

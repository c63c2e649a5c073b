/*
 * Holds an optional SKU and optional discount product, both null by default.
 */
package com.jaldavo.sdk.internal

data class PurchaseParams(
    val sku: String? = null,
    val purchaseInfo: DiscountProduct? = null
)

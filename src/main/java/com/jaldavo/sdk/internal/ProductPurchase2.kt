/*
 * Sealed base pairing purchase info with a purchased flag for its subclasses.
 */
package com.jaldavo.sdk.internal

sealed class ProductPurchase2(
    val info: PurchaseInfo,
    val purchased: Boolean
)

/*
 * Suspending purchase by product code with optional access type, returning nullable Int.
 */
package com.jaldavo.sdk.internal

interface PurchaseProcessor {
    suspend fun purchaseProduct(
        productCode: String,
        purchaseMethod: Offers.AccessType?
    ): Int?
}

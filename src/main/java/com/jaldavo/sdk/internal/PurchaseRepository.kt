/*
 * Suspending purchase calls: read the current token, restore purchases, consume by product code.
 */
package com.jaldavo.sdk.internal

interface PurchaseRepository {

    suspend fun getCurrentPurchaseToken(): String?

    suspend fun restorePurchases()

    suspend fun consumePurchase(productCode: String)
}

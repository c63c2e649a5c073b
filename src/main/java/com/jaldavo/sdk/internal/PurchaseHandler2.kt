/*
 * Contract for suspending handlers that process a single Purchase2.
 */
package com.jaldavo.sdk.internal

internal interface PurchaseHandler2 {
    suspend fun handlePurchase(purchase: Purchase2)
}

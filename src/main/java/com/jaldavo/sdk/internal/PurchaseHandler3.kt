/*
 * A suspending handler that receives one PurchaseItem to process.
 */
package com.jaldavo.sdk.internal

internal interface PurchaseHandler3 {
    suspend fun handlePurchase(purchase: PurchaseItem)
}

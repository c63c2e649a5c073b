/*
 * Contract for a suspend handler that takes a DownloadAcknowledgePurchaseHandler.
 */
package com.rentania.mpuzzle.android.billing.handlers

interface PurchaseHandler2 {

    suspend operator fun invoke(purchase: DownloadAcknowledgePurchaseHandler)
}

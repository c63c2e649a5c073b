package com.rentania.mpuzzle.android.billing.handlers

/**
 * Handles a purchase given as a DownloadAcknowledgePurchaseHandler.
 */
interface PurchaseHandler2 {

    suspend fun invoke(purchase: DownloadAcknowledgePurchaseHandler)
}

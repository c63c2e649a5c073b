/*
 * Suspending callback that receives a PurchaseRequest to handle.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.billing.handlers.PurchaseRequest

interface PurchaseListener {
    suspend fun onPurchase(purchase: PurchaseRequest)
}

package com.jaldavo.sdk.internal

interface PurchaseListener {
    /**
     * Suspending, so it can only be called from a coroutine.
     */
    suspend fun onPurchase(purchase: TierPackEvent)
}

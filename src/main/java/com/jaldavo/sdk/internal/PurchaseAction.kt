package com.jaldavo.sdk.internal

/**
 * Suspending contract taking a product code, invoked with function-call syntax.
 */
interface PurchaseAction {
    suspend operator fun invoke(productCode: String)
}

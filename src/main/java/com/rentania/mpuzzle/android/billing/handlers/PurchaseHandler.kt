/*
 * Declares a suspending callable that consumes one PurchaseAcknowledgeResult and returns nothing.
 */
package com.rentania.mpuzzle.android.billing.handlers

interface PurchaseHandler {
	suspend operator fun invoke(purchase: PurchaseAcknowledgeResult)
}

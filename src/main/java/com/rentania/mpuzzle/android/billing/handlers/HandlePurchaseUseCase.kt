/*
 * Declares the suspendable, invokable contract for handling a purchase request.
 */
package com.rentania.mpuzzle.android.billing.handlers

interface HandlePurchaseUseCase {
    suspend operator fun invoke(purchase: PurchaseRequest)
}

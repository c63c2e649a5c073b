/*
 * Contract for handling a finished discount-pack purchase as a suspend call.
 */
package com.rentania.mpuzzle.android.billing.handlers

interface HandleDiscountPackPurchaseUseCase {

    suspend operator fun invoke(purchase: PackPurchaseResult)
}

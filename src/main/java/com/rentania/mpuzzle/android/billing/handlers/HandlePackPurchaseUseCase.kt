/*
 * Contract for processing one pack purchase as a suspending call.
 */
package com.rentania.mpuzzle.android.billing.handlers

interface HandlePackPurchaseUseCase {
    suspend operator fun invoke(purchase: Purchase2)
}

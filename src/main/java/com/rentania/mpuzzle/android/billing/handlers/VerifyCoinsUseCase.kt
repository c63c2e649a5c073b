/*
 * Declares a suspending call taking a purchase, a coin amount and analytics options, and returning
 * a Boolean.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

interface VerifyCoinsUseCase {
	suspend operator fun invoke(
		purchasedItem: PurchaseData,
		amount: Int,
		needTrackCoinsAnalytics: Boolean,
		analyticsActionName: String
	): Boolean
}

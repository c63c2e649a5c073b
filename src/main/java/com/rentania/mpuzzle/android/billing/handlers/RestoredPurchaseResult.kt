/*
 * Carries a restored purchase, its purchased flag and whether acknowledgement is still needed.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class RestoredPurchaseResult(
	info: PurchaseData,
	purchased: Boolean,
	val needAcknowledge: Boolean
) : BasePurchaseHandler(info, purchased)

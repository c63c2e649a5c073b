/*
 * Marks a purchase, with its purchased flag, as a cancelled outcome.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class PurchaseCancelledResult(info: PurchaseData, purchased: Boolean) :
	BasePurchaseHandler(info, purchased)

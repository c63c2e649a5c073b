/*
 * Marks a purchase, with its purchased flag, as a failed outcome.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class PurchaseFailureResult(info: PurchaseData, purchased: Boolean) :
	BasePurchaseHandler(info, purchased)

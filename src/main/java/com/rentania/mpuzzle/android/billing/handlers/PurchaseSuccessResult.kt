/*
 * Marks a purchase, with its purchased flag, as a successful outcome.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class PurchaseSuccessResult(info: PurchaseData, purchased: Boolean) :
	BasePurchaseHandler(info, purchased)

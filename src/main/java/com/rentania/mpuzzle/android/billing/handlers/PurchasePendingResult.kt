/*
 * Marks a purchase, with its purchased flag, as a pending outcome.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class PurchasePendingResult(info: PurchaseData, purchased: Boolean) :
	BasePurchaseHandler(info, purchased)

/*
 * Carries a purchase, its purchased flag and the identifier of a pack.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class PackPurchaseResult(info: PurchaseData, purchased: Boolean, val packId: String) :
	BasePurchaseHandler(info, purchased)

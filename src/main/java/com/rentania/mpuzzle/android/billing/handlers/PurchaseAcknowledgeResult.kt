/*
 * Pairs a purchase and purchased flag with a needAcknowledge flag; PurchaseHandler takes this
 * type.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class PurchaseAcknowledgeResult(
	info: PurchaseData,
	purchased: Boolean,
	val needAcknowledge: Boolean
) : BasePurchaseHandler(info, purchased)

/*
 * Adds a needAcknowledge flag to the purchase data and purchased state passed to
 * BasePurchaseHandler.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class AcknowledgeNeededPurchaseHandler(
    info: PurchaseData,
    purchased: Boolean,
    val needAcknowledge: Boolean
) : BasePurchaseHandler(info, purchased)

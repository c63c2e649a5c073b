/*
 * Passes purchase data and purchased state to BasePurchaseHandler and keeps one more flag,
 * needAcknowledge.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class AcknowledgeRequiredPurchaseHandler(
    info: PurchaseData,
    purchased: Boolean,
    val needAcknowledge: Boolean
) : BasePurchaseHandler(info, purchased)

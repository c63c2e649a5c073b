/*
 * Purchase handler variant that keeps the shared purchase data and adds an acknowledgement-needed
 * flag.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class AcknowledgeablePurchaseHandler(
    info: PurchaseData,
    purchased: Boolean,
    val needAcknowledge: Boolean
) : BasePurchaseHandler(info, purchased)

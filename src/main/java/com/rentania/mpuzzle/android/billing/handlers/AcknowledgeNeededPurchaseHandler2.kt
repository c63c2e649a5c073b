/*
 * Purchase handler variant that adds a flag for whether the purchase still needs acknowledging.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class AcknowledgeNeededPurchaseHandler2(
    info: PurchaseData,
    purchased: Boolean,
    val needAcknowledge: Boolean
) : BasePurchaseHandler(info, purchased)

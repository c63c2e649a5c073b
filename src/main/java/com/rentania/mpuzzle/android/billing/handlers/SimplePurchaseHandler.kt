/*
 * A BasePurchaseHandler subclass that adds nothing to the purchase data and purchased state.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class SimplePurchaseHandler(
    info: PurchaseData,
    purchased: Boolean
) : BasePurchaseHandler(info, purchased)

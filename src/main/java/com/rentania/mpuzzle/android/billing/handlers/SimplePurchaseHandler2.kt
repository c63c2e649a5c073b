/*
 * Purchase handler variant with only the shared purchase data and purchased flag.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class SimplePurchaseHandler2(info: PurchaseData, purchased: Boolean) : BasePurchaseHandler(info, purchased)

/*
 * Purchase handler variant that also carries whether a pack should be downloaded and that pack's
 * id.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class PurchaseRequest(info: PurchaseData, purchased: Boolean, val downloadPack: Boolean, val packId: String) :
    BasePurchaseHandler(info, purchased)

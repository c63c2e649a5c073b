/*
 * Passes purchase data and purchased state to BasePurchaseHandler and keeps two extra flags,
 * downloadPack and needAcknowledge.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData

class DownloadAcknowledgePurchaseHandler(
    info: PurchaseData,
    purchased: Boolean,
    val downloadPack: Boolean,
    val needAcknowledge: Boolean
) : BasePurchaseHandler(info, purchased)

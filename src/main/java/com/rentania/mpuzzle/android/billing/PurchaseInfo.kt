/*
 * Mutable purchase context: the pack, the start location and an event name, all null by default.
 */
package com.rentania.mpuzzle.android.billing

data class PurchaseInfo(
    var packToDownload: String? = null,
    var purchaseFromLocation: PurchaseLocation? = null,
    var eventName: String? = null
)

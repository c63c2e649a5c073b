/*
 * Mutable holder of optional purchase context, where every field defaults to null.
 */
package com.jaldavo.sdk.internal

data class PurchaseInfo(
        var packToDownload: String? = null,
        var purchaseFromLocation: PlacementType2? = null,
        var eventName: String? = null,
        var blockId: Long? = null
)

/*
 * Purchase event for a tier pack, adding a download flag and pack id.
 */
package com.jaldavo.sdk.internal

class TierPackEvent(
    info: PurchasedItem,
    purchased: Boolean,
    val downloadPack: Boolean,
    private val packId: String
) : ProductPurchaseBase(info, purchased)

package com.jaldavo.sdk.internal

/**
 * Passes info and purchased up to ProductPurchase2. subscribeInfo may be null.
 */
internal class PurchaseItem(
    info: PurchaseInfo,
    purchased: Boolean,
    val subscribeInfo: SubscribeInfo?,
    val needAcknowledge: Boolean
    
) : ProductPurchase2(info, purchased)

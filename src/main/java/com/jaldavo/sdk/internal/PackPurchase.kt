/*
 * Records a product purchase that also carries its pack's identifier.
 */
package com.jaldavo.sdk.internal

class PackPurchase(
    info: PurchaseInfo,
    purchased: Boolean,
    val packId: String,
) : ProductPurchase2(info, purchased)

/*
 * Passes the purchase info and purchased flag unchanged to ProductPurchase2.
 */
package com.jaldavo.sdk.internal

internal class PurchasedItemInfo(
    info: PurchaseInfo,
    purchased: Boolean,
) : ProductPurchase2(info, purchased)

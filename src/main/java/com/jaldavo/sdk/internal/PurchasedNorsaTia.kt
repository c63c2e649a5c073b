/*
 * ProductPurchase2 subtype that only forwards the purchase info and the purchased flag.
 */
package com.jaldavo.sdk.internal

internal class PurchasedNorsaTia(info: PurchaseInfo, purchased: Boolean) :
    ProductPurchase2(info, purchased)

/*
 * A purchase event that passes its purchase info and purchased flag unchanged to
 * ProductPurchaseBase.
 */
package com.jaldavo.sdk.internal

internal class BoostMagnetsEvent(info: PurchaseInfo, purchased: Boolean)
    : ProductPurchaseBase(
    info,
    purchased
)

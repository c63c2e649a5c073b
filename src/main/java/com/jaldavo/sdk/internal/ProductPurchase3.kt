/*
 * Purchase record that adds a needAcknowledge flag and always passes a null acknowledgeState to
 * its parent.
 */
package com.jaldavo.sdk.internal

class ProductPurchase3(
    info: PurchaseInfo,
    purchased: Boolean,
    val needAcknowledge: Boolean
) : ProductPurchase2(
    info = info,
    isPurchased = purchased,
    acknowledgeState = null
)

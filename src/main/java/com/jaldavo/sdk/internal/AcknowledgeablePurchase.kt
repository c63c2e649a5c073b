/*
 * Extends ProductPurchase2 with a flag telling whether the purchase still needs acknowledging.
 */
package com.jaldavo.sdk.internal

internal class AcknowledgeablePurchase(
    info: PurchaseInfo,
    purchased: Boolean,
    val needAcknowledge: Boolean,
) : ProductPurchase2(info, purchased)

/*
 * Adds optional subscription details and an acknowledgement flag to a purchase record.
 */
package com.jaldavo.sdk.internal

import com.rentania.utils.analytics.SubscriptionInfo

internal class PurchaseItem(
    info: PurchaseInfo,
    purchased: Boolean,
    val subscribeInfo: SubscriptionInfo?,
    val needAcknowledge: Boolean
    
) : ProductPurchase2(info, purchased)

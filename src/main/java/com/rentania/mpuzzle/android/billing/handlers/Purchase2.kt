/*
 * Purchase handler variant adding subscription info, null when none applies, and a flag for
 * whether the purchase still needs acknowledging.
 */
package com.rentania.mpuzzle.android.billing.handlers

import com.rentania.mpuzzle.android.billing.PurchaseData
import com.rentania.utils.analytics.SubscriptionInfo

class Purchase2(
    info: PurchaseData,
    purchased: Boolean,
    val subscribeInfo: SubscriptionInfo?,
    val needAcknowledge: Boolean,
): BasePurchaseHandler(info, purchased)

/*
 * Suspending purchase of an item amount that returns a Boolean outcome and takes coin-analytics
 * options.
 */
package com.jaldavo.sdk.internal

internal interface PurchaseHandler4 {

    suspend fun purchase(
        purchasedItem: PurchaseInfo,
        amount: Int,
        needTrackCoinsAnalytics: Boolean,
        analyticsActionName: String
    ): Boolean
}

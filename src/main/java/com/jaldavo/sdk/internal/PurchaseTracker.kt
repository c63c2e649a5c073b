/*
 * Implements SendSubscribeEvent by passing each logged purchase to AnalyticsTracker2. When the
 * subscribe manager reports that renewal is needed, the numeric call also gets the product price,
 * parsed from its string through StringUtils.parseLocaleDouble; otherwise only the token and
 * currency code are sent.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.user.SubscribeManager
import com.rentania.mpuzzle.android.billing.handlers.SendSubscribeEvent

internal class PurchaseTracker(private val subscribeManager: SubscribeManager, private val baseAnalyticsManager: AnalyticsTracker2) :
    SendSubscribeEvent {
    override fun logPurchase(product: ProductInfo2, purchaseToken: String) {
        if (subscribeManager.isRenewalNeeded) {
            baseAnalyticsManager.setUserPropertyNumeric(purchaseToken, product.currencyCode, StringUtils.parseLocaleDouble(product.price))
        } else {
            baseAnalyticsManager.setUserProperty(purchaseToken, product.currencyCode)
        }
    }
}

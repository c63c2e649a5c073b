/*
 * Declares callbacks for analytics events about orders, purchases, revenue, ads, levels,
 * achievements and viewed content, each with its identifiers and amounts.
 */
package com.jaldavo.sdk.internal

interface AnalyticsEvents {
    fun onOrderStarted(orderId: String, currency: String)
    fun onAdShown(network: String, adType: String)
    fun onLevelReached(level: Int)
    fun onPurchaseTracked(orderId: String, currency: String, price: Double)
    fun onAchievementUnlocked()
    fun onAdLoaded(network: String, format: AdFormat2)
    fun onRevenueTracked(price: Double, productId: String, currencyCode: String)
    fun onContentViewed(content: String, price: Double, currency: String)
}

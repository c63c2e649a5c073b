/*
 * Declares the analytics events the app reports: registration, level progress, prices and
 * purchases, ad impressions and clicks, and trial and subscription starts. How each event is sent
 * is left to implementations.
 */
package com.rentania.utils.analytics

import com.rentania.utils.ad.provider.AdFormat

interface AnalyticsEventLogger {

    fun userRegistered()
    fun newLevelAchieved(level: Int)

    fun sendPriceEvent(content: String, price: Double, currency: String)
    fun sendBuyEvent(price: Double, productId: String, currencyCode: String)

    fun logAdImpression(network: String, format: AdFormat)
    fun logAdClicked(network: String, adType: String)

    fun logStartTrialEvent(orderId: String, currency: String)
    fun logSubscribeEvent(orderId: String, currency: String, price: Double)

}

/*
 * Forwards gift analytics events to the analytics manager and tags each one with the fixed screen
 * name "GiftPack".
 */
package com.evrito.feature.velvodor.domain

import com.rentania.utils.analytics.EvritoAnalyticsManager

class GiftAnalyticsImpl(
    private val evritoAnalyticsManager: EvritoAnalyticsManager,
) : GiftAnalytics {
    companion object GiftAnalyticsCompanion {
        private const val SCREEN_NAME = "GiftPack"
    }

    override fun sendBuyVelvoDorButtonPressed() {
        evritoAnalyticsManager.sendButtonPressed(SCREEN_NAME)
    }

    override fun sendCoinsBalanceChangedEvent(amount: Int, packId: String?, total: Int) {
        // The amount is negated before sending, so an amount of 50 is reported as -50.
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(SCREEN_NAME, -amount, packId, total)
    }
}

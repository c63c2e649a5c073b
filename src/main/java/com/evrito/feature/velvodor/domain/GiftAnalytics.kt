/*
 * Declares two gift analytics events: a button press and a coin balance change.
 */
package com.evrito.feature.velvodor.domain

interface GiftAnalytics {
    fun sendBuyVelvoDorButtonPressed()

    fun sendCoinsBalanceChangedEvent(amount: Int, packId: String?, total: Int)
}

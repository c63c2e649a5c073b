/*
 * Logs gift pack events to analytics as "GiftPack": claims become button presses, and updates
 * become coin changes with the amount negated.
 */
package com.jaldavo.sdk.internal

class GiftPackReporter(
    private val analyticsManager: AnalyticsManager
) : PackRewardListener {
    override fun onRewardClaimed() {
        analyticsManager.trackButtonPressedDefaults("GiftPack")
    }

    override fun onPackRewardUpdated(amount: Int, packId: String?, total: Int) {
        analyticsManager.trackCoinsChangedSimple("GiftPack", -amount, packId, total)
    }

    companion object
}

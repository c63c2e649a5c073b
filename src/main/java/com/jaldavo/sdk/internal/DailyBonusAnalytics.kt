package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.boosts.BoostType

/**
 * Reports daily-bonus events: shown rewards as coin changes and day changes as events to
 * evritoAnalytics, claimed rewards to boostsAnalytics.
 */
class DailyBonusAnalytics(
    private val evritoAnalytics: AnalyticsManager,
    private val boostsAnalytics: BoostsAnalytics
) : RewardListener {

    override fun showReward(reward: Int, total: Int) {
        evritoAnalytics.trackCoinsChangedSimple("DailyBonus", reward, null, total)
    }

    override suspend fun claimReward(reward: Int, total: Int) {
        // A claimed daily bonus is always reported as a MAGNET boost.
        boostsAnalytics.sendBoost(BoostType.MAGNET, reward, total, "DailyBonus")
    }

    override fun onDayChanged(dayNumber: Int) {
        val event = AnalyticsEvent("DailyBonusReceived", evritoAnalytics.sessionId).apply {
            +EvritoAnalyticsEventParameter("DayNumber", dayNumber)
        }
        evritoAnalytics.trackEvent(event)
    }

}

/*
 * Sends daily bonus analytics through two managers. Magnet balance changes go to the boosts
 * analytics manager. Coin balance changes and the bonus-received event go to the general analytics
 * manager. Each balance change is tagged with the source "DailyBonus".
 */
package com.evrito.feature.dailybonus.domain

import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.mpuzzle.android.boosts.BoostType
import com.rentania.mpuzzle.android.boosts.BoostsAnalyticsManager
import com.rentania.utils.analytics.EvritoAnalyticsManager

class DailyBonusAnalyticsImpl(
    private val evritoAnalytics: EvritoAnalyticsManager,
    private val boostsAnalytics: BoostsAnalyticsManager
) : DailyBonusAnalytics {

    /**
     * Reports a change of the MAGNET boost type, with the reward and the resulting total.
     */
    override suspend fun sendMagnetsBalanceChanged(reward: Int, total: Int) {
        boostsAnalytics.sendBoostBalanceChange(
            BoostType.MAGNET,
            reward,
            total,
            "DailyBonus"
        )
    }

    override fun sendCoinsBalanceChanged(reward: Int, total: Int) {
        // The third argument is passed as null, and the reward and total go in the second and
        // fourth places.
        evritoAnalytics.sendCoinsBalanceChangedEvent("DailyBonus", reward, null, total)
    }

    override fun sendDailyBonusReceived(dayNumber: Int) {
        // The event carries the current session id of the analytics manager.
        val event = AnalyticsEvent(
            "DailyBonusReceived",
            evritoAnalytics.sessionId
        ).apply {
            // The day number is the event's only added parameter.
            addParam(
                EvritoAnalyticsEventParameter(
                    "DayNumber",
                    dayNumber
                )
            )
        }
        evritoAnalytics.sendEvent(event)
    }
}

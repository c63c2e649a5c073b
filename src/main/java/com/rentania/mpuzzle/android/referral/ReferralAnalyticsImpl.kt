/*
 * Turns referral analytics calls into events on the shared analytics manager, each tagged with the
 * manager's current session id. Launches from a link send the link as a DeepLink parameter. Share
 * events first get the player's level through a getLevel callback and then send Level and
 * FromLocation. Coin balance changes go to the manager unchanged.
 */
package com.rentania.mpuzzle.android.referral

import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.EvritoAnalyticsManager

class ReferralAnalyticsImpl(private val evritoAnalyticsManager: EvritoAnalyticsManager) : ReferralAnalytics {
    override fun sendAppStartedFromReferralLink(link: String) {
        evritoAnalyticsManager.sendEvent(
            AnalyticsEvent("AppStartedFromReferralLink", evritoAnalyticsManager.sessionId)
                .apply {
                    addParam(EvritoAnalyticsEventParameter("DeepLink", link))
                }
        )
    }

    override fun sendEventReferralLinkShared(fromLocation: ReferralLocation) {
        // The share event is built inside this callback, so when it is sent depends on when
        // getLevel delivers the level.
        evritoAnalyticsManager.getLevel {
            sendReferralLinkSharedEvent(fromLocation, it)
        }
    }

    override fun sendCoinsBalanceChangedEvent(
        action: String,
        amount: Int,
        packId: String?,
        total: Int
    ) {
        evritoAnalyticsManager.sendCoinsBalanceChangedEvent(action, amount, packId, total)
    }

    private fun sendReferralLinkSharedEvent(fromLocation: ReferralLocation, level: Int) {
        evritoAnalyticsManager.sendEvent(
            AnalyticsEvent("ReferralLinkShared", evritoAnalyticsManager.sessionId)
                .apply {
                    addParam(EvritoAnalyticsEventParameter("Level", level))
                    addParam(EvritoAnalyticsEventParameter("FromLocation", fromLocation.text))
                }
        )
    }

    companion object
}

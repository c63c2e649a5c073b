/*
 * Turns welcome callbacks into analytics events. Navigation logs ReferralLinkShared with the level
 * and origin screen, opening a link logs AppStartedFromReferralLink with that deep link, and coin
 * actions go straight to trackCoinsChangedSimple. Each event carries the manager's sessionId.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import menu.MenuScreen

class ReferralAnalyticsTracker(private val analyticsManager: AnalyticsManager) : WelcomeListener {

    override fun onNavigate(fromLocation: MenuScreen) {
        analyticsManager.runWithLevel { level -> trackLevelShared(fromLocation, level) }
    }

    override fun onOpenLink(link: String) {
        analyticsManager.trackEvent(AnalyticsEvent("AppStartedFromReferralLink", analyticsManager.sessionId).apply {
            addParameter(EvritoAnalyticsEventParameter("DeepLink", link))
        })
    }

    override fun onAction(action: String, amount: Int, packId: String?, total: Int) {
        analyticsManager.trackCoinsChangedSimple(action, amount, packId, total)
    }

    private fun trackLevelShared(fromLocation: MenuScreen, level: Int?) {
        analyticsManager.trackEvent(AnalyticsEvent("ReferralLinkShared", analyticsManager.sessionId).apply {
            // A null level passed from runWithLevel throws NullPointerException here.
            addParameter(EvritoAnalyticsEventParameter("Level", level!!))
            addParameter(EvritoAnalyticsEventParameter("FromLocation", fromLocation.analyticsName))
        })
    }

    companion object
}

/*
 * Reports charity event analytics through the analytics manager. Start and finish go through the
 * manager's own event methods, tagged with the CHARITY reward category and the event name. A share
 * is built here as a named event that carries the manager's session id, the event name and the
 * platform.
 */
package com.rentania.domain

import app.analytics.EventAnalyticsData
import app.analytics.RewardCategory
import app.analytics3.AnalyticsEvent
import app.rewards.SharePlatform
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import app.analytics.EventOutcome

class CharityEventAnalyticsImpl(
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : CharityEventAnalytics {

    override fun sendEventStarted(eventName: String) {
        evritoAnalyticsManager.sendEventStarted(
            EventAnalyticsData(
                RewardCategory.CHARITY,
                eventName
            )
        )
    }

    override fun sendEventFinished(eventName: String, reason: EventOutcome) {
        evritoAnalyticsManager.sendEventFinished(
            EventAnalyticsData(
                RewardCategory.CHARITY,
                eventName
            ), reason
        )
    }

    override fun sendEventShared(eventName: String, sharingType: SharePlatform) {
		// The session id is read when the event is built, so each share report carries the session
		// current at that moment.
		val analyticsEvent = AnalyticsEvent("CharityShared", evritoAnalyticsManager.sessionId)
		analyticsEvent.addParam(EvritoAnalyticsEventParameter("EventName", eventName))
		// The platform is reported through its value property.
		analyticsEvent.addParam(EvritoAnalyticsEventParameter("Type", sharingType.value))
		evritoAnalyticsManager.sendEvent(analyticsEvent)
    }



    companion object
}

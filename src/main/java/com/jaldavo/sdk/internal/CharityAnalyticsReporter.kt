/*
 * Sends charity-related analytics through AnalyticsManager. Plain events are reported as started
 * and reasoned events as finished, both under the CHARITY category. Share events are sent as a
 * "CharityShared" event tied to the current session, with the event name and the share target's
 * type as parameters.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter

class CharityAnalyticsReporter(private val analyticsManager: AnalyticsManager) : ShareEventTracker {

    companion object {
        private const val PARAMETER_EVENT_NAME: String = "EventName"
        private const val PARAMETER_TYPE: String = "Type"
    }

    override fun reportEvent(eventName: String) {
        analyticsManager.trackEventStarted(AnalyticsEvent3(AnalyticsCategory.CHARITY, eventName))
    }

    override fun reportEventWithReason(eventName: String, reason: WaitResult) {
        // The WaitResult is passed with the finish event, so the manager can record why the event
        // ended.
        analyticsManager.trackEventFinished(
            AnalyticsEvent3(AnalyticsCategory.CHARITY, eventName),
            reason
        )
    }

    override fun reportEventWithSharingType(eventName: String, sharingType: ShareTarget) {
        val event = AnalyticsEvent("CharityShared", analyticsManager.sessionId)
        event.addParameter(EvritoAnalyticsEventParameter(PARAMETER_EVENT_NAME, eventName))
        event.addParameter(
            EvritoAnalyticsEventParameter(
                PARAMETER_TYPE,
                sharingType.type
            )
        )
        analyticsManager.trackEvent(event)
    }

}

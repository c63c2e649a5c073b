/*
 * Sends location decor changes as a LocationEventChanged analytics event tied to the manager's
 * current session id.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter

class LocationEventTracker(private val evritoAnalyticsManager: AnalyticsManager) : SollaVexAnalyticsManager {

	/**
	 * Builds and sends exactly one event per call: step goes out as StageID and itemId as DecorID.
	 */
	override fun trackLocationEvent(eventName: String, action: DecorAction, step: Int, itemId: String) {
		val event = AnalyticsEvent("LocationEventChanged", evritoAnalyticsManager.sessionId)
		event.addParameter(EvritoAnalyticsEventParameter("EventName", eventName))
		event.addParameter(EvritoAnalyticsEventParameter("Action", actionToString(action)))
		event.addParameter(EvritoAnalyticsEventParameter("StageID", step))
		event.addParameter(EvritoAnalyticsEventParameter("DecorID", itemId))

		evritoAnalyticsManager.trackEvent(event)
	}

	/**
	 * This when has no else branch, so every new DecorAction value needs its own branch here
	 * before the code compiles.
	 */
	private fun actionToString(action: DecorAction): String {
		return when (action) {
			DecorAction.SELECT -> "placed"
			DecorAction.CLEANUP -> "upgraded"
		}
	}
}

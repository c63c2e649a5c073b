/*
 * Builds one "LocationEventChanged" analytics event with four parameters from a stage change on an
 * item and sends it through the analytics manager, tagged with the manager's current session id.
 */
package com.evrito.feature.sollavex.domain

import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.sollavex.data.SollaVexStage

class AnalyticsLocationEventTracker(
    private val evritoAnalyticsManager: EvritoAnalyticsManager
) : LocationEventTracker {

    /**
     * This when has no else branch, so a new SollaVexStage fails to compile until it gets an
     * analytics name here.
     */
    private fun toActionName(action: SollaVexStage): String {
        return when (action) {
            SollaVexStage.SELECT -> "placed"
            SollaVexStage.CLEANUP -> "upgraded"
        }
    }

    /**
     * The stage is turned into its analytics name before sending, so the enum value itself never
     * appears in the payload.
     */
    override fun sendLocationChanged(eventName: String, action: SollaVexStage, step: Int, itemId: String) {
        // The session id is read when the event is built, so an event belongs to the session that
        // was current at this call.
        val event = AnalyticsEvent("LocationEventChanged", evritoAnalyticsManager.sessionId).apply {
            addParam(EvritoAnalyticsEventParameter("EventName", eventName))
            addParam(EvritoAnalyticsEventParameter("Action", toActionName(action)))
            addParam(EvritoAnalyticsEventParameter("StageID", step))
            addParam(EvritoAnalyticsEventParameter("DecorID", itemId))
        }
        evritoAnalyticsManager.sendEvent(event)
    }
}

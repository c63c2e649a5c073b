/*
 * Turns one screen's heatmap data into a single "heat_map" analytics event and sends it through
 * the Evrito analytics manager on the IO dispatcher. Gestures are split by type into tap and swipe
 * lists. Each list is mapped to compact form and attached as a JSON string parameter.
 */
package com.evrito.feature.heatmap

import app.analytics3.AnalyticsEvent
import com.rentania.mpuzzle.android.api.model.analytics.EvritoAnalyticsEventParameter
import com.rentania.utils.analytics.EvritoAnalyticsManager
import com.evrito.feature.heatmap.data.GestureType
import com.evrito.feature.heatmap.data.HeatmapScreenData
import com.evrito.feature.heatmap.data.toAnalytics
import app.json.GsonProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class HeatmapAnalyticsManagerImpl(
    private val evritoAnalytics: EvritoAnalyticsManager
) : HeatmapAnalyticsManager {
    companion object {}

    override suspend fun sendHeatmap(data: HeatmapScreenData) {
        // Building and sending both run on IO, and the caller suspends until sendEvent returns.
        withContext(Dispatchers.IO) {
            // The event carries the manager's session id as read at this moment.
            val amEvent = AnalyticsEvent(
                "heat_map",
                evritoAnalytics.sessionId
            ).apply {
                addParam(EvritoAnalyticsEventParameter("screen_id", data.screenId))
                addParam(EvritoAnalyticsEventParameter("screen_size_x", data.screenW))
                addParam(EvritoAnalyticsEventParameter("screen_size_y", data.screenH))

                // groupBy keeps each gesture's original order within its type list.
                val groupedByType = data.gestures.groupBy { it.type }

                // With no taps the parameter is still sent, as "[]"; gestures of any type other
                // than TAP or SWIPE are left out.
                val taps = groupedByType[GestureType.TAP]?.map { it.toAnalytics() } ?: emptyList()
                addParam(EvritoAnalyticsEventParameter("taps", gson.toJson(taps)))

                val swipes = groupedByType[GestureType.SWIPE]?.map { it.toAnalytics() } ?: emptyList()
                addParam(EvritoAnalyticsEventParameter("swipes", gson.toJson(swipes)))
            }

            evritoAnalytics.sendEvent(amEvent)
        }
    }

    private val gson = GsonProvider.gson
}

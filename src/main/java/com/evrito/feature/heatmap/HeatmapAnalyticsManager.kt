/*
 * Contract for sending one screen's collected heatmap gestures to analytics.
 */
package com.evrito.feature.heatmap

import com.evrito.feature.heatmap.data.HeatmapScreenData

interface HeatmapAnalyticsManager {
    suspend fun sendHeatmap(data: HeatmapScreenData)
}

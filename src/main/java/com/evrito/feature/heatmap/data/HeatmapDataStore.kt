/*
 * Persistence contract for the heatmap config and the date and session number stored beside it,
 * each as a suspending get/set pair.
 */
package com.evrito.feature.heatmap.data

import app.config.HeatmapConfig

interface HeatmapDataStore {
    suspend fun setConfig(config: HeatmapConfig)
    suspend fun getConfig(): HeatmapConfig?

    suspend fun setConfigDate(date: Long)
    suspend fun getConfigDate(): Long

    suspend fun setConfigSession(session: Int)
    suspend fun getConfigSession(): Int
}

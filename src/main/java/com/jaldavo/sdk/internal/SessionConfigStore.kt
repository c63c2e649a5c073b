/*
 * Suspending store for a session count, a heatmap config and a timestamp. All getters are
 * nullable, so callers must handle absence, and saveDate writes the value getTimestamp reads.
 */
package com.jaldavo.sdk.internal

interface SessionConfigStore {
    suspend fun getSessionCount(): Int?

    suspend fun setSessionCount(session: Int)

    suspend fun getConfig(): HeatmapConfig?

    suspend fun saveConfig(config: HeatmapConfig)

    suspend fun getTimestamp(): Long?

    suspend fun saveDate(date: Long)
}

/*
 * Declares storage for image and pack statistics: syncing, saving, fetching by package, completion
 * checks, updates and clearing. Only getCachedStats is not suspending.
 */
package com.jaldavo.sdk.internal

import app.stats.ImageStats

internal interface PackStatsRepository {
    suspend fun syncStats()
    suspend fun saveStats(stats: List<ImageStats>)
    suspend fun fetchPackageStats(packageId: String): List<ImageStateConfig>
    suspend fun fetchProgressStats(): List<ImageStats>
    fun getCachedStats(packageId: String): List<ImageStateConfig>
    suspend fun isPuzzleCompleted(packageId: String, puzzleId: String): Boolean
    suspend fun updateStats(stats: List<ImageStateConfig>)
    suspend fun clearStats()
}

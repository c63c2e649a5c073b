package com.jaldavo.sdk.internal

/**
 * getCachedStats is the only non-suspending member, so it can be called outside a coroutine.
 */
internal interface PackStatsRepository {
    suspend fun syncStats()
    suspend fun saveStats(stats: List<MissionImageState>)
    suspend fun fetchPackageStats(packageId: String): List<ImageStateConfig>
    suspend fun fetchProgressStats(): List<MissionImageState>
    fun getCachedStats(packageId: String): List<ImageStateConfig>
    suspend fun isPuzzleCompleted(packageId: String, puzzleId: String): Boolean
    suspend fun updateStats(stats: List<ImageStateConfig>)
    suspend fun clearStats()
}

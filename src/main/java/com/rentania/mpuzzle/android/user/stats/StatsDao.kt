/*
 * Handles persistence for stats, keeping server stats and local stats in separate stores with
 * their own save, load and clear calls.
 */
package com.rentania.mpuzzle.android.user.stats

import java.util.ArrayList

interface StatsDao {
    suspend fun saveServerStatsDB(serverStats: List<PuzzleState>)
    suspend fun loadLocalStatsDB(): List<ServerStatsAdapter>
    suspend fun saveLocalStatsDB(stats: ArrayList<ServerStatsAdapter>)
    suspend fun clearServerStatsDB()
    suspend fun clearLocalStatsDB()
    suspend fun getServerImagesByPackageIdAsync(packageId: String): List<ImageState>
    /**
     * Blocking twin of the suspend lookup above, for callers outside coroutines.
     */
    fun getServerImagesByPackageIdSync(packageId: String): List<ImageState>
    suspend fun isCompleted(packageId: String, puzzleId: String): Boolean
}

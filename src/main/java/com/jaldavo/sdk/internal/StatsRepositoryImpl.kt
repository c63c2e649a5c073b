/*
 * Keeps per-puzzle stats in a database named stats.db and converts between DAO records and the
 * app's stats types through StatsConverter. Most operations are suspend calls that delegate
 * straight to the DAO. getPuzzleStats is the one blocking read and checks the calling thread
 * first.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.user.stats.StatsRecord
import com.rentania.mpuzzle.android.user.stats.db.DBStatsRoomImpl

internal class StatsRepositoryImpl(private val context: Context) : UserStatsStorage {

    companion object {
        private const val STATS_DATABASE_NAME = "stats.db"
    }

    /**
     * Built when the repository is constructed, so each instance holds its own database object.
     */
    private val dbStats: DBStatsRoomImpl = DatabaseBuilder.databaseBuilder(
        context,
        DBStatsRoomImpl::class.java,
        STATS_DATABASE_NAME
    ).build()

    override suspend fun isPuzzleCompleted(packageId: String, puzzleId: String): Boolean {
        return dbStats.statsDao.isPuzzleCompleted(packageId, puzzleId)
    }

    override suspend fun getServerImagesByPackageIdAsync(packageId: String): List<ImageState2> {
        val serverStats = dbStats.statsDao.fetchPackageStats(packageId)
        // The converter groups states by package id; only the requested package's list is
        // returned, or an empty list if that key is absent.
        return StatsConverter.toImageStatesByPackage(serverStats)[packageId] ?: ArrayList()
    }

    override fun getPuzzleStats(packageId: String): List<ImageState2> {
        // Checked before the read because this method is not a suspend call and blocks its caller.
        DatabaseHelper.ensureNotOnMainThread()
        val stats = dbStats.statsDao.getCachedStats(packageId)
        return StatsConverter.toImageStatesByPackage(stats)[packageId] ?: ArrayList()
    }

    override suspend fun saveLocalStats(stats: ArrayList<StatsRecord>) {
        dbStats.statsDao.saveStats(StatsConverter.toMissionImageStates(stats))
    }

    override suspend fun syncStats() {
        dbStats.statsDao.syncStats()
    }

    override suspend fun loadLocalStatsDB(): List<StatsRecord> {
        return StatsConverter.toStatsRecords(dbStats.statsDao.fetchProgressStats())
    }

    override suspend fun updateServerStats(serverStats: List<PuzzleState2>) {
        dbStats.statsDao.updateStats(StatsConverter.toImageStateConfigs(serverStats))
    }

    override suspend fun clearLocalStats() {
        dbStats.statsDao.clearStats()
    }
}

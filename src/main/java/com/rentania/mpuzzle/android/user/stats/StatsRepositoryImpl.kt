/*
 * Implements the stats interface by forwarding each call to the DAO of a Room database stored in
 * "stats.db". StatsMapper converts between entities and the domain types in both directions. Local
 * and server stats are saved, loaded and cleared through separate DAO calls.
 */
package com.rentania.mpuzzle.android.user.stats

import android.content.Context
import androidx.room.Room
import com.rentania.mpuzzle.android.user.stats.db.DBStatsRoomImpl
import com.rentania.mpuzzle.database.DatabaseUtils

class StatsRepositoryImpl(val context: Context) : StatsDao {

    /**
     * Built once per repository instance, so each new instance runs its own database builder.
     */
    private val database = Room.databaseBuilder(context, DBStatsRoomImpl::class.java, "stats.db")
        .build()

    override suspend fun clearLocalStatsDB() {
        database.statsDao().deleteAllLocal()
    }

    override suspend fun clearServerStatsDB() {
        database.statsDao().deleteAllServer()
    }


    /**
     * The mapper returns results keyed by package id. Only this package's list is taken, and an
     * empty list is returned when it has no entry.
     */
    override suspend fun getServerImagesByPackageIdAsync(packageId: String): List<ImageState> =
        StatsMapper.statsServerFromEntity(database.statsDao().getServerImagesByPackageIdAsync(packageId))[packageId]
            ?: arrayListOf()

    override fun getServerImagesByPackageIdSync(packageId: String): List<ImageState> {
        // The thread check runs before the query is issued.
        DatabaseUtils.exceptionOnMainThread()

        return StatsMapper.statsServerFromEntity(database.statsDao().getServerImagesByPackageIdSync(packageId))[packageId]
            ?: arrayListOf()
    }

    override suspend fun isCompleted(packageId: String, puzzleId: String): Boolean {
        return database.statsDao().isCompleted(packageId, puzzleId)
    }

    override suspend fun loadLocalStatsDB(): List<ServerStatsAdapter> {
        return StatsMapper.statsLocalFromEntity(database.statsDao().getAllStatsLocal())
    }

    override suspend fun saveLocalStatsDB(stats: ArrayList<ServerStatsAdapter>) {
        // The whole list is converted before the single save call.
        val convertedStats = StatsMapper.statsLocalToEntity(stats)
        database.statsDao().saveStatsLocal(convertedStats)

    }

    override suspend fun saveServerStatsDB(serverStats: List<PuzzleState>) {
        val convertedStats = StatsMapper.statsServerToEntity(serverStats)
        database.statsDao().saveStatsServer(convertedStats)
    }

    companion object {}
}

/*
 * Room database whose single member returns the stats DAO typed as StatsRepository.
 */
package com.rentania.mpuzzle.android.user.stats.db

import app.stats.StatsRepository
import androidx.room.RoomDatabase

abstract class DBStatsRoomImpl : RoomDatabase() {

    abstract fun statsDao(): StatsRepository
}

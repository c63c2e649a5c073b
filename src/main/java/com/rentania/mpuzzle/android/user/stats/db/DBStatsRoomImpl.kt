package com.rentania.mpuzzle.android.user.stats.db

import com.jaldavo.sdk.internal.PackStatsRepository
import androidx.room.RoomDatabase

/**
 * Abstract base. Concrete subclasses supply the repository returned by getStatsDao.
 */
abstract class DBStatsRoomImpl : RoomDatabase() {

    abstract fun getStatsDao(): PackStatsRepository
}

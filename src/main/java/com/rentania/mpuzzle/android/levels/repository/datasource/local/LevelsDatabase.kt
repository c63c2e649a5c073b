package com.rentania.mpuzzle.android.levels.repository.datasource.local

import com.jaldavo.sdk.internal.LevelsDao
import androidx.room.RoomDatabase

/**
 * Abstract, so a concrete subclass must supply the DAO returned by levelsDao.
 */
abstract class LevelsDatabase : RoomDatabase() {
    abstract fun levelsDao(): LevelsDao
}

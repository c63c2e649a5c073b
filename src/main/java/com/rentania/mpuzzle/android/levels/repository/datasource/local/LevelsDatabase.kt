package com.rentania.mpuzzle.android.levels.repository.datasource.local

import androidx.room.RoomDatabase

/**
 * Abstract, so a concrete subclass must supply the DAO returned by levelDao.
 */
abstract class LevelsDatabase : RoomDatabase() {
    abstract fun levelDao(): LevelDao
}

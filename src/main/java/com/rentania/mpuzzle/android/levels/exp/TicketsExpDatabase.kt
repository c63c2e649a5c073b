package com.rentania.mpuzzle.android.levels.exp

import androidx.room.RoomDatabase

/**
 * Abstract, so a concrete subclass must supply the DAO returned by levelDao.
 */
abstract class TicketsExpDatabase : RoomDatabase() {
    abstract fun levelDao(): ExperienceDao
}

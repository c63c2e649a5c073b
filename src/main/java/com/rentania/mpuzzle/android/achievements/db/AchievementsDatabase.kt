package com.rentania.mpuzzle.android.achievements.db

import androidx.room.RoomDatabase
import app.achievements3.AchievementDao

/**
 * Abstract; the generated AchievementsDatabase_Impl supplies the achievements DAO and its storage.
 */
abstract class AchievementsDatabase : RoomDatabase() {
    abstract fun achievementDao(): AchievementDao
}

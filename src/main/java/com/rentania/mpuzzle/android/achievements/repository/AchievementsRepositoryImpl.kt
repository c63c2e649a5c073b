/*
 * Serves achievements from a Room database file named achievements.db, passing each call straight
 * through to the database's achievement DAO.
 */
package com.rentania.mpuzzle.android.achievements.repository

import android.content.Context
import androidx.room.Room
import app.achievements3.AchievementEntity
import com.rentania.mpuzzle.android.achievements.db.AchievementsDatabase

class AchievementsRepositoryImpl(context: Context): AchievementsRepository {

    /**
     * The database is built once for each repository instance, and Room opens the file only when
     * the first query runs.
     */
    private val database = Room.databaseBuilder(
        context,
        AchievementsDatabase::class.java,
        "achievements.db"
    ).build()

    override suspend fun getAchievements(): List<AchievementEntity> {
        return database.achievementDao().getAchievements()
    }

    override suspend fun storeAchievement(achievement: AchievementEntity) {
        database.achievementDao().insertOrUpdate(achievement)
    }

}

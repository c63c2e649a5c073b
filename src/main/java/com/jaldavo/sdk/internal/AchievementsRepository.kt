/*
 * Stores achievement entities in a database file named achievements.db, which is opened once when
 * the repository is constructed. Both suspend methods fetch the DAO from that database on each
 * call and hand the work to it.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.achievements.db.AchievementsDatabase
import app.achievements3.AchievementEntity

class AchievementsRepository(
    context: Context
) : AchievementsDataSource {

    private val database = DatabaseBuilder
        .of(context, AchievementsDatabase::class.java, "achievements.db")
        .build() as AchievementsDatabase

    override suspend fun getAchievements(): List<AchievementEntity> {
        return database.getAchievementsDao().getAll()
    }

    override suspend fun saveAchievement(achievement: AchievementEntity) {
        database.getAchievementsDao().save(achievement)
    }

    companion object

}

/*
 * Abstracts suspending access to stored achievements: reading them all and storing one at a time.
 */
package com.rentania.mpuzzle.android.achievements.repository

import app.achievements3.AchievementEntity

interface AchievementsRepository {

    suspend fun getAchievements():List<AchievementEntity>

    suspend fun storeAchievement(achievement: AchievementEntity)

}

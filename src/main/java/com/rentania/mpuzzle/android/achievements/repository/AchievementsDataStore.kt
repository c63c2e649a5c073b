/*
 * Declares suspending load and save pairs for an activation flag and an achievement skin, each
 * pair stored and read independently of the other.
 */
package com.rentania.mpuzzle.android.achievements.repository

import com.rentania.mpuzzle.android.achievements.logic.skin.AchievementSkin

interface AchievementsDataStore {

    /**
     * An unset flag reads as false.
     */
    suspend fun loadIsActivated():Boolean

    suspend fun saveIsActivated(value: Boolean)

    suspend fun loadSkin():AchievementSkin?

    suspend fun saveSkin(skin: AchievementSkin)

}

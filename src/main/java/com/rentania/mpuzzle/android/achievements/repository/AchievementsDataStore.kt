package com.rentania.mpuzzle.android.achievements.repository

import skins.AchievementSkin

interface AchievementsDataStore {

    /**
     * Implementations may return null; the DataStore one returns false instead.
     */
    suspend fun loadIsActivated():Boolean?

    suspend fun saveIsActivated(value: Boolean)

    suspend fun loadSkin():AchievementSkin?

    suspend fun saveSkin(skin: AchievementSkin)

}

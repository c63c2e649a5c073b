/*
 * Implements the levels data source on a Room database prepopulated from a bundled asset,
 * forwarding every call to the DAO from that database.
 */
package com.rentania.mpuzzle.android.levels.repository.datasource.local

import android.content.Context
import androidx.room.Room

class LevelsMapStore(
    context: Context,
) : LevelsDataSource {
    /**
     * Room copies db/levels_map.db only when creating the database for the first time, so existing
     * on-device data is kept on later builds.
     */
    private val database = Room.databaseBuilder(
        context,
        LevelsDatabase::class.java,
        "levels_map.db"
    )
        .createFromAsset("db/levels_map.db")
        .build()

    private fun levelsDao() =
        database.levelDao()

    override suspend fun insertLevelsMap(
        levels: List<Level>,
        groups: List<LevelGroup>,
        rewards: List<Reward>
    ) =
        levelsDao().insertLevelsMap(levels, groups, rewards)

    override fun getGroups() = levelsDao().getGroups()

    override fun getLevels() = levelsDao().getLevels()

    override fun getRewards() = levelsDao().getRewards()

    companion object
}

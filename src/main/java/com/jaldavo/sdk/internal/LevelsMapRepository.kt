/*
 * Stores and reads level-map data (levels, groups and rewards) through a database built from a
 * prepared file. Each call fetches the DAO from that one database instance. Writes suspend, and
 * reads return RxJava Single values.
 */
package com.jaldavo.sdk.internal

import android.content.Context
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelsDatabase
import io.reactivex.Single
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelGroup

class LevelsMapRepository(
    context: Context
) : BraneVexStorage {

    /**
     * Built once at construction, so every DAO call from this instance uses the same database; the
     * database name and the prepared-file path are passed separately.
     */
    private val database: LevelsDatabase = DatabaseBuilder.create(
        context,
        LevelsDatabase::class.java,
        "levels_map.db"
    ).usePreparedDatabase("db/levels_map.db")
        .build()

    override suspend fun saveAll(
        levels: List<Level2>,
        groups: List<LevelGroup>,
        rewards: List<Reward>
    ) {
        // All three lists go to one DAO call, so that call decides whether they are written
        // together.
        getLevelsDao().insertLevelsMap(levels, groups, rewards)
    }

    private fun getLevelsDao(): LevelsDao = database.levelsDao()

    /**
     * Despite the observe names, each read returns a Single, which emits one list rather than a
     * stream.
     */
    override fun observeRewards(): Single<List<Reward>> = getLevelsDao().getRewardsFlow()

    override fun observeLevels(): Single<List<Level2>> = getLevelsDao().getLevelsFlow()

    override fun observeGroups(): Single<List<LevelGroup>> = getLevelsDao().getGroupsFlow()

    companion object
}

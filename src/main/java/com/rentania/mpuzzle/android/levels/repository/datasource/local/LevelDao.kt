package com.rentania.mpuzzle.android.levels.repository.datasource.local

import io.reactivex.Single

/**
 * Access to the levels map tables (LevelDaoImpl): levels, their groups and their rewards.
 */
interface LevelDao {
    suspend fun insertLevels(levels: List<Level>)

    suspend fun insertGroups(groups: List<LevelGroup>)

    suspend fun insertRewards(rewards: List<Reward>)

    suspend fun deleteLevels()

    suspend fun deleteGroups()

    suspend fun deleteRewards()

    /**
     * Replaces the whole map: each table is cleared right before its own insert. The
     * implementation runs this in one transaction.
     */
    suspend fun insertLevelsMap(levels: List<Level>, groups: List<LevelGroup>, rewards: List<Reward>) {
        deleteLevels()
        insertLevels(levels)
        deleteGroups()
        insertGroups(groups)
        deleteRewards()
        insertRewards(rewards)
    }

    fun getLevels(): Single<List<Level>>

    fun getGroups(): Single<List<LevelGroup>>

    fun getRewards(): Single<List<Reward>>
}

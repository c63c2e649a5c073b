/*
 * Declares storage for levels, level groups and Reward2 rewards. Each table has suspend insert and
 * clear calls, a default method replaces all three, and each list can be read back as a Single.
 */
package com.jaldavo.sdk.internal

import io.reactivex.Single
import com.rentania.mpuzzle.android.levels.repository.datasource.local.Level
import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelGroup

interface LevelsDao {
    suspend fun insertLevels(levels: List<Level>)

    suspend fun insertGroups(groups: List<LevelGroup>)

    suspend fun insertRewards(rewards: List<Reward2>)

    /**
     * Each table is cleared just before its own insert, so the tables are replaced in the order
     * levels, groups, rewards, and any earlier rows in them are dropped.
     */
    suspend fun insertLevelsMap(levels: List<Level>, groups: List<LevelGroup>, rewards: List<Reward2>) {
        clearLevels()
        insertLevels(levels)
        clearGroups()
        insertGroups(groups)
        clearRewards()
        insertRewards(rewards)
    }

    suspend fun clearLevels()

    suspend fun clearGroups()

    suspend fun clearRewards()

    val levelsFlow: Single<List<Level>>

    val groupsFlow: Single<List<LevelGroup>>

    val rewardsFlow: Single<List<Reward2>>
}

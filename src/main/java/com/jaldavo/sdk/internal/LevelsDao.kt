package com.jaldavo.sdk.internal

import io.reactivex.Single

interface LevelsDao {
    suspend fun insertLevels(levels: List<Level4>)

    suspend fun insertGroups(groups: List<NamedItem>)

    suspend fun insertRewards(rewards: List<Reward2>)

    /**
     * Each table is cleared right before its own insert, so old rows never mix with the new lists.
     */
    suspend fun insertLevelsMap(levels: List<Level4>, groups: List<NamedItem>, rewards: List<Reward2>) {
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

    val levelsFlow: Single<List<Level4>>

    val groupsFlow: Single<List<NamedItem>>

    val rewardsFlow: Single<List<Reward2>>
}

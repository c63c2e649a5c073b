/*
 * Declares a store that exposes levels, level groups and rewards as streams and saves all three
 * lists in one suspend call.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.levels.repository.datasource.local.LevelGroup

interface BraneVexStorage {
    fun observeLevels(): DataStream<List<Level>>
    fun observeGroups(): DataStream<List<LevelGroup>>
    fun observeRewards(): DataStream<List<Reward>>
    suspend fun saveAll(levels: List<Level>, groups: List<LevelGroup>, rewards: List<Reward>)
}

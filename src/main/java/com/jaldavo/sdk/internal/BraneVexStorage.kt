package com.jaldavo.sdk.internal

/**
 * Each list is observed separately, while saveAll writes all three together.
 */
interface BraneVexStorage {
    fun observeLevels(): DataStream<List<Level>>
    fun observeGroups(): DataStream<List<NamedItem>>
    fun observeRewards(): DataStream<List<Reward>>
    suspend fun saveAll(levels: List<Level>, groups: List<NamedItem>, rewards: List<Reward>)
}

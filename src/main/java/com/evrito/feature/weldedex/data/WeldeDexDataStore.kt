/*
 * Reward storage contract offering a live flow, a one-shot read and a full save.
 */
package com.evrito.feature.weldedex.data

import kotlinx.coroutines.flow.Flow

interface WeldeDexDataStore {

	val rewardsFlow: Flow<List<WeldeDexRewardEntity>>

	suspend fun saveRewards(data: List<WeldeDexRewardEntity>)

	suspend fun getRewards(): List<WeldeDexRewardEntity>

}

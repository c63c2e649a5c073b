/*
 * Exposes rewards as a Flow of lists, adds rewards by id returning a Result, and checks reward
 * DTOs; both calls suspend.
 */
package com.evrito.feature.weldedex.domain

import app.api.dto.BaseResponse
import app.api.dto.RewardDto
import com.evrito.feature.weldedex.data.WeldeDexReward
import kotlinx.coroutines.flow.Flow

interface WeldeDexRepository {
    val rewardsFlow: Flow<List<WeldeDexReward>>

    suspend fun addRewards(ids: List<Long>): Result<BaseResponse>
    suspend fun checkRewards(rewards: List<RewardDto>)
}

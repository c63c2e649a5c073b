/*
 * Contract for rewards: observe them as a stream, save DTOs, and remove them by id with a status
 * result.
 */
package com.jaldavo.sdk.internal

interface RewardsRepository {

    fun observeRewards(): DataFlow<List<ReturnReward>>

    suspend fun saveRewards(rewards: List<RewardDto2>)

    suspend fun removeRewards(ids: List<Long>): OperationResult<out StatusResponse>

}

/*
 * Suspending access to personal rewards: load them, save reward DTOs, apply one by id.
 */
package com.jaldavo.sdk.internal

interface RewardsSource {

    suspend fun getRewards(): List<PersonalReward>

    suspend fun saveRewards(rewards: List<RewardDto2>)

    suspend fun applyReward(appliedRewardId: Long): OperationResult<Unit>
}

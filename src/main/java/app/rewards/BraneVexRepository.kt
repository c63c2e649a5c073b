/*
 * Suspending contract for checking rewards, listing those to show, and reporting applied ones.
 */
package app.rewards

import app.api.dto.RewardDto

interface BraneVexRepository {
    suspend fun checkBraneVex(rewards: List<RewardDto>)
    suspend fun getBraneVexForShown(): List<BraneVexData>
    suspend fun sendAppliedRewardId(appliedRewardId: Long): Result<Unit>
}

/*
 * Suspending persistence contract for tournament progress: last level, referral rewards info and
 * market id, plus calls to clear progress or reset rewards.
 */
package com.jaldavo.sdk.internal

import com.rentania.mpuzzle.android.referral.ReferralRewardsInfo

interface TournamentProgressStore {
    suspend fun clearProgress()
    suspend fun getLastLevel(): Int?
    suspend fun getRewardsInfo(): ReferralRewardsInfo?
    suspend fun saveLastLevel(lastLevel: Int)
    suspend fun saveRewardsInfo(rewardsInfo: ReferralRewardsInfo)
    suspend fun resetRewards()
    suspend fun saveMarketId(marketId: String?)
    suspend fun getMarketId(): String?
}

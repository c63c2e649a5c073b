package com.jaldavo.sdk.internal

/**
 * Every operation suspends and must be called from a coroutine.
 */
interface TournamentProgressStore {
    suspend fun clearProgress()
    suspend fun getLastLevel(): Int?
    suspend fun getRewardsInfo(): RewardsInfo?
    suspend fun saveLastLevel(lastLevel: Int)
    suspend fun saveRewardsInfo(rewardsInfo: RewardsInfo)
    suspend fun resetRewards()
    suspend fun saveMarketId(marketId: String?)
    suspend fun getMarketId(): String?
}

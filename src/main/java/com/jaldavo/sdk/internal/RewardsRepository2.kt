/*
 * Suspending store for a reward list, a start time with a duration, and a shown flag; each getter
 * may return null.
 */
package com.jaldavo.sdk.internal

interface RewardsRepository2 {
    suspend fun getRewards(): List<ConversionReward>?
    suspend fun saveRewards(rewards: List<ConversionReward>)
    suspend fun getDurationMillis(): Long?
    suspend fun setStartTime(startTimeMillis: Long?)
    suspend fun isRewardShown(): Boolean?
    suspend fun setShown(isShown: Boolean)
}

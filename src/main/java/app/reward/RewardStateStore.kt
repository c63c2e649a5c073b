/*
 * Suspending interface that sets and reads one boolean flag, plus a separate boolean query.
 */
package app.reward

interface RewardStateStore {
    suspend fun setRewardGiven(value: Boolean)
    suspend fun isRewardGiven(): Boolean
    suspend fun isTimeToGiveReward(): Boolean
}

/*
 * A contract for granting a reward in a suspending call, reporting a reward, and showing a list of
 * returned rewards together with a reason.
 */
package com.jaldavo.sdk.internal

internal interface RewardHandler3 {

    suspend fun grantReward(reward: Int, total: Int, action: String)

    fun reportReward(reward: Int, total: Int, action: String)

    fun showRewards(rewards: List<ReturnReward>, reason: String)
}

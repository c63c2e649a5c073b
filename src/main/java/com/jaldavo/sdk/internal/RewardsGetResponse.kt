/*
 * Gson-mapped rewards response holding a coin total plus lists of current and scheduled rewards,
 * extending StatusResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class RewardsGetResponse(
    @SerializedName("total_coins")
    val totalCoins: Int,
    @SerializedName("rewards")
    val rewards: List<RewardDto2>,
    @SerializedName("scheduled_rewards")
    val scheduledRewards: List<RewardDto2>,
) : StatusResponse()

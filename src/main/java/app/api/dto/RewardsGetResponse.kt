/*
 * Gson fills a total coin count plus two RewardDto lists, one from the rewards key and one from
 * scheduled_rewards.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RewardsGetResponse(
    @SerializedName("total_coins")
    val totalCoins: Int,
    @SerializedName("rewards")
    val rewards: List<RewardDto>,
    @SerializedName("scheduled_rewards")
    val scheduledRewards: List<RewardDto>
) : BaseResponse()

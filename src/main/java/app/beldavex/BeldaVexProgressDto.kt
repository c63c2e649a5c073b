/*
 * Nested inside BeldaVexEventDto as its progress; numeric counters sit beside a premium flag and a
 * nested BeldaVexRewardsDto.
 */
package app.beldavex

import com.google.gson.annotations.SerializedName

data class BeldaVexProgressDto(
    @SerializedName("points") val points: Int,
    @SerializedName("step_index") val stepIndex: Int,
    @SerializedName("has_premium") val hasPremium: Boolean,
    @SerializedName("rewards") val rewards: BeldaVexRewardsDto,
    @SerializedName("grand_reward") val grandReward: Int,
)

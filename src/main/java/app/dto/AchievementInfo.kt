/*
 * Holds one achievement's id, progress and rewarded level, parsed from JSON.
 */
package app.dto

import com.google.gson.annotations.SerializedName

data class AchievementInfo(
    @SerializedName("id") val id: Int,
    @SerializedName("progress") val progress: Int,
    @SerializedName("rewarded_level") val rewardedLevel: Int
)

package dto

import com.google.gson.annotations.SerializedName

/**
 * One level of the levels map as the server sends it; rewardId and groupId point into the
 * response's rewards and groups.
 */
data class LevelDto(
    @SerializedName("number") val number: Int,
    @SerializedName("name") val name: String,
    @SerializedName("experience") val experience: Int,
    @SerializedName("icon") val icon: String,
    @SerializedName("image") val image: String,
    @SerializedName("reward_id") val rewardId: Int,
    @SerializedName("levels_group_id") val groupId: Int
)

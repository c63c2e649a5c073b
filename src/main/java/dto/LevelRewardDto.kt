package dto

import com.google.gson.annotations.SerializedName

/**
 * A level reward of the levels map: its kind by name ("small_chest", "large_chest", "prize_box")
 * and the coins and magnets it holds.
 */
data class LevelRewardDto(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("coins") val coins: Int,
    @SerializedName("magnets") val magnets: Int
)

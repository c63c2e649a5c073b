package app.api.dto

import app.levels.GroupDto
import app.levels.Level
import app.levels.LevelReward
import com.google.gson.annotations.SerializedName

/**
 * Each list is null when its key is absent; a missing revision reads as 0.
 */
data class LevelsResponse(
    @SerializedName("revision") val revision: Long,
    @SerializedName("levels") val levels: List<Level>?,
    @SerializedName("levels_groups") val groups: List<GroupDto>?,
    @SerializedName("levels_rewards") val rewards: List<LevelReward>?,
) : BaseResponse()

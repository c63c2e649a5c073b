/*
 * Gson-mapped levels payload with a revision number plus nullable level, group and reward lists
 * that callers must null-check.
 */
package app.api.dto

import dto.GroupDto
import dto.LevelDto
import dto.LevelRewardDto
import com.google.gson.annotations.SerializedName

data class LevelsResponse(
    @SerializedName("revision") val revision: Long,
    @SerializedName("levels") val levels: List<LevelDto>?,
    @SerializedName("levels_groups") val groups: List<GroupDto>?,
    @SerializedName("levels_rewards") val rewards: List<LevelRewardDto>?,
) : BaseResponse()

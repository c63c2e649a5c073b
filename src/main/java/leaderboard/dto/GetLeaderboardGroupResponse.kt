/*
 * Gson-mapped leaderboard group reply on top of BaseResponse, carrying the player uid, the
 * player_info_modified value, the GroupDto, and the next and last recount values.
 */
package leaderboard.dto

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

data class GetLeaderboardGroupResponse(
    @SerializedName("player_uid")
    val playerId: String,
    @SerializedName("player_info_modified")
    val playerInfoModified: Int,
    @SerializedName("group")
    val group: GroupDto,
    @SerializedName("next_recount")
    val nextRecount : Long,
    @SerializedName("last_recount")
    val lastRecount : Long
) : BaseResponse()

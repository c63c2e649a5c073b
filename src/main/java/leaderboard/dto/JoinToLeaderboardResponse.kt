/*
 * Gson-mapped reply to joining a leaderboard, giving the player uid and the group uid returned.
 */
package leaderboard.dto

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

data class JoinToLeaderboardResponse(
    @SerializedName("player_uid")
    val playerId: String,
    @SerializedName("group_uid")
    val groupId: String
) : BaseResponse()

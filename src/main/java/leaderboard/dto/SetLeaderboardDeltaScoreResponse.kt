/*
 * Gson-mapped reply after sending a score delta, giving the resulting score and position.
 */
package leaderboard.dto

import com.google.gson.annotations.SerializedName
import xsf.auth.BaseResponse

data class SetLeaderboardDeltaScoreResponse(
    @SerializedName("score")    val score: Int,
    @SerializedName("position")    val position: Int
) : BaseResponse()

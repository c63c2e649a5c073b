/*
 * Gson-mapped leaderboard group holding its uid, level, created and finished values, and its
 * players as PlayerDto entries.
 */
package leaderboard.dto

import com.google.gson.annotations.SerializedName

data class GroupDto(
    @SerializedName("uid")
    val id: String,
    @SerializedName("level")
    val level: Int,
    @SerializedName("created")
    val created: Long,
    @SerializedName("finished")
    val finished: Long,
    @SerializedName("players")
    val players: List<PlayerDto>
)

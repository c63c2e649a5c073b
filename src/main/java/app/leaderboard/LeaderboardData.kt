/*
 * Leaderboard state for one player id: an Int player_info_modified value, next and last recount
 * Long values, and the player's group.
 */
package app.leaderboard

import com.google.gson.annotations.SerializedName

data class LeaderboardData(
    @SerializedName("player_id") val playerId: String,
    @SerializedName("player_info_modified") val playerInfoModified: Int,
    @SerializedName("next_recount") val nextRecount: Long,
    @SerializedName("last_recount") val lastRecount: Long,
    @SerializedName("group") val group: GroupData
)

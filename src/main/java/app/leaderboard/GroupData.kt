/*
 * Leaderboard group in app form: its id, level, created and finished Long values, and its players.
 */
package app.leaderboard

import com.google.gson.annotations.SerializedName

data class GroupData(
    @SerializedName("id") val id: String,
    @SerializedName("level") val level: Int,
    @SerializedName("created") val created: Long,
    @SerializedName("finished") val finished: Long,
    @SerializedName("players") val players: List<Player>
)

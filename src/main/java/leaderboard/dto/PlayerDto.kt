/*
 * Gson-mapped leaderboard entry in which name and avatar may be null, while uid, score, position
 * and the bot flag are declared non-null.
 */
package leaderboard.dto

import com.google.gson.annotations.SerializedName

data class PlayerDto(
    @SerializedName("uid")  val id: String,
    @SerializedName("name")  val name: String?,
    @SerializedName("avatar")  val avatar: String?,
    @SerializedName("score")  val score: Int,
    @SerializedName("position")  val position: Int,
    @SerializedName("is_bot")  val isBot: Boolean
)

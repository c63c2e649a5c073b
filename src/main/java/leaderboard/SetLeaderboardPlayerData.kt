/*
 * Request updating name and avatar, with the same JSON fields as JoinLeaderboard.
 */
package leaderboard

import app.renralor.BaseRequest
import com.google.gson.annotations.SerializedName

class SetLeaderboardPlayerData(@SerializedName("name") val name: String, @SerializedName("avatar") val avatar: String) : BaseRequest("in.set_leaderboard_player_data")

/*
 * Request carrying a player name and avatar, serialized under those JSON keys.
 */
package leaderboard

import app.renralor.BaseRequest
import com.google.gson.annotations.SerializedName

class JoinLeaderboard(@SerializedName("name") val name: String, @SerializedName("avatar") val avatar: String) : BaseRequest("in.join_to_leaderboard")

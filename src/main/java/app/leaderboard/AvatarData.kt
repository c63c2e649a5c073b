/*
 * Avatar settings that Gson decodes from a player's avatar JSON.
 */
package app.leaderboard

import com.google.gson.annotations.SerializedName

data class AvatarData(
    @SerializedName("icon_url") val iconUrl: String?,
    @SerializedName("icon_id") val iconId: Int,
    @SerializedName("frame_id") val frameId: Int
) {
    /**
     * A null or empty iconUrl counts as a skin, and any non-empty URL does not.
     */
    fun isSkin() = iconUrl.isNullOrEmpty()
}

/*
 * Gson model of who a puzzle share reaches: the world flag, the all flag, a network name, and an
 * optional list of user ids. Every field is nullable and mutable, and users defaults to null when
 * not passed to the constructor.
 */
package app.social

import com.google.gson.annotations.SerializedName

data class SoShareDto(

    @SerializedName("share_world") var shareWorld: Boolean?,
    @SerializedName("share_all") var shareAll: Boolean?,
    @SerializedName("network") var network: String?,
    @SerializedName("users") var users: List<String>? = null,
)

/*
 * Holds one comment record parsed by Gson, with each property bound to the JSON key in its
 * annotation; for example, "owner_user_id" fills ownerUserId.
 */
package app.social

import com.google.gson.annotations.SerializedName

/**
 * Every property is a mutable var, and index is the only one typed as nullable.
 */
data class SoCommentDto(
        @SerializedName("local_hash")
        var localHash: String,

        @SerializedName("user_id")
        var userId: String,

        @SerializedName("network")
        var network: String,

        @SerializedName("index")
        var index: Int?,

        @SerializedName("identifier")
        var identifier: String,

        @SerializedName("src")
        var src: String,

        @SerializedName("owner_user_id")
        var ownerUserId: String,

        @SerializedName("owner_network")
        var ownerNetwork: String,

        @SerializedName("time")
        var time: Long,

        @SerializedName("comment")
        var comment: String,

        @SerializedName("userinfo")
        var userInfo: SoUserInfoDto
)

/*
 * Holds one like record as Gson fields: a user_id and network pair, an owner pair, nested
 * userinfo, identifier, src and a Long like_time.
 */
package app.social

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class rather than a data class, so instances compare by identity.
 */
class SoLikeDto(
        @SerializedName("owner_user_id")
        val ownerUserId: String,

        @SerializedName("owner_network")
        val ownerNetwork: String,

        @SerializedName("userinfo")
        val userInfo: SoUserInfoDto,

        @SerializedName("like_time")
        val likeTime: Long,

        @SerializedName("identifier")
        val identifier: String,

        @SerializedName("user_id")
        val userId: String,

        @SerializedName("network")
        val network: String,

        @SerializedName("src")
        val src: String
)

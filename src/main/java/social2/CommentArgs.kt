/*
 * Gson argument body for posting a comment: item identifier, user id, share scope sent as "src",
 * comment text, a local hash, a user info object and the network.
 */
package social2

import app.social.ShareScope
import app.social.SoUserInfoDto
import com.google.gson.annotations.SerializedName

class CommentArgs(
    @SerializedName("identifier")
    val identifier: String,
    @SerializedName("user_id")
    val userId: String,
    @SerializedName("src")
    val srcType: ShareScope,
    @SerializedName("comment")
    val comment: String,
    @SerializedName("local_hash")
    val localHash: String,
    @SerializedName("userinfo")
    val userInfoDto: SoUserInfoDto,
    @SerializedName("network")
    val network: String
)

package social2

import app.social.ShareDto
import app.social.UserInfoDto
import com.google.gson.annotations.SerializedName

/**
 * Gson writes userInfo under the lowercase JSON key "userinfo", not "userInfo".
 */
class ShareArgs(
        @SerializedName("identifier") val identifier: String,
        @SerializedName("title") val title: String,
        @SerializedName("userinfo") val userInfo: UserInfoDto,
        @SerializedName("share") val share: ShareDto
)

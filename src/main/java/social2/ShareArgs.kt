/*
 * Gson argument body for sharing an item: its identifier and title, user info under "userinfo",
 * and share details under "share".
 */
package social2

import app.social.SoShareDto
import app.social.SoUserInfoDto
import com.google.gson.annotations.SerializedName

class ShareArgs(
        @SerializedName("identifier") val identifier: String,
        @SerializedName("title") val title: String,
        @SerializedName("userinfo") val userInfo: SoUserInfoDto,
        @SerializedName("share") val share: SoShareDto
)

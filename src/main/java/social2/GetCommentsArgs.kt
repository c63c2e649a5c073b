/*
 * Gson argument body selecting a start-to-stop range of comments on one item, which is identified
 * by identifier, user id, share scope sent as "src", and network.
 */
package social2

import app.social.ShareScope
import com.google.gson.annotations.SerializedName

class GetCommentsArgs(
        @SerializedName("start") val start: Int,
        @SerializedName("stop") val stop: Int,
        @SerializedName("identifier") val identifier: String,
        @SerializedName("user_id") val userId: String,
        @SerializedName("src") val srcType: ShareScope,
        @SerializedName("network") val network: String
)

/*
 * Gson argument body naming a start-to-stop page for one social user key.
 */
package social2

import com.google.gson.annotations.SerializedName

class PagedUserArgs(
    @SerializedName("start")
    val start: Int,
    @SerializedName("stop")
    val stop: Int,
    @SerializedName("user")
    val user: SocialUserKey
)

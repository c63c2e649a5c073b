/*
 * Holds account details from JSON: platform and login method names as string lists, and an
 * optional mailing subscriber flag.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

/**
 * mailingSubscriber is nullable, so callers must treat null apart from false.
 */
data class UserInfoResponse(

    @SerializedName("platforms")
    val platforms: List<String>,

    @SerializedName("login_methods")
    val loginMethods: List<String>,

    @SerializedName("mailing_subscriber")
    val mailingSubscriber: Boolean?

) : BaseResponse() {

    override fun toString(): String {
        return "UserInfoResponse(platforms=$platforms, loginMethods=$loginMethods, mailingSubscriber=$mailingSubscriber)"
    }

}

/*
 * Adds the user_uid, device_uid and sid fields to BaseResponse's message and rc.
 */
package xsf.auth

import com.google.gson.annotations.SerializedName

data class XsfEventAuthResponse(
    @SerializedName("user_uid") val userUid: String,
    @SerializedName("device_uid") val deviceUid: String,
    @SerializedName("sid") val sid: String
) : BaseResponse()

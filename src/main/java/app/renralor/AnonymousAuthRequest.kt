/*
 * Gson-serialized anonymous authorization request carrying the app version, the device description
 * and a user-data flag, with its method name passed to BaseRequest.
 */
package app.renralor

import com.google.gson.annotations.SerializedName

class AnonymousAuthRequest (
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("device") val device: RenraLorDevice,
    @SerializedName("user_data") val userData: Boolean
) : BaseRequest("in.anonymous_authorization")

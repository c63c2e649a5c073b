/*
 * Request of type "in.get_actions" that adds the string fields "orientation", "app_type" and
 * "lang" to the base fields.
 */
package api.request

import com.google.gson.annotations.SerializedName

import api.ApiRequest

class GetActionsRequest(
    appVersion: String,
    platform: String,
    @SerializedName("orientation") val orientation: String,
    @SerializedName("app_type") val appType: String,
    @SerializedName("lang") val lang: String
) : ApiRequest(
    "in.get_actions",
    appVersion,
    platform
)

/*
 * Holds the Facebook login arguments; Gson uses the annotated keys, so renaming a property leaves
 * the JSON unchanged.
 */
package api

import com.google.gson.annotations.SerializedName

data class LoginFacebookRequestArgs(
    @SerializedName("fbToken") val fbToken: String,
    @SerializedName("network") val network: LoginNetwork,
    @SerializedName("fbID") val fbID: String,
    @SerializedName("main") val main: Boolean,
    @SerializedName("client_info") val client_info: ClientInfo
)

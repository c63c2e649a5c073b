/*
 * Arguments for a Google login: the network, a code string and the main flag.
 */
package api

import com.google.gson.annotations.SerializedName

data class LoginGoogleRequestArgs(
    @SerializedName("network") val network: LoginNetwork,
    @SerializedName("code") val code: String,
    @SerializedName("main") val main: Boolean
)

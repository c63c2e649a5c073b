/*
 * Arguments for a network login; key is nullable, unlike the other fields, which are always
 * required.
 */
package api

import com.google.gson.annotations.SerializedName

data class LoginRequestArgs(
    @SerializedName("network") val network: LoginNetwork,
    @SerializedName("key") val key: String?,
    @SerializedName("main") val main: Boolean,
    @SerializedName("client_info") val client_info: ClientInfo
)

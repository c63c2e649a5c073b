/*
 * Login request body for Gson; each property is written under the JSON key in its SerializedName,
 * and key may be null.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class LoginRequestArgs(@SerializedName("network") val network: LoginNetwork,
                                     @SerializedName("key") val key: String?,
                                     @SerializedName("main") val main: Boolean,
                                     @SerializedName("client_info") val client_info: ClientInfo)

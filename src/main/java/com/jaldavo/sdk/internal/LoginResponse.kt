/*
 * Holds a login reply that Gson fills using the SerializedName keys. Every field except network
 * and main is nullable, and the reply can be passed wherever ResponseData is expected.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class LoginResponse(
    @SerializedName("token")
    val token: String?,
    @SerializedName("puzzles_market_id")
    val puzzlesMarketId: String?,
    @SerializedName("xid")
    val xid: String?,
    @SerializedName("registration_time")
    val registrationTime: Long?,
    @SerializedName("network")
    val network: String,
    @SerializedName("key")
    val key: String?,
    @SerializedName("main")
    val main: Boolean
) : ResponseData

/*
 * Gson fills the xid, market id and registration_time JSON fields into this ApiResponse4; all
 * fields are private strings.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

internal data class GetBasicInfoResponse(
    @SerializedName("xid")
    private val xid: String,
    @SerializedName("puzzles_market_id")
    private val puzzles_market_id: String,
    @SerializedName("market_id")
    private val market_id: String,
    @SerializedName("registration_time")
    private val registration_time: String
) : ApiResponse4

/*
 * Maps a coins sync reply's JSON "data" object to a SyncPayload, as a BaseResponse.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName

data class CoinsSyncResponse(
    @SerializedName("data")
    val data: SyncPayload
) : BaseResponse()

/*
 * Gson model of a coin sync reply, which carries its payload under the JSON key "data".
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class CoinsSyncResponse(
    @SerializedName("data")
    val data: CoinsSyncResponseData
) : BaseResponse()

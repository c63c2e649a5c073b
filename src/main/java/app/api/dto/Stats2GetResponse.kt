/*
 * Gson model of a stats fetch reply that wraps Stats2GetData under the JSON key "data".
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class Stats2GetResponse(
    @SerializedName("data") val data: Stats2GetData
) : BaseResponse()

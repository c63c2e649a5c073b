/*
 * Gson response carrying the event together with the total_coins count from the server.
 */
package app.sollavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class SollaVexCompleteResponse(
    @SerializedName("event") val event: SollaVexDto,
    @SerializedName("total_coins") val totalCoins: Int
) : BaseResponse()

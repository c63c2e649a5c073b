/*
 * Gson maps a premium purchase reply into this class: the static server string, the updated event
 * and the rewards granted.
 */
package app.beldavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class BeldaVexBuyPremiumResponse(
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("event")
    val event: BeldaVexEventDto,
    @SerializedName("rewards")
    val rewards: BeldaVexCollectRewardsDto
) : BaseResponse()

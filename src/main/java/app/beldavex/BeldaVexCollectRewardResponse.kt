/*
 * Gson maps a single reward collection reply into this class, with the same static server, event
 * and rewards fields.
 */
package app.beldavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class BeldaVexCollectRewardResponse(
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("event")
    val event: BeldaVexEventDto,
    @SerializedName("rewards")
    val rewards: BeldaVexCollectRewardsDto
) : BaseResponse()

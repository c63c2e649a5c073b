/*
 * Gson maps a grand reward collection reply into this class, with the same three fields as the
 * premium purchase reply.
 */
package app.beldavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class BeldaVexCollectGrandRewardResponse(
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("event")
    val event: BeldaVexEventDto,
    @SerializedName("rewards")
    val rewards: BeldaVexCollectRewardsDto
) : BaseResponse()

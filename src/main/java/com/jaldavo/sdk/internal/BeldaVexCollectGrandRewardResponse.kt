/*
 * Gson-mapped reply to collecting a grand reward: the static server, the event and its rewards, on
 * top of `StatusResponse`.
 */
package com.jaldavo.sdk.internal

import com.google.gson.annotations.SerializedName
import app.beldavex.BeldaVexEventDto

data class BeldaVexCollectGrandRewardResponse(
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("event")
    val event: BeldaVexEventDto,
    @SerializedName("rewards")
    val rewards: RewardsDto,
) : StatusResponse()

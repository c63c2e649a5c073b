package app.sollavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply to starting a SollaVex event: the event as started.
 */
data class SollaVexStart(
    @SerializedName("event") val event: SollaVexDto
) : BaseResponse()

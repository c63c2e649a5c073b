/*
 * Returns the event, declared non-null, plus a step_duration that stays null when the JSON omits
 * it.
 */
package app.beldavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class BeldaVexProgressResponse(
    @SerializedName("event") val event: BeldaVexEventDto,
    @SerializedName("step_duration") val stepDuration: Long?,
) : BaseResponse()

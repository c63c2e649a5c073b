package app.beldavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Carries only the event, declared non-null, unlike the nullable one in BeldaVexGetResponse.
 */
data class BeldaVexStartResponse(
    @SerializedName("event") val event: BeldaVexEventDto,
) : BaseResponse()

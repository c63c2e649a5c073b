/*
 * Gson-parsed response on top of BaseResponse, wrapping an optional event plus the available event
 * name.
 */
package app.beldavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class BeldaVexGetResponse(
    @SerializedName("event") val event: BeldaVexEventDto?,
    @SerializedName("available_event_name") val availableEventName: String,
) : BaseResponse()

/*
 * Event lookup reply where event may be null, while available_event_name is typed non-null.
 */
package app.sollavex

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class SollaVexResponse(
    @SerializedName("event") val event: SollaVexDto?,
    @SerializedName("available_event_name") val availableEventName: String
) : BaseResponse()

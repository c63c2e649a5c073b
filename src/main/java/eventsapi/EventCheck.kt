package eventsapi

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Reply to the events check: the regular event the player is in now, if any.
 */
data class EventCheck(
    @SerializedName("regular_event") val regularEvent: RegularEventCheck?
) : BaseResponse()

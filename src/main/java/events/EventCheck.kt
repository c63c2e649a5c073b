package events

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Answer of the events check: the regular event the server has for the user, if any.
 */
class EventCheck(
    @SerializedName("regular_event") val regularEvent: RegularEventCheck?
) : BaseResponse()

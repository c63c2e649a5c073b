/*
 * Gson model of a collected-event sync reply: the event name, points, boost count, an expiry flag
 * and an optional start date.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class CollectEventSyncResponse(
    @SerializedName("event") val event: String,
    @SerializedName("points") val points: Int,
    @SerializedName("boost") val boosts: Int,
    @SerializedName("expired") val expired: Boolean,
    @SerializedName("start_date") val startDate: String?
) : BaseResponse()

/*
 * Exposes only the nested total object, which holds coin and magnet counts.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RewardsAddScheduledResponse(
    @SerializedName("total")
    val total: RewardsAddScheduledTotalDto
) : BaseResponse()

/*
 * Reply carrying a behaviours object alongside the inherited error and status fields.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class BehaviourResponse(
    @SerializedName("behaviours") val behaviours: Behaviours
) : BaseResponse()

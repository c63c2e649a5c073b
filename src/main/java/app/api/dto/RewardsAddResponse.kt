/*
 * Gson reads a rewarded flag and a coin count into this response.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RewardsAddResponse(
    @SerializedName("rewarded")
    val rewarded: Boolean,
    @SerializedName("coins")
    val coins: Int
) : BaseResponse()

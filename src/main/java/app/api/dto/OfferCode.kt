/*
 * Gson model of an offer code with its value and type.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class OfferCode(
    @SerializedName("code")
    val code: String,
    @SerializedName("end_time")
    val expireDate: String,
    @SerializedName("value")
    val value: Int,
    @SerializedName("type")
    val type: String
)

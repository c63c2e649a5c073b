/*
 * One voided purchase, pairing its own id with an inapp_id.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class Refund(
    @SerializedName("id") val id: String,
    @SerializedName("inapp_id") val inappId: String
)

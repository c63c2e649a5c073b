/*
 * Holds one payer flag parsed from the JSON key "payer" in a server response.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

@Suppress("unused")
class PayerStatus(
    @SerializedName("payer") val payer: Boolean
): BaseResponse()

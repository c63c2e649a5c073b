/*
 * Gson-mapped reply listing Refund entries under the voided_purchases JSON key.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class RefundsGetResponse(
    @SerializedName("voided_purchases") val voidedPurchases: List<Refund>
) : BaseResponse()

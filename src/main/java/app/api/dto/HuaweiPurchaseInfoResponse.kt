/*
 * Gson-mapped response carrying a single "sign" string, extending BaseResponse.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class HuaweiPurchaseInfoResponse(
    @SerializedName("sign") val sign: String
) : BaseResponse()

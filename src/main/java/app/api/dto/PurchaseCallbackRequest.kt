/*
 * Gson-mapped request_id, sign and callback_url fields; a plain class, so no generated equals.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

class PurchaseCallbackRequest(
    @SerializedName("request_id") val requestId: String,
    @SerializedName("sign") val sign: String,
    @SerializedName("callback_url") val callbackUrl: String,
) : BaseResponse()

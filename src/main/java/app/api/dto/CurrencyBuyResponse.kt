/*
 * Nests the purchase coin counts under the JSON key data, on top of BaseResponse.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

class CurrencyBuyResponse(

    @SerializedName("data")
    val data: CurrencyBuyData

) : BaseResponse()

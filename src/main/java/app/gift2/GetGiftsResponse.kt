/*
 * Server reply carrying gift products, read by Gson from the gift_products key.
 */
package app.gift2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class GetGiftsResponse(
    @SerializedName("gift_products")
    val gifts: List<GiftDto>
) : BaseResponse()

/*
 * Reply to adding a gift: an integer error code, a nullable gift, the static server string and the
 * related product.
 */
package app.gift2

import app.api.dto.BaseResponse
import app.dto.ProductDto
import com.google.gson.annotations.SerializedName

data class ProductGiftAddResponse(
    @SerializedName("gift_error")
    val giftError: Int,
    @SerializedName("gift_product")
    val gift: GiftDto?,
    @SerializedName("static_server")
    val staticServer: String,
    @SerializedName("product")
    val product: ProductDto
) : BaseResponse()

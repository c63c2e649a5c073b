/*
 * Search reply mapping promo, subscription, coin and boost fields, static server and products from
 * JSON, plus inherited error and status.
 */
package app.api.dto

import app.dto.ProductDto
import com.google.gson.annotations.SerializedName

data class SearchResponse(
    @SerializedName("promo_code") val promoCode: String?,
    @SerializedName("promo_type") val promoType: String?,
    @SerializedName("subscription_status") val subscriptionStatus: String?,
    @SerializedName("end_time") val subscriptionEndTime: Long?,
    @SerializedName("promo_status") var promoStatus: String?,
    @SerializedName("bonus_coins") var bonusCoins: Int?,
    @SerializedName("total_coins") var totalCoins: Int?,
    @SerializedName("bonus_boosts") var bonusBoosts: Int?,
    @SerializedName("static_server") val staticServer: String,
    @SerializedName("products") val foundProducts: MutableList<ProductDto>
) : BaseResponse()

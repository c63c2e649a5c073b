/*
 * Reply to a gift purchase, giving the gift, the coins spent and the total coins count.
 */
package app.gift2

import app.api.dto.BaseResponse
import com.google.gson.annotations.SerializedName

data class ProductGiftBuyResponse(
    @SerializedName("gift_product")
    val gift: GiftDto,
    @SerializedName("coins_spent")
    val coinsSpent: Int,
    @SerializedName("total_coins")
    val totalCoins: Int
) : BaseResponse()

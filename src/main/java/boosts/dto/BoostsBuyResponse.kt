/*
 * Gson-mapped reply to a boost purchase, carrying the resulting boosts, a coins value and the
 * coins spent.
 */
package boosts.dto

import app.api.dto.BaseResponse
import boosts.Boost
import com.google.gson.annotations.SerializedName

data class BoostsBuyResponse(
    @field:SerializedName("boosts") val boosts: List<Boost>,
    @field:SerializedName("coins") val coins: Int,
    @field:SerializedName("coins_spent") val coinsSpent: Int
) : BaseResponse()

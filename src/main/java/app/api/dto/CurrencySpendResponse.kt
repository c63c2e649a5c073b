/*
 * Carries the coin balance and the coins spent as top-level JSON fields next to whatever
 * BaseResponse adds.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class CurrencySpendResponse(

    @SerializedName("coins")
    val coins: Int,

    @SerializedName("coins_spent")
    val coinsSpent: Int

) : BaseResponse() {

    override fun toString(): String {
        return "CurrencySpendResponse(coins=$coins, coinsSpent=$coinsSpent)"
    }

}

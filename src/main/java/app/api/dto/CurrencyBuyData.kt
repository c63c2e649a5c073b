/*
 * Holds the coin counts from a purchase reply, with the snake_case JSON key added_coins mapped to
 * addedCoins through SerializedName.
 */
package app.api.dto

import com.google.gson.annotations.SerializedName

data class CurrencyBuyData(

    @SerializedName("coins")
    val coins: Int,

    @SerializedName("added_coins")
    val addedCoins: Int

) {

    override fun toString(): String {
        return "CurrencyBuyData(coins=$coins, addedCoins=$addedCoins)"
    }

}

/*
 * Maps three JSON integers for advert reward, coin exchange and money exchange onto shorter
 * property names.
 */
package app.config

import com.google.gson.annotations.SerializedName

data class BoostExchangeData (
    @SerializedName("rewardForAdvert")
    val advert: Int,

    @SerializedName("exchangeForCoins")
    val coins: Int,

    @SerializedName("exchangeForMoney")
    val money: Int
)
